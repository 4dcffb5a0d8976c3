/*
 * Java side of a native logging signal callback. OnCallback sends a LoggingData to the native
 * object. delete frees that object once when it is owned, then SignalCallbackBase releases its own
 * part.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class LoggingCallback extends SignalCallbackBase {
  public transient long cPointer;

  public LoggingCallback(long cPointer, boolean cMemoryOwn) {
    // The base class gets the address converted to the native base type, while cPointer keeps the
    // derived one.
    super(LoggingCallbackSWIGJNI.LoggingCallback_SWIGUpcast(cPointer), cMemoryOwn);
    this.cPointer = cPointer;
  }


  public void OnCallback(LoggingData arg0) {
       // A null argument is sent as address 0.
       LoggingCallbackSWIGJNI.LoggingCallback_OnCallback(cPointer, this, (arg0 == null) ? 0 : arg0.cPointer, arg0);
  }

  @Override
  public synchronized void delete() {
    if (cPointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LoggingCallbackSWIGJNI.delete_LoggingCallback(cPointer);
      }
      cPointer = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }
}
