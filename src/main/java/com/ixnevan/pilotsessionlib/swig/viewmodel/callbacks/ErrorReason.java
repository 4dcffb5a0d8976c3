/*
 * Converts between native integer error codes and Java constants. Each constant is built with the
 * no-argument constructor, which takes the counter's next value. That numbers Undefined,
 * OutOfSpace, DriveAccessDenied and Timeout 0 to 3 in declaration order, so inserting or moving a
 * constant shifts every later code.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks;

public enum ErrorReason {
  Undefined,
  OutOfSpace,
  DriveAccessDenied,
  Timeout;

  public final int swigValue() {
    return swigValue;
  }

  public static ErrorReason swigToEnum(int swigValue) {
    ErrorReason[] swigValues = ErrorReason.class.getEnumConstants();
    // Direct index when the value matches its position, so 3 yields Timeout. Otherwise the linear
    // scan runs, and an unmatched value such as 7 ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (ErrorReason swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + ErrorReason.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ErrorReason() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ErrorReason(int swigValue) {
    this.swigValue = swigValue;
    // Explicit values reset the counter, so constants declared after one continue from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ErrorReason(ErrorReason swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
