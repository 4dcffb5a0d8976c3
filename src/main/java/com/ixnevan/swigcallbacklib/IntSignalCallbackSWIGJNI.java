/*
 * Declares the native call, upcast and delete functions for IntSignalCallback.
 */
package com.ixnevan.swigcallbacklib;

public class IntSignalCallbackSWIGJNI {
  public final static native void IntSignalCallback_OnCallback(long jarg1, IntSignalCallback jarg1_, int jarg2);
  public final static native long IntSignalCallback_SWIGUpcast(long jarg1);
  public final static native void delete_IntSignalCallback(long jarg1);
}
