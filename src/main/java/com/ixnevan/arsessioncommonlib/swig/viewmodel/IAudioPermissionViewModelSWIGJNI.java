/*
 * Native entry points for freeing an audio-permission view model and for reporting that the
 * permission was granted.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class IAudioPermissionViewModelSWIGJNI {

  public final static native void delete_IAudioPermissionViewModel(long jarg1);
  public final static native void IAudioPermissionViewModel_onPermissionGranted(long jarg1, IAudioPermissionViewModel jarg1_);
}
