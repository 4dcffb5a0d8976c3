/*
 * JNI bindings for the marking-signal handler; native code delivers each marking signal through
 * the static director method, which hands the record to PerformCallback.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class MarkingSignalCallbackImplSWIGJNI {

  static {
    swig_module_init();
  }

  public final static native void delete_MarkingSignalCallbackImpl(long jarg1);
  public final static native void MarkingSignalCallbackImpl_PerformCallback(long jarg1, MarkingSignalCallbackImpl jarg1_, long jarg2, MarkingDataAR jarg2_);
  public final static native long MarkingSignalCallbackImpl_SWIGUpcast(long jarg1);

  public static void SwigDirector_MarkingSignalCallbackImpl_PerformCallback(MarkingSignalCallbackImpl self, long arg0) {
    // The wrapper is built with ownership false, so its finalizer or delete only clears the
    // pointer and never frees the caller's record.
    self.PerformCallback(new MarkingDataAR(arg0, false));
  }

  public final static native void MarkingSignalCallbackImpl_director_connect(MarkingSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MarkingSignalCallbackImpl_change_ownership(MarkingSignalCallbackImpl obj, long cptr, boolean take_or_release);
  public final static native long new_MarkingSignalCallbackImpl();
  private static final native void swig_module_init();

}
