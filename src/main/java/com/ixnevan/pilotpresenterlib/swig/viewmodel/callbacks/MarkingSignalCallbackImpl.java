/*
 * Base for Java handlers of marking signals: a subclass overrides OnCallback, and the default
 * constructor creates an owned native counterpart and connects it so native code can call
 * PerformCallback on this object. PerformCallback logs and rethrows anything the handler throws.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.libs.logging.Logging;

public abstract class MarkingSignalCallbackImpl extends MarkingSignalCallback {
  private transient long swigCPtr;

  public MarkingSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(MarkingSignalCallbackImplSWIGJNI.MarkingSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkingSignalCallbackImpl obj) {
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
        MarkingSignalCallbackImplSWIGJNI.delete_MarkingSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first makes the following delete only clear pointers, leaving the native
    // object to be freed by native code.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    MarkingSignalCallbackImplSWIGJNI.MarkingSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MarkingSignalCallbackImplSWIGJNI.MarkingSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(MarkingDataAR arg0) {
	  try {
		// The rethrow below compiles without a throws clause because this call declares no checked
		// exceptions.
		OnCallback(arg0);
	  }
	  catch (Throwable t) {
	    Logging.LogException(this.getClass().getSimpleName(), t);
	    throw t;
	}
  }

  public MarkingSignalCallbackImpl() {
    this(MarkingSignalCallbackImplSWIGJNI.new_MarkingSignalCallbackImpl(), true);
    MarkingSignalCallbackImplSWIGJNI.MarkingSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
