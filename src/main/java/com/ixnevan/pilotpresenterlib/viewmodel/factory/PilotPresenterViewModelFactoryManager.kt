package com.ixnevan.pilotpresenterlib.viewmodel.factory

object PilotPresenterViewModelFactoryManager {
    lateinit var factory: PilotPresenterViewModelFactory
        private set

    fun initViewModelFactory(factory: PilotPresenterViewModelFactory) {
        this.factory = factory
    }
}
