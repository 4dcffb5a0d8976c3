/*
 * Native entry points for LoggingCallbackImpl, plus the static method that native code calls to
 * hand a log record to a connected Java object. Module setup runs in the static initializer, on
 * first use of the class.
 */
package com.ixnevan.sdk.screensharing.internal;

public class LoggingCallbackImplSWIGJNI {
  static {
    swig_module_init();
  }

  
  public static void SwigDirector_LoggingCallbackImpl_PerformCallback(LoggingCallbackImpl crosslayerTargetClass, long arg0) {
    // The record is wrapped as not owned, so LoggingData's finalize leaves the native memory
    // alone.
    crosslayerTargetClass.PerformCallback(new LoggingData(arg0, false));
  }

  public final static native long new_LoggingCallbackImpl();

  public final static native void delete_LoggingCallbackImpl(long cPointer);

  /**
   * The no-argument LoggingCallbackImpl constructor passes true for both flags.
   */
  public final static native void LoggingCallbackImpl_director_connect(LoggingCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void LoggingCallbackImpl_change_ownership(LoggingCallbackImpl obj, long cptr, boolean take_or_release);

  public final static native void LoggingCallbackImpl_PerformCallback(long cPointer, LoggingCallbackImpl jarg1_, long jarg2, LoggingData jarg2_);

  public final static native long LoggingCallbackImpl_SWIGUpcast(long cPointer);

  private final static native void swig_module_init();
}
