/*
 * Abstract logging callback that native code can call into. The no-argument constructor creates
 * the native implementation and connects it to this Java object. Log records then arrive through
 * PerformCallback, which runs OnCallback. delete frees the implementation before chaining upward,
 * so the object is deleted only at the most derived level.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class LoggingCallbackImpl extends LoggingCallback {
  public transient long cPointerImpl;

  /* Instantiate the Implementation */
  public LoggingCallbackImpl() {
    this(LoggingCallbackImplSWIGJNI.new_LoggingCallbackImpl(), true);
    // Runs once this(...) has set cPointerImpl, so the connection uses a valid address.
    LoggingCallbackImplSWIGJNI.LoggingCallbackImpl_director_connect(this, cPointerImpl, true, true);
  }

  public LoggingCallbackImpl(long cPointerImpl, boolean cMemoryOwn) {
    super(LoggingCallbackImplSWIGJNI.LoggingCallbackImpl_SWIGUpcast(cPointerImpl), cMemoryOwn);
    this.cPointerImpl = cPointerImpl;
  }

  public void PerformCallback(LoggingData arg0) {
    try {
      // Subclasses override OnCallback to handle each record.
      this.OnCallback(arg0);
    }
    catch(Throwable e) {
      Logging.LogException(this.getClass().getSimpleName(), e);
      // Logs under the concrete class's simple name, then passes the same Throwable on to the
      // caller.
      throw e;
    }
  }

  @Override
  public synchronized void delete() {
    if (cPointerImpl != 0) {
      if (swigCMemOwn) {
        // Clearing swigCMemOwn stops LoggingCallback.delete from freeing the same object again.
        swigCMemOwn = false;
        LoggingCallbackImplSWIGJNI.delete_LoggingCallbackImpl(cPointerImpl);
      }
      cPointerImpl = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete only zeroes the pointers.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    LoggingCallbackImplSWIGJNI.LoggingCallbackImpl_change_ownership(this, cPointerImpl, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    LoggingCallbackImplSWIGJNI.LoggingCallbackImpl_change_ownership(this, cPointerImpl, true);
  }
}
