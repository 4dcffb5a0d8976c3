/*
 * Wraps a native leave-session view model as an Android ViewModel, so the native object is
 * released when its ViewModel store clears it. leaveSession forwards the request to native code.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

import androidx.lifecycle.ViewModel;

public class ILeaveSessionViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ILeaveSessionViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ILeaveSessionViewModel obj) {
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
        ILeaveSessionViewModelSWIGJNI.delete_ILeaveSessionViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Releases the native object as soon as the ViewModel is cleared instead of waiting for
   * finalization. The zero-pointer check then makes the later finalize() call do nothing.
   */
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  public void leaveSession() {
    ILeaveSessionViewModelSWIGJNI.ILeaveSessionViewModel_leaveSession(swigCPtr, this);
  }

}
