/*
 * Java proxy for a native color signal callback. It keeps the native pointer, frees the native
 * object on delete only while it owns it, and forwards OnCallback to native code with the color's
 * integer value.
 */
package com.ixnevan.pilottoolbarlib.swig.callbacks;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class MyColorSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public MyColorSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(MyColorSignalCallbackSWIGJNI.MyColorSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MyColorSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning proxy frees the native object; a pointer it does not own is just forgotten
      // by zeroing swigCPtr below.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MyColorSignalCallbackSWIGJNI.delete_MyColorSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(com.ixnevan.pilottoolbarlib.swig.callbacks.ParticipantColor participantColor) {
    // A null participantColor throws NullPointerException here, before any native call.
    MyColorSignalCallbackSWIGJNI.MyColorSignalCallback_OnCallback(swigCPtr, this, participantColor.swigValue());
  }

}
