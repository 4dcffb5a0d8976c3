package com.ixnevan.pilotmarkinglib.rendering

import com.ixnevan.libs.sceneview.rendering.RenderableModel
import de.javagl.obj.Mtl

/**
 * Model which holds the material parameters parsed from an mtl file.
 *
 * @param material the parsed material file
 */
class RenderableModelObj(val material: Mtl?) : RenderableModel()
