precision mediump float;
uniform sampler2D u_TextureFontAtlas;
varying vec2 v_TexCoords;
varying vec4 v_Color;

void main() {
    // The font atlas holds glyph coverage in its alpha channel.
    gl_FragColor = vec4(v_Color.rgb, v_Color.a * texture2D(u_TextureFontAtlas, v_TexCoords).a);
}
