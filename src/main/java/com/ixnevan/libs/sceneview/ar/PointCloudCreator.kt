/*
 * Turns an ARCore point cloud into a mesh of small disks that face the camera, one disk per usable
 * feature point. createPointCloudVertices walks the packed float buffer and keeps points that pass
 * the confidence threshold and lie within 5 meters of the camera. Each kept point goes to
 * generateDiskVerticesForPoint, which appends a triangle fan to the shared vertex and index lists.
 * Indices are absolute positions in the vertex list, so each new disk starts at the current list
 * size and the whole result can be drawn as one indexed triangle list.
 */
package com.ixnevan.libs.sceneview.ar

import com.google.ar.core.PointCloud
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Utility class for analyzing the feature points in a given [PointCloud]
 */
class PointCloudCreator(
    private val numberOfSides: Int,
    private val radius: Float
) {

    companion object {
        private const val FEATURE_POINT_MAX_DISTANCE_IN_METERS = 5.0f
        private const val FEATURE_POINT_MIN_CONFIDENCE = 0.001f
        private const val NUM_COMPONENTS_PER_POINT = 4
        private const val OFFSET_X = 0
        private const val OFFSET_Y = 1
        private const val OFFSET_Z = 2
        private const val OFFSET_CONFIDENCE = 3
    }

    /**
     * Creates the point cloud vertices from the given [PointCloud].
     */
    fun createPointCloudVertices(pointCloud: PointCloud, camera: ISceneCamera): PointCloudVertices {
        val cameraPos = camera.worldPosition
        val vertices = ArrayList<Vertex>()
        val vertexIndices = ArrayList<Int>()

        // Feature point cloud is actually an array where each point is represented with four values rather than
        // only three, with the last one being the confidence level expressed in a [0;1] range.
        // Some points in the point cloud are marked with low confidence and should be ignored.
        val pointCloudBuffer = pointCloud.points
        for (i in 0 until pointCloudBuffer.remaining() step NUM_COMPONENTS_PER_POINT) {
            // i advances one whole point at a time; for example, the third point starts at i = 8
            // and its confidence is at index 11.
            val confidence = pointCloudBuffer.get(i + OFFSET_CONFIDENCE)

            // Ignore low confidence points
            if (confidence > FEATURE_POINT_MIN_CONFIDENCE) {
                // Only points with confidence strictly above 0.001 get here, so a value of exactly
                // 0.001 is dropped.
                val position = Vector3(
                    pointCloudBuffer[i + OFFSET_X],
                    pointCloudBuffer[i + OFFSET_Y],
                    pointCloudBuffer[i + OFFSET_Z]
                )

                // Ignore all feature points that are too far away from the camera.
                if (position.distanceTo(cameraPos) < FEATURE_POINT_MAX_DISTANCE_IN_METERS) {
                    // Only points strictly closer than 5 meters reach this call; each one appends
                    // numberOfSides + 1 vertices and 3 × numberOfSides indices.
                    generateDiskVerticesForPoint(
                        position,
                        cameraPos,
                        vertices,
                        vertexIndices
                    )
                }
            }
        }

        return PointCloudVertices(vertices, vertexIndices)
    }

    /**
     * Generates the vertices for a disk on a point in the point cloud so that it always faces the camera.
     */
    private fun generateDiskVerticesForPoint(
        position: Vector3,
        cameraPos: Vector3,
        vertices: MutableList<Vertex>,
        vertexIndices: MutableList<Int>
    ) {
        // The normal points from the feature point toward the camera. lookRotation turns to face
        // along it, and rotating the unit right and up axes by that rotation gives two axes
        // spanning the disk, perpendicular to the view direction.
        val normal = Vector3.subtract(cameraPos, position).normalized()
        val rotation = Quaternion.lookRotation(normal, Vector3.up())
        val right = Quaternion.rotateVector(rotation, Vector3.right()).normalized()
        val up = Quaternion.rotateVector(rotation, Vector3.up()).normalized()

        // Angle between two points in radians on the trigonometric circle
        val angleStep = 2.0 * PI / numberOfSides

        // Start by adding to the vertices list the point at the center of the disk to which the other vertices
        // will connect
        val centerIndex = vertices.size
        // index always holds the position of the most recently added vertex, starting with the
        // disk's center.
        var index = centerIndex
        // Reused on every loop pass to hold the current ring position.
        val currentPointOnCircle = Vector3.zero()
        val pointCenter = Vertex.Builder().setPosition(position).build()
        vertices.add(pointCenter)

        // Generate the other vertices, stepping clockwise by the angle between two points in each iteration
        var angle = 0.0
        // Angle 0 puts the first ring vertex at position + right × radius.
        var cos = cos(angle).toFloat()
        var sin = sin(angle).toFloat()

        // For 16 sides the step is 2π/16 ≈ 0.39 rad, so the ring vertices are spaced evenly around
        // the full circle.
        for (i in 1..numberOfSides) {
            // Create the vertex position by translating the pre-calculated sin of that position value on the
            // 'up' vector and the pre-calculated cos value on the 'right' vector, multiplied by the specified radius
            val xTranslation = Vector3.add(
                right.scaled(radius * cos),
                up.scaled(radius * sin)
            )

            // Then offset the newly calculated point by the center point of the disk
            currentPointOnCircle.set(Vector3.add(xTranslation, position))
            val pointOnCircle =
                Vertex.Builder().setPosition(currentPointOnCircle)
                    .build()
            vertices.add(pointOnCircle)

            index++

            // Once there are at least two points on the circle a triangle can be drawn.
            // A triangle is drawn by the center of the disk and every two points of the circle that follow each other.
            if (i >= 2) {
                // For a first disk (centerIndex 0) with 16 sides, this emits (0,1,2) at i = 2
                // through (0,15,16) at i = 16.
                vertexIndices.add(centerIndex)
                vertexIndices.add(index - 1)
                vertexIndices.add(index)
            }

            angle -= angleStep
            cos = cos(angle).toFloat()
            sin = sin(angle).toFloat()
        }

        // Draw the last triangle on the last and the first exterior points and the center of the disk
        vertexIndices.add(centerIndex)
        // In that example the closing triangle is (0,16,1), joining the last ring vertex back to
        // the first one.
        vertexIndices.add(if (numberOfSides > 0) index else 0)
        vertexIndices.add(centerIndex + 1)
    }

    /**
     * Every three entries of vertexIndices form one triangle, and each entry is a position in
     * vertices.
     */
    data class PointCloudVertices(
        val vertices: List<Vertex>,
        val vertexIndices: List<Int>
    )
}
