/*
 * Declares the native calls that run, free and upcast the base string callback by raw pointer.
 */
package com.ixnevan.swigcallbacklib;

public class StringSignalCallbackSWIGJNI {
  public final static native void StringSignalCallback_OnCallback(long jCPtr, StringSignalCallback jself, String data);
  public final static native void delete_StringSignalCallback(long jarg1);
  public final static native long StringSignalCallback_SWIGUpcast(long jarg1);
}
