/*
 * Declares the native side of FreeHandDrawingSignalCallbackImpl, including director connection and
 * ownership changes. It also holds the static Java entry point that native code calls to deliver
 * an event. The static block runs swig_module_init once, when the class is first initialized.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class FreeHandDrawingSignalCallbackImplSWIGJNI {
  public final static native long new_FreeHandDrawingSignalCallbackImpl();
  public final static native void FreeHandDrawingSignalCallbackImpl_PerformCallback(long jarg1, FreeHandDrawingSignalCallbackImpl jarg1_, long jarg2, FreeHandDrawingData jarg2_);
  public final static native long FreeHandDrawingSignalCallbackImpl_SWIGUpcast(long jarg1);
  public final static native void delete_FreeHandDrawingSignalCallbackImpl(long jarg1);
  public final static native void FreeHandDrawingSignalCallbackImpl_director_connect(FreeHandDrawingSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void FreeHandDrawingSignalCallbackImpl_change_ownership(FreeHandDrawingSignalCallbackImpl obj, long cptr, boolean take_or_release);
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }

  public static void SwigDirector_FreeHandDrawingSignalCallbackImpl_PerformCallback(FreeHandDrawingSignalCallbackImpl jself, long data) {
      // The incoming record is wrapped with ownership false, so the wrapper never frees data that
      // native code still owns.
      jself.PerformCallback(new FreeHandDrawingData(data, false));
  }

}
