/*
 * Declares the native functions MyColorSignalCallback uses to upcast its pointer, free the native
 * object and invoke OnCallback with a color's int value.
 */
package com.ixnevan.pilottoolbarlib.swig.callbacks;

public class MyColorSignalCallbackSWIGJNI {
  public final static native void delete_MyColorSignalCallback(long jarg1);
  public final static native long MyColorSignalCallback_SWIGUpcast(long jarg1);
  public final static native void MyColorSignalCallback_OnCallback(long jarg1, MyColorSignalCallback jarg1_, int jarg2);
}
