/*
 * Java handle on a native pair of participant id and color; the public constructor allocates and
 * owns it, and the pointer constructor wraps an existing one. Setters write straight into the
 * native fields and getters read them back on each call, so changes are visible to native code at
 * once.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class ParticipantWithColor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ParticipantWithColor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ParticipantWithColor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ParticipantWithColorSWIGJNI.delete_ParticipantWithColor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ParticipantWithColor(long participantId, ParticipantColor color) {
    this(ParticipantWithColorSWIGJNI.new_ParticipantWithColor(participantId, color.swigValue()), true);
  }

  public void setParticipantId(long value) {
    ParticipantWithColorSWIGJNI.ParticipantWithColor_participantId_set(swigCPtr, this, value);
  }

  public long getParticipantId() {
    return ParticipantWithColorSWIGJNI.ParticipantWithColor_participantId_get(swigCPtr, this);
  }

  public void setColor(ParticipantColor value) {
    // A null value throws NullPointerException here, and getColor throws IllegalArgumentException
    // if the native field holds a value with no matching constant.
    ParticipantWithColorSWIGJNI.ParticipantWithColor_color_set(swigCPtr, this, value.swigValue());
  }

  public ParticipantColor getColor() {
    return ParticipantColor.swigToEnum(ParticipantWithColorSWIGJNI.ParticipantWithColor_color_get(swigCPtr, this));
  }

}
