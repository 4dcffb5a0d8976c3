/*
 * Native entry points for the VoIP view model. IsMicMuted returns the address of the native live
 * boolean, not a value.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class IAudioVoipViewModelSWIGJNI {

  public final static native void delete_IAudioVoipViewModel(long jarg1);
  public final static native void IAudioVoipViewModel_setMicMuted(long jarg1, IAudioVoipViewModel jarg1_, boolean jarg2);
  public final static native long IAudioVoipViewModel_IsMicMuted(long jarg1, IAudioVoipViewModel jarg1_);
}
