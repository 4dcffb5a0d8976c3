/*
 * Declares the native constructor, which takes the marker type as an int, x and y as doubles and
 * the participant id as a long. It also declares read-only getters for those four fields, which
 * take the address and the wrapper, and the destructor.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class FreeHandDrawingDataSWIGJNI {
  public final static native long new_FreeHandDrawingData(int jarg1, double jarg2, double jarg3, long jarg4);
  public final static native int FreeHandDrawingData_markerType_get(long jarg1, FreeHandDrawingData jarg1_);
  public final static native double FreeHandDrawingData_x_get(long jarg1, FreeHandDrawingData jarg1_);
  public final static native double FreeHandDrawingData_y_get(long jarg1, FreeHandDrawingData jarg1_);
  public final static native long FreeHandDrawingData_participantId_get(long jarg1, FreeHandDrawingData jarg1_);
  public final static native void delete_FreeHandDrawingData(long jarg1);
}
