/*
 * Java handle on a native participant-color signal callback; OnCallback passes a participant-color
 * pair to the native implementation, sending pointer 0 for a null pair.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class ParticipantWithColorSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public ParticipantWithColorSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(ParticipantWithColorSignalCallbackSWIGJNI.ParticipantWithColorSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ParticipantWithColorSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ParticipantWithColorSignalCallbackSWIGJNI.delete_ParticipantWithColorSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called in every case, after this level's pointer is cleared and swigCMemOwn is set false, so
    // the base class sees the object as no longer owned.
    super.delete();
  }

  public void OnCallback(ParticipantWithColor arg0) {
    ParticipantWithColorSignalCallbackSWIGJNI.ParticipantWithColorSignalCallback_OnCallback(swigCPtr, this, ParticipantWithColor.getCPtr(arg0), arg0);
  }

}
