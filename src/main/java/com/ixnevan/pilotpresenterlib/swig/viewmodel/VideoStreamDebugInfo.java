/*
 * Wraps a native debug report that carries bandwidth and latency as Java longs and a free-form
 * misc string. Each accessor forwards to VideoStreamDebugInfoSWIGJNI with the stored address.
 * Instances returned by VideoStreamViewModelNative.getVideoStreamDebugInfo own their native
 * record, and so do ones built with the no-argument constructor.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class VideoStreamDebugInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VideoStreamDebugInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoStreamDebugInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only the first call with a live address does anything. Later calls, including the
    // finalizer's, see zero and return.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before freeing, so an owning wrapper releases its record at most
        // once.
        swigCMemOwn = false;
        VideoStreamDebugInfoSWIGJNI.delete_VideoStreamDebugInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBandwidth(long value) {
    VideoStreamDebugInfoSWIGJNI.VideoStreamDebugInfo_bandwidth_set(swigCPtr, this, value);
  }

  public long getBandwidth() {
    return VideoStreamDebugInfoSWIGJNI.VideoStreamDebugInfo_bandwidth_get(swigCPtr, this);
  }

  public void setLatency(long value) {
    VideoStreamDebugInfoSWIGJNI.VideoStreamDebugInfo_latency_set(swigCPtr, this, value);
  }

  public long getLatency() {
    return VideoStreamDebugInfoSWIGJNI.VideoStreamDebugInfo_latency_get(swigCPtr, this);
  }

  public void setMisc(String value) {
    VideoStreamDebugInfoSWIGJNI.VideoStreamDebugInfo_misc_set(swigCPtr, this, value);
  }

  public String getMisc() {
    return VideoStreamDebugInfoSWIGJNI.VideoStreamDebugInfo_misc_get(swigCPtr, this);
  }

  public VideoStreamDebugInfo() {
    this(VideoStreamDebugInfoSWIGJNI.new_VideoStreamDebugInfo(), true);
  }

}
