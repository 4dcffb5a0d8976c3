package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataString;

public class ParticipantViewModelNative {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ParticipantViewModelNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IPilotParticipantViewModelSWIGJNI.delete_ParticipantViewModelNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NativeLiveDataString GetName() {
    return new NativeLiveDataString(IPilotParticipantViewModelSWIGJNI.ParticipantViewModelNative_GetName(swigCPtr, this), true);
  }

  public NativeLiveDataString GetAccountPictureUrl() {
    return new NativeLiveDataString(IPilotParticipantViewModelSWIGJNI.ParticipantViewModelNative_GetAccountPictureUrl(swigCPtr, this), true);
  }

  public NativeLiveDataParticipantRole GetRole() {
    return new NativeLiveDataParticipantRole(IPilotParticipantViewModelSWIGJNI.ParticipantViewModelNative_GetRole(swigCPtr, this), true);
  }

}
