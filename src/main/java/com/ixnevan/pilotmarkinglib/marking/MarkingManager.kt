package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.logging.Logging
import com.ixnevan.libs.opengltext.OpenGLText
import com.ixnevan.pilotmarkinglib.ar.DrawingMarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType.FadingIndicatedDrawing
import com.ixnevan.pilotmarkinglib.marking.MarkerType.FadingNumberedArrow
import com.ixnevan.pilotmarkinglib.marking.MarkerType.IndicatedDrawing
import com.ixnevan.pilotmarkinglib.marking.MarkerType.NumberedArrow
import com.ixnevan.pilotmarkinglib.session.ActionTrigger

/**
 * Manager to handle drawings and markers (add, remove, select, move) on the [SceneDirectorPilot] based on input events.
 *
 * @param useFadingMarkers Enables or disables the automatic removal of marker
 * @param allowLocalMarkers Enables or disables local markers
 * @param participantMarkingColor Instance of the [ParticipantMarkingColor] managing the participants colors
 */
open class MarkingManager(
	private val useFadingMarkers: Boolean,
	private val allowLocalMarkers: Boolean,
	private val localParticipantId: Long,
	private val markerCreator: IMarkerCreator,
	private val participantMarkingColor: ParticipantMarkingColor
) {

	companion object {
		private const val TAG = "MarkingManager"
		private const val INVALID_MARKER_NUMBER = 0L
	}

	var markerIdProvider: IMarkerIdProvider? = null
	var markingEventsListener: IMarkingEventsListener? = null

	var isFrozen: Boolean = false
		private set

	private val markersListEvents = MarkersList.MarkerEvents { marker ->
		markerRemovedAutomatically(marker)
	}

	private var markersList = MarkersList(markersListEvents)

	private var markerNodeToMove: DraggableMarker? = null
	private val ongoingDrawings = mutableMapOf<Long, DrawingMarkerNode>()
	private var markerIsBeingMoved: Boolean = false

	/**
	 * Initializes the OpenGLText
	 */
	init {
		initializeOpenGLText()
		sceneDirectorPilot.setCameraUpdate(!isFrozen)
	}

	val sceneDirectorPilot: SceneDirectorPilot
		get() = markerCreator.getSceneDirectorPilot()

	protected open fun initializeOpenGLText() {
		OpenGLText.initialize()
	}

	fun participantHasMarkers(participantId: Long): Boolean {
		return markersList.getMarkersFromParticipant(participantId).isNotEmpty()
	}

	/**
	 * Handles tap on scene that starts a single tap action. If no [MarkerNode] has been hit, then an Arrow will be added.
	 * @param screenX The x coordinate of the location of the tap on the screen
	 * @param screenY The y coordinate of the location of the tap on the screen
	 * @param participantId The Id of the participant the tap comes from
	 */
	fun handleSingleClick(screenX: Float, screenY: Float, participantId: Long) {
		if (!allowLocalMarkers && participantId == localParticipantId) {
			return
		}

		var markerNodeFromHitTest = getMarkerNodeFromHitTest(screenX, screenY)
		if (markerNodeFromHitTest != null) {
			val markerFromHitTest = markersList.getMarkerFromNode(markerNodeFromHitTest)
			if (markerFromHitTest != null) {
				Logging.Log(TAG, "Select marker from $participantId at ($screenX, $screenY)")
				selectMarker(markerFromHitTest)
			}
		} else {
			handleSingleClickArrow(screenX, screenY, participantId)
		}
	}

	private fun getMarkerNodeFromHitTest(screenX: Float, screenY: Float): MarkerNode? {
		val markerNodeFromHitTest = sceneDirectorPilot.hitTest(screenX, screenY)
		return when (markerNodeFromHitTest) {
				is MarkerNode -> markerNodeFromHitTest
				is MarkerNodeChild -> markerNodeFromHitTest.markerNode
				else -> null
			}
	}

	private fun handleSingleClickArrow(screenX: Float, screenY: Float, participantId: Long) {
		val desiredArrowType = desiredArrowType()
		val actualArrowTypeToUse = adjustedMarkerType(desiredArrowType)
		createArrow(screenX, screenY, participantId, actualArrowTypeToUse)
	}

	/**
	 * Places a marker of another type than arrow or drawing (emoji, text, GIF, 3D object), as the remote side asks.
	 * @param emoji The emoji to show, for [MarkerType.Emoji]
	 */
	fun addMarker(markerType: MarkerType, screenX: Float, screenY: Float, participantId: Long, emoji: Emoji = Emoji.THUMBS_UP) {
		val color = getMarkerColorForParticipant(participantId)
		val node = when (markerType) {
			MarkerType.Emoji -> markerCreator.createEmoji(emoji, screenX, screenY, color.defaultColor, color.selectedColor)
			MarkerType.Text -> markerCreator.createText(screenX, screenY, color.defaultColor, color.selectedColor)
			MarkerType.Gif -> markerCreator.createGif(screenX, screenY, color.defaultColor, color.selectedColor)
			MarkerType.DownloadedObject -> markerCreator.createDownloadedObject(screenX, screenY, color.defaultColor, color.selectedColor)
			else -> null
		} ?: return
		Logging.Log(TAG, "Add $markerType from $participantId at ($screenX, $screenY)")
		selectMarker(createMarker(node, participantId, markerType, INVALID_MARKER_NUMBER))
	}

	/**
	 * Saves Marker as object of interest that should follow drag events.
	 * @param screenX The x coordinate of the location of the onDown event on the screen
	 * @param screenY The y coordinate of the location of the onDown event on the screen
	 */
	fun handleOnDown(screenX: Float, screenY: Float) {
		markerNodeToMove = null
		val hitNode = getMarkerNodeFromHitTest(screenX, screenY)
		if (hitNode != null) {
			val markerOfHitNode = markersList.getMarkerFromNode(hitNode)
			if (markerOfHitNode != null && hitNode is DraggableMarker && !hitNode.isFadingMarker()) {
				markerNodeToMove = hitNode
				Logging.Log(TAG, "Select marker for movement at ($screenX, $screenY)")
				selectMarker(markerOfHitNode)
			}
		}
	}

	/**
	 * Handles scroll gesture
	 * Move active Marker or create Drawing
	 *
	 */
	fun handleOnScroll(
		screenStartX: Float,
		screenStartY: Float,
		screenX: Float,
		screenY: Float,
		participantId: Long
	) {
		if (!allowLocalMarkers && participantId == localParticipantId) {
			return
		}

		val markerNodeToMove = markerNodeToMove
		if (markerNodeToMove?.toMarkerNode()?.isFadingMarker() == false) {
			Logging.Log(TAG, "Moving marker to ($screenX, $screenY)")
			markerCreator.moveMarkerNode(markerNodeToMove, screenX, screenY)
			markerIsBeingMoved = true
		} else {
			startDrawing(screenStartX, screenStartY, participantId)
			updateDrawing(screenX, screenY, participantId)
		}
	}

	/**
	 * End Marker movement on screen
	 */
	fun handleOnUp(screenX: Float, screenY: Float, participantId: Long) {
		if (!allowLocalMarkers && participantId == localParticipantId) {
			return
		}

		val markerNodeToMove = markerNodeToMove
		if (markerNodeToMove != null) {
			if (markerIsBeingMoved) {
				Logging.Log(TAG, "Drop moved marker at ($screenX, $screenY)")
				markerCreator.placeMarkerNodeAt(markerNodeToMove, screenX, screenY)
				markerIsBeingMoved = false
			}
			this.markerNodeToMove = null
		} else {
			endDrawing(screenX, screenY, participantId)
		}
	}

	/**
	 * Scales current marker based on pinchScaleFactor
	 * @param pinchScaleFactor current factor of multi-touch scale
	 */
	fun handleOnScale(pinchScaleFactor: Float) {
		val selectedMarkerNode = markersList.selectedMarkerNode
		if (selectedMarkerNode is ScalableMarker) {
			selectedMarkerNode.setPinchScaleFactor(pinchScaleFactor)
		}
	}

	/**
	 * Rotates current marker based on angle
	 * @param angle current rotation angle of multi-touch rotation
	 */
	fun handleOnRotation(angle: Float) {
		val selectedMarkerNode = markersList.selectedMarkerNode
		if (selectedMarkerNode is RotatableMarker) {
			selectedMarkerNode.setRotationAngle(angle)
		}
	}

	/**
	 * Call this function to add a new drawing to the scene
	 * @param screenX The x coordinate of the screen
	 * @param screenY The y coordinate of the screen
	 * @param participantId  The id of the participant who triggers startDrawing
	 */
	fun startDrawing(
		screenX: Float,
		screenY: Float,
		participantId: Long
	) {
		if (!allowLocalMarkers && participantId == localParticipantId) {
			return
		}
		val desiredFreeHandType = desiredFreeHandType()
		val actualFreeHandTypeToUse = adjustedMarkerType(desiredFreeHandType)
		createDrawing(screenX, screenY, participantId, actualFreeHandTypeToUse)
	}

	/**
	 * Update a drawing with an additional screen point.
	 * @param screenX The x coordinates of the current drawing
	 * @param screenY The y coordinates of the current drawing
	 * @param participantId Id of the participant starting this drawing
	 *
	 */
	fun updateDrawing(
		screenX: Float,
		screenY: Float,
		participantId: Long
	) {
		if (!allowLocalMarkers && participantId == localParticipantId) {
			return
		}

		val currentDrawing = ongoingDrawings[participantId]
		if (currentDrawing != null) {
			Logging.Log(TAG, "Update drawing from $participantId at ($screenX, $screenY)")
			val splineUsageFlag = markerCreator.getSceneDirectorPilot().shouldUseSplinesForDrawings()
			markerCreator.updateDrawing(currentDrawing, screenX, screenY, splineUsageFlag)
		}
	}

	/**
	 * Call this function, to end an ongoing drawing on the scene
	 * @param screenX The x coordinate of the input location
	 * @param screenY The y coordinate of the input location
	 * @param participantId The participant who starts this drawing
	 *
	 */
	fun endDrawing(
		screenX: Float,
		screenY: Float,
		participantId: Long
	) {
		if (!allowLocalMarkers && participantId == localParticipantId) {
			return
		}

		val currentDrawing = ongoingDrawings[participantId]
		if (currentDrawing != null) {
			val drawing = markersList.getMarkerFromNode(currentDrawing)
			if (drawing != null) {
				val splineUsageFlag = markerCreator.getSceneDirectorPilot().shouldUseSplinesForDrawings()
				val drawingCompletedSuccessfully = markerCreator.endDrawing(currentDrawing, screenX, screenY, splineUsageFlag)
				if (drawingCompletedSuccessfully) {
					selectMarker(drawing)
					markingEventsListener?.onDrawingFinished(drawing)
					Logging.Log(TAG, "End drawing from $participantId at ($screenX, $screenY)")
				} else {
					Logging.Log(TAG, "replace short Drawing with Arrow")
					//drawing was not long enough - replace with arrow creation:

					removeMarker(drawing, ActionTrigger.SIDE_EFFECT)

					handleSingleClick(screenX, screenY, participantId)
				}
			}
			ongoingDrawings.remove(participantId)
		}
	}

	/**
	 * Remove all markers from the scene.
	 */
	fun removeAllMarkers(actionTrigger: ActionTrigger) : Boolean{
		Logging.Log(TAG, "Remove all markers")
		markerNodeToMove = null
		val markersHaveBeenRemoved =  markersList.removeAllMarkers()
		markingEventsListener?.onAllMarkersRemoved(actionTrigger)
		return markersHaveBeenRemoved
	}

	/**
	 * Remove latest marker of one participant from the scene, if one is present
	 * @param participantId participant ID the marker was created by
	 */
	fun removeLastMarker(participantId: Long, actionTrigger: ActionTrigger) {
		Logging.Log(TAG, "Remove last marker from $participantId")
		val lastMarkerOfParticipant = markersList.getLastMarker(participantId)
		lastMarkerOfParticipant?.let {
			removeMarker(it, actionTrigger)
		}
	}

	/**
	 * Removes marker by ID
	 * @param markerId Unique ID of a marker
	 * @param actionTrigger reason for marker removal
	 */
	fun removeMarkerWithID(markerId: Long, actionTrigger: ActionTrigger) {
		Logging.Log(TAG, "Remove marker with ID $markerId")
		val markerWithID = markersList.getMarkerWithId(markerId)
		markerWithID?.let {
			removeMarker(it, actionTrigger)
		}
	}

	/**
	 * Removes all markers of one participant from the scene
	 * @param participantId participant ID the markers were created by
	 * @param actionTrigger reason for marker removal
	 */
	fun clearMarkersOfParticipant(participantId: Long, actionTrigger: ActionTrigger) {
		Logging.Log(TAG, "Clear markers of participant $participantId")
		val markersFromParticipant = markersList.getMarkersFromParticipant(participantId)
		markersFromParticipant.forEach {
			removeMarker(it, actionTrigger)
		}
	}

	/**
	 * True indicates that the backdrop should not move and the [SceneDirectorPilot] should not automatically update the Camera Position with new PoseUpdate data and that new markers should be persisted.
	 * False will allow camera updates, which would result in the scene moving to new calculated camera positions.
	 * @return Returns false if the camera update state could not be changed, otherwise true.
	 */
	fun setFrozen(frozen: Boolean) : Boolean {
		var stateChanged = false
		var markersHaveBeenRemoved = false
		var hasSuccess = true

		if (this.isFrozen != frozen) {
			Logging.Log(TAG, "Set frozen to $frozen")
			//TODO not sure if we should allow the freezing of a scene while a scroll gesture is in progress
			//even though we can currently freeze and add markers.

			hasSuccess = markerCreator.getSceneDirectorPilot().setCameraUpdate(!frozen)
			if (!hasSuccess) {
				Logging.LogError(TAG, "failed to setFrozen $frozen")
			}
			else {
				if (frozen) {
					markersList.clearBaseNodeOfMarkersAndSetParent(sceneDirectorPilot.getRootNode())
				}
				else {
					markersHaveBeenRemoved = this.removeAllMarkers(ActionTrigger.SIDE_EFFECT)
				}

				stateChanged = true
			}
		}
		if (stateChanged) {
			this.isFrozen = frozen
			markingEventsListener?.onFrozenChanged(frozen, markersHaveBeenRemoved)
		}
		return hasSuccess
	}

	/**
	 * Show text indicator on marker which still has data without the need to select Marker
	 * @param markerId Unique ID of a marker
	 */
	fun markerDataChanged(markerId: Long, hasData: Boolean) {
		markersList.showMarkerTextIndicator(markerId, hasData)
		val marker = markersList.getMarkerWithId(markerId)
		marker?.let { selectMarker(it) }
	}

	fun addParticipantWithColor(participantId: Long, markerColor: MarkerColor) {
		participantMarkingColor.addParticipantColor(participantId, markerColor)
	}

	fun removeParticipantWithColor(participantId: Long) {
		participantMarkingColor.removeParticipantColor(participantId)
	}

	private fun addArrow(markerNode: MarkerNode, participantId: Long, markerType: MarkerType): Marker {
		val arrowNumber = if (markerType == NumberedArrow) markersList.getNextArrowNumber(participantId).toLong() else INVALID_MARKER_NUMBER
		val colorAsLong = getMarkerColorForParticipant(participantId).defaultColor.colorARGB.toLong()

		val markerID = if (markerType == FadingNumberedArrow) {
			markerIdProvider?.generateNewFadingArrowId(participantId, colorAsLong) ?: 0L
		} else {
			markerIdProvider?.generateNewArrowId(arrowNumber, participantId, colorAsLong) ?: 0L
		}
		return createMarker(markerNode, participantId, markerType, markerID)
	}

	private fun addDrawing(markerNode: MarkerNode, participantId: Long, markerType: MarkerType): Marker {
		val color = getMarkerColorForParticipant(participantId).defaultColor.colorARGB.toLong()

		val markerID = if (markerType == MarkerType.FadingIndicatedDrawing) {
			markerIdProvider?.generateNewFadingDrawingId(participantId, color) ?: 0L
		} else {
			markerIdProvider?.generateNewDrawingId(participantId, color) ?: 0L
		}
		return createMarker(markerNode, participantId, markerType, markerID)
	}

	private fun createMarker(markerNode: MarkerNode, participantId: Long, markerType: MarkerType, markerID: Long): Marker {
		val rootNode = markerCreator.getSceneDirectorPilot().getRootNode()
		rootNode.addChild(markerNode.getBaseNode())

		val marker = Marker(participantId, markerType, markerID, markerNode)

		if (marker.node.isFadingMarker()) {
			marker.node.onMarkerFadedOut = {
				Logging.Log(TAG, "Removed fading marker")
				this.removeMarker(marker, ActionTrigger.SIDE_EFFECT)
			}
		}
		markersList.addMarker(marker)
		return marker
	}

	private fun getMarkerColorForParticipant(participantId: Long): MarkerColor {
		val selectedColor: MarkerColor? = participantMarkingColor.getMarkerColor(participantId)
		if (selectedColor == null) {
			throw IllegalArgumentException("No color defined for participant: $participantId")
		}
		return selectedColor
	}

	private fun desiredArrowType() : MarkerType {
		return if (useFadingMarkers) {
			FadingNumberedArrow
		} else {
			NumberedArrow
		}
	}

	private fun desiredFreeHandType() : MarkerType {
		return if (useFadingMarkers) {
			FadingIndicatedDrawing
		} else {
			IndicatedDrawing
		}
	}

	private fun adjustedMarkerType(markerType: MarkerType): MarkerType {
		//If we have frozen the scene, don't allow fading markers to even exist:
		var typeToUse = markerType

		when (markerType) {
			FadingNumberedArrow -> {
				typeToUse = if (isFrozen) {
					NumberedArrow
				} else {
					FadingNumberedArrow
				}
			}
			FadingIndicatedDrawing -> {
				typeToUse = if (isFrozen) {
					IndicatedDrawing
				} else {
					FadingIndicatedDrawing
				}
			}
			else -> {}
		}
		return typeToUse
	}

	private fun createArrow(screenX: Float, screenY: Float, participantId: Long, markerType: MarkerType) {
		Logging.Log(TAG, "Try to add arrow from $participantId at ($screenX, $screenY)")
		val markerColorForParticipant = getMarkerColorForParticipant(participantId)
		val markerColor = markerColorForParticipant.defaultColor
		val selectedColor = markerColorForParticipant.selectedColor

		val number = if (markerType == NumberedArrow) markersList.getNextArrowNumber(participantId) else INVALID_MARKER_NUMBER.toInt()
		val arrowNode = markerCreator.createArrow(screenX, screenY, number, markerColor, selectedColor, markerType)
		if (arrowNode != null) {
			Logging.Log(TAG, "Add arrow from $participantId at ($screenX, $screenY)")
			val arrow = addArrow(arrowNode, participantId, markerType)
			selectMarker(arrow)
			markingEventsListener?.onArrowAdded(arrow)
		}
	}

	private fun createDrawing(screenStartX: Float, screenStartY: Float, participantId: Long, markerType: MarkerType) {
		if (ongoingDrawings[participantId] == null) {
			Logging.Log(TAG, "Try to start drawing from $participantId at ($screenStartX, $screenStartY)")
			val markerColorForParticipant = getMarkerColorForParticipant(participantId)
			val markerColor = markerColorForParticipant.defaultColor
			val selectedColor = markerColorForParticipant.selectedColor

			val addedDrawing = markerCreator.createDrawing(screenStartX, screenStartY, markerColor, selectedColor, markerType)
			if (addedDrawing != null) {
				Logging.Log(TAG, "Start drawing from $participantId at ($screenStartX, $screenStartY)")
				addDrawing(addedDrawing, participantId, markerType)
				ongoingDrawings[participantId] = addedDrawing
			}
		}
	}

	private fun selectMarker(marker: Marker) {
		markersList.selectMarker(marker)
		markingEventsListener?.onMarkerSelected(marker)
	}

	private fun removeMarker(marker: Marker, actionTrigger: ActionTrigger) {
		if (marker.node == markerNodeToMove) {
			markerNodeToMove = null
		}
		markersList.removeMarker(marker)
		markingEventsListener?.onMarkerRemoved(marker, actionTrigger)
	}

	private fun markerRemovedAutomatically(marker: Marker) {
		if (marker.node == markerNodeToMove) {
			markerNodeToMove = null
		}
		markingEventsListener?.onMarkerRemoved(marker, actionTrigger = ActionTrigger.SIDE_EFFECT)
	}

	interface IMarkingEventsListener {
		fun onFrozenChanged(frozen: Boolean, markersHaveBeenRemoved: Boolean)
		fun onDrawingFinished(marker: Marker)
		fun onArrowAdded(marker: Marker)
		fun onMarkerSelected(marker: Marker)
		fun onMarkerRemoved(marker: Marker, actionTrigger: ActionTrigger)
		fun onAllMarkersRemoved(actionTrigger: ActionTrigger)
	}

	interface IMarkerIdProvider {
		fun generateNewArrowId(markerNumber: Long, participantId: Long, color: Long): Long
		fun generateNewDrawingId(participantId: Long, color: Long): Long
		fun generateNewFadingArrowId(participantId: Long, color: Long): Long
		fun generateNewFadingDrawingId(participantId: Long, color: Long): Long
	}
}
