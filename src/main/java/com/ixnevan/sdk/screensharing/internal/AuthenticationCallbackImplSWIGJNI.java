/*
 * Native entry points for the authentication handler plus a static dispatch method that wraps a
 * raw data pointer for PerformCallback; the native module initializes when the class loads.
 */
package com.ixnevan.sdk.screensharing.internal;

public class AuthenticationCallbackImplSWIGJNI {

  public final static native long new_AuthenticationCallbackImpl();
  public final static native void delete_AuthenticationCallbackImpl(long jarg1);
  public final static native void AuthenticationCallbackImpl_PerformCallback(long jarg1, AuthenticationCallbackImpl jarg1_, long jarg2, AuthenticationData jarg2_);
  public final static native void AuthenticationCallbackImpl_director_connect(AuthenticationCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AuthenticationCallbackImpl_change_ownership(AuthenticationCallbackImpl obj, long cptr, boolean take_or_release);
  public final static native long AuthenticationCallbackImpl_SWIGUpcast(long jarg1);

  public static void SwigDirector_AuthenticationCallbackImpl_PerformCallback(AuthenticationCallbackImpl self, long cdata) {
    // The wrapper is not owned, so its finalizer never frees the data; a cdata of 0 still yields a
    // non-null wrapper.
    self.PerformCallback(new AuthenticationData(cdata, false));
  }
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
