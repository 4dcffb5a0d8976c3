package com.ixnevan.pilotmarkinglib.rendering

import android.content.Context

import com.ixnevan.libs.sceneview.rendering.VertexConverter

import de.javagl.obj.Mtl
import de.javagl.obj.MtlReader
import de.javagl.obj.Obj
import de.javagl.obj.ObjData
import de.javagl.obj.ObjReader
import de.javagl.obj.ObjUtils

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ObjModelLoader {
    fun load(
        context: Context,
        modelName: String,
        objAssetName: String,
        mtlAssetName: String?
    ): Model {
        // Read the materials
        val materials =
            mtlAssetName?.let { assetName ->
                context.assets.open(assetName).use { stream ->
                    MtlReader.read(stream)
                }
            }
                ?: emptyList<Mtl>()

        // Read the Obj file
        val obj = context.assets.open(objAssetName).use { ObjReader.read(it) }

        return Model(modelName).apply {
            // Loop over the different 'groups' in the obj
            // and load each non-empty group as a renderable
            for (groupIndex in 0 until obj.numGroups) {
                val group = obj.getGroup(groupIndex)
                if (group.numFaces > 0) {
                    val currentObj = ObjUtils.groupToObj(obj, group, null)
                    val renderable = generateRenderable(currentObj, materials)
                    add(Mesh(group.name, renderable))
                }
            }
        }
    }

    data class Mesh(val name: String, val model: RenderableModelObj)
    class Model(val name: String) {
        private val _meshes = ArrayList<Mesh>()
        val meshes: List<Mesh>
            get() = _meshes

        fun add(newMesh: Mesh) {
            _meshes.add(newMesh)
        }
    }

    private fun generateRenderable(objModel: Obj, materials: List<Mtl>): RenderableModelObj {
        // Triangulate the model
        val vertexConverter = generateVertexConverter(objModel)

        // Get the buffers we pass to the render
        val vertexBuffer = vertexConverter.verticesList
        val indexBuffer = vertexConverter.vertexIndicesList

        // Get the materials
        // This is dodgy, groups can have different materials in obj so
        // we might need to actually look at group boundaries and walk the
        // faces looking for changes in materials and then use the corresponding
        // index of the faces's original group perhaps to determine the indexes we need for our data
        var material: Mtl? = null
        if (objModel.numMaterialGroups > 0) {
            val materialGroupName = objModel.getMaterialGroup(0).name
            for (mtl in materials) {
                if (mtl.name == materialGroupName) {
                    material = mtl
                    break
                }
            }
        }

        // Create the new model
        val renderable = RenderableModelObj(material)

        // Pass in the data
        renderable.setRenderableData(vertexBuffer, indexBuffer)
        return renderable
    }

    private fun generateVertexConverter(obj: Obj): VertexConverter {
        // Triangulate the model
        val convertedObj = ObjUtils.convertToRenderable(obj)

        // Get the buffers we pass to the render
        val indicesBuffer = ObjData.getFaceVertexIndices(convertedObj, 3)
        val vertexBuffer = ObjData.getVertices(convertedObj)
        val texCoordBuffer = ObjData.getTexCoords(convertedObj, 2)
        val normalBuffer = ObjData.getNormals(convertedObj)

        // Shorts needed by VertexConverter, so copy the ints into shorts for now
        val shortIndices =
            ByteBuffer.allocateDirect(indicesBuffer.limit() * 2)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer()
        while (indicesBuffer.hasRemaining()) {
            shortIndices.put(indicesBuffer.get().toShort())
        }
        shortIndices.rewind()

        return VertexConverter(vertexBuffer, shortIndices, texCoordBuffer, normalBuffer)
    }
}
