// Stand-in for ARCore (a device service): session settings.
package com.google.ar.core;

public class Config {
    public enum FocusMode { FIXED, AUTO }
    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }
    public enum DepthMode { DISABLED, AUTOMATIC }

    private FocusMode focusMode = FocusMode.FIXED;
    private UpdateMode updateMode = UpdateMode.BLOCKING;
    private DepthMode depthMode = DepthMode.DISABLED;

    public Config(Session session) {
    }

    public FocusMode getFocusMode() { return focusMode; }
    public void setFocusMode(FocusMode mode) { focusMode = mode; }
    public UpdateMode getUpdateMode() { return updateMode; }
    public void setUpdateMode(UpdateMode mode) { updateMode = mode; }
    public DepthMode getDepthMode() { return depthMode; }
    public void setDepthMode(DepthMode mode) { depthMode = mode; }
}
