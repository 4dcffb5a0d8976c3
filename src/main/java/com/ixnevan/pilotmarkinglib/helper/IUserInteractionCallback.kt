/*
 * Notifies a listener when a drawing or an arrow is added.
 */
package com.ixnevan.pilotmarkinglib.helper

interface IUserInteractionCallback
{
    fun onDrawingAdded()
    fun onArrowAdded()
}
