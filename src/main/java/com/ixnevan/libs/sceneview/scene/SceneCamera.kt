package com.ixnevan.libs.sceneview.scene

import com.ixnevan.libs.sceneview.sceneform.collision.Ray
import com.ixnevan.libs.sceneview.sceneform.math.MathHelper
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/** Sets and gets the current view of the scene, and creates [Ray] from screen coordinates. */
open class SceneCamera : ISceneCamera {
    // Viewport dimensions in pixels.
    /** Gets the viewHeight in pixels used to create transforms.  */
    var viewHeight: Int = 0
        private set
    /** Gets the viewWidth in pixels used to create transforms.  */
    var viewWidth: Int = 0
        private set
    // Position of the camera in world space.
    private val cameraPosition = Vector3()
    override val viewMatrix = Matrix()
    override val projectionMatrix = Matrix()
    override val upVector: Vector3 = Vector3.up()

    /** Gets the camera position.  */
    override val worldPosition: Vector3
        get() = cameraPosition

    /** Sets the camera position.  */
    fun setWorldPosition(position: Vector3) {
        cameraPosition.set(position)
    }


    /**
     * Sets the view matrix for the camera.
     *
     * @param newViewMatrix the new Matrix to be used
     */
    protected fun setViewMatrix(newViewMatrix: Matrix) {
        viewMatrix.set(newViewMatrix)
    }


    /**
     * Sets the projection matrix for the camera.
     *
     * @param newProjectionMatrix the new Matrix to be for projection
     */
    protected fun setProjectionMatrix(newProjectionMatrix: Matrix) {
        projectionMatrix.set(newProjectionMatrix)
    }


    protected fun setUpVector(upVector: Vector3) {
        this.upVector.set(upVector)
    }

    override fun screenPointToRay(screenX: Float, screenY: Float): Ray {
        val near = Vector3()
        val far = Vector3()
        unproject(screenX, screenY, 0.0f, near)
        unproject(screenX, screenY, 1.0f, far)
        val rayDirection = Vector3.subtract(far, near)
        return Ray(near, rayDirection)
    }

    open fun onViewportSizeChanged(width: Int, height: Int) {
        this.viewWidth = width
        this.viewHeight = height
    }

    private fun unproject(screenX: Float, screenY: Float, worldZ: Float, dest: Vector3): Boolean {
        val worldMatrix = Matrix()
        Matrix.multiply(projectionMatrix, viewMatrix, worldMatrix)
        Matrix.invert(worldMatrix, worldMatrix)

        val height = viewHeight
        val nX = (screenX / viewWidth) * 2.0f - 1.0f
        val nY = ((height - screenY) / height) * 2.0f - 1.0f
        val nZ = 2.0f * worldZ - 1.0f

        dest.x = nX * worldMatrix.data[0] + nY * worldMatrix.data[4] + nZ * worldMatrix.data[8] + 1 * worldMatrix.data[12]
        dest.y = nX * worldMatrix.data[1] + nY * worldMatrix.data[5] + nZ * worldMatrix.data[9] + 1 * worldMatrix.data[13]
        dest.z = nX * worldMatrix.data[2] + nY * worldMatrix.data[6] + nZ * worldMatrix.data[10] + 1 * worldMatrix.data[14]
        val w = nX * worldMatrix.data[3] + nY * worldMatrix.data[7] + nZ * worldMatrix.data[11] + 1 * worldMatrix.data[15]

        if (MathHelper.almostEqualRelativeAndAbs(w, 0f)) {
            dest.set(0f, 0f, 0f)
            return false
        }
        val divW = 1.0f / w
        dest.set(dest.scaled(divW))
        return true
    }
}
