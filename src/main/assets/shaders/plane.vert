uniform mat4 u_ModelMatrix;
uniform mat4 u_ModelViewProjectionMatrix;
uniform vec2 u_uvScale;
uniform vec3 u_PlaneCenterPosition;
uniform vec2 u_PlaneExtent;
attribute vec2 a_Position; // x, z in the plane's model space
varying vec2 v_TexCoord;
varying float v_Alpha;

void main() {
    vec4 position = vec4(a_Position.x, 0.0, a_Position.y, 1.0);
    vec3 world = (u_ModelMatrix * position).xyz;
    v_TexCoord = (world.xz - u_PlaneCenterPosition.xz) * u_uvScale;
    // Fade towards the plane's edge.
    vec2 edge = abs(a_Position) / max(u_PlaneExtent, vec2(0.0001));
    v_Alpha = 1.0 - clamp(max(edge.x, edge.y), 0.0, 1.0) * 0.5;
    gl_Position = u_ModelViewProjectionMatrix * position;
}
