/*
 * Native entry points for the error handler plus a static dispatch method that maps an int code to
 * an SdkError before calling PerformCallback; the native module initializes when the class loads.
 */
package com.ixnevan.sdk.screensharing.internal;

public class ErrorCallbackImplSWIGJNI {

  public final static native long new_ErrorCallbackImpl();
  public final static native void delete_ErrorCallbackImpl(long jarg1);
  public final static native void ErrorCallbackImpl_PerformCallback(long jarg1, ErrorCallbackImpl jarg1_, int jarg2);
  public final static native void ErrorCallbackImpl_director_connect(ErrorCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ErrorCallbackImpl_change_ownership(ErrorCallbackImpl obj, long cptr, boolean take_or_release);
  public final static native long ErrorCallbackImpl_SWIGUpcast(long jarg1);

  public static void SwigDirector_ErrorCallbackImpl_PerformCallback(ErrorCallbackImpl self, int e) {
    SdkError[] values = SdkError.class.getEnumConstants();
    SdkError error = null;
    // Index lookup is used only when the constant at that ordinal has that wire value; e.g. a
    // negative code skips it and scans, throwing if no constant matches.
    if (e < values.length && e >= 0 && values[e].wireValueField == e) {
      error = values[e];
    } else {
      // fall back to a linear search when the ordinal does not match the value
      for (SdkError v : values) {
        if (v.wireValueField == e) {
          error = v;
          break;
        }
      }
      if (error == null) {
        throw new IllegalArgumentException("No enum " + SdkError.class + " with value " + e);
      }
    }
    self.PerformCallback(error);
  }
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
