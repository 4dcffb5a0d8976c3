precision mediump float;
uniform vec3 u_pointColor;

void main() {
    gl_FragColor = vec4(u_pointColor, 1.0);
}
