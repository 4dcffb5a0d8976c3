package com.ixnevan.libs.sceneview

import android.content.Context
import android.graphics.Point
import android.util.Size
import android.view.Surface
import com.ixnevan.libs.sceneview.scene.Node
import kotlin.Pair

/**
 * Scene contains the scene graph from AbstractScene.
 */
interface ISceneDirector {
    fun getRootNode(): Node

    /**
     * Initializes objects which require an OpenGL context. Should be executed on the render thread.
     */
    fun initializeOpenGlData(context: Context)

    /**
     * Is called during onResume to ensure resources are available for rendering.
     */
    fun onResume(context: Context)

    /**
     * Called from the renderers 'onSurfaceChanged' method. Initialize resources depending on the
     * frame size. Should be executed on the render thread.
     */
    fun onViewSizeChanged(viewWidth: Int, viewHeight: Int)

    /**
     * Is called from the renderers 'onSurfaceCreated' method. Any data related to OpenGL should be
     * deleted.
     */
    fun onPause()

    /**
     * Deletes objects bound to OpenGL. Should be executed on the render thread.
     */
    fun deleteOpenGlData()

    /**
     * Before executing a new render pass, the scene implementation can prepare new data for the
     * next frame via this call.
     */
    fun update()

    /**
     * Prepares a new frame for rendering. Can return false if the frame should be skipped.
     */
    fun beginFrame(): Boolean

    /**
     * Renders all scene contents to the bound frame buffer. This is typically called after
     * resetting the default frame buffer to do 3D rendering.
     */
    fun startRender()

    /**
     * Keep in sync with renderer: call after a new frame has been rendered to the screen buffer
     */
    fun endRender()

    /**
     * A scene renderer calls this to indicate that a new scene size is used. This involves scaling
     * of coordinates into model coordinates to have consistent positioning independently from the
     * the parent render target size per side.
     */
    fun onSceneSizeChanged(sceneWidth: Int, sceneHeight: Int)

    /**
     * Called when the mirrored screen has been updated and the associated surface has been filled
     * with new data.
     */
    fun onMirroredToSurface(surface: Surface, surfaceSize: Size, mirroredArea: Pair<Point, Size>)

    /**
     * Can be called to determine which object is located in the given screen location.
     */
    fun hitTest(screenX: Float, screenY: Float): Node?
}
