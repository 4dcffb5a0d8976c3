/*
 * Root of the callback wrappers. It stores the base-level native pointer and the ownership flag
 * that every subclass level reads and clears. Disconnect and IsConnected pass that pointer to
 * native code.
 */
package com.ixnevan.swigcallbacklib;

public class SignalCallbackBase {
  private transient long swigCPtr;
  /**
   * Shared by the whole class chain; the first delete() that sees it true frees the native object
   * and clears it.
   */
  protected transient boolean swigCMemOwn;

  public SignalCallbackBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SignalCallbackBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Once swigCPtr is zero, further calls do nothing, so finalize() after an explicit delete() is
   * harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SignalCallbackBaseSWIGJNI.delete_SignalCallbackBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Disconnect() {
    SignalCallbackBaseSWIGJNI.SignalCallbackBase_Disconnect(swigCPtr, this);
  }

  public boolean IsConnected() {
    return SignalCallbackBaseSWIGJNI.SignalCallbackBase_IsConnected(swigCPtr, this);
  }

  public SignalCallbackBase() {
    this(SignalCallbackBaseSWIGJNI.new_SignalCallbackBase(), true);
  }

}
