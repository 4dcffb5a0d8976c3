/*
 * Microphone states that carry explicit integer values for exchange with native code. A constant
 * without a given value takes the previous value plus one, and fromValue maps an integer back to
 * its constant.
 */
package com.ixnevan.sdk.screensharing.internal;

public enum MicrophoneState {
  DISABLED(0),
  /**
   * DISABLED(0) left the counter at 1, so ON gets 1; OFF then gets 2.
   */
  ON,
  OFF;

  public final int value;

  private MicrophoneState() {
    // Takes the counter's current value and advances it by one.
    value = EnumOrdinalCounter.nextValue();
  }

  private MicrophoneState(int swigValue) {
    value = swigValue;
    // The next constant without an explicit value continues from here.
    EnumOrdinalCounter.setNextValue(swigValue+1);
  }

  public static MicrophoneState fromValue(int enumValue) {
    MicrophoneState[] enumValues = MicrophoneState.class.getEnumConstants();
    // Fast path when the value equals the ordinal, as with 0, 1 and 2 here; any other value falls
    // through to a linear scan.
    if (enumValue < enumValues.length && enumValue >= 0 && enumValues[enumValue].value == enumValue)
      return enumValues[enumValue];

    for (MicrophoneState state : enumValues) {
      if (state.value == enumValue)
        return state;
    }
    // Reached for any value no constant carries, such as 7.
    throw new IllegalArgumentException("No enum "+MicrophoneState.class+" with value "+ enumValue);
  }

  // Hands out consecutive values to constants declared without an explicit one
  public static class EnumOrdinalCounter {
    /**
     * This lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    public static int counter = 0;
    public static int nextValue () {
      return counter++;
    }

    public static int setNextValue (int increasedCounter) {
      counter = increasedCounter;
      return increasedCounter;
    }
  }
}
