/*
 * Wraps a native session-recording view model as an AndroidX ViewModel. Code registers a callback
 * for recording permission requests and answers one through ConfirmRecordingRequest. The stored
 * native address and ownership flag control a single release from onCleared() or finalize().
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class ISessionRecordingPilotServerViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ISessionRecordingPilotServerViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ISessionRecordingPilotServerViewModel obj) {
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
   * The ownership flag is cleared before the native delete so that a repeated call skips freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ISessionRecordingPilotServerViewModelSWIGJNI.delete_ISessionRecordingPilotServerViewModel(swigCPtr);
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
   * The boolean answer is forwarded as-is; the Java side keeps no record of it and does not check
   * whether a request is pending.
   */
  public void ConfirmRecordingRequest(boolean hasConfirmed) {
    ISessionRecordingPilotServerViewModelSWIGJNI.ISessionRecordingPilotServerViewModel_ConfirmRecordingRequest(swigCPtr, this, hasConfirmed);
  }

  /**
   * The callback is handed over as its native address plus the Java object.
   */
  public void RegisterForRecordingPermissionRequest(VoidSignalCallback callback) {
    ISessionRecordingPilotServerViewModelSWIGJNI.ISessionRecordingPilotServerViewModel_RegisterForRecordingPermissionRequest(swigCPtr, this, VoidSignalCallback.getCPtr(callback), callback);
  }

}
