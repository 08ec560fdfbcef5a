package pe.com.priririo.cubicol.di

import org.koin.dsl.module

/** Use cases and ViewModels of the courier area. */
val courierModule = module {
}
