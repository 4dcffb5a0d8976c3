/*
 * Creates a GIF marker at a screen point. A GifMarkerNode is built from the colors, a GifRenderer
 * and the camera, then placed by SimpleMarkerPositionProvider at a fixed distance. It can
 * optionally be given a loading animation.
 */
package com.ixnevan.pilotmarkinglib.noar

import app.redwarp.gif.decoder.Gif

import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.pilotmarkinglib.ar.GifMarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.SimpleMarkerPositionProvider
import com.ixnevan.pilotmarkinglib.rendering.GifRenderer
import com.ixnevan.pilotmarkinglib.rendering.IColorCode

open class SimpleGifCreator {
    companion object {
        // Width of the loading animation shown until the actual gif is available
        const val LOADING_ANIMATION_GIF_WIDTH = 0.05f
        /**
         * Distance passed to the position provider for every GIF marker.
         */
        const val FIXED_DISTANCE = 0.8f
    }

    fun tryCreateMarkerNodeOnScreen(screenX: Float, screenY: Float, defaultColorCode: IColorCode,
                                    selectedColorCode: IColorCode, gifRenderer: GifRenderer,
                                    camera: ISceneCamera, markerType: MarkerType,
                                    loadingAnimation: Gif?): MarkerNode {

        val markerNode = GifMarkerNode(
            defaultColorCode = defaultColorCode,
            selectedColorCode = selectedColorCode,
            gifRenderer = gifRenderer,
            camera = camera,
            markerType = markerType)

        SimpleMarkerPositionProvider.placeMarkerNodeAtPositionOnScreen(markerNode, screenX, screenY, camera, FIXED_DISTANCE)
        // With a null loadingAnimation no decoder is set here, and the node is returned placed but
        // without an animation from this method.
        loadingAnimation?.let {
            markerNode.setGifDecoder(it, LOADING_ANIMATION_GIF_WIDTH)
        }

        return markerNode
    }
}
