/*
 * The no-argument constructor creates a native callback object owned by Java and connects it as a
 * director, so native code can call back into this object. Native calls arrive through
 * PerformCallback, which runs OnCallback and logs, then rethrows, anything it throws. Ownership
 * can be handed to the native side or taken back from it.
 */
package com.ixnevan.pilottoolbarlib.swig.callbacks;

import com.ixnevan.libs.logging.Logging;

public abstract class MyColorSignalCallbackImpl extends MyColorSignalCallback {
  /**
   * Holds the pointer to the native object as this type, while the superclass keeps the upcast
   * pointer passed up in the constructor.
   */
  private transient long swigCPtr;

  public MyColorSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(MyColorSignalCallbackImplSWIGJNI.MyColorSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MyColorSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is cleared before super.delete runs, so the superclass sees no ownership and
        // does not free the same native object a second time.
        swigCMemOwn = false;
        MyColorSignalCallbackImplSWIGJNI.delete_MyColorSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // With ownership cleared first, delete only zeroes the pointers and frees nothing.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    MyColorSignalCallbackImplSWIGJNI.MyColorSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MyColorSignalCallbackImplSWIGJNI.MyColorSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(com.ixnevan.pilottoolbarlib.swig.callbacks.ParticipantColor participantColor) {
    try{
      OnCallback(participantColor);
    }
    catch (Throwable ex)
    {
      Logging.LogException(getClass().getSimpleName(), ex);
      throw ex;
    }
  }

  public MyColorSignalCallbackImpl() {
    this(MyColorSignalCallbackImplSWIGJNI.new_MyColorSignalCallbackImpl(), true);
    // Runs after this() has stored swigCPtr, because the connect call needs the pointer of the
    // object just created.
    MyColorSignalCallbackImplSWIGJNI.MyColorSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
