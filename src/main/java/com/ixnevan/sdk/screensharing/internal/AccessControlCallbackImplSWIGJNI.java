/*
 * Declares the native entry points for the access-control handler and a static dispatch method
 * that turns an int result into an AccessType before calling PerformCallback; the static block
 * initializes the native module when the class loads.
 */
package com.ixnevan.sdk.screensharing.internal;

public class AccessControlCallbackImplSWIGJNI {

  public final static native long new_AccessControlCallbackImpl();
  public final static native void delete_AccessControlCallbackImpl(long jarg1);
  public final static native void AccessControlCallbackImpl_PerformCallback(long jarg1, AccessControlCallbackImpl jarg1_, int jarg2);
  public final static native void AccessControlCallbackImpl_director_connect(AccessControlCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AccessControlCallbackImpl_change_ownership(AccessControlCallbackImpl obj, long cptr, boolean take_or_release);
  public final static native long AccessControlCallbackImpl_SWIGUpcast(long jarg1);

  public static void SwigDirector_AccessControlCallbackImpl_PerformCallback(AccessControlCallbackImpl self, int result) {
    AccessType[] values = AccessType.class.getEnumConstants();
    AccessType type = null;
    // The index is trusted only if the constant there carries that value; e.g. result 1 returns
    // values[1] when its value is 1, while 7 scans every constant and throws if none has value 7.
    if (result < values.length && result >= 0 && values[result].value == result) {
      type = values[result];
    } else {
      // fall back to a linear search when the ordinal does not match the value
      for (AccessType v : values) {
        if (v.value == result) {
          type = v;
          break;
        }
      }
      if (type == null) {
        throw new IllegalArgumentException("No enum " + AccessType.class + " with value " + result);
      }
    }
    self.PerformCallback(type);
  }
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
