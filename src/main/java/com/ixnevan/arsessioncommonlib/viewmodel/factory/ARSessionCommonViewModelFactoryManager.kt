/*
 * Holds one process-wide factory. initViewModelFactory must run before getFactory, or the unset
 * lateinit throws.
 */
package com.ixnevan.arsessioncommonlib.viewmodel.factory

object ARSessionCommonViewModelFactoryManager {
    private lateinit var factory: ARSessionCommonViewModelFactory

    fun getFactory() = factory

    fun initViewModelFactory(factory: ARSessionCommonViewModelFactory) {
        this.factory = factory
    }
}
