/*
 * Wraps a native VoIP audio view model. setMicMuted writes the mute state, and IsMicMuted returns
 * an observable boolean from native code. The native object is freed on delete() or finalization
 * only while swigCMemOwn is true.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;

public class IAudioVoipViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IAudioVoipViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IAudioVoipViewModel obj) {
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
        IAudioVoipViewModelSWIGJNI.delete_IAudioVoipViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMicMuted(boolean value) {
    IAudioVoipViewModelSWIGJNI.IAudioVoipViewModel_setMicMuted(swigCPtr, this, value);
  }

  public NativeLiveDataBool IsMicMuted() {
    // Each call builds a new NativeLiveDataBool without ownership, so dropping it never frees the
    // native value.
    return new NativeLiveDataBool(IAudioVoipViewModelSWIGJNI.IAudioVoipViewModel_IsMicMuted(swigCPtr, this), false);
  }

}
