package com.ixnevan.libs.sceneview.sceneform.utilities

/**
 * The class to track entity change.
 */
class ChangeId {
    private var id: Int = EMPTY_ID

    fun get(): Int = id

    val isEmpty: Boolean
        get() = id == EMPTY_ID

    fun checkChanged(id: Int): Boolean {
        return this.id != id && !isEmpty
    }

    fun update() {
        id++
        // In case an overflow occurs
        if (id == EMPTY_ID) {
            id++
        }
    }

    companion object {
        const val EMPTY_ID = 0
    }
}
