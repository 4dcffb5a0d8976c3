/*
 * Lets Java subclasses receive string callbacks from native code. The no-argument constructor
 * creates and owns a native object, then connects this instance to it. Native calls arrive through
 * PerformCallback, which runs OnCallback and logs then rethrows any Throwable. Each class level
 * stores its own pointer, and delete clears them all.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/**
 * Java callback base for string callbacks invoked from native code.
 *
 * Callbacks must be implemented as subclasses of this class (e.g. anonymous subclasses).
 */
public abstract class StringSignalCallbackImpl extends StringSignalCallback {
  private transient long swigCPtr;

  public StringSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(StringSignalCallbackImplSWIGJNI.StringSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * As the most derived level, this does the only native free when owned; the parent levels then
   * just zero their pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StringSignalCallbackImplSWIGJNI.delete_StringSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Clears ownership first, so delete() zeroes the pointers without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    StringSignalCallbackImplSWIGJNI.StringSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    StringSignalCallbackImplSWIGJNI.StringSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(String value) {
    try {
      OnCallback(value);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      throw e;
    }
  }

  /**
   * this(...) must run first to set swigCPtr, which director_connect then passes along with both
   * flags set to true.
   */
  public StringSignalCallbackImpl() {
    this(StringSignalCallbackImplSWIGJNI.new_StringSignalCallbackImpl(), true);
    StringSignalCallbackImplSWIGJNI.StringSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
