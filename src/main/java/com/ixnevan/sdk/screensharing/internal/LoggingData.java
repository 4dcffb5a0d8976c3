package com.ixnevan.sdk.screensharing.internal;

/**
 * Read-only Java view of a native log record with a priority, a tag and a message. Each getter
 * reads through LoggingDataSWIGJNI using the stored address. finalize frees the record only when
 * this wrapper owns it.
 */
public class LoggingData {
  public transient long cPointer;
  public transient boolean ownsMemory;

  public LoggingData(long cPointer, boolean cMemoryOwn) {
    ownsMemory = cMemoryOwn;
    this.cPointer = cPointer;
  }

  @Override
  public void finalize() {
    // Locking and zeroing the address make a second finalize call do nothing.
    synchronized (this) {
      if (cPointer != 0) {
        if (ownsMemory) {
          ownsMemory = false;
          LoggingDataSWIGJNI.delete_LoggingData(cPointer);
        }
        cPointer = 0;
      }
    }
  }


  public LoggingData() {
    this(LoggingDataSWIGJNI.new_LoggingData(), true);
  }

  public int getPrio() {
    return LoggingDataSWIGJNI.LoggingData_prio_get(cPointer, this);
  }

  public String getTag() {
    // Each call fetches the string from the native record again.
    return LoggingDataSWIGJNI.LoggingData_tag_get(cPointer, this);
  }

  public String getMsg() {
    return LoggingDataSWIGJNI.LoggingData_msg_get(cPointer, this);
  }
}
