/*
 * Builds AR marker nodes (arrows, emoji, text, downloaded objects, GIFs and freehand drawings) at
 * a screen point by handing each kind to its own creator object. The constructor loads the model
 * repository and the shared renderers once. It registers a callback that passes the diffuse
 * texture id to both the object renderer and the drawing creator. It also decodes an optional
 * loading GIF. Each create method picks a model if the kind needs one, delegates placement, and
 * then turns most results towards the scene director's camera. Drawings follow create, update,
 * then end. Dragging and placing reuse a fixed camera distance for every supported marker type.
 */
package com.ixnevan.pilotmarkinglib.noar

import android.content.Context

import app.redwarp.gif.decoder.Gif
import app.redwarp.gif.decoder.descriptors.params.PixelPacking

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.ar.ArrowMarkerNode
import com.ixnevan.pilotmarkinglib.ar.ArrowNumberNode
import com.ixnevan.pilotmarkinglib.ar.DownloadedObjectMarkerNode
import com.ixnevan.pilotmarkinglib.ar.DrawingMarkerNode
import com.ixnevan.pilotmarkinglib.ar.EmojiMarkerNode
import com.ixnevan.pilotmarkinglib.ar.GifMarkerNode
import com.ixnevan.pilotmarkinglib.ar.TextIndicatorBackgroundNode
import com.ixnevan.pilotmarkinglib.ar.TextIndicatorNode
import com.ixnevan.pilotmarkinglib.ar.TextMarkerNode
import com.ixnevan.pilotmarkinglib.helper.MarkerRotationHelper
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.Emoji
import com.ixnevan.pilotmarkinglib.marking.IMarkerCreator
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.ModelRepository
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotmarkinglib.marking.SimpleMarkerPositionProvider
import com.ixnevan.pilotmarkinglib.rendering.GifRenderer
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.Models
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import com.ixnevan.pilotmarkinglib.rendering.TextRenderer

import java.io.InputStream

/**
 * The protected helpers take an ArDepthWrapper, but every call in this class passes null for it.
 */
open class SimpleMarkerCreator
    (
    context: Context,
    private val sceneDirector: SceneDirectorPilot,
    private val arrowCreator: SimpleArrowCreator,
    private val emojiCreator: SimpleEmojiCreator,
    private val textCreator: SimpleTextCreator,
    private val downloadedObjectCreator: SimpleDownloadedObjectCreator,
    private val gifCreator: SimpleGifCreator,
    private val drawingCreator: SimpleDrawingCreator
) : IMarkerCreator {

    // Loaded once in init; each create method looks up its model here and returns null when the
    // lookup gives null.
    protected val modelRepository: ModelRepository
    // Template renderer: every node gets the result of its own makeCopy() call rather than this
    // instance.
    protected val objectRenderer: ObjectRenderer
    protected val textRenderer: TextRenderer
    protected val gifRenderer: GifRenderer
    // Decoded once from assets, or null when no asset path was configured; nodes never receive
    // this instance directly.
    private val loadingAnimationGif: Gif?

    companion object {
        // Local scale applied to the text indicator of an IndicatedDrawing, which is much smaller
        // than an arrow's indicator.
        const val TEXT_INDICATOR_ON_DRAWING_SCALE = 0.1f
        // Local offsets and scale for the number children of a numbered arrow; the back number
        // uses the negated Z offset, so the two sit 0.074 apart on either side of the arrow.
        private const val NUMBER_POSITION_X      = 0.0f
        private const val NUMBER_POSITION_Y      = 0.79f
        private const val NUMBER_POSITION_Z      = 0.037f
        private const val NUMBER_SCALE_X         = 1.4f
        private const val NUMBER_SCALE_Y         = 1.4f
        private const val NUMBER_SCALE_Z         = 1.0f

        // Read only inside init, so it must be set before the creator is constructed; the empty
        // default means no loading animation is decoded.
        var assetLoadingAnimationGif: String = ""
    }

    init {
        modelRepository = ModelRepository()
        objectRenderer = ObjectRenderer(context)
        textRenderer = TextRenderer(context)
        // Models must be loaded here before any create method calls getModelOf.
        modelRepository.loadRenderableModels(context)
        gifRenderer = GifRenderer(context)
        // The texture id arrives later through this callback, and both the object renderer and the
        // drawing creator must get the same id.
        sceneDirector.setOnDiffuseTextureUploaded {
            objectRenderer.diffuseTextureId = it
            drawingCreator.setDiffuseTextureId(it)
        }
        loadingAnimationGif = if (assetLoadingAnimationGif.isNotEmpty()) {
            // use closes the asset stream even if decoding fails; getOrThrow rethrows a decode
            // error, so construction fails rather than leaving the GIF null.
            context.assets.open(assetLoadingAnimationGif).use { inputStream: InputStream ->
                Gif.from(inputStream, PixelPacking.ABGR).getOrThrow()
            }
        } else {
            null
        }
    }

    override fun getSceneDirectorPilot(): SceneDirectorPilot {
        return sceneDirector
    }

    override fun createArrow(
        screenX: Float,
        screenY: Float,
        arrowNumber: Int,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        markerType: MarkerType
    ): MarkerNode? {
        val camera = sceneDirector.camera

        // Only ArrowWithoutNumber uses the ARROW_LIFEAR model; every other marker type, including
        // both numbered types, uses ARROW_PILOT.
        val model =
            if (markerType == MarkerType.ArrowWithoutNumber)
                modelRepository.getModelOf(Models.ARROW_LIFEAR)
            else
                modelRepository.getModelOf(Models.ARROW_PILOT)

        model?.let {

            val createdNode = arrowCreator.tryCreateMarkerNodeOnScreen(
                screenX, screenY, defaultColorCode, selectedColorCode,
                it, objectRenderer.makeCopy(), camera, markerType
            )

            // Only NumberedArrow gets number children and a hidden text indicator, and
            // FadingNumberedArrow only starts fading. For example, an arrowNumber of 10 yields no
            // number nodes, but the indicator is still attached.
            if (markerType == MarkerType.NumberedArrow) {
                addArrowNumber(createdNode, arrowNumber, camera, null)
                addTextIndicatorToMarkerNode(createdNode, null, camera)
            } else if (markerType == MarkerType.FadingNumberedArrow) {
                createdNode.startFadeOut()
            }
            // Rotation is applied after placement, so the marker faces the camera from the
            // position the creator gave it.
            rotateTowardsCamera(createdNode, camera)
            return createdNode
        }
        return null
    }

    override fun createEmoji(
        emoji: Emoji,
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        val model = convertEmojiType(emoji)
        modelRepository.getModelOf(model)?.let {

            val camera = sceneDirector.camera
            val emojiNode = emojiCreator.tryCreateMarkerNodeOnScreen(
                screenX, screenY,
                defaultColorCode, selectedColorCode,
                it, objectRenderer.makeCopy(),
                camera, MarkerType.Emoji, emoji
            )

            // Whether a marker fades is decided by the node itself, not by this creator.
            if (emojiNode.isFadingMarker()) {
                emojiNode.startFadeOut()
            }

            rotateTowardsCamera(emojiNode, camera)

            return emojiNode
        }

        return null
    }

    override fun createText(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        val camera = sceneDirector.camera

        // Text needs no repository model, so this path never returns null even though the
        // signature allows it.
        val textNode = textCreator.tryCreateMarkerNodeOnScreen(
            screenX, screenY,
            defaultColorCode, selectedColorCode,
            textRenderer.makeCopy(), objectRenderer.makeCopy(),
            camera, MarkerType.Text
        )

        if (textNode.isFadingMarker()) {
            textNode.startFadeOut()
        }

        rotateTowardsCamera(textNode, camera)

        return textNode
    }

    override fun createDownloadedObject(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        modelRepository.getModelOf(Models.DOWNLOADED_OBJECT)?.let {
            val camera = sceneDirector.camera
            val downloadedObjectNode = downloadedObjectCreator.tryCreateMarkerNodeOnScreen(
                screenX, screenY,
                defaultColorCode, selectedColorCode,
                it, objectRenderer.makeCopy(),
                camera, MarkerType.DownloadedObject
            )
            // The downloaded-object creator can return null; rotation and fading are skipped in
            // that case and the null is passed on.
            downloadedObjectNode?.let { node ->
                if (node.isFadingMarker()) {
                    node.startFadeOut()
                }
                rotateTowardsCamera(node, camera)
            }
            return downloadedObjectNode
        }
        return null
    }

    override fun createGif(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode? {
        val camera = sceneDirector.camera
        // Each GIF node gets its own Gif object from getNewLoadingAnimationGif, or null when no
        // loading animation was configured.
        val gifNode = gifCreator.tryCreateMarkerNodeOnScreen(
            screenX, screenY,
            defaultColorCode, selectedColorCode,
            gifRenderer.makeCopy(), camera, MarkerType.Gif,
            getNewLoadingAnimationGif()
        )
        rotateTowardsCamera(gifNode, camera)
        return gifNode
    }

    override fun createDrawing(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        markerType: MarkerType
    ): DrawingMarkerNode? {
        val camera = sceneDirector.camera
        // Unlike the other markers, the drawing itself is not turned towards the camera here.
        val drawing = drawingCreator.createDrawingMarkerNodeOnScreen(
            screenX, screenY,
            defaultColorCode, selectedColorCode,
            camera, markerType
        )

        if (markerType == MarkerType.IndicatedDrawing) {
            // The indicator is rotated with the flag set to true, whereas rotateTowardsCamera
            // passes false for whole markers.
            addTextIndicatorToMarkerNode(drawing, null, camera)?.let {
                it.setLocalScale(Vector3(TEXT_INDICATOR_ON_DRAWING_SCALE))
                val rotation = MarkerRotationHelper.getNodeRotationTowardsCamera(it, camera, true)
                it.setWorldRotation(rotation)
            }
        }

        return drawing
    }

    override fun updateDrawing(
        drawing: DrawingMarkerNode,
        screenX: Float,
        screenY: Float,
        useSplines: Boolean
    ) {
        drawingCreator.updateDrawingMarkerNodeOnScreen(
            drawing, screenX, screenY, useSplines
        )
    }

    override fun endDrawing(
        drawing: DrawingMarkerNode,
        screenX: Float,
        screenY: Float,
        useSplines: Boolean
    ): Boolean {
        // The end point is added as a final update before end(), so the last touch position
        // becomes part of the stroke.
        updateDrawing(drawing, screenX, screenY, useSplines)
        drawing.end()

        val valid = drawingCreator.isValidDrawing(drawing)
        // Fading starts only for drawings that pass isValidDrawing; the return value reports that
        // result to the caller.
        if (valid && drawing.isFadingMarker()) {
            drawing.startFadeOut()
        }

        return valid
    }

    override fun moveMarkerNode(draggableMarker: DraggableMarker, screenX: Float, screenY: Float) {
        val camera = sceneDirector.camera
        // The drawing node types are not handled by getDraggableDistanceFromCamera, so passing one
        // here throws.
        val distanceFromCamera = getDraggableDistanceFromCamera(draggableMarker)
        SimpleMarkerPositionProvider.moveMarkerNodeOnScreen(
            draggableMarker, screenX, screenY,
            camera, distanceFromCamera
        )
        rotateTowardsCamera(draggableMarker.toMarkerNode(), camera)
    }

    override fun placeMarkerNodeAt(
        draggableMarker: DraggableMarker,
        screenX: Float, screenY: Float
    ) {
        val camera = sceneDirector.camera
        val distanceFromCamera = getDraggableDistanceFromCamera(draggableMarker)
        SimpleMarkerPositionProvider.placeMarkerNodeAtPositionOnScreen(
            draggableMarker, screenX, screenY,
            camera, distanceFromCamera
        )
        rotateTowardsCamera(draggableMarker.toMarkerNode(), camera)
    }


    // Every supported type maps to the same distance, SimpleTextCreator.FIXED_DISTANCE (0.8). Any
    // other DraggableMarker throws IllegalArgumentException.
    private fun getDraggableDistanceFromCamera(draggableMarker: DraggableMarker): Float {
        return when (draggableMarker) {
            is ArrowMarkerNode -> SimpleTextCreator.FIXED_DISTANCE
            is EmojiMarkerNode -> SimpleTextCreator.FIXED_DISTANCE
            is TextMarkerNode -> SimpleTextCreator.FIXED_DISTANCE
            is GifMarkerNode -> SimpleTextCreator.FIXED_DISTANCE
            is DownloadedObjectMarkerNode -> SimpleTextCreator.FIXED_DISTANCE
            else -> throw IllegalArgumentException("Moving an unknown DraggableMarker")
        }
    }

    private fun rotateTowardsCamera(markerNode: MarkerNode, camera: ISceneCamera) {
        val rotation = MarkerRotationHelper.getNodeRotationTowardsCamera(markerNode, camera, false)
        markerNode.setWorldRotation(rotation)
    }


    // Numbers are attached only as a pair. If either node cannot be built, for example because the
    // number is out of range or a model is missing, the arrow gets no number at all.
    protected fun addArrowNumber(
        arrowNode: MarkerNode,
        arrowNumber: Int,
        camera: ISceneCamera,
        arDepthWrapper: ArDepthWrapper?
    ) {
        val frontArrowNumberNode =
            createArrowNumberNode(arrowNode, arrowNumber, true, camera, arDepthWrapper)
        val backArrowNumberNode =
            createArrowNumberNode(arrowNode, arrowNumber, false, camera, arDepthWrapper)
        if (frontArrowNumberNode != null && backArrowNumberNode != null) {
            arrowNode.addChild(frontArrowNumberNode)
            arrowNode.addChild(backArrowNumberNode)
        }
    }

    private fun createArrowNumberNode(
        arrowNode: MarkerNode,
        arrowNumber: Int,
        front: Boolean,
        camera: ISceneCamera,
        arDepthWrapper: ArDepthWrapper?
    ): Node? {

        val arrowNumberModel: ObjModelLoader.Model

        // Only 1 to 9 have models, so 0, negative numbers and 10 or more return null.
        when (arrowNumber) {
            1 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_1) ?: return null
            2 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_2) ?: return null
            3 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_3) ?: return null
            4 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_4) ?: return null
            5 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_5) ?: return null
            6 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_6) ?: return null
            7 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_7) ?: return null
            8 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_8) ?: return null
            9 -> arrowNumberModel = modelRepository.getModelOf(Models.NUMBER_9) ?: return null
            else -> return null
        }

        // Only the first mesh of the number model is rendered.
        val arrowNumberNode = ArrowNumberNode(
            arrowNumberModel.meshes[0].model,
            arrowNode, objectRenderer.makeCopy(),
            camera, arDepthWrapper
        )
        // The front number sits at Z +0.037 and the back one at -0.037; the back one is then also
        // rotated so that it reads correctly from behind.
        val numberPositionZ = if (front) NUMBER_POSITION_Z else -NUMBER_POSITION_Z
        arrowNumberNode.apply {
            setLocalPosition(Vector3(NUMBER_POSITION_X, NUMBER_POSITION_Y, numberPositionZ))
            setLocalScale(Vector3(NUMBER_SCALE_X, NUMBER_SCALE_Y, NUMBER_SCALE_Z))
        }

        // The back number is turned around the Y axis to face the other way
        if (!front) {
            arrowNumberNode.setLocalRotation(Quaternion.axisAngle(Vector3(0f, 1f, 0f), 180f))
        }
        return arrowNumberNode
    }

    protected fun addTextIndicatorToMarkerNode(
        markerNode: MarkerNode,
        arDepthWrapper: ArDepthWrapper?,
        camera: ISceneCamera
    ): TextIndicatorNode? {
        // Both the indicator model and its background model must exist; if either is missing,
        // nothing is attached and null is returned.
        modelRepository.getModelOf(Models.TEXT_INDICATOR)?.let { textIndicatorModel ->
            modelRepository.getModelOf(Models.TEXT_INDICATOR_BACKGROUND)?.let { textIndicatorBackgroundModel ->

                val materialTextBackgroundRenderer = TextIndicatorBackgroundNode(
                    textIndicatorBackgroundModel.meshes[0].model,
                    objectRenderer.makeCopy(), camera, arDepthWrapper
                )
                val node = TextIndicatorNode(
                    markerNode, materialTextBackgroundRenderer,
                    textIndicatorModel.meshes[0].model,
                    objectRenderer.makeCopy(),
                    camera, arDepthWrapper
                )

                markerNode.addTextIndicator(node)
                // The indicator is attached hidden, so it stays invisible until something shows
                // it.
                markerNode.hideIndicator()
                return node
            }
        }

        return null
    }


    // The when has no else branch, so a new Emoji entry will not compile until it is mapped to a
    // model here.
    protected fun convertEmojiType(emoji: Emoji): Models =
        when (emoji) {
            Emoji.THUMBS_UP -> Models.THUMBS_UP
            Emoji.THUMBS_DOWN -> Models.THUMBS_DOWN
            Emoji.HEART -> Models.HEART
            Emoji.THINKING_FACE -> Models.THINKING_FACE
            Emoji.CHECK_MARK -> Models.CHECK_MARK
            Emoji.CROSS_MARK -> Models.CROSS_MARK
        }

    // Returns a separate Gif built from the decoded animation on each call, so each GIF node gets
    // its own object, or null when none was loaded.
    protected fun getNewLoadingAnimationGif(): Gif? {
        return if (loadingAnimationGif != null) {
            Gif.from(loadingAnimationGif)
        } else {
            null
        }
    }
}
