/*
 * Builds a drawing marker as a chain of segment child nodes, each holding up to 50 points. The
 * constructor creates the first segment with the given renderer and initial point, and turns
 * occlusion off. When the last segment is full, addPoint hands the incoming point to it as the
 * next control point, then starts a new segment on a renderer copy, seeded from the full segment's
 * hand-over points. The full segment receives its final control point and is ended on a later
 * addPoint. DrawingCreatorAR reads and writes currentPlane and drawDistance during updates.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.google.ar.core.Plane
import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

open class DrawingMarkerNode(
    initialPoint: Vector3,
    currentPlane: Plane?,
    drawDistance: Float,
    private val renderer: ObjectRenderer?,
    baseNode: Node?,
    defaultColorCode: IColorCode,
    selectedColorCode: IColorCode,
    internal val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper?,
    markerType: MarkerType
) : MarkerNode(baseNode, defaultColorCode, selectedColorCode, markerType) {

    companion object {
        private const val MAXIMUM_POINTS_PER_SEGMENT = 50

        private val TEXT_INDICATOR_OFFSET = Vector3(0f, 0.01f, 0f)
    }

    private val segmentNodes: MutableList<DrawingSegmentNode> = ArrayList()
    internal var currentPlane: Plane? = currentPlane
    internal var drawDistance: Float = drawDistance

    init {
        // Only this first segment uses the constructor's renderer; later segments get copies.
        createNewSegment(renderer).addPoint(initialPoint, true)
        enableOcclusion(false)
    }

    fun addPoint(worldPoint: Vector3, useSplines: Boolean) {
        // Check if a new segment needs to be created
        var node = segmentNodes.last()
        // Segments are checked against the limit before adding, so the call that arrives when a
        // segment already holds 50 points starts the next segment.
        if (node.numPoints() >= MAXIMUM_POINTS_PER_SEGMENT) {
            // Close the full segment and carry its last points over to a new one
            node.addNextControlPoint(worldPoint)

            val points: List<Vector3> = node.getPointsForNextSegment()
            // Expects at least two hand-over points: index 0 becomes the new segment's previous
            // control point and index 1 its first point.
            val previous = points[0]
            val end = points[1]
            node = createNewSegment()
            node.addPreviousControlPoint(previous)
            node.addPoint(end, useSplines)
        } else if (segmentNodes.size >= 2) {
            // Check if the control point for the former segment have to be set
            val previousNode = segmentNodes[segmentNodes.size - 2]
            // This runs on the calls after a hand-over, while the new segment is below the limit,
            // so the previous segment is closed with a point drawn after the split.
            if (previousNode.needsFinalControlPoint()) {
                previousNode.addFinalControlPoint(worldPoint)
                previousNode.end()
            }
        }

        // Continue work on current segment
        node.addPoint(worldPoint, useSplines)
    }

    /**
     * Ends only the last segment; earlier ones are ended inside addPoint.
     */
    fun end() {
        segmentNodes.last().end()
    }

    /**
     * Sums the point counts of all segments.
     */
    fun getNumOfPoints(): Int {
        var count = 0
        for (n in segmentNodes) {
            count += n.numPoints()
        }
        return count
    }

    /**
     * Uses a copy so that new segments never draw with the renderer given to the constructor.
     */
    private fun createNewSegment(): DrawingSegmentNode {
        // Make sure it's not the original renderer
        return createNewSegment(renderer?.makeCopy())
    }

    private fun createNewSegment(segmentRenderer: ObjectRenderer?): DrawingSegmentNode {
        val node = DrawingSegmentNode(this, segmentRenderer, camera, arDepthWrapper)
        addChild(node)
        segmentNodes.add(node)
        return node
    }

    override fun getTextIndicatorOffset(): Vector3 {
        return TEXT_INDICATOR_OFFSET
    }
}
