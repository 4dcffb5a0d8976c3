/*
 * Holds one global factory; initViewModelFactory must run before getFactory, or reading the unset
 * lateinit field throws.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

object PilotPresenterViewModelFactoryManager {
    private lateinit var factory: PilotPresenterViewModelFactory

    fun getFactory(): PilotPresenterViewModelFactory = factory

    fun initViewModelFactory(factory: PilotPresenterViewModelFactory) {
        this.factory = factory
    }
}
