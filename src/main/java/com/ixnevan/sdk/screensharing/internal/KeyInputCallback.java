/*
 * Java side of a native key input signal callback. OnCallback forwards a KeyInputData to the
 * native object. delete frees that object once when it is owned, then lets SignalCallbackBase
 * release its own part.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class KeyInputCallback extends SignalCallbackBase {
  public transient long cPointer;

  public KeyInputCallback(long cPointer, boolean cMemoryOwn) {
    // The base class keeps the address converted to its native base type, while cPointer keeps the
    // derived address used by the calls here.
    super(KeyInputCallbackSWIGJNI.KeyInputCallback_SWIGUpcast(cPointer), cMemoryOwn);
    this.cPointer = cPointer;
  }


  public void OnCallback(KeyInputData arg0) {
       // A null argument is sent as address 0.
       KeyInputCallbackSWIGJNI.KeyInputCallback_OnCallback(cPointer, this, (arg0 == null) ? 0 : arg0.cPointer, arg0);
  }

  @Override
  public synchronized void delete() {
    if (cPointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        KeyInputCallbackSWIGJNI.delete_KeyInputCallback(cPointer);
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
