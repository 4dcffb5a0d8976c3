// Stand-in for ARCore (a device service): the simulated scene is lit evenly (no colour correction).
package com.google.ar.core;

public class LightEstimate {
    public void getColorCorrection(float[] outColorCorrection, int offset) {
        for (int i = 0; i < 4; i++) {
            outColorCorrection[offset + i] = 1f;
        }
    }
}
