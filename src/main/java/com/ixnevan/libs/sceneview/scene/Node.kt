package com.ixnevan.libs.sceneview.scene

import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.sceneform.collision.Collider
import com.ixnevan.libs.sceneview.sceneform.common.TransformProvider
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/** A `Node` represents a transformation in the scene.  */
open class Node : TransformProvider {
    internal var collider: Collider? = null
    var scene: Scene? = null
        private set
    private val children: MutableList<Node> = ArrayList()
    private var parent: Node? = null
    private val localPosition = Vector3()
    private val localRotation = Quaternion()
    private val localScale = Vector3(1f, 1f, 1f)
    private var worldMatrixCache: Matrix? = null
    private var localMatrixCache: Matrix? = null
    private var renderableModel: RenderableModel? = null
    private var renderer: IRenderer? = null
    var isEnabled = true
        set(enable) {
            if (field != enable) {
                field = enable
                refreshCollider()
            }
        }
    private var iterableChildren = ArrayList<Node>()
    private var isIterableChildrenDirty = true
    private var iteratingCounter = 0

    /**
     * Sets the enabled state of the direct children of this node.
     *
     * @param value sets the value of [isEnabled]
     * @see isEnabled
     */
    fun setChildrenEnabled(value: Boolean) {
        for (node in children) {
            node.isEnabled = value
        }
    }

    /**
     * Sets the local position of the node relative to the parent.
     *
     * @param position Parent relative position.
     */
    fun setLocalPosition(position: Vector3) {
        localPosition.set(position)
        markTransformChangeRecursively()
    }

    /**
     * Sets the local rotation of the node relative to the parent.
     *
     * @param rotation Parent relative rotation.
     */
    fun setLocalRotation(rotation: Quaternion) {
        localRotation.set(rotation)
        markTransformChangeRecursively()
    }

    /**
     * Sets the local scale of the node relative to the parent.
     *
     * @param scale Parent relative scale.
     */
    fun setLocalScale(scale: Vector3) {
        localScale.set(scale)
        markTransformChangeRecursively()
    }

    var worldPosition: Vector3
        get() {
            val result = Vector3()
            getWorldModelMatrix().decomposeTranslation(result)
            return result
        }
        set(worldPosition) {
            var worldPosition = worldPosition
            val parent = parent
            if (parent != null) {
                worldPosition = parent.worldToLocalPoint(worldPosition)
            }
            setLocalPosition(worldPosition)
        }

    var worldScale: Vector3
        get() {
            val result = Vector3()
            getWorldModelMatrix().decomposeScale(result)
            return result
        }
        set(worldScale) {
            var worldScale = worldScale
            val parent = parent
            if (parent != null) {
                localScale.set(Vector3.one())
                localMatrixCache = null
                val localMatrix = localModelMatrix
                val parentWorldMatrix = Matrix()
                Matrix.multiply(parent.getWorldModelMatrix(), localMatrix, parentWorldMatrix)
                localMatrix.makeScale(worldScale)
                val resolvedMatrix = Matrix()
                Matrix.invert(parentWorldMatrix, resolvedMatrix)
                Matrix.multiply(resolvedMatrix, localMatrix, resolvedMatrix)
                val result = Vector3()
                resolvedMatrix.decomposeScale(result)
                worldScale = result
            }
            setLocalScale(worldScale)
        }

    val worldRotation: Quaternion
        get() {
            val result = Quaternion()
            getWorldModelMatrix().decomposeRotation(worldScale, result)
            return result
        }
        fun setWorldRotation(worldRotation: Quaternion) {
            val parent = parent
            val localRotation = Quaternion()
            localRotation.set(
                if (parent == null) {
                    worldRotation
                } else {
                    Quaternion.multiply(parent.worldRotation.inverted(), worldRotation)
                }
            )
            setLocalRotation(localRotation)
        }

    override fun getWorldModelMatrix(): Matrix {
        var worldMatrix: Matrix = localModelMatrix
        val parent = parent
        if (parent != null) {
            if (worldMatrixCache != null) {
                worldMatrix = Matrix(worldMatrixCache!!.data)
            } else {
                worldMatrixCache = Matrix()
                Matrix.multiply(parent.getWorldModelMatrix(), worldMatrix, worldMatrixCache!!)
                worldMatrix = Matrix(worldMatrixCache!!.data)
            }
        }
        return worldMatrix
    }

    /** Gets the Local Transformation Matrix  */
    private val localModelMatrix: Matrix
        get() {
            val localMatrix: Matrix
            if (localMatrixCache != null) {
                localMatrix = Matrix(localMatrixCache!!.data)
            } else {
                localMatrixCache = Matrix()
                localMatrixCache!!.makeTrs(localPosition, localRotation, localScale)
                localMatrix = Matrix(localMatrixCache!!.data)
            }
            return localMatrix
        }

    /**
     * Transforms a point in world-space to local-space of this node.
     *
     * @param worldPoint A world-space point
     * @return A local space point
     */
    fun worldToLocalPoint(worldPoint: Vector3): Vector3 {
        val worldTransform = Matrix()
        Matrix.invert(getWorldModelMatrix(), worldTransform)
        return worldTransform.transformPoint(worldPoint)
    }

    /**
     * Transforms a point in local-space of this node to world-space.
     *
     * @param localPoint A local space point
     * @return A world-space point
     */
    fun localToWorldPoint(localPoint: Vector3): Vector3 {
        return getWorldModelMatrix().transformPoint(localPoint)
    }

    /**
     * Establish a parent-child relationship between two `Node`'s in the scene graph.
     *
     * @param child a child node to be added to the children of the `Node`
     */
    fun addChild(child: Node) {
        child.parent?.removeChild(child)
        child.parent = this
        child.setSceneRecursively(scene)
        children.add(child)
        isIterableChildrenDirty = true
        child.markTransformChangeRecursively()
    }

    /**
     * Remove a parent-child relationship between two `Node`'s in the scene graph.
     *
     * @param child a child node to be removed from the children of the `Node`
     */
    fun removeChild(child: Node) {
        if (children.contains(child)) {
            child.parent = null
            child.setSceneRecursively(null)
            children.remove(child)
            isIterableChildrenDirty = true
            child.markTransformChangeRecursively()
        }
    }

    fun setParent(parent: Node) {
        parent.addChild(this)
    }

    /**
     * Calls the given function on all nodes in the hierarchy regardless of [isEnabled] status.
     */
    fun callOnHierarchyAll(function: (Node) -> Unit) {
        function(this)
        val localChildren = getIterableChildren()
        startIterating()
        for (child in localChildren) {
            child.callOnHierarchyAll(function)
        }
        stopIterating()
    }

    /** Calls the given function on all enabled nodes in the hierarchy.  */
    fun callOnHierarchyEnabledNodes(function: (Node) -> Unit) {
        if (isEnabled) {
            function(this)
            val localChildren = getIterableChildren()
            startIterating()
            for (child in localChildren) {
                child.callOnHierarchyEnabledNodes(function)
            }
            stopIterating()
        }
    }

    fun setSceneRecursively(scene: Scene?) {
        this.scene = scene

        for (child in children) {
            child.setSceneRecursively(scene)
        }

        refreshCollider()
    }

    open fun update() {}
    open fun render() {}

    /** Gets the renderer for this node, or null. */
    fun getRenderer(): IRenderer? {
        return renderer
    }

    /**
     * Sets the renderer, deleting the data of an initialized previous renderer.
     *
     * @param renderer renderer model to use
     */
    fun setRenderer(renderer: IRenderer) {
        if (this.renderer != null && this.renderer!!.isInitialized) {
            this.renderer!!.deleteData()
        }
        this.renderer = renderer
    }

    fun setRenderableModel(renderableModel: RenderableModel) {
        this.renderableModel = renderableModel
        refreshCollider()
    }

    /**
     * Detaches the `Node` from its parent and deletes the renderer data of all nodes in its hierarchy.
     */
    open fun detach() {
        parent?.removeChild(this)
        collider?.setAttachedCollisionSystem(null)
        callOnHierarchyAll { node ->
            node.getRenderer()?.takeIf { r -> r.isInitialized }?.deleteData()
        }
    }

    private fun markTransformChangeRecursively() {
        localMatrixCache = null
        callOnHierarchyAll { node ->
            node.collider?.markWorldShapeDirty()
            node.clearWorldMatrixCache()
        }
    }

    private fun refreshCollider() {
        val model = renderableModel
        val shape = model?.collisionShape
        if (shape != null && isEnabled) {
            if (collider == null) {
                collider = Collider(this, shape)
            } else if (collider!!.shape != shape) {
                collider?.setShape(shape)
            }
            collider?.setAttachedCollisionSystem(scene?.collisionSystem)
        } else {
            collider?.setAttachedCollisionSystem(null)
            collider = null
        }
    }

    private fun getIterableChildren(): List<Node> {
        if (isIterableChildrenDirty && !isIterating()) {
            iterableChildren.clear()
            iterableChildren.addAll(children)
            isIterableChildrenDirty = false
        }
        return iterableChildren
    }

    private fun startIterating() {
        iteratingCounter++
    }

    private fun stopIterating() {
        iteratingCounter--
        if (iteratingCounter < 0) {
            throw AssertionError("StopIterating() called without calling startIterating()")
        }
    }

    private fun isIterating(): Boolean {
        return iteratingCounter > 0
    }

    @JvmName("clearWorldMatrixCache")
    internal fun clearWorldMatrixCache() {
        worldMatrixCache = null
    }

}
