/*
 * Enumerates the kinds of marking action, each bound to an explicit integer code from 0 to 4
 * shared with native code. swigToEnum converts a native code back to a constant.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public enum MarkingActionNative {
/** @brief No action at the moment. */
  None(0),

/** @brief The supporter is pointing to something in the video. */
  Arrow(1),

/** @brief The supporter is drawing something in the video. */
  Drawing(2),

/** @brief The supporter is showing an emoji reaction in the video. */
  Emoji(3),

/** @brief The supporter is showing a text reaction in the video. */
  Text(4);

  public final int swigValue() {
    return swigValue;
  }

  public static MarkingActionNative swigToEnum(int swigValue) {
    MarkingActionNative[] swigValues = MarkingActionNative.class.getEnumConstants();
    // Every code here equals its declaration index, so this fast path serves all valid inputs. For
    // example, 3 indexes slot 3 and returns Emoji.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for codes that do not match their index. For input 7 it finds nothing and
    // falls through to the exception.
    for (MarkingActionNative swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MarkingActionNative.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MarkingActionNative() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MarkingActionNative(int swigValue) {
    this.swigValue = swigValue;
    // Sets the shared counter one past the explicit code, so any later constant declared without a
    // value would continue from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MarkingActionNative(MarkingActionNative swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
