/*
 * Native calls for the plain microphone state callback: invoke it with a state value, free it, and
 * convert its address to the base callback type used by SignalCallbackBase.
 */
package com.ixnevan.sdk.screensharing.internal;

public class MicrophoneStateCallbackSWIGJNI {

  public final static native void MicrophoneStateCallback_OnCallback(long cPointer, MicrophoneStateCallback jarg1_, int jarg2);

  public final static native void delete_MicrophoneStateCallback(long jarg1);

  public final static native long MicrophoneStateCallback_SWIGUpcast(long cPointer);
}
