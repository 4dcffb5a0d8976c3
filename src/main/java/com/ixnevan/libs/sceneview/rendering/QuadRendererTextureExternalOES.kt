package com.ixnevan.libs.sceneview.rendering

import android.opengl.GLES11Ext

/**
 * This class can be used every time a texture needs to be shown stretched across the entire viewport.
 *
 * The object contains specific shader code so it can only be used for OpenGL textures using GL_TEXTURE_EXTERNAL_OES type.
 */
class QuadRendererTextureExternalOES :
    QuadRenderer(
        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        VERTEX_SHADER_NAME,
        FRAGMENT_SHADER_NAME
    ) {

    companion object {
        // Name of the vertex related to the texture in asset catalog.
        private const val VERTEX_SHADER_NAME = "shaders/external_texture_quad.vert"
        // Name of the fragment related to the texture in asset catalog.
        private const val FRAGMENT_SHADER_NAME = "shaders/external_texture_quad.frag"
    }
}
