/*
 * Declares native entry points that create, free, upcast, connect and reassign ownership of the
 * string callback implementation, plus a Java method native code can call to reach
 * PerformCallback.
 */
package com.ixnevan.swigcallbacklib;

public class StringSignalCallbackImplSWIGJNI {
  public static void SwigDirector_StringSignalCallbackImpl_PerformCallback(StringSignalCallbackImpl jself, String data) {
    jself.PerformCallback(data);
  }
  public final static native void StringSignalCallbackImpl_PerformCallback(long jCPtr, StringSignalCallbackImpl jself, String data);
  public final static native long new_StringSignalCallbackImpl();
  public final static native void delete_StringSignalCallbackImpl(long jarg1);
  public final static native long StringSignalCallbackImpl_SWIGUpcast(long jarg1);
  public final static native void StringSignalCallbackImpl_director_connect(StringSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void StringSignalCallbackImpl_change_ownership(StringSignalCallbackImpl obj, long cptr, boolean take_or_release);
  static {
    // Runs native module setup once when the class loads, before any method here is used.
    swig_module_init();
  }
  private final static native void swig_module_init();
}
