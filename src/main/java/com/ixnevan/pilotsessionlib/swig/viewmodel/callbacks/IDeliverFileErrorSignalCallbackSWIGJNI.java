/*
 * Declares the native entry points for the error callback plus the static hook native code invokes
 * to deliver an error code. The static block calls swig_module_init on first class load. This
 * requires the native library to be loaded beforehand, or it fails with UnsatisfiedLinkError.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks;

public class IDeliverFileErrorSignalCallbackSWIGJNI {
  public final static native void delete_IDeliverFileErrorSignalCallback(long jarg1);
  public final static native long IDeliverFileErrorSignalCallback_SWIGUpcast(long jarg1);
  public final static native void IDeliverFileErrorSignalCallback_PerformCallback(long jarg1, IDeliverFileErrorSignalCallback jarg1_, int jarg2);
  public final static native void IDeliverFileErrorSignalCallback_change_ownership(IDeliverFileErrorSignalCallback self, long cptr, boolean take_or_release);
  public final static native void IDeliverFileErrorSignalCallback_director_connect(IDeliverFileErrorSignalCallback self, long cptr, boolean mem_own, boolean weak_global);
  public final static native long new_IDeliverFileErrorSignalCallback();

  // Called from native code to forward the callback to the Java director.
  public static void SwigDirector_IDeliverFileErrorSignalCallback_PerformCallback(IDeliverFileErrorSignalCallback self, int jarg1) {
    // An unknown code makes swigToEnum throw before PerformCallback runs, so the subclass never
    // sees it.
    self.PerformCallback(ErrorReason.swigToEnum(jarg1));
  }

  private final static native void swig_module_init();

  static {
    swig_module_init();
  }
}
