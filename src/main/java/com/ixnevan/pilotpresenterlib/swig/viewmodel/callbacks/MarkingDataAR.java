/*
 * Read-only Java handle on a native marking record holding a marker type, coordinates, participant
 * id, marking number and a select-if-exist flag. The public constructor allocates and owns the
 * native record, while the pointer constructor wraps an existing one and owns it only when told
 * to. Each getter reads the native field on every call rather than caching it.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.arsessioncommonlib.swig.viewmodel.MarkerTypeNative;

public class MarkingDataAR {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MarkingDataAR(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkingDataAR obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before freeing so a second delete, for example from the finalizer,
        // does nothing.
        swigCMemOwn = false;
        MarkingDataARSWIGJNI.delete_MarkingDataAR(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MarkingDataAR(MarkerTypeNative markerType, double x, double y, long participantId, int markingNumber, boolean selectIfExist) {
    // The enum is passed as its integer value, and a null markerType throws NullPointerException
    // before anything is allocated.
    this(MarkingDataARSWIGJNI.new_MarkingDataAR(markerType.swigValue(), x, y, participantId, markingNumber, selectIfExist), true);
  }

  public MarkerTypeNative getMarkerType() {
    return MarkerTypeNative.swigToEnum(MarkingDataARSWIGJNI.MarkingDataAR_markerType_get(swigCPtr, this));
  }

  public double getX() {
    return MarkingDataARSWIGJNI.MarkingDataAR_x_get(swigCPtr, this);
  }

  public double getY() {
    return MarkingDataARSWIGJNI.MarkingDataAR_y_get(swigCPtr, this);
  }

  public long getParticipantId() {
    return MarkingDataARSWIGJNI.MarkingDataAR_participantId_get(swigCPtr, this);
  }

  public int getMarkingNumber() {
    return MarkingDataARSWIGJNI.MarkingDataAR_markingNumber_get(swigCPtr, this);
  }

  public boolean getSelectIfExist() {
    return MarkingDataARSWIGJNI.MarkingDataAR_selectIfExist_get(swigCPtr, this);
  }

}
