/*
 * Native calls for the plain logging callback: invoke it with a record, free it, and convert its
 * address to the base callback type used by SignalCallbackBase.
 */
package com.ixnevan.sdk.screensharing.internal;

public class LoggingCallbackSWIGJNI {

  public final static native void LoggingCallback_OnCallback(long cPointer, LoggingCallback jarg1_, long jarg2, LoggingData jarg2_);

  public final static native void delete_LoggingCallback(long jarg1);

  public final static native long LoggingCallback_SWIGUpcast(long cPointer);
}
