/*
 * Base for Java handlers of participant-color signals: the default constructor creates an owned
 * native counterpart and connects it to this object. Native code then reaches PerformCallback,
 * which calls the subclass's OnCallback and logs, then rethrows, any throwable.
 * swigReleaseOwnership and swigTakeOwnership move responsibility for freeing the native object
 * between Java and native code, keeping the inherited flag in step with the native side.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.libs.logging.Logging;

public abstract class ParticipantWithColorSignalCallbackImpl extends ParticipantWithColorSignalCallback {
  private transient long swigCPtr;

  public ParticipantWithColorSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer goes to the superclass, while this class keeps the original for its own
    // native calls.
    super(ParticipantWithColorSignalCallbackImplSWIGJNI.ParticipantWithColorSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ParticipantWithColorSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ParticipantWithColorSignalCallbackImplSWIGJNI.delete_ParticipantWithColorSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ParticipantWithColorSignalCallbackImplSWIGJNI.ParticipantWithColorSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ParticipantWithColorSignalCallbackImplSWIGJNI.ParticipantWithColorSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(ParticipantWithColor arg0) {
	  try {
		 OnCallback(arg0);
	  } 
	  catch (Throwable t) {
	    Logging.LogException(this.getClass().getSimpleName(), t);
	    throw t;
	}
  }

  public ParticipantWithColorSignalCallbackImpl() {
    this(ParticipantWithColorSignalCallbackImplSWIGJNI.new_ParticipantWithColorSignalCallbackImpl(), true);
    // Connecting needs swigCPtr, so this call must come after the delegated constructor has stored
    // it.
    ParticipantWithColorSignalCallbackImplSWIGJNI.ParticipantWithColorSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
