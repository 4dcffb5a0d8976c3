/*
 * Wraps a native annotations view model as an AndroidX ViewModel. The object holds a raw native
 * address and an ownership flag and forwards each drawing call to the static natives with that
 * address. The native object is freed at most once through delete(), which runs from onCleared()
 * or from finalize(), whichever comes first.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;

public class IScreenSharingAnnotationsViewModel extends ViewModel {
  /**
   * Native address; set to zero by delete(), after which the wrapper no longer refers to any
   * native object.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete() clears it before freeing, so
   * a second call cannot free the object twice.
   */
  private transient boolean swigCMemOwn;

  public IScreenSharingAnnotationsViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-safe accessor used to hand a wrapper's address to native calls; a null wrapper maps to
   * zero.
   */
  public static long getCPtr(IScreenSharingAnnotationsViewModel obj) {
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
   * Synchronized so that finalize() and onCleared() cannot both see the ownership flag set; the
   * address is zeroed even when not owned, which detaches the wrapper.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IScreenSharingAnnotationsViewModelSWIGJNI.delete_IScreenSharingAnnotationsViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ties native lifetime to the ViewModel store: once the owner clears this model, the native
   * object is freed and a later finalize() finds the address already zero.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  public void ClearAllAnnotations() {
    IScreenSharingAnnotationsViewModelSWIGJNI.IScreenSharingAnnotationsViewModel_ClearAllAnnotations(swigCPtr, this);
  }

  public void StartAnnotationDrawing() {
    IScreenSharingAnnotationsViewModelSWIGJNI.IScreenSharingAnnotationsViewModel_StartAnnotationDrawing(swigCPtr, this);
  }

  /**
   * Coordinates pass through unchanged as doubles, with no scaling or range check on the Java
   * side.
   */
  public void DrawNextAnnotationPoint(double x, double y) {
    IScreenSharingAnnotationsViewModelSWIGJNI.IScreenSharingAnnotationsViewModel_DrawNextAnnotationPoint(swigCPtr, this, x, y);
  }

  public void StopAnnotationDrawing() {
    IScreenSharingAnnotationsViewModelSWIGJNI.IScreenSharingAnnotationsViewModel_StopAnnotationDrawing(swigCPtr, this);
  }

  public NativeLiveDataBool IsAnnotatingSupported() {
    // Each call builds a new wrapper that does not own the native live data (false), so deleting
    // or dropping that wrapper never frees the underlying object.
    return new NativeLiveDataBool(IScreenSharingAnnotationsViewModelSWIGJNI.IScreenSharingAnnotationsViewModel_IsAnnotatingSupported(swigCPtr, this), false);
  }

}
