/*
 * Declares a renderer whose data Node deletes only while isInitialized is true.
 */
package com.ixnevan.libs.sceneview.scene

interface IRenderer {
    val isInitialized: Boolean

    fun initializeData()

    fun deleteData()
}
