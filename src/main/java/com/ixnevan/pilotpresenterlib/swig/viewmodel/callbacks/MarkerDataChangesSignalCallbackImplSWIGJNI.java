/*
 * Native entry points for the marker-data callback handler, plus the static method native code
 * calls to deliver a signal to a Java handler.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class MarkerDataChangesSignalCallbackImplSWIGJNI {

  static {
    // Runs once when the class is first loaded, before any native method here is used.
    swig_module_init();
  }

  public final static native void delete_MarkerDataChangesSignalCallbackImpl(long jarg1);
  public final static native void MarkerDataChangesSignalCallbackImpl_PerformCallback(long jarg1, MarkerDataChangesSignalCallbackImpl jarg1_, long jarg2, MarkerDataChanges jarg2_);
  public final static native long MarkerDataChangesSignalCallbackImpl_SWIGUpcast(long jarg1);

  public static void SwigDirector_MarkerDataChangesSignalCallbackImpl_PerformCallback(MarkerDataChangesSignalCallbackImpl self, long arg0) {
    // Wraps the raw pointer without ownership, so discarding or deleting this wrapper never frees
    // the native data.
    self.PerformCallback(new MarkerDataChanges(arg0, false));
  }

  public final static native void MarkerDataChangesSignalCallbackImpl_director_connect(MarkerDataChangesSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MarkerDataChangesSignalCallbackImpl_change_ownership(MarkerDataChangesSignalCallbackImpl obj, long cptr, boolean take_or_release);
  public final static native long new_MarkerDataChangesSignalCallbackImpl();
  private static final native void swig_module_init();

}
