/*
 * Lets Java code receive freehand drawing events from native code. Native code calls
 * SwigDirector_FreeHandDrawingSignalCallbackImpl_PerformCallback, which calls PerformCallback,
 * which runs OnCallback, and a subclass may override OnCallback. The no-argument constructor
 * allocates the native object and then connects it as a director. swigReleaseOwnership and
 * swigTakeOwnership move ownership between Java and native code.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.libs.logging.Logging;

public abstract class FreeHandDrawingSignalCallbackImpl extends FreeHandDrawingSignalCallback {
  private transient long swigCPtr;

  public FreeHandDrawingSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(FreeHandDrawingSignalCallbackImplSWIGJNI.FreeHandDrawingSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(FreeHandDrawingSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        FreeHandDrawingSignalCallbackImplSWIGJNI.delete_FreeHandDrawingSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means delete() only drops the addresses and never frees the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Both the Java flag and the native side are switched together, so delete() no longer frees
    // the object.
    FreeHandDrawingSignalCallbackImplSWIGJNI.FreeHandDrawingSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    FreeHandDrawingSignalCallbackImplSWIGJNI.FreeHandDrawingSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(FreeHandDrawingData data) {
    try {
OnCallback(data);
}
 catch(Throwable e) {
// The exception is logged under the concrete class name and rethrown unchanged rather than
// swallowed.
Logging.LogException(this.getClass().getSimpleName(), e);
throw e;
}
  }

  public FreeHandDrawingSignalCallbackImpl() {
    this(FreeHandDrawingSignalCallbackImplSWIGJNI.new_FreeHandDrawingSignalCallbackImpl(), true);
    // The connect call runs only after this(...) has stored swigCPtr, because it needs that
    // address. The two true flags go in as mem_own and weak_global.
    FreeHandDrawingSignalCallbackImplSWIGJNI.FreeHandDrawingSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
