precision mediump float;
uniform sampler2D u_Texture;
uniform bool u_ClipAlpha;
uniform float u_AlphaThreshold;
varying vec2 v_TexCoords;

void main() {
    vec4 color = texture2D(u_Texture, v_TexCoords);
    if (u_ClipAlpha && color.a < u_AlphaThreshold) {
        discard;
    }
    gl_FragColor = color;
}
