/*
 * Provides a scene camera whose view never moves: the view matrix is set once, looking from its
 * world position toward (0, 0, -1) with world up. Only the projection is rebuilt when the viewport
 * size changes.
 */
package com.ixnevan.libs.sceneview.noar

import com.ixnevan.libs.sceneview.scene.SceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/**
 * This is like a [SceneCamera] but with a fixed view matrix.
 */
class StillSceneCamera : SceneCamera() {

    init {
        setUpVector(Vector3.up())

        val viewMatrix = Matrix()
        android.opengl.Matrix.setLookAtM(viewMatrix.data, 0,
            worldPosition.x, worldPosition.y, worldPosition.z,
            0f, 0f, -1f,
            upVector.x, upVector.y, upVector.z)
        setViewMatrix(viewMatrix)
    }

    override fun onViewportSizeChanged(width: Int, height: Int) {
        super.onViewportSizeChanged(width, height)

        val projectionMatrix = Matrix()
        // Uses a 45.5 degree vertical field of view with width/height aspect; for example,
        // 1080x2340 gives about 0.46. The near plane is 0.01 and the far plane 100.
        android.opengl.Matrix.perspectiveM(projectionMatrix.data, 0, 45.5f, width.toFloat() / height.toFloat(),
                            0.01f, 100f)
        setProjectionMatrix(projectionMatrix)
    }
}
