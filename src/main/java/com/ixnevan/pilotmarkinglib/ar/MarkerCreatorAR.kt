/*
 * Places the library's markers (arrows, emojis, text, downloaded objects, GIFs and drawings) into
 * a camera-tracked AR scene, and otherwise falls back to the screen-based placement of
 * SimpleMarkerCreator. Each create, update, move and place call checks
 * sceneDirector.isCameraTracking and reads sceneDirector.lastFrame at that moment. When both are
 * usable, the work goes to the type-specific AR creator, or to MarkerARPositionProvider for
 * dragging. New nodes are then turned toward the camera, and fading ones start fading. The outcome
 * of every create call, from either path, feeds updatePlanesVisibility, which uses the
 * constructor's alwaysShowPlanesEnabled flag to decide whether planes and feature points stay
 * visible.
 */
package com.ixnevan.pilotmarkinglib.ar

import android.content.Context

import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.helper.MarkerRotationHelper
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.Emoji
import com.ixnevan.pilotmarkinglib.marking.MarkerARPositionProvider
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.noar.SimpleMarkerCreator
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.Models

/**
 * The AR creators passed in are handed to the superclass for the non-tracking path and also used
 * directly here. Five of them also act as the position rules for dragging.
 */
internal class MarkerCreatorAR(
    context: Context,
    private val sceneDirector: SceneDirectorARPilot,
    private val arrowCreatorAR: ArrowCreatorAR,
    private val emojiCreatorAR: EmojiCreatorAR,
    private val textCreatorAR: TextCreatorAR,
    private val downloadedObjectCreatorAR: DownloadedObjectCreatorAR,
    private val gifCreatorAR: GifCreatorAR,
    private val drawingCreatorAR: DrawingCreatorAR,
    private val alwaysShowPlanesEnabled: Boolean
) : SimpleMarkerCreator(
    context,
    sceneDirector,
    arrowCreatorAR,
    emojiCreatorAR,
    textCreatorAR,
    downloadedObjectCreatorAR,
    gifCreatorAR,
    drawingCreatorAR
) {
    /**
     * This sets the plane display before any marker exists. Planes show only if
     * alwaysShowPlanesEnabled is set, and the second flag is false, the same value
     * updatePlanesVisibility passes after a marker is created.
     */
    init {
        sceneDirector.showPlanesAndFeaturePoints(alwaysShowPlanesEnabled, false)
    }

    /**
     * If no model exists for the chosen arrow type, this returns null at once, before
     * updatePlanesVisibility runs, so plane visibility is left as it was. This is unlike
     * createEmoji and createDownloadedObject, which fall back to the superclass when the model is
     * missing.
     */
    override fun createArrow(
        screenX: Float,
        screenY: Float,
        arrowNumber: Int,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        markerType: MarkerType
    ): MarkerNode? {

        // Only ArrowWithoutNumber uses ARROW_LIFEAR; NumberedArrow and every other marker type
        // passed in get ARROW_PILOT.
        val arrowModel = if (markerType == MarkerType.ArrowWithoutNumber) {
            modelRepository.getModelOf(Models.ARROW_LIFEAR)
        } else {
            modelRepository.getModelOf(Models.ARROW_PILOT)
        } ?: return null

        // While tracking, a missing lastFrame makes the result null without trying the superclass.
        // The null then reaches updatePlanesVisibility as a failed placement.
        val arrowNode: MarkerNode? = if (sceneDirector.isCameraTracking) {
            sceneDirector.lastFrame?.let { lastFrame ->
                val sceneCamera = sceneDirector.camera
                val depthWrapper = sceneDirector.arDepthWrapper

                // Each arrow gets its own makeCopy() result from objectRenderer, along with the
                // camera and depth wrapper read just above.
                arrowCreatorAR.tryCreateMarkerNodeInScene(
                    screenX,
                    screenY,
                    defaultColorCode,
                    selectedColorCode,
                    lastFrame,
                    arrowModel,
                    objectRenderer.makeCopy(),
                    sceneCamera,
                    depthWrapper,
                    markerType,
                    sceneDirector
                )?.let { arrowMarkerNode ->
                    if (arrowMarkerNode.isFadingMarker()) {
                        // A fading arrow starts its fade-out here and skips the branch below, so
                        // it never gets a number or a text indicator, even when markerType is
                        // NumberedArrow.
                        arrowMarkerNode.startFadeOut()
                    } else if (markerType == MarkerType.NumberedArrow) {
                        // The number and the text indicator are added only for NumberedArrow. Both
                        // calls use the same camera and depth wrapper that were used to place the
                        // arrow.
                        addArrowNumber(arrowMarkerNode,
                            arrowNumber,
                            sceneCamera,
                            depthWrapper
                        )
                        addTextIndicatorToMarkerNode(arrowMarkerNode,
                            depthWrapper,
                            sceneCamera
                        )
                    }
                    // The rotation runs after any children are attached and applies to every
                    // created arrow, fading or not. With ignoreYaxis = true, the node is turned
                    // toward the camera by the helper's rules for that flag.
                    arrowMarkerNode.setWorldRotation(
                        MarkerRotationHelper.getNodeRotationTowardsCamera(
                            arrowMarkerNode,
                            sceneCamera,
                            ignoreYaxis = true
                        )
                    )
                    arrowMarkerNode

                }
            }
        } else {
            // When the camera is not tracking, the superclass's screen-based creation is used. Its
            // result still goes through updatePlanesVisibility below.
            super.createArrow(
                screenX,
                screenY,
                arrowNumber,
                defaultColorCode,
                selectedColorCode,
                markerType
            )
        }

        // For example, if placement failed with alwaysShowPlanesEnabled false, this leads to
        // showPlanesAndFeaturePoints(true, true).
        updatePlanesVisibility(markerCreated = arrowNode != null)
        return arrowNode
    }

    override fun createEmoji(
        emoji: Emoji,
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        // convertEmojiType maps the emoji to a Models key. The model may be null, and that case is
        // handled by the condition below.
        val emojiModel = convertEmojiType(emoji).let { emojiModelKey ->
            modelRepository.getModelOf(emojiModelKey)
        }
        // A missing model or lost tracking both send the call to super.createEmoji. Only a missing
        // lastFrame while tracking gives null without a fallback.
        val emojiNode: MarkerNode? =
            if (emojiModel != null && sceneDirector.isCameraTracking) {
                sceneDirector.lastFrame?.let { lastFrame ->
                    val sceneCamera = sceneDirector.camera
                    val depthWrapper = sceneDirector.arDepthWrapper

                    // The emoji itself is passed on as the last argument, after the shared model
                    // and renderer copy.
                    emojiCreatorAR.tryCreateMarkerNodeInScene(
                        screenX,
                        screenY,
                        defaultColorCode,
                        selectedColorCode,
                        lastFrame,
                        emojiModel,
                        objectRenderer.makeCopy(),
                        sceneCamera,
                        depthWrapper,
                        MarkerType.Emoji,
                        sceneDirector,
                        emoji
                    )?.let { emojiMarkerNode ->
                        if (emojiMarkerNode.isFadingMarker()) {
                            // A fading emoji starts its fade-out but is still rotated and returned
                            // like any other emoji.
                            emojiMarkerNode.startFadeOut()
                        }
                        emojiMarkerNode.setWorldRotation(
                            MarkerRotationHelper.getNodeRotationTowardsCamera(
                                emojiMarkerNode,
                                sceneCamera,
                                ignoreYaxis = true
                            )
                        )
                        emojiMarkerNode
                    }
                }
            } else {
                super.createEmoji(
                    emoji,
                    screenX,
                    screenY,
                    defaultColorCode,
                    selectedColorCode
                )
            }
        updatePlanesVisibility(markerCreated = emojiNode != null)
        return emojiNode
    }

    override fun createText(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        // Text needs no model lookup. It is built from separate copies of textRenderer and
        // objectRenderer and, unlike arrows, gets no depth wrapper.
        val textNode: MarkerNode? = if (sceneDirector.isCameraTracking) {
            sceneDirector.lastFrame?.let { lastFrame ->
                val sceneCamera = sceneDirector.camera

                textCreatorAR.tryCreateMarkerNodeInScene(
                    screenX,
                    screenY,
                    defaultColorCode,
                    selectedColorCode,
                    lastFrame,
                    textRenderer.makeCopy(),
                    objectRenderer.makeCopy(),
                    sceneCamera,
                    MarkerType.Text,
                    sceneDirector
                )?.let { textMarkerNode ->
                    if (textMarkerNode.isFadingMarker()) {
                        // Only fading text nodes start fading; others stay visible.
                        textMarkerNode.startFadeOut()
                    }
                    textMarkerNode.setWorldRotation(
                        MarkerRotationHelper.getNodeRotationTowardsCamera(
                            textMarkerNode,
                            sceneCamera,
                            ignoreYaxis = true
                        )
                    )
                    textMarkerNode
                }
            }
        } else {
            super.createText(
                screenX,
                screenY,
                defaultColorCode,
                selectedColorCode
            )
        }

        updatePlanesVisibility(markerCreated = textNode != null)
        return textNode
    }

    override fun createDownloadedObject(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        // If the DOWNLOADED_OBJECT model is missing, the condition below sends the call to the
        // superclass instead of returning null.
        val downloadedObjectModel = modelRepository.getModelOf(Models.DOWNLOADED_OBJECT)
        val dlObjectNode: MarkerNode? =
            if (downloadedObjectModel != null && sceneDirector.isCameraTracking) {
                sceneDirector.lastFrame?.let { lastFrame ->
                    val sceneCamera = sceneDirector.camera
                    val depthWrapper = sceneDirector.arDepthWrapper
                    downloadedObjectCreatorAR.tryCreateMarkerNodeInScene(
                        screenX,
                        screenY,
                        defaultColorCode,
                        selectedColorCode,
                        lastFrame,
                        downloadedObjectModel,
                        objectRenderer.makeCopy(),
                        sceneCamera,
                        depthWrapper,
                        MarkerType.DownloadedObject,
                        sceneDirector
                    )?.let { downloadedObjectMarkerNode ->
                        if (downloadedObjectMarkerNode.isFadingMarker()) {
                            // As with emojis, fading is started here, but rotation and return
                            // still follow.
                            downloadedObjectMarkerNode.startFadeOut()
                        }
                        downloadedObjectMarkerNode.setWorldRotation(
                            MarkerRotationHelper.getNodeRotationTowardsCamera(
                                downloadedObjectMarkerNode,
                                sceneCamera,
                                ignoreYaxis = true
                            )
                        )
                        downloadedObjectMarkerNode
                    }
                }
            } else {
                super.createDownloadedObject(
                    screenX,
                    screenY,
                    defaultColorCode,
                    selectedColorCode
                )
            }
        updatePlanesVisibility(markerCreated = dlObjectNode != null)
        return dlObjectNode
    }

    override fun createGif(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        // GIF nodes skip the fading check entirely. They receive their own gifRenderer copy and a
        // loading animation from getNewLoadingAnimationGif(), fetched fresh on each call.
        val gifNode: MarkerNode? = if (sceneDirector.isCameraTracking) {
            sceneDirector.lastFrame?.let { lastFrame ->
                val sceneCamera = sceneDirector.camera

                gifCreatorAR.tryCreateMarkerNodeInScene(
                    screenX,
                    screenY,
                    defaultColorCode,
                    selectedColorCode,
                    lastFrame,
                    gifRenderer.makeCopy(),
                    sceneCamera,
                    MarkerType.Gif,
                    sceneDirector,
                    getNewLoadingAnimationGif()
                )?.let { gifMarkerNode ->
                    gifMarkerNode.setWorldRotation(
                        MarkerRotationHelper.getNodeRotationTowardsCamera(
                            gifMarkerNode,
                            sceneCamera,
                            ignoreYaxis = true
                        )
                    )
                    gifMarkerNode
                }
            }
        } else {
            super.createGif(
                screenX,
                screenY,
                defaultColorCode,
                selectedColorCode
            )
        }
        updatePlanesVisibility(markerCreated = gifNode != null)
        return gifNode
    }

    /**
     * This returns the DrawingMarkerNode type so that callers can pass the result back to
     * updateDrawing.
     */
    override fun createDrawing(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        markerType: MarkerType
    ): DrawingMarkerNode? {
        // Camera and depth wrapper are read before the lastFrame check. If the frame is missing,
        // the result is null and planes are shown again.
        val drawingNode = if (sceneDirector.isCameraTracking) {
            val sceneCamera = sceneDirector.camera
            val depthWrapper = sceneDirector.arDepthWrapper

            sceneDirector.lastFrame?.let { lastFrame ->
                drawingCreatorAR.tryCreateDrawingMarkerNodeInScene(
                    screenX,
                    screenY,
                    defaultColorCode,
                    selectedColorCode,
                    lastFrame,
                    sceneCamera,
                    depthWrapper,
                    markerType,
                    sceneDirector
                )
            }.also { drawingMarkerNode ->
                if (drawingMarkerNode != null) {
                    // Only IndicatedDrawing gets a text indicator. Other drawing types are
                    // returned without one and without being rotated.
                    if (markerType == MarkerType.IndicatedDrawing) {
                        // If addTextIndicatorToMarkerNode returns null, the drawing keeps its
                        // orientation. Otherwise the indicator is rescaled with
                        // TEXT_INDICATOR_ON_DRAWING_SCALE.
                        addTextIndicatorToMarkerNode(drawingMarkerNode, depthWrapper, sceneCamera)?.let { indicator ->
                            indicator.setLocalScale(Vector3(TEXT_INDICATOR_ON_DRAWING_SCALE))
                            // The rotation is worked out from the indicator's position but set on
                            // the whole drawing, so the indicator and its parent turn together.
                            drawingMarkerNode.setWorldRotation(
                                MarkerRotationHelper.getNodeRotationTowardsCamera(
                                    indicator,
                                    sceneCamera,
                                    ignoreYaxis = true
                                )
                            )
                        }
                    }
                }
            }
        } else {
            super.createDrawing(
                screenX,
                screenY,
                defaultColorCode,
                selectedColorCode,
                markerType
            )
        }

        updatePlanesVisibility(markerCreated = drawingNode != null)
        return drawingNode
    }

    /**
     * Each call extends an existing drawing from a new screen point. useSplines is passed
     * unchanged to whichever path handles it.
     */
    override fun updateDrawing(
        drawing: DrawingMarkerNode,
        screenX: Float,
        screenY: Float,
        useSplines: Boolean
    ) {
        if (sceneDirector.isCameraTracking) {
            // While tracking, a missing frame makes this point a silent no-op, with no superclass
            // fallback, so the drawing simply doesn't grow for this event.
            val lastFrame = sceneDirector.lastFrame ?: return
            drawingCreatorAR.updateDrawingMarkerNodeInScene(drawing, screenX, screenY, lastFrame, useSplines)
        } else {
            super.updateDrawing(drawing, screenX, screenY, useSplines)
        }
    }

    /**
     * This is the move step of a drag. The lastFrame guard works as in updateDrawing: no frame
     * while tracking means the marker stays where it is for this event.
     */
    override fun moveMarkerNode(draggableMarker: DraggableMarker, screenX: Float, screenY: Float) {
        if (sceneDirector.isCameraTracking) {
            val lastFrame = sceneDirector.lastFrame ?: return
            // This call throws for any node that isn't one of the five listed types, even when
            // tracking and a frame are available.
            val positionRules = getDraggerRules(draggableMarker)
            MarkerARPositionProvider.moveMarkerNodeInScene(
                positionRules,
                draggableMarker,
                screenX,
                screenY,
                lastFrame,
                sceneDirector
            )
        } else {
            super.moveMarkerNode(draggableMarker, screenX, screenY)
        }
    }

    /**
     * This uses the same rule lookup and frame guard as moveMarkerNode but calls the provider's
     * placement method, so a node's type must match a creator here too.
     */
    override fun placeMarkerNodeAt(draggableMarker: DraggableMarker, screenX: Float, screenY: Float) {
        if (sceneDirector.isCameraTracking) {
            val lastFrame = sceneDirector.lastFrame ?: return
            val positionRules = getDraggerRules(draggableMarker)
            MarkerARPositionProvider.placeMarkerNodeAtPositionInScene(
                positionRules,
                draggableMarker,
                screenX,
                screenY,
                lastFrame,
                sceneDirector
            )
        } else {
            super.placeMarkerNodeAt(draggableMarker, screenX, screenY)
        }
    }

    /**
     * The creator that built each node type also supplies its dragging rules, so a node is moved
     * under the same constraints it was placed with. The superclass path never calls this.
     */
    private fun getDraggerRules(draggableMarker: DraggableMarker): MarkerARPositionProvider.PositionRules {
        return when (draggableMarker.toMarkerNode()) {
            is ArrowMarkerNode -> arrowCreatorAR
            is EmojiMarkerNode -> emojiCreatorAR
            is TextMarkerNode -> textCreatorAR
            is GifMarkerNode -> gifCreatorAR
            is DownloadedObjectMarkerNode -> downloadedObjectCreatorAR
            else -> throw IllegalArgumentException("Moving an unknown DraggableMarker")
        }
    }

    // Planes and feature points are shown again whenever no marker could be placed.
    private fun updatePlanesVisibility(markerCreated: Boolean) {
        // Worked cases: with alwaysShowPlanesEnabled false and a marker created, this gives
        // (false, false); with the flag true and a marker created, it gives (true, false);
        // whenever no marker was created, it gives (true, true) regardless of the flag.
        val noMarkerCreated = !markerCreated
        val showPlanes = alwaysShowPlanesEnabled || noMarkerCreated
        sceneDirector.showPlanesAndFeaturePoints(showPlanes, noMarkerCreated)
    }
}
