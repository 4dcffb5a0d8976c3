/*
 * JNI bindings for the participant-color handler, including the static method native code calls to
 * hand a participant-color pair to a Java handler's PerformCallback.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class ParticipantWithColorSignalCallbackImplSWIGJNI {

  static {
    // Runs once when the class is first loaded, before any of the native methods here is used.
    swig_module_init();
  }

  public final static native void delete_ParticipantWithColorSignalCallbackImpl(long jarg1);
  public final static native void ParticipantWithColorSignalCallbackImpl_PerformCallback(long jarg1, ParticipantWithColorSignalCallbackImpl jarg1_, long jarg2, ParticipantWithColor jarg2_);
  public final static native long ParticipantWithColorSignalCallbackImpl_SWIGUpcast(long jarg1);

  public static void SwigDirector_ParticipantWithColorSignalCallbackImpl_PerformCallback(ParticipantWithColorSignalCallbackImpl self, long arg0) {
    // The pair is wrapped without ownership, so the Java side never frees memory the native caller
    // still holds.
    self.PerformCallback(new ParticipantWithColor(arg0, false));
  }

  public final static native void ParticipantWithColorSignalCallbackImpl_director_connect(ParticipantWithColorSignalCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ParticipantWithColorSignalCallbackImpl_change_ownership(ParticipantWithColorSignalCallbackImpl obj, long cptr, boolean take_or_release);
  public final static native long new_ParticipantWithColorSignalCallbackImpl();
  private static final native void swig_module_init();

}
