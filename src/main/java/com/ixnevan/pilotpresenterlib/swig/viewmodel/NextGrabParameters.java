/*
 * Java view of a native record with three fields: a doNextGrab flag, a width and a height. Each
 * accessor reads or writes the native field directly through NextGrabParametersSWIGJNI. The public
 * no-argument constructor allocates an owned native record. The two-argument constructor wraps an
 * existing pointer with whatever ownership the caller gives.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class NextGrabParameters {
  private transient long swigCPtr;
  /**
   * Protected, unlike the view model handles, so subclasses can read or change ownership directly.
   */
  protected transient boolean swigCMemOwn;

  public NextGrabParameters(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NextGrabParameters obj) {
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
        // Frees the native record only for an owning wrapper. Wrappers built around a borrowed
        // pointer just reset it to 0.
        NextGrabParametersSWIGJNI.delete_NextGrabParameters(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDoNextGrab(boolean value) {
    // Writes straight into the native record, so the value is not cached on the Java side.
    NextGrabParametersSWIGJNI.NextGrabParameters_doNextGrab_set(swigCPtr, this, value);
  }

  public boolean getDoNextGrab() {
    return NextGrabParametersSWIGJNI.NextGrabParameters_doNextGrab_get(swigCPtr, this);
  }

  public void setWidth(int value) {
    NextGrabParametersSWIGJNI.NextGrabParameters_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return NextGrabParametersSWIGJNI.NextGrabParameters_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    NextGrabParametersSWIGJNI.NextGrabParameters_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return NextGrabParametersSWIGJNI.NextGrabParameters_height_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership, so delete() or finalization will free it.
   */
  public NextGrabParameters() {
    this(NextGrabParametersSWIGJNI.new_NextGrabParameters(), true);
  }

}
