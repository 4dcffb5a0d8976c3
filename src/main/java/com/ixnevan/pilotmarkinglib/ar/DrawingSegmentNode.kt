/*
 * Builds and draws one stroke of a freehand drawing attached to a marker. World points from
 * addPoint are turned into the node's local space, filtered by distance and collected in a
 * LineSimplifier. Control points from neighbouring segments pad the stroke at both ends. The flag
 * pointsHaveChanged lets update rebuild the mesh only after a change; the rebuild sweeps a fixed
 * cross-section through ExtrudedShapedModel along the points or a spline through them. render
 * draws the latest model with the camera matrices.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.helper.Spline
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNodeChild
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import com.ixnevan.pilotmarkinglib.rendering.RenderableDrawingModel

internal class DrawingSegmentNode(
    markerNode: MarkerNode,
    private val renderer: ObjectRenderer?,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper?
) : MarkerNodeChild(markerNode) {

    /**
     * Once set by end, addPoint ignores further points and needsFinalControlPoint returns false.
     */
    private var ended = false

    private val lineSimplifier = LineSimplifier()

    /**
     * Dirty flag: update rebuilds only while it is true and then clears it, even when
     * generateRenderable returns early without producing a model.
     */
    private var pointsHaveChanged = true

    private val extrudedShapedModel: ExtrudedShapedModel

    private val desiredUp: Vector3

    private var generateWithSplines = true

    private var previousControlPoint: Vector3? = null
    private var nextControlPoint: Vector3? = null
    private var finalControlPoint: Vector3? = null

    /**
     * End hint for the mesh generator. It is reset to nextControlPoint on every regeneration, and
     * replaced by a spline point when splines are used.
     */
    private var pointOfNextSegment: Vector3? = null

    init {
        renderer?.let { setRenderer(renderer) }
        val shapePoints = initializeModelShape()
        extrudedShapedModel = ExtrudedShapedModel(shapePoints)

        desiredUp = Vector3(0.01f, 1f, 0f).normalized()
    }

    /**
     * Outline of 16 points in the local XY plane, with z at 0, mirrored across both axes: x runs
     * from -0.0035 to 0.0035 and y from -0.0015 to 0.0015.
     */
    private fun initializeModelShape(): List<Vector3> {
        return mutableListOf<Vector3>().apply {
            add(Vector3(0.0020f, -0.0015f, 0f))
            add(Vector3(0.0024f, -0.0014f, 0f))
            add(Vector3(0.0032f, -0.0010f, 0f))
            add(Vector3(0.0035f, -0.0005f, 0f))

            add(Vector3(0.0035f, 0.0005f, 0f))
            add(Vector3(0.0032f, 0.0010f, 0f))
            add(Vector3(0.0024f, 0.0014f, 0f))
            add(Vector3(0.0020f, 0.0015f, 0f))

            add(Vector3(-0.0020f, 0.0015f, 0f))
            add(Vector3(-0.0024f, 0.0014f, 0f))
            add(Vector3(-0.0032f, 0.0010f, 0f))
            add(Vector3(-0.0035f, 0.0005f, 0f))

            add(Vector3(-0.0035f, -0.0005f, 0f))
            add(Vector3(-0.0032f, -0.0010f, 0f))
            add(Vector3(-0.0024f, -0.0014f, 0f))
            add(Vector3(-0.0020f, -0.0015f, 0f))
        }
    }

    /**
     * Adds a point in world coordinate system as the input points will stay fixed in world.
     */
    fun addPoint(worldPoint: Vector3, useSplines: Boolean) {
        if (ended) return
        val newPoint = worldToLocalPoint(worldPoint)
        // The spline mode is recorded even when the point is rejected below, so it still affects
        // the next regeneration.
        this.generateWithSplines = useSplines

        val points = lineSimplifier.points

        // Only add the point, if the current last point is at least due to
        // the minimum distance.
        if (points.size < 1) {
            addLocalPoint(newPoint)
        } else {
            val lastPoint = points[points.size - 1]
            val distance = Vector3.subtract(newPoint, lastPoint).length()
            // Keeps a point only between 0.005 and 2.0 from the last stored point. With the last
            // point at the origin, a point 0.003 away is dropped, one 0.01 away is kept and one
            // 2.5 away is dropped.
            if (MINIMUM_DISTANCE_BETWEEN_POINTS <= distance
                && distance <= INVALID_DISTANCE_BETWEEN_POINTS
            ) {
                addLocalPoint(newPoint)
            }
        }
    }

    /**
     * Unlike the other control-point setters, this does not mark the mesh dirty, so it only takes
     * effect at a rebuild triggered elsewhere.
     */
    fun addPreviousControlPoint(worldPoint: Vector3) {
        previousControlPoint = worldToLocalPoint(worldPoint)
    }

    fun addNextControlPoint(worldPoint: Vector3) {
        nextControlPoint = worldToLocalPoint(worldPoint)
        pointsHaveChanged = true
    }

    fun addFinalControlPoint(worldPoint: Vector3) {
        finalControlPoint = worldToLocalPoint(worldPoint)
        pointsHaveChanged = true
    }

    /**
     * Forces spline generation and a rebuild at the next update, whatever mode the last addPoint
     * asked for.
     */
    fun end() {
        ended = true
        generateWithSplines = true
        pointsHaveChanged = true
    }

    fun needsFinalControlPoint(): Boolean = !ended && finalControlPoint == null

    private fun addLocalPoint(newPoint: Vector3) {
        lineSimplifier.add(newPoint)
        pointsHaveChanged = true
    }

    fun numPoints(): Int = lineSimplifier.points.size

    fun getPointsForNextSegment(): List<Vector3> {
        val points = lineSimplifier.points
        val size = points.size
        // Needs at least two stored points; returns the last two converted back to world space.
        if (size <= 1) throw IllegalStateException()

        return listOf(
            localToWorldPoint(points[size-2]),
            localToWorldPoint(points[size-1])
        )
    }

    override fun update() {
        super.update()
        if (pointsHaveChanged) {
            generateRenderable()
            pointsHaveChanged = false
        }
    }

    override fun render() {
        if (renderer == null) return

        if (useOcclusion()) {
            arDepthWrapper?.transferDepthDataTo(renderer)
        }

        val localToWorldMatrix = worldModelMatrix
        renderer.draw(
            localToWorldMatrix.data,
            camera.viewMatrix.data,
            camera.projectionMatrix.data,
            getDrawColor(),
            scene?.lightCorrection
        )
    }

    private fun generateRenderable() {
        if (renderer == null) return

        val localPoints = lineSimplifier.points
        // Stops below two points because generatePointsToRender reads the last two.
        if (localPoints.size < 2) return

        val pointsToRender = generatePointsToRender(localPoints)

        // A null mesh leaves the previously set model in place.
        val mesh = extrudedShapedModel.generate(
            previousControlPoint,
            pointsToRender,
            pointOfNextSegment,
            desiredUp
        ) ?: return

        val model = RenderableDrawingModel(mesh.vertices, pointsToRender)
        model.setRenderableData(mesh.vertices, mesh.triangleIndices)
        renderer.useModel(model)
        setRenderableModel(model)
    }

    private fun generatePointsToRender(localPoints: MutableList<Vector3>): MutableList<Vector3> {
        pointOfNextSegment = nextControlPoint
        var pointsToRender = localPoints
        if (generateWithSplines) {
            // With no previous control point, points[0] is extended backwards: points (0,0,0) and
            // (1,0,0) give (-1,0,0).
            val firstPoint = previousControlPoint ?: run {
                val pointToFirstPoint = Vector3.subtract(localPoints[1], localPoints[0])
                Vector3.subtract(localPoints[0], pointToFirstPoint)
            }

            val nextPoint: Vector3 = nextControlPoint?.let { next ->
                val control = mutableListOf<Vector3>()
                control.add(localPoints[localPoints.size-2])
                control.add(localPoints[localPoints.size-1])
                control.add(next)

                finalControlPoint?.let {
                    control.add(it)
                } ?: run {
                    val toLastPoint = Vector3.subtract(next, localPoints[localPoints.size - 1])
                    control.add(Vector3.add(next, toLastPoint))
                }
                val splinePoint = Spline(SPLINES_STEP).generate(control)[1]
                pointOfNextSegment = splinePoint
                splinePoint
            } ?: run {
                // With no next control point, the last step is repeated: (0,0,0) then (1,0,0) give
                // (2,0,0).
                val toLastPoint = Vector3.subtract(localPoints[localPoints.size - 1], localPoints[localPoints.size - 2])
                Vector3.add(localPoints[localPoints.size - 1], toLastPoint)
            }

            val splinePoints = mutableListOf<Vector3>(firstPoint).apply {
                addAll(localPoints)
                add(nextPoint)
            }
            // The spline input is firstPoint, then every simplified point, then nextPoint.
            pointsToRender = Spline(SPLINES_STEP).generate(splinePoints)
        }
        return pointsToRender
    }

    companion object {
        private const val MINIMUM_DISTANCE_BETWEEN_POINTS = 0.005f
        private const val INVALID_DISTANCE_BETWEEN_POINTS = 2.0f
        private const val SPLINES_STEP = 0.1f
    }
}
