/*
 * Wraps a native freehand drawing signal callback on top of SignalCallbackBase. This class keeps
 * its own address, while the base holds the upcast one. OnCallback hands a FreeHandDrawingData's
 * address and object to native code.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class FreeHandDrawingSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public FreeHandDrawingSignalCallback(long cPtr, boolean cMemoryOwn) {
    // The base receives the address as converted by the native upcast, while this class keeps the
    // original cPtr for its own calls.
    super(FreeHandDrawingSignalCallbackSWIGJNI.FreeHandDrawingSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(FreeHandDrawingSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the field inherited from SignalCallbackBase and shared by every layer. It
      // is cleared here before super.delete() runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        FreeHandDrawingSignalCallbackSWIGJNI.delete_FreeHandDrawingSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always runs, even when this layer had already dropped its address.
    super.delete();
  }

  public void OnCallback(FreeHandDrawingData data) {
    FreeHandDrawingSignalCallbackSWIGJNI.FreeHandDrawingSignalCallback_OnCallback(swigCPtr, this, FreeHandDrawingData.getCPtr(data), data);
  }

}
