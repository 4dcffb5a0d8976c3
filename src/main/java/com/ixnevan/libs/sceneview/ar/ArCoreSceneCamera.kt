package com.ixnevan.libs.sceneview.ar

import com.google.ar.core.Frame
import com.ixnevan.libs.sceneview.scene.SceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/** A scene camera that follows the ARCore camera of each frame. */
class ArCoreSceneCamera : SceneCamera() {
    private val matrix = Matrix()

    /** Takes the view, projection, position and up direction of the frame's camera. */
    fun update(frame: Frame) {
        val camera = frame.camera
        camera.getViewMatrix(matrix.data, 0)
        setViewMatrix(matrix)
        camera.getProjectionMatrix(matrix.data, 0, NEAR_PLANE, FAR_PLANE)
        setProjectionMatrix(matrix)
        val pose = camera.displayOrientedPose
        setWorldPosition(Vector3(pose.tx(), pose.ty(), pose.tz()))
        setUpVector(Quaternion.rotateVector(Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw()), Vector3.up()))
    }

    companion object {
        private const val NEAR_PLANE = 0.01f
        private const val FAR_PLANE = 100f
    }
}
