package com.ixnevan.libs.sceneview.scene

import com.ixnevan.libs.sceneview.sceneform.collision.Ray
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/** Creates a `Ray` from screen coordinates using the scene camera. */
interface ISceneCamera {

    val worldPosition: Vector3

    val viewMatrix: Matrix

    val projectionMatrix: Matrix

    /**
     * @return the up vector for the camera used to construct the view matrix.
     */
    val upVector: Vector3

    /**
     * @param screenX The x coordinate frame relative to the top-left of the screen
     * @param screenY The y coordinate frame relative to the top-left of the screen
     * @return a `Ray` extending into the scene from the screen coordinates
     */
    fun screenPointToRay(screenX: Float, screenY: Float): Ray
}
