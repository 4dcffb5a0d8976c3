/*
 * Exposes a native video stream view model through Android's ViewModel lifecycle. It forwards app
 * state, pixel frames, resolution limits, debug configuration and pause/resume registrations to
 * IVideoStreamViewModelSWIGJNI under one stored address. getNextGrabParameters and
 * getVideoStreamDebugInfo each return a new wrapper that owns its native result, so each result is
 * released by its own delete() or finalizer. onCleared releases the view model's own native
 * instance.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class VideoStreamViewModelNative extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VideoStreamViewModelNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoStreamViewModelNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets outside code hand native ownership over or take it back. While the flag is false,
   * delete() only drops the address and leaves the native instance alive.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IVideoStreamViewModelSWIGJNI.delete_VideoStreamViewModelNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
	* Implements ViewModel.onCleared().
	*
	* Called when the ViewModel is cleared.
	* Makes sure the memory taken by the native instance is released when onCleared() is called.
	*/
  @Override
  protected void onCleared() {
    super.onCleared();
    // Releasing here ties the native lifetime to the ViewModel's scope instead of waiting for
    // finalization. A later finalize() sees a zero address and does nothing.
    delete();
  }

  public void setAppState(AppState state) {
    // The enum crosses as its integer swigValue(), so a null state throws before any native call.
    IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_setAppState(swigCPtr, this, state.swigValue());
  }

  /**
   * The frame's pixels arrive as an int array, passed along with its width, height and latency.
   * The array goes to native code as is, with no size check here.
   */
  public void processFrame(int[] data, long latency, int width, int height) {
    IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_processFrame(swigCPtr, this, data, latency, width, height);
  }

  public void setMaximumResolution(int width, int height, int xRTL, int yRTL) {
    IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_setMaximumResolution(swigCPtr, this, width, height, xRTL, yRTL);
  }

  public NextGrabParameters getNextGrabParameters() {
    // Passing true makes the returned wrapper the owner, so each call yields a separately freed
    // native result.
    return new NextGrabParameters(IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_getNextGrabParameters(swigCPtr, this), true);
  }

  public VideoStreamDebugInfo getVideoStreamDebugInfo() {
    return new VideoStreamDebugInfo(IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_getVideoStreamDebugInfo(swigCPtr, this), true);
  }

  public void defineNewVideoStreamDebugConfig(VideoStreamDebugConfig config) {
    // getCPtr sends a null config as address 0.
    IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_defineNewVideoStreamDebugConfig(swigCPtr, this, VideoStreamDebugConfig.getCPtr(config), config);
  }

  public void RegisterForPauseVideo(VoidSignalCallback onPauseCallback) {
    // getCPtr maps a null callback to address 0. The callback object itself is passed alongside
    // its address.
    IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_RegisterForPauseVideo(swigCPtr, this, VoidSignalCallback.getCPtr(onPauseCallback), onPauseCallback);
  }

  public void RegisterForResumeVideo(VoidSignalCallback onResumeCallback) {
    IVideoStreamViewModelSWIGJNI.VideoStreamViewModelNative_RegisterForResumeVideo(swigCPtr, this, VoidSignalCallback.getCPtr(onResumeCallback), onResumeCallback);
  }

}
