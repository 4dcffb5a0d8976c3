/*
 * Wraps a native debug configuration record holding a resolution factor, a bitrate and a frame
 * rate. Every getter and setter forwards to VideoStreamDebugConfigSWIGJNI with the stored address.
 * The no-argument constructor allocates a fresh native record that this object owns, and delete()
 * or finalization frees it at most once.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class VideoStreamDebugConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VideoStreamDebugConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoStreamDebugConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The zero check makes repeated delete() calls do nothing, including the one from finalize()
    // after an explicit delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free so a second call cannot free the same record
        // again. A non-owning wrapper only forgets the address.
        swigCMemOwn = false;
        VideoStreamDebugConfigSWIGJNI.delete_VideoStreamDebugConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setResolutionFactor(float value) {
    VideoStreamDebugConfigSWIGJNI.VideoStreamDebugConfig_resolutionFactor_set(swigCPtr, this, value);
  }

  public float getResolutionFactor() {
    return VideoStreamDebugConfigSWIGJNI.VideoStreamDebugConfig_resolutionFactor_get(swigCPtr, this);
  }

  public void setBitrate(int value) {
    VideoStreamDebugConfigSWIGJNI.VideoStreamDebugConfig_bitrate_set(swigCPtr, this, value);
  }

  public int getBitrate() {
    return VideoStreamDebugConfigSWIGJNI.VideoStreamDebugConfig_bitrate_get(swigCPtr, this);
  }

  public void setFps(int value) {
    VideoStreamDebugConfigSWIGJNI.VideoStreamDebugConfig_fps_set(swigCPtr, this, value);
  }

  public int getFps() {
    return VideoStreamDebugConfigSWIGJNI.VideoStreamDebugConfig_fps_get(swigCPtr, this);
  }

  public VideoStreamDebugConfig() {
    this(VideoStreamDebugConfigSWIGJNI.new_VideoStreamDebugConfig(), true);
  }

}
