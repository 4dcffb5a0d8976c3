package com.ixnevan.swigcallbacklib;

/** Signal callback that will be called when a specific signal happens */
public class UnsignedIntSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public UnsignedIntSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(UnsignedIntSignalCallbackSWIGJNI.UnsignedIntSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(UnsignedIntSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UnsignedIntSignalCallbackSWIGJNI.delete_UnsignedIntSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Will be called when the signal associated with this callback happens.
   *
   * @param data Some data which is raised with the signal
   */
  public void OnCallback(long data) {
      UnsignedIntSignalCallbackSWIGJNI.UnsignedIntSignalCallback_OnCallback(swigCPtr, this, data);
  }

}
