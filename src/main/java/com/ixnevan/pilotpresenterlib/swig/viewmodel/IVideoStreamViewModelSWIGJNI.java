/*
 * Native entry points for a video stream view model, each keyed by the raw pointer and the
 * VideoStreamViewModelNative wrapper. They cover grab parameters, app state, resolution limits,
 * pause and resume callbacks, debug info and config, and frame submission. Callbacks and configs
 * are passed as both a native pointer and their Java object.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IVideoStreamViewModelSWIGJNI {
  public static final native void delete_VideoStreamViewModelNative(long jarg1);
  /**
   * Returns a native address as a long rather than a Java object; the caller decides how to wrap
   * it.
   */
  public static final native long VideoStreamViewModelNative_getNextGrabParameters(long jarg1, VideoStreamViewModelNative jarg1_);
  /**
   * The state crosses as a plain int code.
   */
  public static final native void VideoStreamViewModelNative_setAppState(long jarg1, VideoStreamViewModelNative jarg1_, int jarg2);
  /**
   * Four int values are forwarded unchanged to native code.
   */
  public static final native void VideoStreamViewModelNative_setMaximumResolution(long jarg1, VideoStreamViewModelNative jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public static final native void VideoStreamViewModelNative_RegisterForPauseVideo(long jarg1, VideoStreamViewModelNative jarg1_, long jarg2, VoidSignalCallback jarg2_);
  public static final native void VideoStreamViewModelNative_RegisterForResumeVideo(long jarg1, VideoStreamViewModelNative jarg1_, long jarg2, VoidSignalCallback jarg2_);
  /**
   * Returns a native address for debug info as a long.
   */
  public static final native long VideoStreamViewModelNative_getVideoStreamDebugInfo(long jarg1, VideoStreamViewModelNative jarg1_);
  public static final native void VideoStreamViewModelNative_defineNewVideoStreamDebugConfig(long jarg1, VideoStreamViewModelNative jarg1_, long jarg2, VideoStreamDebugConfig jarg2_);
  /**
   * Passes frame pixel data as an int array along with a long and two ints, all handed to native
   * code as given.
   */
  public static final native void VideoStreamViewModelNative_processFrame(long jarg1, VideoStreamViewModelNative jarg1_, int[] jarg2, long jarg3, int jarg4, int jarg5);
}
