package com.ixnevan.libs.sceneview.scene

import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

class UISceneCamera : SceneCamera() {
    init {
        // Setup up the view matrix to look at the defined view region. Where
        // (0, 0) is the top-left of the view and (viewWidth, viewHeight) is the bottom-right
        // of the view.
        val upVector = Vector3.up()
        setUpVector(upVector)
        val initialViewMatrix = Matrix()
        android.opengl.Matrix.setLookAtM(
            initialViewMatrix.data,
            0,
            0.0f,
            0.0f,
            1.0f,
            0.0f,
            0.0f,
            -1.0f,
            upVector.x,
            upVector.y,
            upVector.z
        )
        setViewMatrix(initialViewMatrix)
    }

    override fun onViewportSizeChanged(width: Int, height: Int) {
        super.onViewportSizeChanged(width, height)
        val projectionMatrix = Matrix()
        android.opengl.Matrix.orthoM(
            projectionMatrix.data,
            0,
            0.0f,
            width.toFloat(),
            height.toFloat(),
            0.0f,
            .01f,
            100.0f
        )
        setProjectionMatrix(projectionMatrix)
    }
}
