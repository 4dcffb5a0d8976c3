uniform mat4 u_ModelViewProjection;
attribute vec4 a_Position;
attribute vec2 a_TexCoords;
attribute vec4 a_Color;
varying vec2 v_TexCoords;
varying vec4 v_Color;

void main() {
    v_TexCoords = a_TexCoords;
    v_Color = a_Color;
    gl_Position = u_ModelViewProjection * a_Position;
}
