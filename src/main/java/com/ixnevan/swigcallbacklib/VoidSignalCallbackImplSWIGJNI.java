/*
 * Declares native calls for the no-data callback implementation, plus a static Java method native
 * code can use to run PerformCallback on a given object.
 */
package com.ixnevan.swigcallbacklib;

public class VoidSignalCallbackImplSWIGJNI {
  public static void SwigDirector_VoidSignalCallbackImpl_PerformCallback(VoidSignalCallbackImpl jself) {
    jself.PerformCallback();
  }
  public final static native void VoidSignalCallbackImpl_PerformCallback(long jCPtr, VoidSignalCallbackImpl jself);
  public final static native long new_VoidSignalCallbackImpl();
  public final static native void delete_VoidSignalCallbackImpl(long jarg1);
  public final static native long VoidSignalCallbackImpl_SWIGUpcast(long jarg1);
  public final static native void VoidSignalCallbackImpl_director_connect(VoidSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VoidSignalCallbackImpl_change_ownership(VoidSignalCallbackImpl obj, long cptr, boolean take_or_release);
  static {
    // Native module setup runs when this class loads, ahead of every native call declared here.
    swig_module_init();
  }
  private final static native void swig_module_init();
}
