/*
 * Creates GL shader objects from GLSL source, given either as a string or as an asset file.
 * loadGLShader() puts one #define line per map entry in front of the source, compiles it and
 * returns the handle or throws. The code and asset loaders both call it with an empty TreeMap.
 * readShaderFileFromAssets() builds the source text, replacing each #include line with the
 * included file, read the same way.
 */
package com.ixnevan.libs.sceneview.opengl

import android.content.Context
import android.opengl.GLES20.*
import android.util.Log
import java.io.IOException
import java.util.TreeMap

object ShaderUtil {

    @Throws(IOException::class)
    fun loadGLShader(
        tag: String?, type: Int, shaderCode: String, defineValuesMap: Map<String, Int>
    ): Int {

        // For a map of A=1 and B=2 the header is "#define A 1\n#define B 2\n"; a TreeMap yields
        // keys in sorted order.
        val shaderHeader = defineValuesMap.entries.fold(StringBuilder()) { sb, (key, value) ->
            sb.append("#define ").append(key).append(" ").append(value).append("\n")
        }.toString()

        val codeWithHeader = "$shaderHeader$shaderCode"

        var shader = glCreateShader(type)
        glShaderSource(shader, codeWithHeader)
        glCompileShader(shader)
        val compileStatus = IntArray(1)
        glGetShaderiv(shader, GL_COMPILE_STATUS, compileStatus, 0)
        // A failed compile is logged with the driver's info log and the shader deleted before the
        // throw, so a caller never gets back a handle it must clean up.
        if (compileStatus[0] == 0) {
            Log.e(tag, "Error compiling shader: ${glGetShaderInfoLog(shader)}")
            glDeleteShader(shader)
            shader = 0
        }

        if (shader == 0) {
            throw RuntimeException("Error creating shader.")
        }
        return shader
    }

    @Throws(IOException::class)
    fun loadGLShaderFromAssets(
        tag: String?,
        context: Context,
        type: Int,
        filename: String
    ): Int {
        // Asset shaders receive no extra #define lines.
        val shaderDefineValuesMap = TreeMap<String, Int>()
        return loadGLShader(
            tag,
            type,
            readShaderFileFromAssets(context, filename),
            shaderDefineValuesMap
        )
    }

    fun loadGLShaderFromCode(tag: String?, type: Int, code: String): Int {
        return loadGLShader(tag = tag, type = type, code, defineValuesMap = TreeMap())
    }

    // Reads a shader from assets, inlining files referenced by #include lines.
    @Throws(IOException::class)
    fun readShaderFileFromAssets(
        context: Context,
        filename: String
    ): String {
        // use() closes the reader even when a nested include throws.
        context.assets.open(filename).bufferedReader().use {
            return buildString {
                it.forEachLine { line ->
                    val tokens = line.split(" ").dropLastWhile { it.isEmpty() }
                    if (tokens.isNotEmpty() && tokens[0] == "#include") {
                        val includeFilename = tokens[1].replace("\"", "")
                        // Rejects a file that includes itself directly.
                        if (includeFilename == filename) {
                            throw IOException("Do not include the calling file.")
                        }
                        // The #include line itself is dropped; the included text arrives with each
                        // of its lines already ending in a newline.
                        append(readShaderFileFromAssets(context, includeFilename))
                    } else {
                        append(line)
                        append("\n")
                    }
                }
            }
        }
    }
}
