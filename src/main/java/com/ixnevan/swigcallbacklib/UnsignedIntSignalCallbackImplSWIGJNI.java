/*
 * Declares native calls for the unsigned integer callback implementation, plus a static Java
 * method native code can use to invoke PerformCallback on a given object.
 */
package com.ixnevan.swigcallbacklib;

public class UnsignedIntSignalCallbackImplSWIGJNI {
  public static void SwigDirector_UnsignedIntSignalCallbackImpl_PerformCallback(UnsignedIntSignalCallbackImpl jself, long data) {
    jself.PerformCallback(data);
  }
  public final static native void UnsignedIntSignalCallbackImpl_PerformCallback(long jCPtr, UnsignedIntSignalCallbackImpl jself, long data);
  public final static native long new_UnsignedIntSignalCallbackImpl();
  public final static native void delete_UnsignedIntSignalCallbackImpl(long jarg1);
  public final static native long UnsignedIntSignalCallbackImpl_SWIGUpcast(long jarg1);
  public final static native void UnsignedIntSignalCallbackImpl_director_connect(UnsignedIntSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void UnsignedIntSignalCallbackImpl_change_ownership(UnsignedIntSignalCallbackImpl obj, long cptr, boolean take_or_release);
  static {
    // Native module setup runs when this class loads, ahead of every native call declared here.
    swig_module_init();
  }
  private final static native void swig_module_init();
}
