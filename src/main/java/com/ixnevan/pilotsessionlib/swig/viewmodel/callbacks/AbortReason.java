/*
 * Maps the integer abort codes passed across the native boundary to Java constants and back. Each
 * constant uses the no-argument constructor and so takes the next value of the shared counter.
 * Undefined through SessionTerminated therefore get 0 to 3 in declaration order, and reordering
 * the constants changes the numbers exchanged with native code.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks;

public enum AbortReason {
  Undefined,
  ClientAborted,
  ConnectionLost,
  SessionTerminated;

  public final int swigValue() {
    return swigValue;
  }

  public static AbortReason swigToEnum(int swigValue) {
    AbortReason[] swigValues = AbortReason.class.getEnumConstants();
    // When values match positions, as they do here, the constant is indexed directly, so 2 returns
    // ConnectionLost. Otherwise the loop scans, and values such as -1 or 4 throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (AbortReason swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + AbortReason.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AbortReason() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AbortReason(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AbortReason(AbortReason swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Enum constructors cannot read the enum's own non-constant statics, so the counter lives in
     * this nested class.
     */
    private static int next = 0;
  }
}
