/*
 * Declares the five JNI entry points used by PilotPresenterViewModelFactoryNative: four take a
 * display id and return a native view-model pointer, with 0 meaning none, and one frees a factory
 * by its pointer.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.factory;

public class PilotPresenterViewModelFactorySWIGJNI {
  public final static native long PilotPresenterViewModelFactoryNative_GetVideoStreamViewModel(int jarg1);
  public final static native long PilotPresenterViewModelFactoryNative_GetMarkingViewModel(int jarg1);
  public final static native long PilotPresenterViewModelFactoryNative_GetTextRecognitionStateViewModel(int jarg1);
  public final static native long PilotPresenterViewModelFactoryNative_GetCameraControlViewModel(int jarg1);
  public final static native void delete_PilotPresenterViewModelFactoryNative(long jarg1);
}
