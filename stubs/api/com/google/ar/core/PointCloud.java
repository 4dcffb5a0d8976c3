// Stand-in for ARCore (a device service): feature points (x, y, z, confidence) seen on the simulated floor.
package com.google.ar.core;

import java.nio.FloatBuffer;

public class PointCloud implements AutoCloseable {
    private final FloatBuffer points;
    private final long timestamp;

    PointCloud(FloatBuffer points, long timestamp) {
        this.points = points;
        this.timestamp = timestamp;
    }

    public FloatBuffer getPoints() {
        return points;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void close() {
    }
}
