package pe.com.priririo.cubicol

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import pe.com.priririo.cubicol.di.classroomModule
import pe.com.priririo.cubicol.di.courierModule
import pe.com.priririo.cubicol.di.coreModule
import pe.com.priririo.cubicol.di.gradesModule
import pe.com.priririo.cubicol.di.loginModule
import pe.com.priririo.cubicol.di.schoolLifeModule
import pe.com.priririo.cubicol.di.wallModule

/** The app: starts Koin with the session, the API, and every area's use cases and ViewModels. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(coreModule, loginModule, courierModule, classroomModule, wallModule, schoolLifeModule, gradesModule)
        }
    }
}
