/*
 * Declares the native functions backing VideoStreamDebugInfo: construction, set and get pairs for
 * bandwidth and latency carried as Java long, a string-valued misc pair, and destruction.
 * Accessors take the native address followed by the wrapper object. The misc value crosses the
 * boundary as a Java String in both directions.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class VideoStreamDebugInfoSWIGJNI {
  public final static native long new_VideoStreamDebugInfo();
  public final static native void VideoStreamDebugInfo_bandwidth_set(long jarg1, VideoStreamDebugInfo jarg1_, long jarg2);
  public final static native long VideoStreamDebugInfo_bandwidth_get(long jarg1, VideoStreamDebugInfo jarg1_);
  public final static native void VideoStreamDebugInfo_latency_set(long jarg1, VideoStreamDebugInfo jarg1_, long jarg2);
  public final static native long VideoStreamDebugInfo_latency_get(long jarg1, VideoStreamDebugInfo jarg1_);
  public final static native void VideoStreamDebugInfo_misc_set(long jarg1, VideoStreamDebugInfo jarg1_, String jarg2);
  public final static native String VideoStreamDebugInfo_misc_get(long jarg1, VideoStreamDebugInfo jarg1_);
  public final static native void delete_VideoStreamDebugInfo(long jarg1);
}
