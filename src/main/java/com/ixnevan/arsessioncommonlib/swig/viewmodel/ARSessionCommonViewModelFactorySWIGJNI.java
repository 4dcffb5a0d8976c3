/*
 * Native entry points for the view model factory. The three getters return raw addresses that the
 * factory wraps, and zero means none.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class ARSessionCommonViewModelFactorySWIGJNI {

  public final static native void delete_ARSessionCommonViewModelFactoryNative(long jarg1);
  public final static native long ARSessionCommonViewModelFactoryNative_GetAudioPermissionViewModel();
  public final static native long ARSessionCommonViewModelFactoryNative_GetAudioVoipViewModel(int jarg1);
  public final static native long ARSessionCommonViewModelFactoryNative_GetLeaveSessionViewModel(int jarg1);
}
