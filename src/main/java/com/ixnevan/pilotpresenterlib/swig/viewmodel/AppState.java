/*
 * Maps a video stream's application state to the integer codes used by native code and back. None
 * of the three constants gives a value, so the no-argument constructor numbers them in declaration
 * order as 0, 1 and 2 through the shared SwigNext counter.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

/** @brief Defines the stati of a VideoStream. */
public enum AppState {
  /** @brief Stream is running normally. */
  StreamRunning,

  StreamStopped_AppInBackground,

  StreamPaused;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot at index swigValue first, which works whenever codes equal declaration
   * positions (here 0 to 2). If that fails it scans all constants, and it throws
   * IllegalArgumentException for an unknown code such as 5 or -1.
   */
  public static AppState swigToEnum(int swigValue) {
    AppState[] swigValues = AppState.class.getEnumConstants();
    if (swigValue < swigValues.length
        && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) return swigValues[swigValue];
    for (AppState swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
    throw new IllegalArgumentException(
        "No enum " + AppState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AppState() {
    // Post-increment hands out the current counter value and advances it, so the next implicit
    // constant gets the following number.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AppState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private AppState(AppState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
