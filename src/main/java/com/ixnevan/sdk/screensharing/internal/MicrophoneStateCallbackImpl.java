/*
 * Abstract microphone state callback that native code can call into. The no-argument constructor
 * creates the native implementation and links it to this object. State changes then arrive through
 * PerformCallback, which runs OnCallback. delete frees the implementation first and then chains
 * upward, so the native object is freed once.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class MicrophoneStateCallbackImpl extends MicrophoneStateCallback {
  public transient long cPointerImpl;

  /* Instantiate the Implementation */
  public MicrophoneStateCallbackImpl() {
    this(MicrophoneStateCallbackImplSWIGJNI.new_MicrophoneStateCallbackImpl(), true);
    // Comes after this(...), so cPointerImpl already holds the new address when the link is made.
    MicrophoneStateCallbackImplSWIGJNI.MicrophoneStateCallbackImpl_director_connect(this, cPointerImpl, true, true);
  }

  public MicrophoneStateCallbackImpl(long cPointerImpl, boolean cMemoryOwn) {
    super(MicrophoneStateCallbackImplSWIGJNI.MicrophoneStateCallbackImpl_SWIGUpcast(cPointerImpl), cMemoryOwn);
    this.cPointerImpl = cPointerImpl;
  }

  public void PerformCallback(MicrophoneState arg0) {
    try {
      // Subclasses override OnCallback to react to each state.
      this.OnCallback(arg0);
    }
    catch(Throwable e) {
      Logging.LogException(this.getClass().getSimpleName(), e);
      // Logs under the concrete class's simple name and then passes the same Throwable on to the
      // caller.
      throw e;
    }
  }

  @Override
  public synchronized void delete() {
    if (cPointerImpl != 0) {
      if (swigCMemOwn) {
        // Clearing swigCMemOwn keeps MicrophoneStateCallback.delete from freeing the object a
        // second time.
        swigCMemOwn = false;
        MicrophoneStateCallbackImplSWIGJNI.delete_MicrophoneStateCallbackImpl(cPointerImpl);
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
    MicrophoneStateCallbackImplSWIGJNI.MicrophoneStateCallbackImpl_change_ownership(this, cPointerImpl, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MicrophoneStateCallbackImplSWIGJNI.MicrophoneStateCallbackImpl_change_ownership(this, cPointerImpl, true);
  }
}
