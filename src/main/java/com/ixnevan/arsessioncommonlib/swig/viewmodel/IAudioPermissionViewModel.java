/*
 * Wraps a native audio-permission view model and forwards the permission-granted event to it
 * through JNI. The native object is freed on delete() or finalization only while this wrapper owns
 * it.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class IAudioPermissionViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IAudioPermissionViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IAudioPermissionViewModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets a caller give ownership to native code or take it back. With false, delete() leaves the
   * native object alive.
   */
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
        IAudioPermissionViewModelSWIGJNI.delete_IAudioPermissionViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onPermissionGranted() {
    IAudioPermissionViewModelSWIGJNI.IAudioPermissionViewModel_onPermissionGranted(swigCPtr, this);
  }

}
