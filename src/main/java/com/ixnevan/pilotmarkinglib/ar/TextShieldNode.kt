/*
 * Builds and draws a thin, rounded-rectangle backing slab sized to a block of rendered text,
 * attached as a child of a marker node. setTextDimensions pads the text bounds, lays out the flat
 * faces, side walls and edge strips, then appends four quarter-circle corners (front fan, back fan
 * and curved wall each). It passes the combined vertex and index lists to the ObjectRenderer as a
 * RenderableModel. render then draws with the node's world matrix and the camera's view and
 * projection matrices. Everything hangs on the optional renderer: with none, setTextDimensions
 * builds no model and render returns at once.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.opengltext.RenderableText
import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNodeChild
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import kotlin.math.cos
import kotlin.math.tan

/**
 * Child of a marker node whose geometry is rebuilt on every setTextDimensions call; the camera is
 * read on each render for its view and projection matrices.
 */
class TextShieldNode constructor(
    markerNode: MarkerNode,
    private val renderer: ObjectRenderer?,
    private val camera: ISceneCamera
) : MarkerNodeChild(markerNode) {

    /**
     * Set by setTextDimensions and read only when deriving the slab depth, so depth × textScale
     * stays 0.01.
     */
    private var textScale: Float

    init {
        // The renderer goes to the base node only when one is given; a null renderer leaves the
        // node without any drawing path.
        renderer?.let { setRenderer(it) }
        textScale = 1f
    }

    /**
     * Builds the whole mesh from text bounds: 40 vertices for the straight parts, then 4 × 118
     * corner vertices, 512 in total, with 60 + 4 × 228 indices. The resulting model replaces the
     * node's previous one.
     */
    fun setTextDimensions(dimensions: RenderableText.Dimensions, fontSizePoints: Float, scale: Float) {
        this.textScale = scale
        // Horizontal padding is wider than vertical: a 12 pt font gives 6 units at the sides and 4
        // above and below.
        val textPaddingX = fontSizePoints / 2
        val textPaddingY = fontSizePoints / 3
        var innerLeft = 0f
        var innerRight = 0f
        var innerTop = 0f
        var innerBottom = 0f
        // Both horizontal edges are measured from the same x start
        if (dimensions.x.length > 0) {
            innerLeft = dimensions.x.start
            innerRight = dimensions.x.start
        } else {
            innerLeft = dimensions.x.end
            innerRight = dimensions.x.end
        }
        // With a positive length, innerTop takes start and innerBottom takes end; otherwise the
        // two are swapped.
        if (dimensions.y.length > 0) {
            innerTop = dimensions.y.start
            innerBottom = dimensions.y.end
        } else {
            innerTop = dimensions.y.end
            innerBottom = dimensions.y.start
        }
        // The box is centred on the chosen x edge and is length + 2 × padX wide. Example: start 0,
        // length 4, font 2 give padX 1, so left = -3 and right = 3.
        innerLeft -= textPaddingX + dimensions.x.length / 2
        innerRight += textPaddingX + dimensions.x.length / 2
        // Example: y from 0 to 1 with font 3 gives padY 1, so innerTop = -1 and innerBottom = 2.
        innerTop -= textPaddingY
        innerBottom += textPaddingY
        // The slab sits entirely behind the text plane: scale 2 gives depth 0.005, z0 = -0.005 and
        // z1 = -0.01.
        val depth = 0.01f / textScale
        val z0 = -depth
        val z1 = -depth - depth
        val innerFactor = 0.35f
        // Corner radius, used to inset every straight face. Font 2 gives 0.7, so the front face
        // spans left+0.7 to right-0.7 while the edge strips fill the remaining bands.
        val rOffset = fontSizePoints * innerFactor
        val rOffsetNeg = -rOffset
        //list of vertices
        val shieldMeshVertices = mutableListOf<Vertex>(
            // front face
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z0) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z0) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z0) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z0) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            // back face
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z1) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z1) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z1) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z1) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            // right face
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z0) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(1f, 0f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z1) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(1f, 0f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z1) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(1f, 0f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z0) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(1f, 0f, 0f)).build(),
            // left face
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z1) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(-1f, 0f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z0) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(-1f, 0f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z0) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(-1f, 0f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z1) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(-1f, 0f, 0f)).build(),
            // top face
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z0) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, 1f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z0) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, 1f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z1) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, 1f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z1) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, 1f, 0f)).build(),
            // bottom face
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z1) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, -1f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z1) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, -1f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z0) + Vector3(rOffsetNeg, 0f, 0f))
                .setNormal(Vector3(0f, -1f, 0f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z0) + Vector3(rOffset, 0f, 0f))
                .setNormal(Vector3(0f, -1f, 0f)).build(),
            // left edge strip front
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z0) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z0) + Vector3(rOffset, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z0) + Vector3(rOffset, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z0) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            // right edge strip front
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z0) + Vector3(rOffsetNeg, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z0) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z0) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z0) + Vector3(rOffsetNeg, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, 1f)).build(),
            // left edge strip back
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z1) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerTop, z1) + Vector3(rOffset, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z1) + Vector3(rOffset, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerLeft, innerBottom, z1) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            // right edge strip back
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z1) + Vector3(rOffsetNeg, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerTop, z1) + Vector3(0f, rOffset, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z1) + Vector3(0f, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
            Vertex.Builder().setPosition(Vector3(innerRight, innerBottom, z1) + Vector3(rOffsetNeg, rOffsetNeg, 0f))
                .setNormal(Vector3(0f, 0f, -1f)).build(),
        )
        // Every quad is split as (a, b, c) and (a, c, d). Back-facing quads start at their second
        // vertex in reverse order so their winding is flipped. Indices 40 to 44 do not exist yet:
        // they name vertices that generateRoundedCorners appends, where the first corner's front
        // centre lands at 40 and its rim starts at 41.
        val triIndices = mutableListOf<Int>(
            // front face
            0, 1, 2, 0, 2, 3,
            // back face
            5, 4, 7, 5, 7, 6,
            // right face
            8, 9, 10, 8, 10, 11,
            // left face
            12, 13, 14, 12, 14, 15,
            // top face
            16, 17, 18, 16, 18, 19,
            // bottom face
            20, 21, 22, 20, 22, 23,
            // left edge strip front
            24, 25, 26, 24, 26, 27,
            // right edge strip front
            28, 29, 30, 28, 30, 31,
            // left edge strip back
            33, 32, 35, 33, 35, 34,
            // right edge strip back
            37, 36, 39, 37, 39, 38,
            // triangles over the first generated corner's front plane vertices
            41, 42, 43, 41, 43, 44,
            41, 44, 40,
        )

        // This must run after the 40 base vertices are in the list, because corner indices are
        // taken from the list's current size and are absolute.
        generateRoundedCorners(shieldMeshVertices, triIndices, innerLeft, innerRight, innerTop, innerBottom, z0, z1, rOffset)

        // Runs last so the model gets the full vertex list, including the corner vertices that the
        // hand-written indices point at.
        generateRenderable(shieldMeshVertices, triIndices)
    }

    /**
     * Draws once per call with no caching; the model is whatever the last setTextDimensions
     * installed through the renderer.
     */
    override fun render() {
        if (renderer == null) {
            return
        }

        val worldMatrix = worldModelMatrix
        val viewMatrix = camera.viewMatrix
        val projMatrix = camera.projectionMatrix

        // lightCorrection is passed as null when the node is not attached to a scene.
        renderer.draw(
            worldMatrix.data,
            viewMatrix.data,
            projMatrix.data,
            getDrawColor(),
            this.scene?.lightCorrection,
        )
    }

    /**
     * Places one quarter circle at each corner of the box. Each centre is inset by the radius on
     * both axes, so every arc ends flush with the straight edge strips and side walls.
     */
    private fun generateRoundedCorners(
        shieldMeshVertices: MutableList<Vertex>,
        shieldMeshTriIndices: MutableList<Int>,
        outerLeft: Float,
        outerRight: Float,
        outerTop: Float,
        outerBottom: Float,
        innerDepth: Float,
        outerDepth: Float,
        cornerRadius: Float,
    ) {
        // One set of 20 arc points is computed once and rotated per corner, so all four corners
        // share the same resolution.
        val cornerSteps = generateCornerSteps(cornerRadius)
        // centerLeft lies on the right side and centerBottom on the low-y side. Each is paired
        // below with the quadrant whose rotation points the arc outward from it.
        val centerLeft = outerRight - cornerRadius
        val centerRight = outerLeft + cornerRadius
        val centerBottom = outerTop + cornerRadius
        val centerTop = outerBottom - cornerRadius
        // Quadrants 1 to 4 run counter-clockwise: high-x/high-y, low-x/high-y, low-x/low-y,
        // high-x/low-y. Example: quadrant 2 at (outerLeft+r, outerBottom-r) bulges toward low x
        // and high y.
        var cornerOffsets = listOf<CornerOffset>(
            CornerOffset(centerLeft, centerTop, innerDepth, outerDepth, 1),
            CornerOffset(centerRight, centerTop, innerDepth, outerDepth, 2),
            CornerOffset(centerRight, centerBottom, innerDepth, outerDepth, 3),
            CornerOffset(centerLeft, centerBottom, innerDepth, outerDepth, 4)
        )
        for (cornerOffset in cornerOffsets) {
            generateCorner(cornerSteps, cornerOffset, shieldMeshVertices, shieldMeshTriIndices)
        }
    }

    /**
     * Generate a flat quarter 2D circle centered on the origin in the XY plane.
     */
    private fun generateCornerSteps(cornerRadius: Float): MutableList<Vertex> {
        var result = mutableListOf<Vertex>()
        val NUM_STEPS = 20
        // 90 / 19 ≈ 4.737 degrees, so step 0 is at 0° and step 19 lands exactly on 90°, and both
        // arc ends meet the straight edges.
        val degreesPerStep = 90f / (NUM_STEPS - 1)
        for (x in 0..NUM_STEPS - 1) {
            val angleRads = Math.toRadians((x * degreesPerStep).toDouble())
            val p1 = cos(angleRads) * cornerRadius
            // tan × cos reproduces sin, giving (r cos θ, r sin θ). At 90° the near-zero cosine and
            // huge tangent multiply out to about r in double precision.
            val p2 = tan(angleRads) * p1
            // No normal is set; callers read only the positions of these points.
            result.add(Vertex.Builder().setPosition(Vector3(p1.toFloat(), p2.toFloat(), 0f)).build())
        }
        return result
    }

    /**
     * Emits one corner: a 21-vertex fan on the front plane, a matching fan on the back plane, and
     * 76 wall vertices joining their rims. All indices are absolute within the shared mesh.
     */
    private fun generateCorner(
        cornerVertices: MutableList<Vertex>,
        cornerOffset: CornerOffset,
        currentMeshVertices: MutableList<Vertex>,
        currentMeshTriIndices: MutableList<Int>
    ) {
        var cornerVerts = mutableListOf<Vertex>()
        var cornerIndices = mutableListOf<Int>()
        // The base index is the mesh size before anything of this corner is added; for the first
        // corner it is 40.
        var nextIndex = currentMeshVertices.size
        generateCornerPlane(
            cornerVerts,
            cornerIndices,
            nextIndex,
            Vector3(cornerOffset.centerX, cornerOffset.centerY, cornerOffset.frontPlaneZ),
            Vector3(0f, 0f, 1f),
            cornerOffset.quadrant,
            cornerVertices
        )

        var cornerVerts2 = mutableListOf<Vertex>()
        var cornerIndices2 = mutableListOf<Int>()
        // The back fan is numbered straight after the front fan's 21 vertices, so the first
        // corner's back centre is 61 and its wall starts at 82.
        nextIndex += cornerVerts.size
        generateCornerPlane(
            cornerVerts2,
            cornerIndices2,
            nextIndex,
            Vector3(cornerOffset.centerX, cornerOffset.centerY, cornerOffset.backPlaneZ),
            Vector3(0f, 0f, -1f),
            cornerOffset.quadrant,
            cornerVertices
        )
        var cornerDepthVerts = mutableListOf<Vertex>()
        var cornerDepthIndices = mutableListOf<Int>()
        nextIndex += cornerVerts2.size
        // The wall is built from the two fans' positions, so both planes must already be
        // generated.
        generateCornerDepth(cornerVerts, cornerVerts2, cornerDepthVerts, cornerDepthIndices, nextIndex)

        // Add created vertices and tri indices to the return vectors
        currentMeshVertices.addAll(cornerVerts)
        // The append order (front, back, wall) must match the offsets used above, or every index
        // of this corner points at the wrong vertex.
        currentMeshVertices.addAll(cornerVerts2)
        currentMeshVertices.addAll(cornerDepthVerts)
        currentMeshTriIndices.addAll(cornerIndices)
        currentMeshTriIndices.addAll(cornerIndices2)
        currentMeshTriIndices.addAll(cornerDepthIndices)
    }

    /**
     * Triangulates the steps around the center of a corner.
     */
    private fun generateCornerPlane(
        vertices: MutableList<Vertex>,
        indices: MutableList<Int>,
        startIndex: Int,
        centerPosition: Vector3,
        normal: Vector3,
        quadrant: Int,
        srcVerts: List<Vertex>
    ) {
        // The centre goes in first so that it takes startIndex, which every fan triangle uses as
        // its hub.
        val centerVertex = Vertex.Builder().setPosition(centerPosition).setNormal(normal).build()
        vertices.add(centerVertex)
        // The initial 0 is never used in a triangle, because triangles start only from the second
        // rim point, after lastIndex has been set.
        var lastIndex: Int = 0
        var index = startIndex
        var vertCount = 0
        for (srcVert in srcVerts) {
            val srcPos: Vector3 = srcVert.position
            // Each quadrant rotates the arc by a further 90°: quadrant 2 maps (x, y) to (-y, x),
            // so the arc's start (r, 0) becomes (0, r). Any quadrant outside 1 to 4 throws
            // IllegalArgumentException.
            val offsetX = when (quadrant) {
                1 -> srcPos.x
                2 -> -srcPos.y
                3 -> -srcPos.x
                4 -> srcPos.y
                else -> throw IllegalArgumentException("Wrong quadrant")
            }
            val offsetY = when (quadrant) {
                1 -> srcPos.y
                2 -> srcPos.x
                3 -> -srcPos.y
                4 -> -srcPos.x
                else -> throw IllegalArgumentException("Wrong quadrant")
            }

            // All rim points keep the plane's z, so each fan is flat at z0 or z1.
            val addedPos = Vector3(
                offsetX + centerVertex.position.x,
                offsetY + centerVertex.position.y,
                centerPosition.z
            )
            vertices.add(Vertex.Builder().setPosition(addedPos).setNormal(centerVertex.normal!!).build())
            // index tracks the absolute index of the rim point just added. With 20 rim points the
            // fan gets 19 triangles (centre, previous, current), e.g. (40, 41, 42) first.
            index++
            vertCount++
            if (vertCount > 1) {
                indices.add(startIndex)
                indices.add(lastIndex)
                indices.add(index)
            }
            lastIndex = index
        }
    }

    /**
     * Builds the curved side wall as quads between matching rim points of the two fans. Positions
     * are copied into new vertices so the wall can carry outward normals instead of the fans' ±z
     * normals.
     */
    private fun generateCornerDepth(
        cornerVertices: MutableList<Vertex>,
        cornerVertices2: MutableList<Vertex>,
        cornerDepthVertices: MutableList<Vertex>,
        cornerDepthIndices: MutableList<Int>,
        startIndex: Int
    ) {
        // Index 0 of each list is the fan centre and serves as the origin for the radial normals.
        val firstPlaneFirstPos = cornerVertices.get(0).position
        val secondPlaneFirstPos = cornerVertices2.get(0).position
        val lastIndex = cornerVertices.size - 1
        var nextIndex = startIndex
        // Runs over rim pairs 1-2 up to 19-20: 19 quads, 76 vertices and 114 indices per corner.
        for (index in 1..lastIndex - 1) {
            val followingIndex = index + 1
            val firstPlaneThisPos = cornerVertices.get(index).position
            val firstPlaneNextPos = cornerVertices.get(followingIndex).position
            val secondPlaneThisPos = cornerVertices2.get(index).position
            val secondPlaneNextPos = cornerVertices2.get(followingIndex).position

            // Normals point from the arc centre to the rim point, so the wall shades as a smooth
            // cylinder.
            val firstPlaneThisVert = Vertex.Builder().setPosition(firstPlaneThisPos)
                .setNormal((firstPlaneThisPos - firstPlaneFirstPos).normalized()).build()
            val secondPlaneThisVert = Vertex.Builder().setPosition(secondPlaneThisPos)
                .setNormal((secondPlaneThisPos - secondPlaneFirstPos).normalized()).build()
            val secondPlaneNextVert = Vertex.Builder().setPosition(secondPlaneNextPos)
                .setNormal((secondPlaneNextPos - secondPlaneFirstPos).normalized()).build()
            val firstPlaneNextVert = Vertex.Builder().setPosition(firstPlaneNextPos)
                .setNormal((firstPlaneNextPos - firstPlaneFirstPos).normalized()).build()
            // Add vertices
            cornerDepthVertices.add(firstPlaneThisVert)
            cornerDepthVertices.add(secondPlaneThisVert)
            cornerDepthVertices.add(secondPlaneNextVert)
            cornerDepthVertices.add(firstPlaneNextVert)

            // Add triangle indices
            val quadIndices = listOf<Int>(
                nextIndex,
                nextIndex + 1,
                nextIndex + 2,
                nextIndex,
                nextIndex + 2,
                nextIndex + 3
            )
            // Each quad's triangles are (n, n+1, n+2) and (n, n+2, n+3), which matches the order
            // the four vertices were added in.
            cornerDepthIndices.addAll(quadIndices)
            nextIndex += 4
        }
    }

    /**
     * Without a renderer this returns before any model exists, so setRenderableModel is never
     * called.
     */
    private fun generateRenderable(shieldMeshVertices: MutableList<Vertex>, shieldMeshTriIndices: MutableList<Int>) {
        if (renderer == null) {
            return
        }
        var model = RenderableModel()
        // The model receives the lists themselves; each setTextDimensions call creates a fresh
        // model and installs it on both the renderer and the node.
        model.setRenderableData(shieldMeshVertices, shieldMeshTriIndices)
        renderer.useModel(model)
        setRenderableModel(model)
    }

    /**
     * Centre of one corner arc, the z values of its two fans, and the quadrant (1 to 4) that
     * selects the arc's rotation in generateCornerPlane.
     */
    private class CornerOffset(
        val centerX: Float,
        val centerY: Float,
        val frontPlaneZ: Float,
        val backPlaneZ: Float,
        val quadrant: Int
    )
}
