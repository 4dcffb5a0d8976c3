/*
 * Native calls for the plain key input callback: invoke it with an event, free it, and convert its
 * address to the base callback type used by SignalCallbackBase.
 */
package com.ixnevan.sdk.screensharing.internal;

public class KeyInputCallbackSWIGJNI {

  public final static native void KeyInputCallback_OnCallback(long cPointer, KeyInputCallback jarg1_, long jarg2, KeyInputData jarg2_);

  public final static native void delete_KeyInputCallback(long jarg1);

  public final static native long KeyInputCallback_SWIGUpcast(long cPointer);
}
