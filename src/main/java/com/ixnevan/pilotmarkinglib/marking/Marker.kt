package com.ixnevan.pilotmarkinglib.marking

/**
 * Convenience class to handle participantId, markingId and MarkerNode in one object.
 */
class Marker(
    val participantId: Long,
    val type: MarkerType,
    val id: Long,
    val node: MarkerNode
)
{
    fun select()
    {
        node.select()
    }

    fun deselect()
    {
        node.deselect()
    }

    fun showTextIndicator(show: Boolean)
    {
        if (show)
        {
            node.showIndicator()
        }
        else
        {
            node.hideIndicator()
        }
    }

    fun detach()
    {
        node.detach()
    }
}
