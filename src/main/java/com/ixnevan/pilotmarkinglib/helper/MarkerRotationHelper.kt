/*
 * Computes the rotation that turns a node along the line from the camera to the node, using
 * Quaternion.lookRotation.
 */
package com.ixnevan.pilotmarkinglib.helper

import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

object MarkerRotationHelper
{
    fun getNodeRotationTowardsCamera(node: Node, camera: ISceneCamera, ignoreYaxis: Boolean): Quaternion
    {
        val cameraPosition = camera.worldPosition
        val nodePosition = node.worldPosition

        var direction: Vector3
        var upDirection: Vector3
        val cameraRelativePosition = Vector3(cameraPosition)
        // With ignoreYaxis, the camera is moved to the node's height and world up is used, so the
        // result only turns about the vertical axis. For example, a camera at (0,2,0) and a node
        // at (0,0,-1) give the direction (0,0,-1).
        if (ignoreYaxis)
        {
            cameraRelativePosition.y = nodePosition.y
            upDirection = Vector3.up()
            direction = Vector3.subtract(nodePosition, cameraRelativePosition)
        }
        else
        {
            upDirection = camera.upVector
            direction = Vector3.subtract(nodePosition, cameraPosition)
        }

        return Quaternion.lookRotation(direction, upDirection)
    }
}
