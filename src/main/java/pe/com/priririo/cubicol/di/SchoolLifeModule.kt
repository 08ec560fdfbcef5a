package pe.com.priririo.cubicol.di

import org.koin.dsl.module

/** Use cases and ViewModels of the schoolLife area. */
val schoolLifeModule = module {
}
