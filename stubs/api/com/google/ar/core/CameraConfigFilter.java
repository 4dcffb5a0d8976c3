// Stand-in for ARCore (a device service): filters the simulated camera configurations by frame rate.
package com.google.ar.core;

import java.util.EnumSet;

public class CameraConfigFilter {
    EnumSet<CameraConfig.TargetFps> targetFps = EnumSet.allOf(CameraConfig.TargetFps.class);

    public CameraConfigFilter(Session session) {
    }

    public CameraConfigFilter setTargetFps(EnumSet<CameraConfig.TargetFps> fps) {
        targetFps = fps;
        return this;
    }
}
