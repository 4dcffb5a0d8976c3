/*
 * Wraps a native text-recognition view model as an AndroidX ViewModel. It forwards recognized text
 * to native code and registers a callback tied to the text-recognition feature. Release is
 * flag-guarded and runs once from onCleared() or finalize().
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class ITextRecognitionViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ITextRecognitionViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ITextRecognitionViewModel obj) {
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
        ITextRecognitionViewModelSWIGJNI.delete_ITextRecognitionViewModel(swigCPtr);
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
   * The string is passed straight to the native call with no null or empty check here.
   */
  public void SendText(String recognizedText) {
    ITextRecognitionViewModelSWIGJNI.ITextRecognitionViewModel_SendText(swigCPtr, this, recognizedText);
  }

  /**
   * Registers the callback by its native address and Java object.
   */
  public void RegisterForClientHasTextRecognitionFeature(VoidSignalCallback callback) {
    ITextRecognitionViewModelSWIGJNI.ITextRecognitionViewModel_RegisterForClientHasTextRecognitionFeature(swigCPtr, this, VoidSignalCallback.getCPtr(callback), callback);
  }

}
