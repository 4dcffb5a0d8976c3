/*
 * Wraps a native toolbar view model and exposes its state as live-data objects. Each getter asks
 * native code for a live-data address and wraps it without taking ownership. The wrapper's own
 * native object is freed only through delete(), from an explicit call or from finalize().
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataInt;

/**
 * Unlike the screen-sharing wrappers, this class does not extend ViewModel and has no onCleared
 * hook, so release depends on delete() or garbage collection.
 */
public class IToolbarServerViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IToolbarServerViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IToolbarServerViewModel obj) {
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
   * Synchronized and flag-guarded, so at most one native delete happens per owned address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IToolbarServerViewModelSWIGJNI.delete_IToolbarServerViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Every getter builds a new non-owning wrapper on each call, and deleting it leaves the native
   * live data intact.
   */
  public NativeLiveDataBool GetTextRecognitionEnabled() {
    return new NativeLiveDataBool(IToolbarServerViewModelSWIGJNI.IToolbarServerViewModel_GetTextRecognitionEnabled(swigCPtr, this), false);
  }

  /**
   * Zoom level is exposed as int live data, while the other getters return booleans.
   */
  public NativeLiveDataInt GetZoomLevel() {
    return new NativeLiveDataInt(IToolbarServerViewModelSWIGJNI.IToolbarServerViewModel_GetZoomLevel(swigCPtr, this), false);
  }

  public NativeLiveDataBool GetFlashLightEnabled() {
    return new NativeLiveDataBool(IToolbarServerViewModelSWIGJNI.IToolbarServerViewModel_GetFlashLightEnabled(swigCPtr, this), false);
  }

  public NativeLiveDataBool MicMuted() {
    return new NativeLiveDataBool(IToolbarServerViewModelSWIGJNI.IToolbarServerViewModel_MicMuted(swigCPtr, this), false);
  }

  public NativeLiveDataBool IsRemoveAnnotationsVisible() {
    return new NativeLiveDataBool(IToolbarServerViewModelSWIGJNI.IToolbarServerViewModel_IsRemoveAnnotationsVisible(swigCPtr, this), false);
  }

}
