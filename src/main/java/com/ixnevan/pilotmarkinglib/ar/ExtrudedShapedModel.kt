package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex

import java.util.ArrayList

/**
 * [shape] indicates the 2d polyline shape
 *
 * that will be 'extruded'/'extended' from each point to the next one, forming a 3d cylinder
 */
class ExtrudedShapedModel(val shape: List<Vector3>) {

    /**
     * Where normals point to in each vertex of the [shape].
     */
    private val modelVertexNormals = calculateVertexNormals(shape, centroid = Vector3(0f, 0f, 0f))


    /**
     * Generate a mesh model, represented by a list of vertices and a list of triangle indices.
     *
     * This function expects a list of [points] that must be at least size 2.
     * If it is less than 2, the function will return null (not enough points to draw a line).
     */
    fun generate(
        previousPoint: Vector3?,
        points: List<Vector3>,
        nextPoint: Vector3?,
        desiredUp: Vector3
    ): Model? {
        val numberOfPoints = points.size
        val numOfSides = this.shape.size

        if (numberOfPoints < 2)
            return null

        // Vertices that actually compose the triangles (these could be duplicated for normal purposes)
        val vertices = generatePointsVertices(
            previousPoint,
            points,
            nextPoint,
            desiredUp
        )

        // Specifies where do triangles go
        val triangleIndices = generateTriangleIndices(
            numberOfPoints,
            numOfSides
        )

        makeDiskAt(
            numOfSides,
            vertices,
            triangleIndices,
            points,
            pointIndex = 0 // start point index (= first)
        )

        makeDiskAt(
            numOfSides,
            vertices,
            triangleIndices,
            points,
            pointIndex = numberOfPoints - 1 // end point index
        )

        return Model(
            vertices,
            triangleIndices
        )
    }

    private fun generatePointsVertices(
        previousPoint: Vector3?,
        pointsArgument: List<Vector3>,
        nextPoint: Vector3?,
        desiredWorldUp: Vector3
    ): ArrayList<Vertex> {
        val verticesList = ArrayList<Vertex>()
        var rotationToBeApplied: Quaternion? = null
        var rotationWithNextPoint: Quaternion? = null

        if (previousPoint != null) {
            rotationToBeApplied = calculateRotationBetween(
                previousPoint,
                pointsArgument[0],
                desiredWorldUp
            )
        }

        for (i in 0..pointsArgument.lastIndex) {
            if (i < pointsArgument.lastIndex) {
                rotationWithNextPoint = calculateRotationBetween(
                    pointsArgument[i],
                    pointsArgument[i+1],
                    desiredWorldUp
                )
                rotationToBeApplied = calculateInterpolatedRotation(
                    rotationToBeApplied,
                    rotationWithNextPoint
                )
            } else if (nextPoint != null) {
                rotationWithNextPoint = calculateRotationBetween(
                    pointsArgument[i],
                    nextPoint,
                    desiredWorldUp
                )
                rotationToBeApplied = calculateInterpolatedRotation(
                    rotationToBeApplied,
                    rotationWithNextPoint
                )
            } else {
                rotationWithNextPoint = rotationToBeApplied!!
            }

            val point = pointsArgument[i]
            verticesList.addAll(generateVerticesForPoint(point, rotationToBeApplied!!))

            rotationToBeApplied = rotationWithNextPoint
        }

        return verticesList
    }

    private fun calculateRotationBetween(
        pointA: Vector3, pointB: Vector3, desiredWorldUp: Vector3
    ) : Quaternion {

        // lookRotation needs a vector that indicates the "up" world-wise.
        // We are assigning this vector as the up vector in order to keep our lines parallel with
        // the up vector (and therefore perpendicular to the floor). We thus avoid lines that
        // face sideways
        val pathDirection = Vector3.subtract(pointA, pointB).normalized()

        // Z+ faces forward
        // the lookRotation will have a Z/forward that points to the direction of the previous point A
        return Quaternion.lookRotation(
                pathDirection,
                desiredWorldUp
            )
    }

    private fun calculateInterpolatedRotation(
        rotationWithPreviousPoint: Quaternion?,
        rotationWithNextPoint: Quaternion
    ) : Quaternion {
        if (rotationWithPreviousPoint != null) {
            return Quaternion.slerp(
                rotationWithPreviousPoint,
                rotationWithNextPoint,
                0.5f
            )
        }
        return rotationWithNextPoint
    }

    /**
     * Creates a list of vertices that represent a ring for the given [pointVector] of this model's [shape].
     */
    private fun generateVerticesForPoint(pointVector: Vector3, rotationApplied: Quaternion): List<Vertex> {
        val verticesList = ArrayList<Vertex>()

        // the ExtrudedShapedModel has *shape.size* vertices, that should be translated to the right position
        for (vertexIndex in 0..shape.lastIndex) {

            val rotatedRelativePoint = Quaternion.rotateVector(
                rotationApplied,
                shape[vertexIndex]
            )

            // the vertex position plus the point vector (position in world coordinates)
            val absVertexPos = Vector3.add(pointVector, rotatedRelativePoint)

            // the normal relative to the vertex
            val rotatedRelativeNormal =
                Quaternion.rotateVector(rotationApplied, modelVertexNormals[vertexIndex])

            addVertex(verticesList, rotatedRelativeNormal, absVertexPos)
        }

        return verticesList
    }

    /**
     * Calculates one normal per vertex of the polygon, pointing away from [centroid].
     */
    private fun calculateVertexNormals(vertexPositions: List<Vector3>, centroid: Vector3): List<Vector3> {

        var sidesCenters = ArrayList<Vector3>()
        var vertexNormals = ArrayList<Vector3>()

        /*
 * 1. For each side of the polygon (formed by p1 and p2), project the centroid onto the line
 *      through p1 and p2 and take the normalized direction from the centroid to that projection.
 */
        for (idx in 0..vertexPositions.lastIndex) {

            val p1 = vertexPositions[idx]
            val p2 =
                if (idx == vertexPositions.lastIndex) vertexPositions.first() else vertexPositions[idx + 1]

            // ((p1-p2)·(p2-center)) / (||p2-p1||^2)
            val divisionFactor = ((-(p2.x - p1.x) * (p2.x - centroid.x)) - ((p2.y - p1.y) * (p2.y - centroid.y)) - ((p2.z - p1.z) * (p2.z - centroid.z))) /
                    (((p2.x - p1.x) * (p2.x - p1.x)) + ((p2.y - p1.y) * (p2.y - p1.y)) + ((p2.z - p1.z) * (p2.z - p1.z)))

            val projOnP1P2 = Vector3(
                p2.x + ((p2.x - p1.x) * divisionFactor) - centroid.x,
                p2.y + ((p2.y - p1.y) * divisionFactor) - centroid.y,
                p2.z + ((p2.z - p1.z) * divisionFactor) - centroid.z
            )

            sidesCenters.add(projOnP1P2.normalized())

            if (idx == vertexPositions.lastIndex)
                break
        }

        // pointIndex ranges from {0, 1, 2, 3, ..., [vector] length - 1}
        for (pointIndex in 0..vertexPositions.lastIndex) {

            val p1 = sidesCenters[pointIndex]

            // Sides are not parallel, so the normal is averaged between the previous and this side.
            val p0 = if (pointIndex == 0) sidesCenters.last() else sidesCenters[pointIndex - 1]

            val normal = Vector3()
            normal.x = (p1.x + p0.x) / 2
            normal.y = (p1.y + p0.y) / 2
            normal.z = (p1.z + p0.z) / 2

            vertexNormals.add(normal)

            if (pointIndex == vertexPositions.lastIndex)
                break
        }

        return vertexNormals
    }

    private fun addVertex(vector: ArrayList<Vertex>, normal: Vector3, position: Vector3): Int {

        val vertexObj = Vertex.Builder()
            .setPosition(position)
            .setNormal(normal)
            .build()

        val index = vector.size
        vector.add(vertexObj)

        return index
    }

    private fun generateTriangleIndices(numberOfPoints: Int, numberOfSides: Int): ArrayList<Int> {

        val triangleIndexesList = ArrayList<Int>()

        // Generate triangle indexes. The triangle sides connecting two neighbour points are
        // constructed for each point of the polyline except for the last one, which has no next point.

        for (pointIndex in 0..numberOfPoints - 1) {
            if (pointIndex == numberOfPoints - 1)
                break

            val pointOffset = pointIndex * numberOfSides

            for (sideIndex in 0..numberOfSides - 1) {

                val nextSideIndex = (sideIndex + 1) % numberOfSides

                // Generate triangle indices for quadrilaterals (rectangles facing outwards in a 3D cylinder)
                //
                //             (previous point)                 (next point)
                //  ...   numberOfSideIndex-1                      ...    0
                //    +------------+------------+ ----  ... ---- +------+
                //    |            |            |            /   /       |
                //    |            |            |         /  /         |
                //    |            |            |       / /           |
                //    |            |            |      //             |
                //    |            |            |     /              |
                //    |            |            |    /               |
                //    |            |            |   /                |
                //    |            |            |  /                 |
                //    |            |            | /                  |
                //    +------------+------------+ ----  ... ---- +-------+
                //   0     (PI)    3     (I)    4              ...  numberOfSideIndex


                val sideOfNextIndex = sideIndex + numberOfSides
                val nextSideOfNextIndex =
                    if (sideIndex == numberOfSides - 1) { sideIndex + 1 } else { sideIndex + 1 + numberOfSides }

                val idx0 = pointOffset + sideIndex
                val idx1 = pointOffset + nextSideIndex
                val idx2 = pointOffset + sideOfNextIndex
                val idx3 = pointOffset + nextSideOfNextIndex

                triangleIndexesList.addAll(listOf(idx0, idx1, idx3, idx0, idx3, idx2))
            }
        }

        return triangleIndexesList
    }

    /**
     * Closes the extruded shape at the given index of the points with a flat disk
     * whose normal points away from the neighbouring point.
     */
    private fun makeDiskAt(
        numOfSides: Int,
        vertices: ArrayList<Vertex>,
        triangleIndices: ArrayList<Int>,
        points: List<Vector3>,
        pointIndex: Int
    ) {

        val centralPoint = points[pointIndex]

        val neighborPoint =
            if (pointIndex == 0) points[pointIndex + 1] else points[pointIndex - 1]

        val rotatedRelativeNormal = (centralPoint-neighborPoint).normalized()

        val centralPointIndex = addVertex(
            vertices, rotatedRelativeNormal, centralPoint
        )

        var firstCreatedVerticeIndex = -1

        val pointOffset = pointIndex * numOfSides

        for (sideIndex in 0..numOfSides - 1) {

            val nextSideIndex = sideIndex + 1

            firstCreatedVerticeIndex =
                if (firstCreatedVerticeIndex == -1) {
                    addVertex(
                        vertices, rotatedRelativeNormal, vertices[sideIndex + pointOffset].position
                    )
                } else {
                    firstCreatedVerticeIndex
                }

            val secondCreatedVerticeIndex =
                if (sideIndex < numOfSides-1) {
                    addVertex(
                        vertices,
                        rotatedRelativeNormal,
                        vertices[(nextSideIndex % numOfSides) + pointOffset].position
                    )
                } else {
                    centralPointIndex + 1
                }

            if (pointIndex == 0) {
                triangleIndices.addAll(
                    listOf(
                        centralPointIndex,
                        secondCreatedVerticeIndex,
                        firstCreatedVerticeIndex
                    )
                )
            } else {
                triangleIndices.addAll(
                    listOf(
                        centralPointIndex,
                        firstCreatedVerticeIndex,
                        secondCreatedVerticeIndex
                    )
                )
            }

            firstCreatedVerticeIndex = secondCreatedVerticeIndex
        }
    }

    class Model(val vertices: List<Vertex>, val triangleIndices: List<Int>)
}
