package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.sceneview.scene.Node

/**
 * This class is used to maintain a list of markers on the current screen.
 * It provide helper methods to keep the list of markers in sync with the list of node in the scene.
 * It also handles a list of arrow numbers that is not allowed to exceed 9 numbers per participant
 * @param markerEvents: action to perform when the max number of markers is exceeded and the first
 * marker should be removed
 */
class MarkersList(private val markerEvents: MarkerEvents) {
    private val markerList: ArrayList<Marker> = arrayListOf()
    private val arrowNumberProvider: ArrowNumberProvider = ArrowNumberProvider(MAX_NUMBERS_OF_MARKERS)
    var selectedMarkerNode: MarkerNode? = null
        private set

    fun addMarker(marker: Marker) {
        markerList.add(marker)
        if (marker.type == MarkerType.NumberedArrow) {
            arrowNumberProvider.increaseArrowNumber(marker.participantId)
        }
        val participantMarkers = getMarkersFromParticipant(marker.participantId)
        if (participantMarkers.size > MAX_NUMBERS_OF_MARKERS) {
            //we check before if the entry exists, therefore this will not crash
            val oldestMarker = participantMarkers.first()
            oldestMarker.detach()
            if (oldestMarker.node == selectedMarkerNode) {
                selectedMarkerNode = null
            }
            markerList.remove(oldestMarker)
            markerEvents.onMarkerRemovedAutomatically(oldestMarker)
        }
    }

    fun removeAllMarkers(): Boolean {
        val markersWereRemoved = markerList.size > 0
        markerList.forEach { markerEntry -> markerEntry.detach() }
        markerList.clear()
        arrowNumberProvider.resetAllArrowNumbers()
        selectedMarkerNode = null
        return markersWereRemoved
    }

    fun extractMarkerOfParticipant(participantId: Long): List<Marker> {
        val markersOfClient = getMarkersFromParticipant(participantId)
        getMarkersFromParticipant(participantId).forEach { markerEntry ->
            markerList.remove(markerEntry)
            if (markerEntry.type == MarkerType.NumberedArrow) {
                arrowNumberProvider.decreaseArrowNumber(participantId)
            }
        }
        return markersOfClient
    }

    fun clearBaseNodeOfMarkersAndSetParent(parent: Node) {
        markerList.forEach { markerEntry: Marker ->
            markerEntry.node.clearBaseNodeAndSetParent(parent)
        }
    }

    fun getNextArrowNumber(participantId: Long): Int {
        return arrowNumberProvider.getNextArrowNumber(participantId)
    }

    fun selectMarker(marker: Marker) {
        deselectAllMarkers()
        marker.select()
        selectedMarkerNode = marker.node
    }

    fun showMarkerTextIndicator(markerId: Long, showTextIndicator: Boolean) {
        val marker: Marker? = getMarkerWithId(markerId)
        marker?.showTextIndicator(showTextIndicator)
    }

    fun removeMarker(marker: Marker) {
        marker.detach()
        if (marker.type == MarkerType.NumberedArrow) {
            arrowNumberProvider.decreaseArrowNumber(marker.participantId)
        }
        if (marker.node == selectedMarkerNode) {
            selectedMarkerNode = null
        }
        markerList.remove(marker)
    }

    fun getMarkerFromNode(markerNode: MarkerNode): Marker? {
        return markerList.find { marker: Marker -> marker.node == markerNode }
    }

    fun getMarkerWithId(markerId: Long): Marker? {
        return markerList.find { marker: Marker -> marker.id == markerId }
    }

    fun getLastMarker(participantId: Long): Marker? {
        return markerList.findLast { marker: Marker ->
            marker.participantId == participantId
        }
    }

    fun getMarkersFromParticipant(participantId: Long): List<Marker> {
        return markerList.filter{ marker -> marker.participantId == participantId }
    }

    private fun deselectAllMarkers() {
        markerList.forEach { marker -> marker.deselect() }
    }

    companion object {
        private const val MAX_NUMBERS_OF_MARKERS = 9
    }

    fun interface MarkerEvents {
        fun onMarkerRemovedAutomatically(marker: Marker)
    }
}
