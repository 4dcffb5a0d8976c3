precision mediump float;
uniform sampler2D u_Texture;
uniform vec4 u_LightingParameters;        // xyz: light direction in view space
uniform vec4 u_MaterialParameters;        // ambient, diffuse, specular, specular power
uniform vec4 u_ColorCorrectionParameters; // rgb: correction, a: pixel intensity
uniform bool u_ApplyLightEffects;
uniform vec4 u_ObjColor;                  // 0..255 per channel
uniform sampler2D u_Depth;
uniform bool u_DepthDataAvailable;
uniform mat3 u_DepthUvTransform;
uniform float u_OcclusionAlpha;
varying vec3 v_ViewPosition;
varying vec3 v_ViewNormal;
varying vec2 v_TexCoord;
varying vec4 v_ClipPosition;

void main() {
    vec4 base = texture2D(u_Texture, v_TexCoord) * (u_ObjColor / 255.0);
    vec3 normal = normalize(v_ViewNormal);
    vec3 light = normalize(u_LightingParameters.xyz);
    float diffuse = u_MaterialParameters.y * max(dot(normal, light), 0.0);
    vec3 viewDir = normalize(-v_ViewPosition);
    vec3 reflected = reflect(-light, normal);
    float specular = u_MaterialParameters.z * pow(max(dot(viewDir, reflected), 0.0), max(u_MaterialParameters.w, 1.0));
    vec3 color = base.rgb * (u_MaterialParameters.x + diffuse) + vec3(specular);
    if (u_ApplyLightEffects) {
        color *= u_ColorCorrectionParameters.rgb * u_ColorCorrectionParameters.a;
    }
    float alpha = base.a;
    if (u_DepthDataAvailable) {
        // Fragments behind the real-world depth (in millimetres, red/green bytes) are faded.
        vec2 screenUv = v_ClipPosition.xy / v_ClipPosition.w * 0.5 + 0.5;
        vec2 depthUv = (u_DepthUvTransform * vec3(screenUv, 1.0)).xy;
        vec2 depthBytes = texture2D(u_Depth, depthUv).xy * 255.0;
        float depthMeters = (depthBytes.x + depthBytes.y * 256.0) / 1000.0;
        if (depthMeters > 0.0 && -v_ViewPosition.z > depthMeters) {
            alpha *= u_OcclusionAlpha;
        }
    }
    gl_FragColor = vec4(clamp(color, 0.0, 1.0), alpha);
}
