/*
 * Native entry points for KeyInputCallbackImpl, plus the static method that native code invokes to
 * deliver a key event to a connected Java object. The static initializer runs module setup once,
 * on first use of the class.
 */
package com.ixnevan.sdk.screensharing.internal;

public class KeyInputCallbackImplSWIGJNI {
  static {
    swig_module_init();
  }

  
  public static void SwigDirector_KeyInputCallbackImpl_PerformCallback(KeyInputCallbackImpl crosslayerTargetClass, long arg0) {
    // The event is wrapped with the ownership flag set to false, so its finalize never frees
    // memory that the native caller still holds.
    crosslayerTargetClass.PerformCallback(new KeyInputData(arg0, false));
  }

  public final static native long new_KeyInputCallbackImpl();

  public final static native void delete_KeyInputCallbackImpl(long cPointer);

  /**
   * The no-argument KeyInputCallbackImpl constructor passes true for both mem_own and weak_global.
   */
  public final static native void KeyInputCallbackImpl_director_connect(KeyInputCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void KeyInputCallbackImpl_change_ownership(KeyInputCallbackImpl obj, long cptr, boolean take_or_release);

  public final static native void KeyInputCallbackImpl_PerformCallback(long cPointer, KeyInputCallbackImpl jarg1_, long jarg2, KeyInputData jarg2_);

  public final static native long KeyInputCallbackImpl_SWIGUpcast(long cPointer);

  private final static native void swig_module_init();
}
