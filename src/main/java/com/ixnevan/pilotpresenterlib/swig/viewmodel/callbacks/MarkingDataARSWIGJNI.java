/*
 * Native functions that create and free marking records and read each of their fields; every
 * getter takes the raw pointer and the Java wrapper, and the marker type comes back as an integer
 * for the enum's lookup.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class MarkingDataARSWIGJNI {

  public final static native void delete_MarkingDataAR(long jarg1);
  public final static native long new_MarkingDataAR(int jarg1, double jarg2, double jarg3, long jarg4, int jarg5, boolean jarg6);
  public final static native int MarkingDataAR_markerType_get(long jarg1, MarkingDataAR jarg1_);
  public final static native double MarkingDataAR_x_get(long jarg1, MarkingDataAR jarg1_);
  public final static native double MarkingDataAR_y_get(long jarg1, MarkingDataAR jarg1_);
  public final static native long MarkingDataAR_participantId_get(long jarg1, MarkingDataAR jarg1_);
  public final static native int MarkingDataAR_markingNumber_get(long jarg1, MarkingDataAR jarg1_);
  public final static native boolean MarkingDataAR_selectIfExist_get(long jarg1, MarkingDataAR jarg1_);

}
