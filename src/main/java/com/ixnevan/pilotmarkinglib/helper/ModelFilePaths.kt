/*
 * Holds a model's objFile path and an optional, nullable mtlFile path.
 */
package com.ixnevan.pilotmarkinglib.helper

data class ModelFilePaths(val objFile: String, val mtlFile: String?)
