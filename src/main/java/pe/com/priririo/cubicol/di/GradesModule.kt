package pe.com.priririo.cubicol.di

import org.koin.dsl.module

/** Use cases and ViewModels of the grades area. */
val gradesModule = module {
}
