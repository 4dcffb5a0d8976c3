/*
 * Native bindings used by ErrorCallback to forward a wire value, free the object, and upcast its
 * pointer.
 */
package com.ixnevan.sdk.screensharing.internal;

public class ErrorCallbackSWIGJNI {

  public final static native void ErrorCallback_OnCallback(long jarg1, ErrorCallback jarg1_, int jarg2);
  public final static native void delete_ErrorCallback(long jarg1);
  public final static native long ErrorCallback_SWIGUpcast(long jarg1);
}
