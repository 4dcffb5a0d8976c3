package com.ixnevan.pilotsessionlib.viewmodel.factory

/**
 * Use this [PilotSessionViewModelFactoryManager] to access the [PilotSessionViewModelFactory] for
 * getting the session ViewModel instances.
 *
 */
object PilotSessionViewModelFactoryManager {

    private lateinit var factory: PilotSessionViewModelFactory

    /**
     * Gets the [PilotSessionViewModelFactory] instance.
     * Throws if [initViewModelFactory] has not been called yet.
     */
    fun getFactory(): PilotSessionViewModelFactory {
        return factory
    }

    /**
     * Sets the session ViewModel factory that is returned by the [getFactory] method.
     *
     * @param[manager] the factory instance to be returned via getFactory
     */
    fun initViewModelFactory(manager: PilotSessionViewModelFactory) {
        factory = manager
    }
}
