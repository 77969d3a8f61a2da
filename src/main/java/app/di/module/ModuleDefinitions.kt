/*
 * Declares Koin modules that build a new MainView on every lookup and keep one shared Repository
 * and Presenter, filling constructor arguments through get().
 */
package app.di.module

import app.core.firebase.Presenter
import app.core.firebase.data.Repository
import com.client.app.MainView
import org.koin.core.module.Module
import org.koin.dsl.module

val factoryDefinition: Module = module {
    factory { MainView(get()) }
}

val singleDefinition: Module = module {
    single { Repository() }
    single { Presenter(get()) }
}

/**
 * Both modules are grouped in one list so they can be loaded together, letting each get() look
 * across all of these definitions.
 */
val definitions = listOf(factoryDefinition, singleDefinition)
