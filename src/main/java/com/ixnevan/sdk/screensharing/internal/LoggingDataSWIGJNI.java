package com.ixnevan.sdk.screensharing.internal;

/**
 * Get and set accessors for each field of the native log record, plus allocation and deletion.
 * Each accessor takes the record's address and its wrapper.
 */
public class LoggingDataSWIGJNI {

  public final static native void LoggingData_prio_set(long cPointer, LoggingData jarg1_, int jarg2);

  public final static native int LoggingData_prio_get(long cPointer, LoggingData jarg1_);

  public final static native void LoggingData_msg_set(long cPointer, LoggingData jarg1_, String jarg2);

  public final static native String LoggingData_msg_get(long cPointer, LoggingData jarg1_);

  public final static native void LoggingData_tag_set(long cPointer, LoggingData jarg1_, String jarg2);

  public final static native String LoggingData_tag_get(long cPointer, LoggingData jarg1_);

  /**
   * Returns the address of a new record, which LoggingData's no-argument constructor owns.
   */
  public final static native long new_LoggingData();

  public final static native void delete_LoggingData(long jarg1);
}
