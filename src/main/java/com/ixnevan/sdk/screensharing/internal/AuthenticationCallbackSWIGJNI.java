/*
 * Native bindings used by AuthenticationCallback to forward data by pointer and wrapper, free the
 * object, and upcast its pointer.
 */
package com.ixnevan.sdk.screensharing.internal;

public class AuthenticationCallbackSWIGJNI {

  public final static native void AuthenticationCallback_OnCallback(long jarg1, AuthenticationCallback jarg1_, long jarg2, AuthenticationData jarg2_);
  public final static native void delete_AuthenticationCallback(long jarg1);
  public final static native long AuthenticationCallback_SWIGUpcast(long jarg1);
}
