package pe.com.priririo.cubicol.di

import config.AppConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pe.com.priririo.cubicol.data.remote.ApiFactory

/** The session store and the school server's API, shared by every area. */
val coreModule = module {
    single { AppConfig(androidContext()) }
    single { ApiFactory.create(get()) }
}
