/*
 * Native entry points for MicrophoneStateCallbackImpl, plus the static method that native code
 * calls to deliver a state change to a connected Java object. The static initializer runs module
 * setup on first use of the class.
 */
package com.ixnevan.sdk.screensharing.internal;

public class MicrophoneStateCallbackImplSWIGJNI {
  static {
    swig_module_init();
  }

  
  public static void SwigDirector_MicrophoneStateCallbackImpl_PerformCallback(MicrophoneStateCallbackImpl crosslayerTargetClass, int arg0) {
    // fromValue turns the integer back into a constant; a value that no constant carries throws
    // IllegalArgumentException before PerformCallback runs.
    crosslayerTargetClass.PerformCallback(MicrophoneState.fromValue(arg0));
  }

  public final static native long new_MicrophoneStateCallbackImpl();

  public final static native void delete_MicrophoneStateCallbackImpl(long cPointer);

  /**
   * The no-argument MicrophoneStateCallbackImpl constructor passes true for both mem_own and
   * weak_global.
   */
  public final static native void MicrophoneStateCallbackImpl_director_connect(MicrophoneStateCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void MicrophoneStateCallbackImpl_change_ownership(MicrophoneStateCallbackImpl obj, long cptr, boolean take_or_release);

  public final static native void MicrophoneStateCallbackImpl_PerformCallback(long cPointer, MicrophoneStateCallbackImpl jarg1_, int jarg2);

  public final static native long MicrophoneStateCallbackImpl_SWIGUpcast(long cPointer);

  private final static native void swig_module_init();
}
