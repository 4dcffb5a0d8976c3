/*
 * Declares the native entry points for the abort callback and the static hook that native code
 * calls to deliver it. The static initializer runs swig_module_init when the class first loads.
 * The native library must already be loaded by then, or that call fails with UnsatisfiedLinkError.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks;

public class IDeliverFileAbortSignalCallbackSWIGJNI {
  public final static native void delete_IDeliverFileAbortSignalCallback(long jarg1);
  public final static native long IDeliverFileAbortSignalCallback_SWIGUpcast(long jarg1);
  public final static native void IDeliverFileAbortSignalCallback_PerformCallback(long jarg1, IDeliverFileAbortSignalCallback jarg1_, int jarg2);
  public final static native void IDeliverFileAbortSignalCallback_change_ownership(IDeliverFileAbortSignalCallback self, long cptr, boolean take_or_release);
  public final static native void IDeliverFileAbortSignalCallback_director_connect(IDeliverFileAbortSignalCallback self, long cptr, boolean mem_own, boolean weak_global);
  public final static native long new_IDeliverFileAbortSignalCallback();

  // Called from native code to forward the callback to the Java director.
  public static void SwigDirector_IDeliverFileAbortSignalCallback_PerformCallback(IDeliverFileAbortSignalCallback self, int jarg1) {
    // swigToEnum throws IllegalArgumentException for a code outside 0 to 3, before OnCallback is
    // reached.
    self.PerformCallback(AbortReason.swigToEnum(jarg1));
  }

  private final static native void swig_module_init();

  static {
    swig_module_init();
  }
}
