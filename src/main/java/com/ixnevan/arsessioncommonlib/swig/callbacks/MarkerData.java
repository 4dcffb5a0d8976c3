/*
 * Wraps a native marker record (text, digit, ARGB color, and the alive and has-number flags) and
 * reads or writes each field directly through JNI, so the Java object holds no copies. Whether the
 * record is freed depends on the ownership flag set at construction: true for objects built with
 * new MarkerData(), and false for those handed to a callback.
 */
package com.ixnevan.arsessioncommonlib.swig.callbacks;

public class MarkerData {
  /**
   * When true, delete() frees the native record. swigCPtr becomes zero once the wrapper is
   * deleted.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MarkerData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkerData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the record; a borrowed one just forgets its pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.delete_MarkerData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setText(String value) {
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_text_get(swigCPtr, this);
  }

  public void setDigit(long value) {
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_digit_set(swigCPtr, this, value);
  }

  public long getDigit() {
    return ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_digit_get(swigCPtr, this);
  }

  public void setColorARGB(long value) {
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_colorARGB_set(swigCPtr, this, value);
  }

  public long getColorARGB() {
    return ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_colorARGB_get(swigCPtr, this);
  }

  public void setMarkerAlive(boolean value) {
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_markerAlive_set(swigCPtr, this, value);
  }

  public boolean getMarkerAlive() {
    return ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_markerAlive_get(swigCPtr, this);
  }

  public void setHasNumber(boolean value) {
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_hasNumber_set(swigCPtr, this, value);
  }

  public boolean getHasNumber() {
    return ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.MarkerData_hasNumber_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it, so the record is freed on delete() or
   * on finalization.
   */
  public MarkerData() {
    this(ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.new_MarkerData(), true);
  }

}
