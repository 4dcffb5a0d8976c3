/*
 * Exposes static factory calls that ask native code for the audio-permission, VoIP and
 * leave-session view models and wrap each returned pointer. Every wrapper is created as owner, so
 * its delete() or finalization frees the native object. A zero pointer becomes null. Instances of
 * this class only hold a pointer and release it on delete().
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class ARSessionCommonViewModelFactoryNative {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ARSessionCommonViewModelFactoryNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ARSessionCommonViewModelFactoryNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARSessionCommonViewModelFactorySWIGJNI.delete_ARSessionCommonViewModelFactoryNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static IAudioPermissionViewModel GetAudioPermissionViewModel() {
    long cPtr = ARSessionCommonViewModelFactorySWIGJNI.ARSessionCommonViewModelFactoryNative_GetAudioPermissionViewModel();
    // A zero address means native code returned nothing, so callers must handle null.
    return (cPtr == 0) ? null : new IAudioPermissionViewModel(cPtr, true);
  }

  public static IAudioVoipViewModel GetAudioVoipViewModel(int sessionType) {
    // sessionType is passed to the native factory unchanged, as a plain int.
    long cPtr = ARSessionCommonViewModelFactorySWIGJNI.ARSessionCommonViewModelFactoryNative_GetAudioVoipViewModel(sessionType);
    return (cPtr == 0) ? null : new IAudioVoipViewModel(cPtr, true);
  }

  public static ILeaveSessionViewModel GetLeaveSessionViewModel(int sessionType) {
    long cPtr = ARSessionCommonViewModelFactorySWIGJNI.ARSessionCommonViewModelFactoryNative_GetLeaveSessionViewModel(sessionType);
    return (cPtr == 0) ? null : new ILeaveSessionViewModel(cPtr, true);
  }

}
