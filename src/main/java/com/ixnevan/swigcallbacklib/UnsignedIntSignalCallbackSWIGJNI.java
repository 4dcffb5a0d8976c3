/*
 * Declares the native calls that run, free and upcast the base unsigned integer callback by raw
 * pointer.
 */
package com.ixnevan.swigcallbacklib;

public class UnsignedIntSignalCallbackSWIGJNI {
  public final static native void UnsignedIntSignalCallback_OnCallback(long jCPtr, UnsignedIntSignalCallback jself, long data);
  public final static native void delete_UnsignedIntSignalCallback(long jarg1);
  public final static native long UnsignedIntSignalCallback_SWIGUpcast(long jarg1);
}
