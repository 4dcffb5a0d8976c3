package com.ixnevan.libs.sceneview.rendering.ar

import android.opengl.GLES20
import com.google.ar.core.Plane
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderProgram
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import java.nio.FloatBuffer

class PlaneRenderer(
    vertexShaderCode: String,
    fragmentShaderCode: String,
    private val textureId: Int,
    private val plane: Plane,
    private val uvScaleX: Float,
    private val uvScaleY: Float
) {

    private val shaderProgram = ShaderProgram(vertexShaderCode, fragmentShaderCode)
    // Shader location: model to world transformation matrix.
    private var uniformModelMatrixLocation: Int = 0
    // Shader location: model view projection matrix.
    private var uniformModelViewProjectionMatrixLocation: Int = 0
    // Shader location: uv scale texture coord
    private var uniformUvScaleLocation: Int = 0
    // Shader location: plane center position
    private var uniformPlaneCenterPositionLocation: Int = 0
    // Shader location: plane X and Z extent
    private var uniformPlaneExtentLocation: Int = 0
    // Shader location: texture sampler
    private var uniformTextureLocation: Int = 0

    // Shader location: vertex position.
    private var attributePositionLocation: Int = 0

    private var vertexBufferId: Int = 0
    private val modelMatrix = Matrix()
    private val mvpMatrix = Matrix()

    private var numFloatsInBuffer: Int = 0

    // The plane center position
    private var planeCenterPosition: Vector3 = Vector3.zero()
    // The plane extents in the model coordinate system x and z
    private var planeExtentX: Float = 0f
    // The plane extents in the model coordinate system x and z
    private var planeExtentZ: Float = 0f

    companion object {
        private const val TAG = "PlaneRenderer"
        private const val FLOAT_SIZE = 4
    }

    fun initializeOpenGlData() {
        shaderProgram.createProgram()
        // Read shader program attributes and uniform variable locations.
        attributePositionLocation = shaderProgram.getAttribLocation("a_Position")
        uniformTextureLocation = shaderProgram.getUniformLocation("u_Texture")
        uniformModelMatrixLocation = shaderProgram.getUniformLocation("u_ModelMatrix")
        uniformModelViewProjectionMatrixLocation = shaderProgram.getUniformLocation("u_ModelViewProjectionMatrix")
        uniformUvScaleLocation = shaderProgram.getUniformLocation("u_uvScale")
        uniformPlaneCenterPositionLocation = shaderProgram.getUniformLocation("u_PlaneCenterPosition")
        uniformPlaneExtentLocation = shaderProgram.getUniformLocation("u_PlaneExtent")

        GLError.check(TAG, "Get program parameters")

        // Set up vbo.
        val buffers = IntArray(1)
        GLES20.glGenBuffers(1, buffers, 0)
        vertexBufferId = buffers[0]

        GLError.check(TAG, "Buffer creation")
    }

    fun deleteOpenGlData() {
        GLES20.glDeleteBuffers(1, intArrayOf(vertexBufferId), 0)
        shaderProgram.deleteProgram()
    }

    fun updatePlane(){
        // Load vertex buffer
        val buffer: FloatBuffer = plane.polygon
        numFloatsInBuffer = buffer.limit()
        val bufferSize: Int = FLOAT_SIZE * numFloatsInBuffer
        val normalizedQuaternion = plane.centerPose.rotationQuaternion
        // Construct a new Quaternion instance with normalized components
        val normalizedQuaternionObj = Quaternion(
            normalizedQuaternion[0],
            normalizedQuaternion[1],
            normalizedQuaternion[2],
            normalizedQuaternion[3]
        )
        planeCenterPosition = Vector3(plane.centerPose.tx(), plane.centerPose.ty(), plane.centerPose.tz())
        planeExtentX = plane.extentX
        planeExtentZ = plane.extentZ

        modelMatrix.makeTrs(  planeCenterPosition, normalizedQuaternionObj, Vector3.one())

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId)
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, bufferSize, buffer, GLES20.GL_STATIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        GLError.check(TAG, "Set Buffers")
    }

    fun render(camera: ISceneCamera) {
        shaderProgram.use()

        // Attach the texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // Bind the plane texture.
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D , textureId )
        GLES20.glUniform1i(uniformTextureLocation, 0)

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId)
        GLES20.glVertexAttribPointer(attributePositionLocation, 2, GLES20.GL_FLOAT, false, 0, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        // Calculate model/view/projection matrix.
        Matrix.multiply(camera.projectionMatrix, camera.viewMatrix, mvpMatrix)
        Matrix.multiply(mvpMatrix, modelMatrix, mvpMatrix)

        // Set shader uniforms
        GLES20.glUniformMatrix4fv(uniformModelMatrixLocation, 1, false, modelMatrix.data, 0)
        GLES20.glUniformMatrix4fv(uniformModelViewProjectionMatrixLocation, 1, false, mvpMatrix.data, 0)
        GLES20.glUniform2f(uniformUvScaleLocation, uvScaleX, uvScaleY)
        // Set plane uniforms
        GLES20.glUniform3f(uniformPlaneCenterPositionLocation, planeCenterPosition.x, planeCenterPosition.y, planeCenterPosition.z)
        GLES20.glUniform2f(uniformPlaneExtentLocation, planeExtentX, planeExtentZ)

        GLES20.glEnableVertexAttribArray(attributePositionLocation)

        // Number of vertices to draw (two floats per vertex)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, numFloatsInBuffer / 2)

        GLES20.glDisableVertexAttribArray(attributePositionLocation)
        GLError.check(TAG, "render")
    }

}
