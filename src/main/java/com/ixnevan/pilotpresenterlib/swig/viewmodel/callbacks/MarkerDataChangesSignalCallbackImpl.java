/*
 * Java-side base for handlers of marker-data change signals: a subclass supplies OnCallback, the
 * default constructor creates an owned native counterpart and connects it back to this object, and
 * native code then reaches PerformCallback, which logs any throwable under the runtime class's
 * simple name and rethrows it. The inherited swigCMemOwn flag records whether Java must free the
 * native object.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.libs.logging.Logging;

public abstract class MarkerDataChangesSignalCallbackImpl extends MarkerDataChangesSignalCallback {
  private transient long swigCPtr;

  public MarkerDataChangesSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(MarkerDataChangesSignalCallbackImplSWIGJNI.MarkerDataChangesSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkerDataChangesSignalCallbackImpl obj) {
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
        // Cleared before the native free so the superclass delete called below sees the object as
        // no longer owned.
        swigCMemOwn = false;
        MarkerDataChangesSignalCallbackImplSWIGJNI.delete_MarkerDataChangesSignalCallbackImpl(swigCPtr);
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
    MarkerDataChangesSignalCallbackImplSWIGJNI.MarkerDataChangesSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MarkerDataChangesSignalCallbackImplSWIGJNI.MarkerDataChangesSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(MarkerDataChanges arg0) {
	  try {  
		OnCallback(arg0);
	  }
	  catch (Throwable t) {
	    Logging.LogException(this.getClass().getSimpleName(), t);
	    throw t;
	  }
  }

  public MarkerDataChangesSignalCallbackImpl() {
    this(MarkerDataChangesSignalCallbackImplSWIGJNI.new_MarkerDataChangesSignalCallbackImpl(), true);
    // Must follow this(...) since connecting needs the stored swigCPtr.
    MarkerDataChangesSignalCallbackImplSWIGJNI.MarkerDataChangesSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
