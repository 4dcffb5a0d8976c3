package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

public enum ParticipantRole {
  Presenter,
  Expert,
  Viewer;

  public final int swigValue() {
    return swigValue;
  }

  public static ParticipantRole swigToEnum(int swigValue) {
    ParticipantRole[] swigValues = ParticipantRole.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (ParticipantRole swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + ParticipantRole.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ParticipantRole() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
