/*
 * Compiles a vertex and a fragment shader from source strings, links them into a program and keeps
 * its handle in id. createProgram() has to run before use() or the location lookups; until then id
 * is 0. On each path through it the shader objects are deleted, so only the program handle lives
 * on, and deleteProgram() releases that and sets id back to 0.
 */
package com.ixnevan.libs.sceneview.opengl

import android.opengl.GLES20.*

class ShaderProgram(
    val vertexShaderCode: String,
    val fragmentShaderCode: String
) {
    companion object {
        private const val TAG = "ShaderProgram"
    }

    var id: Int = 0
        private set

    fun createProgram() {
        val vertexShader =
            ShaderUtil.loadGLShaderFromCode(TAG, GL_VERTEX_SHADER, vertexShaderCode)
        // If the fragment shader fails, the vertex shader compiled just before is deleted so it
        // does not leak.
        val fragmentShader = try {
            ShaderUtil.loadGLShaderFromCode(TAG, GL_FRAGMENT_SHADER, fragmentShaderCode)
        } catch (e: Throwable) {
            glDeleteShader(vertexShader)
            throw e
        }
        val program = glCreateProgram()

        // glCreateProgram returns 0 on failure; then id stays 0 and only the shaders are deleted
        // below.
        if (program != 0) {
            glAttachShader(program, vertexShader)
            glAttachShader(program, fragmentShader)
            glLinkProgram(program)
            // Using a program whose link failed raises GL_INVALID_OPERATION, so the check below
            // also catches link failures; on success the program is left current.
            glUseProgram(program)

            try {
                GLError.check(TAG, "Program creation")
            } catch (e: Throwable) {
                glDeleteProgram(program)
                glDeleteShader(vertexShader)
                glDeleteShader(fragmentShader)
                throw e
            }

            // Shaders still attached are only flagged by glDeleteShader, so detaching first lets
            // the deletes below free them now.
            glDetachShader(program, vertexShader)
            glDetachShader(program, fragmentShader)
            id = program
        }
        glDeleteShader(vertexShader)
        glDeleteShader(fragmentShader)

        GLError.check(TAG, "Shaders delete")
    }

    fun deleteProgram() {
        glDeleteProgram(id)
        id = 0
    }

    // Returns -1 when name is not an active uniform in the linked program.
    fun getUniformLocation(name: String): Int {
        return glGetUniformLocation(id, name)
    }

    fun getAttribLocation(name: String): Int {
        return glGetAttribLocation(id, name)
    }

    fun use() {
        glUseProgram(id)
    }
}
