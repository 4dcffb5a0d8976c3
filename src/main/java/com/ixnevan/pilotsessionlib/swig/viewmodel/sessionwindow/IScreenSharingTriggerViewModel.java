/*
 * Wraps a native screen-sharing trigger view model as an AndroidX ViewModel and exposes one
 * boolean live-data query. Release is guarded by the ownership flag and runs once from onCleared()
 * or finalize(), whichever comes first.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;

public class IScreenSharingTriggerViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IScreenSharingTriggerViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IScreenSharingTriggerViewModel obj) {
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
   * Zeroes the address after any release, so later delete() calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IScreenSharingTriggerViewModelSWIGJNI.delete_IScreenSharingTriggerViewModel(swigCPtr);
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
   * A fresh non-owning wrapper is built on every call, so separate callers get distinct Java
   * objects over the same native live data.
   */
  public NativeLiveDataBool ScreenSharingActive() {
    return new NativeLiveDataBool(IScreenSharingTriggerViewModelSWIGJNI.IScreenSharingTriggerViewModel_ScreenSharingActive(swigCPtr, this), false);
  }

}
