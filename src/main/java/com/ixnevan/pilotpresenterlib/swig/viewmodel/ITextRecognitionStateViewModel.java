/*
 * Android ViewModel that holds a native text-recognition state object through a raw pointer and an
 * ownership flag. The enabled state is read as a native live-data boolean and written through
 * ITextRecognitionStateViewModelSWIGJNI. The native object is released when the ViewModel is
 * cleared, or otherwise on finalization, whichever comes first.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;

public class ITextRecognitionStateViewModel extends ViewModel{
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ITextRecognitionStateViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ITextRecognitionStateViewModel obj) {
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
        // Runs only for an owning wrapper, and the flag is already false, so a second delete
        // cannot free the object twice.
        ITextRecognitionStateViewModelSWIGJNI.delete_ITextRecognitionStateViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees the native side as soon as the lifecycle clears this ViewModel. A later finalize then
   * finds the pointer at 0 and does nothing.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  public NativeLiveDataBool GetTextRecognitionEnabled() {
    long textRecognitionEnabled = ITextRecognitionStateViewModelSWIGJNI.ITextRecognitionStateViewModel_GetTextRecognitionEnabled(swigCPtr, this);
    // False means the returned live data never frees the native object it wraps.
    return new NativeLiveDataBool(textRecognitionEnabled, false);
  }

  public void SetTextRecognitionEnabled(boolean isEnabled) {
    ITextRecognitionStateViewModelSWIGJNI.ITextRecognitionStateViewModel_SetTextRecognitionEnabled(swigCPtr, this, isEnabled);
  }
}
