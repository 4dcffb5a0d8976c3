/*
 * Wraps a native voice-translation view model and forwards recording start and stop events to it.
 * The stored native address and ownership flag control a single release through delete().
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

/**
 * Not a ViewModel, so nothing here frees the native object automatically except finalize().
 */
public class IVoiceTranslationServerViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IVoiceTranslationServerViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IVoiceTranslationServerViewModel obj) {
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
        IVoiceTranslationServerViewModelSWIGJNI.delete_IVoiceTranslationServerViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Start and stop are separate calls, and the Java side does not check whether they alternate.
   */
  public void OnRecordingStarted() {
    IVoiceTranslationServerViewModelSWIGJNI.IVoiceTranslationServerViewModel_OnRecordingStarted(swigCPtr, this);
  }

  public void OnRecordingStopped() {
    IVoiceTranslationServerViewModelSWIGJNI.IVoiceTranslationServerViewModel_OnRecordingStopped(swigCPtr, this);
  }

}
