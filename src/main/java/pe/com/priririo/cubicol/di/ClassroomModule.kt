package pe.com.priririo.cubicol.di

import org.koin.dsl.module

/** Use cases and ViewModels of the classroom area. */
val classroomModule = module {
}
