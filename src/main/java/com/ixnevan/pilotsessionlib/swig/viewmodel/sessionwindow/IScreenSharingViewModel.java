/*
 * Bridges a rendering surface to a native screen-sharing view model. Viewport lifecycle events,
 * size changes, render calls and pan and zoom gestures are forwarded with the stored native
 * address, and a registered callback receives render requests. Ownership and release follow the
 * same flag-guarded delete() that both onCleared() and finalize() invoke.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IScreenSharingViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IScreenSharingViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IScreenSharingViewModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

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
        IScreenSharingViewModelSWIGJNI.delete_IScreenSharingViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  /**
   * Forwards the viewport creation event with no arguments beyond the native address.
   */
  public void ViewportCreated() {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_ViewportCreated(swigCPtr, this);
  }

  /**
   * Width, height and ppi pass through as ints without checks, so zero or negative values reach
   * native code unchanged.
   */
  public void ViewportSizeChanged(int width, int height, int ppi) {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_ViewportSizeChanged(swigCPtr, this, width, height, ppi);
  }

  public void ViewportRender() {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_ViewportRender(swigCPtr, this);
  }

  public void ViewportDestroyed() {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_ViewportDestroyed(swigCPtr, this);
  }

  /**
   * Pan deltas are forwarded as floats exactly as received, with no accumulation on the Java side.
   */
  public void OnPan(float deltaX, float deltaY) {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_OnPan(swigCPtr, this, deltaX, deltaY);
  }

  /**
   * The focus point and scale factor are forwarded as floats without clamping.
   */
  public void OnZoom(float focusX, float focusY, float scaleFactor) {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_OnZoom(swigCPtr, this, focusX, focusY, scaleFactor);
  }

  /**
   * Passes the callback's native address from VoidSignalCallback.getCPtr together with the Java
   * object itself.
   */
  public void RegisterForRenderRequests(VoidSignalCallback callback) {
    IScreenSharingViewModelSWIGJNI.IScreenSharingViewModel_RegisterForRenderRequests(swigCPtr, this, VoidSignalCallback.getCPtr(callback), callback);
  }

}
