/*
 * Java side of a native microphone state callback. OnCallback sends the state to the native object
 * as its integer value. delete frees that object once when it is owned, before SignalCallbackBase
 * releases its part.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class MicrophoneStateCallback extends SignalCallbackBase {
  public transient long cPointer;

  public MicrophoneStateCallback(long cPointer, boolean cMemoryOwn) {
    // The base class holds the address converted to the native base type, while cPointer keeps the
    // derived one.
    super(MicrophoneStateCallbackSWIGJNI.MicrophoneStateCallback_SWIGUpcast(cPointer), cMemoryOwn);
    this.cPointer = cPointer;
  }


  public void OnCallback(MicrophoneState arg0) {
       // The state crosses the boundary as its integer value, not as a pointer.
       MicrophoneStateCallbackSWIGJNI.MicrophoneStateCallback_OnCallback(cPointer, this, arg0.value);
  }

  @Override
  public synchronized void delete() {
    if (cPointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MicrophoneStateCallbackSWIGJNI.delete_MicrophoneStateCallback(cPointer);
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
