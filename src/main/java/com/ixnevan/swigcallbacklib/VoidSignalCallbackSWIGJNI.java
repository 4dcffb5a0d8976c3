/*
 * Declares the native calls that run, free and upcast the base no-data callback by raw pointer.
 */
package com.ixnevan.swigcallbacklib;

public class VoidSignalCallbackSWIGJNI {
  public final static native void VoidSignalCallback_OnCallback(long jCPtr, VoidSignalCallback jself);
  public final static native void delete_VoidSignalCallback(long jarg1);
  public final static native long VoidSignalCallback_SWIGUpcast(long jarg1);
}
