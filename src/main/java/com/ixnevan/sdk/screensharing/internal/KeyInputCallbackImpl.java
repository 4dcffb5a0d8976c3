/*
 * Abstract key input callback that native code can call into. The no-argument constructor creates
 * the native implementation and connects it to this Java object. Native events then arrive through
 * PerformCallback, which runs OnCallback. delete frees the implementation first and then chains
 * upward, so only the most derived level deletes the native object.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class KeyInputCallbackImpl extends KeyInputCallback {
  public transient long cPointerImpl;

  /* Instantiate the Implementation */
  public KeyInputCallbackImpl() {
    this(KeyInputCallbackImplSWIGJNI.new_KeyInputCallbackImpl(), true);
    // Runs after this(...) has finished, so cPointerImpl is already set when the native side is
    // linked to this object.
    KeyInputCallbackImplSWIGJNI.KeyInputCallbackImpl_director_connect(this, cPointerImpl, true, true);
  }

  public KeyInputCallbackImpl(long cPointerImpl, boolean cMemoryOwn) {
    super(KeyInputCallbackImplSWIGJNI.KeyInputCallbackImpl_SWIGUpcast(cPointerImpl), cMemoryOwn);
    this.cPointerImpl = cPointerImpl;
  }

  public void PerformCallback(KeyInputData arg0) {
    try {
      // Subclasses override OnCallback to receive the events.
      this.OnCallback(arg0);
    }
    catch(Throwable e) {
      Logging.LogException(this.getClass().getSimpleName(), e);
      // The exception still reaches the caller after it is logged; precise rethrow lets a
      // Throwable through because the try body throws no checked exceptions.
      throw e;
    }
  }

  @Override
  public synchronized void delete() {
    if (cPointerImpl != 0) {
      if (swigCMemOwn) {
        // Clearing the shared swigCMemOwn flag here means super.delete only zeroes its pointer and
        // does not free the object a second time.
        swigCMemOwn = false;
        KeyInputCallbackImplSWIGJNI.delete_KeyInputCallbackImpl(cPointerImpl);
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
    // With ownership cleared, delete zeroes the pointers without freeing anything.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    KeyInputCallbackImplSWIGJNI.KeyInputCallbackImpl_change_ownership(this, cPointerImpl, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    KeyInputCallbackImplSWIGJNI.KeyInputCallbackImpl_change_ownership(this, cPointerImpl, true);
  }
}
