/*
 * Java handle to a native camera-control view model, held as a raw pointer plus an ownership flag.
 * Zoom and flashlight setters forward values to native code, and getters wrap native live-data
 * pointers. Each call goes through ICameraControlViewModelSWIGJNI with the stored pointer.
 * delete() or finalization frees the native object only when this wrapper owns it.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataInt;

public class ICameraControlViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ICameraControlViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass null to native code as a zero pointer.
   */
  public static long getCPtr(ICameraControlViewModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }


  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete and finalize calls free the native object at most once.
   * The ownership flag is cleared before the native delete, and the pointer is zeroed whether or
   * not this wrapper owned it. Later calls then pass 0 as the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ICameraControlViewModelSWIGJNI.delete_ICameraControlViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void SendMaxZoomLevel(int value) {
    ICameraControlViewModelSWIGJNI.ICameraControlViewModel_SendMaxZoomLevel(swigCPtr, this, value);
  }

  public void SendZoomLevel(int value) {
    ICameraControlViewModelSWIGJNI.ICameraControlViewModel_SendZoomLevel(swigCPtr, this, value);
  }

  public NativeLiveDataInt GetZoomLevel() {
    // Passes false for cMemoryOwn, so the returned NativeLiveDataInt never frees the native live
    // data; this view model's native side keeps ownership.
    return new NativeLiveDataInt(ICameraControlViewModelSWIGJNI.ICameraControlViewModel_GetZoomLevel(swigCPtr, this), false);
  }

  public void SendFlashlightState(boolean active) {
    ICameraControlViewModelSWIGJNI.ICameraControlViewModel_SendFlashlightState(swigCPtr, this, active);
  }

  public void SendFlashlightAvailable(boolean available) {
    ICameraControlViewModelSWIGJNI.ICameraControlViewModel_SendFlashlightAvailable(swigCPtr, this, available);
  }

  public NativeLiveDataBool GetFlashLightState() {
    // Like GetZoomLevel, the wrapper does not own the native object it points at.
    return new NativeLiveDataBool(ICameraControlViewModelSWIGJNI.ICameraControlViewModel_GetFlashLightState(swigCPtr, this), false);
  }

}
