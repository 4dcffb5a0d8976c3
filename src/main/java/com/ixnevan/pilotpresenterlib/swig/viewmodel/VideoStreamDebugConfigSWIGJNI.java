/*
 * Lists the native functions that back VideoStreamDebugConfig: creation, paired set and get calls
 * for resolutionFactor (float) and for bitrate and fps (int), and destruction. Each accessor
 * receives the stored native address plus the Java wrapper instance. delete_VideoStreamDebugConfig
 * takes only the address and is reached once through delete().
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class VideoStreamDebugConfigSWIGJNI {
  public final static native long new_VideoStreamDebugConfig();
  public final static native void VideoStreamDebugConfig_resolutionFactor_set(long jarg1, VideoStreamDebugConfig jarg1_, float jarg2);
  public final static native float VideoStreamDebugConfig_resolutionFactor_get(long jarg1, VideoStreamDebugConfig jarg1_);
  public final static native void VideoStreamDebugConfig_bitrate_set(long jarg1, VideoStreamDebugConfig jarg1_, int jarg2);
  public final static native int VideoStreamDebugConfig_bitrate_get(long jarg1, VideoStreamDebugConfig jarg1_);
  public final static native void VideoStreamDebugConfig_fps_set(long jarg1, VideoStreamDebugConfig jarg1_, int jarg2);
  public final static native int VideoStreamDebugConfig_fps_get(long jarg1, VideoStreamDebugConfig jarg1_);
  public final static native void delete_VideoStreamDebugConfig(long jarg1);
}
