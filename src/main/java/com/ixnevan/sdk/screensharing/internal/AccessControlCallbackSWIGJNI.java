/*
 * Native bindings used by AccessControlCallback to forward a result's int value, free the object,
 * and upcast its pointer.
 */
package com.ixnevan.sdk.screensharing.internal;

public class AccessControlCallbackSWIGJNI {

  public final static native void AccessControlCallback_OnCallback(long jarg1, AccessControlCallback jarg1_, int jarg2);
  public final static native void delete_AccessControlCallback(long jarg1);
  public final static native long AccessControlCallback_SWIGUpcast(long jarg1);
}
