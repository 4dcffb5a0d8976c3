/*
 * Keeps one registry of model file paths shared by all instances, to be filled through
 * addAvailableModel; each instance's loadRenderableModels then parses every registered entry into
 * its own map, which getModelOf reads, so calls must run in the order add, load, get.
 */
package com.ixnevan.pilotmarkinglib.marking

import android.content.Context
import com.ixnevan.pilotmarkinglib.helper.ModelFilePaths
import com.ixnevan.pilotmarkinglib.rendering.Models
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader

class ModelRepository {

    companion object {
        private const val TAG = "ModelRepository"

        private val availableModel = HashMap<Models, ModelFilePaths>()

        fun addAvailableModel(model: Models, objModelFile: String, mtlModelFile: String? ) {
            // Each model can be registered only once; a second call throws.
            if (availableModel.containsKey(model)) {
                throw IllegalArgumentException("$model already added")
            }
            availableModel[model] = ModelFilePaths(objModelFile, mtlModelFile)
        }
    }

    private val models = HashMap<Models, ObjModelLoader.Model>()

    fun loadRenderableModels(context: Context) {
        for ((key, value) in availableModel) {
            val firstReceiverModel =
                ObjModelLoader().load(context, key.name, value.objFile, value.mtlFile)
            models[key] = firstReceiverModel
        }
    }

    fun getModelOf(model: Models): ObjModelLoader.Model? {
        // Also throws for models registered after this instance's load ran.
        if (!models.containsKey(model)) {
            throw IllegalArgumentException("$model has not been added")
        }
        return models[model]
    }
}
