/*
 * Wraps a native freehand drawing sample made of a marker type, x and y coordinates and a
 * participant id, all read-only from Java through FreeHandDrawingDataSWIGJNI. The four-argument
 * constructor allocates an owned native record. The director path in
 * FreeHandDrawingSignalCallbackImplSWIGJNI wraps incoming records without ownership, so those
 * records are never freed from here.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.arsessioncommonlib.swig.viewmodel.MarkerTypeNative;

public class FreeHandDrawingData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FreeHandDrawingData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FreeHandDrawingData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address skips everything, so repeated delete() calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        FreeHandDrawingDataSWIGJNI.delete_FreeHandDrawingData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FreeHandDrawingData(MarkerTypeNative markerType_, double x, double y, long participantId_) {
    // The marker type is passed as its integer swigValue(), and getMarkerType maps the stored
    // integer back with swigToEnum.
    this(FreeHandDrawingDataSWIGJNI.new_FreeHandDrawingData(markerType_.swigValue(), x, y, participantId_), true);
  }

  public MarkerTypeNative getMarkerType() {
    return MarkerTypeNative.swigToEnum(FreeHandDrawingDataSWIGJNI.FreeHandDrawingData_markerType_get(swigCPtr, this));
  }

  public double getX() {
    return FreeHandDrawingDataSWIGJNI.FreeHandDrawingData_x_get(swigCPtr, this);
  }

  public double getY() {
    return FreeHandDrawingDataSWIGJNI.FreeHandDrawingData_y_get(swigCPtr, this);
  }

  public long getParticipantId() {
    return FreeHandDrawingDataSWIGJNI.FreeHandDrawingData_participantId_get(swigCPtr, this);
  }

}
