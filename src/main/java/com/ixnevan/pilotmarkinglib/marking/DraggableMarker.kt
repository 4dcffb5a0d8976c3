package com.ixnevan.pilotmarkinglib.marking

/**
 * Implemented by marker objects which can be dragged in AR.
 */
interface DraggableMarker
{
    fun toMarkerNode(): MarkerNode
}
