/*
 * Draws the ARCore planes that are being tracked, each using one shared, repeating texture.
 * initializeOpenGlData reads the shader sources and the texture bitmap and creates the GL texture.
 * update keeps one PlaneRenderer per tracked plane in planesMap and refills sortedPlanes in order
 * of distance to the camera. render draws that sorted list, so update must run before render on
 * each frame. initializeOpenGlData must come before the first update, because new renderers take
 * the shader code and planeTextureId from it, and deleteOpenGlData releases every renderer and the
 * texture.
 */
package com.ixnevan.libs.sceneview.ar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderUtil
import com.ixnevan.libs.sceneview.rendering.ar.PlaneRenderer
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

class PlanesVisualizer {

    companion object {
        private const val TAG = "PlanesVisualizer"

        // How many meters correspond to a full texture in the x axis.
        private const val BASE_UV_SCALE = 8.0f
        private const val UV_SCALE_X = BASE_UV_SCALE
        private const val TEXTURE_WIDTH = 293f
        private const val TEXTURE_HEIGHT = 513f
        /**
         * Derived from the texture's aspect ratio: 8 × 293 / 513 ≈ 4.57, while the X scale keeps
         * the base value of 8.
         */
        private const val UV_SCALE_Y = BASE_UV_SCALE * TEXTURE_WIDTH / TEXTURE_HEIGHT


        private const val VERTEX_SHADER_NAME = "shaders/plane.vert"
        private const val FRAGMENT_SHADER_NAME = "shaders/plane.frag"
        private const val PLANE_TEXTURE = "textures/plane.png"
    }

    /**
     * GL texture name handed to every plane renderer; it is 0 until initializeOpenGlData runs and
     * is set back to 0 by deleteOpenGlData.
     */
    private var planeTextureId: Int = 0
    private lateinit var vertexShaderCode: String
    private lateinit var fragmentShaderCode: String
    private lateinit var textureBitmap: Bitmap

    /**
     * One renderer per tracked plane, keyed by the ARCore Plane; entries are added and removed in
     * update and cleared by deleteOpenGlData.
     */
    private val planesMap = mutableMapOf<Plane, PlaneRenderer>()

    // Holds a plane renderer and its distance to the camera,
    // used for sorting by distance from the camera.
    private class SortablePlane(val distToCamera: Float, val renderer: PlaneRenderer)

    /**
     * Written by update and read by render; the same list is cleared and refilled on every update.
     */
    private val sortedPlanes = ArrayList<SortablePlane>()

    /**
     * The shader sources and the bitmap are read from assets only on the first call, but every
     * call generates a new GL texture name and uploads the bitmap again.
     */
    fun initializeOpenGlData(context: Context) {
        if (!::vertexShaderCode.isInitialized) {
            vertexShaderCode = ShaderUtil.readShaderFileFromAssets(context, VERTEX_SHADER_NAME)
        }
        if (!::fragmentShaderCode.isInitialized) {
            fragmentShaderCode = ShaderUtil.readShaderFileFromAssets(context, FRAGMENT_SHADER_NAME)
        }
        if (!::textureBitmap.isInitialized) {
            textureBitmap = context.assets.open(PLANE_TEXTURE).use { BitmapFactory.decodeStream(it) }
        }

        // Allocate space for the loaded texture.
        val textureNames = intArrayOf(1)
        // glGenTextures overwrites the array's single placeholder element with the new texture
        // name.
        GLES20.glGenTextures(1, textureNames, 0)
        planeTextureId = textureNames[0]

        // Bind and parameterize new OpenGL texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, planeTextureId)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_REPEAT
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_REPEAT
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )

        // Load texture bitmap into the mesh
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureBitmap, 0)
        // The min filter samples mipmaps, so without generating them the texture would be
        // incomplete and could not be sampled correctly.
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        GLError.check(TAG, "Texture loading")
    }

    fun deleteOpenGlData() {
        for ((plane, renderer) in planesMap) {
            renderer.deleteOpenGlData()
        }
        planesMap.clear()
        GLES20.glDeleteTextures(1, intArrayOf(planeTextureId), 0)
        planeTextureId = 0
    }

    fun update(frame: Frame, camera: ISceneCamera) {
        // Update planes.
        for (plane in frame.getUpdatedTrackables(Plane::class.java)) {
            // Only planes that ARCore reports as updated in this frame are visited; planes not
            // reported keep their renderer and are still sorted and drawn.
            var renderer = planesMap[plane]

            // A plane that stopped tracking, or was merged into another plane (subsumedBy set),
            // loses its renderer and its GL data; a plane that never had a renderer is just
            // skipped.
            if ((plane.trackingState != TrackingState.TRACKING) || plane.subsumedBy != null) {
                if (renderer != null) {
                    renderer.deleteOpenGlData()
                    planesMap.remove(plane)
                }
                continue
            }

            // Renderers are created on a plane's first tracked update from the shared shader code
            // and texture, so if initializeOpenGlData has not run, the lateinit shader fields
            // throw here.
            if (renderer == null) {
                renderer = PlaneRenderer(
                    vertexShaderCode,
                    fragmentShaderCode,
                    planeTextureId,
                    plane,
                    UV_SCALE_X,
                    UV_SCALE_Y
                )
                renderer.initializeOpenGlData()
                planesMap[plane] = renderer
            }

            // Called on every tracked update of the plane, including the update that created its
            // renderer.
            renderer.updatePlane()
        }

        // Sort the planes by distance to camera, closer planes are drawn first.
        sortedPlanes.clear()
        val cameraPosition = camera.worldPosition
        for ((plane, renderer) in planesMap) {
            // Distance runs from the plane's center pose to the camera's world position; for
            // example, a center at (0, 0, -2) with the camera at the origin gives 2.
            val distance = Vector3(
                plane.centerPose.tx(),
                plane.centerPose.ty(),
                plane.centerPose.tz()
            ).distanceTo(cameraPosition)
            sortedPlanes.add(SortablePlane(distance, renderer))
        }

        // Sort ascending by distance to camera
        if (sortedPlanes.count() > 1) {
            // sortBy is stable, so planes at equal distance keep their map iteration order.
            sortedPlanes.sortBy {
                it.distToCamera
            }
        }
    }

    fun render(camera: ISceneCamera) {
        // When no planes are tracked, no GL state is changed at all.
        if (sortedPlanes.isNotEmpty()) {
            // Set up common GL state
            // Test objects using the depth buffer and write to it
            GLES20.glEnable(GLES20.GL_DEPTH_TEST)
            // Planes both test and write depth, so when nearer planes are drawn first, fragments
            // of farther planes behind them fail the depth test.
            GLES20.glDepthMask(true)
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

            // Render the planes, nearest first
            for (plane in sortedPlanes) {
                plane.renderer.render(camera)
            }

            // Reset common GL state
            GLES20.glDisable(GLES20.GL_BLEND)
            // Clear the depth buffer so other drawables are not occluded by the planes
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT)
        }
    }
}
