/*
 * Java handle on a native marking-signal callback; OnCallback forwards a marking record to the
 * native implementation, and delete frees the native object only when this handle owns it.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class MarkingSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public MarkingSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(MarkingSignalCallbackSWIGJNI.MarkingSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkingSignalCallback obj) {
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
        MarkingSignalCallbackSWIGJNI.delete_MarkingSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(MarkingDataAR arg0) {
    // Passing each Java wrapper with its raw pointer keeps it reachable during the native call; a
    // null record is sent as pointer 0.
    MarkingSignalCallbackSWIGJNI.MarkingSignalCallback_OnCallback(swigCPtr, this, MarkingDataAR.getCPtr(arg0), arg0);
  }

}
