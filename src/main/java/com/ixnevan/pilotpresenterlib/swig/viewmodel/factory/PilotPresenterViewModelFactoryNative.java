/*
 * Wraps a native view-model factory behind a raw pointer and hands out view-model wrappers for a
 * given display. Each static Get method passes a display id to the matching call in
 * PilotPresenterViewModelFactorySWIGJNI. A non-zero pointer is wrapped in a Java object flagged as
 * owning it, and a zero pointer becomes null. An instance keeps its own pointer and ownership
 * flag, and delete, called directly or from finalize, frees the native factory at most once.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.factory;

import com.ixnevan.pilotpresenterlib.swig.viewmodel.ICameraControlViewModel;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.ITextRecognitionStateViewModel;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.MarkingViewModelNative;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamViewModelNative;

public class PilotPresenterViewModelFactoryNative {
  /**
   * Address of the native factory; 0 means none or already released.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; it is cleared before the native
   * delete so the delete runs once.
   */
  protected transient boolean swigCMemOwn;

  public PilotPresenterViewModelFactoryNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a null reference to native code.
   */
  public static long getCPtr(PilotPresenterViewModelFactoryNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a direct call and a finalizer call cannot both free the pointer. A
   * non-owning wrapper only zeroes its pointer, and getCPtr yields 0 after any call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PilotPresenterViewModelFactorySWIGJNI.delete_PilotPresenterViewModelFactoryNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so no factory instance is needed. If the native side returns 0 for the display id, the
   * result is null; any other value gives a wrapper built with ownership set to true.
   */
  public static VideoStreamViewModelNative GetVideoStreamViewModel(int displayId) {
    long cPtr = PilotPresenterViewModelFactorySWIGJNI.PilotPresenterViewModelFactoryNative_GetVideoStreamViewModel(displayId);
    return (cPtr == 0) ? null : new VideoStreamViewModelNative(cPtr, true);
  }

  public static MarkingViewModelNative GetMarkingViewModel(int displayId) {
    long cPtr = PilotPresenterViewModelFactorySWIGJNI.PilotPresenterViewModelFactoryNative_GetMarkingViewModel(displayId);
    return (cPtr == 0) ? null : new MarkingViewModelNative(cPtr, true);
  }

  public static ITextRecognitionStateViewModel GetTextRecognitionStateViewModel(int displayId) {
    long cPtr = PilotPresenterViewModelFactorySWIGJNI.PilotPresenterViewModelFactoryNative_GetTextRecognitionStateViewModel(displayId);
    return (cPtr == 0) ? null : new ITextRecognitionStateViewModel(cPtr, true);
  }

  public static ICameraControlViewModel GetCameraControlViewModel(int displayId) {
    long cPtr = PilotPresenterViewModelFactorySWIGJNI.PilotPresenterViewModelFactoryNative_GetCameraControlViewModel(displayId);
    return (cPtr == 0) ? null : new ICameraControlViewModel(cPtr, true);
  }

}
