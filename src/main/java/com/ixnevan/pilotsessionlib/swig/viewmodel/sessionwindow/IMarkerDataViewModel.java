/*
 * An Android ViewModel wrapping a native marker-data view model. Its only operation registers a
 * callback for selected-marker text updates. The native object is freed at most once by delete,
 * which runs from onCleared, from finalize, or from a direct call.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallback;

public class IMarkerDataViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IMarkerDataViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMarkerDataViewModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native destructor call. The address is zeroed even when the
   * wrapper does not own the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IMarkerDataViewModelSWIGJNI.delete_IMarkerDataViewModel(swigCPtr);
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
   * The callback's address (0 when callback is null) and the callback object are both handed to
   * the native side.
   */
  public void registerForSelectedMarkerText(ISelectedMarkerDataUpdateSignalCallback callback) {
    IMarkerDataViewModelSWIGJNI.IMarkerDataViewModel_registerForSelectedMarkerText(swigCPtr, this, ISelectedMarkerDataUpdateSignalCallback.getCPtr(callback), callback);
  }

}
