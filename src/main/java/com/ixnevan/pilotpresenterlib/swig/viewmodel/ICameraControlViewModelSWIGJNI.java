/*
 * Native entry points behind ICameraControlViewModel. Each method takes the raw object pointer
 * first and the Java wrapper second, then the forwarded value.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class ICameraControlViewModelSWIGJNI {
  /**
   * Takes only the pointer, because it runs when the Java wrapper is being torn down.
   */
  public static final native void delete_ICameraControlViewModel(long jarg1);

  public static final native void ICameraControlViewModel_SendMaxZoomLevel(long jarg1, ICameraControlViewModel jarg1_, int jarg2);
  public static final native void ICameraControlViewModel_SendZoomLevel(long jarg1, ICameraControlViewModel jarg1_, int jarg2);
  /**
   * Returns a native address as a long, which the caller wraps without taking ownership.
   */
  public static final native long ICameraControlViewModel_GetZoomLevel(long jarg1, ICameraControlViewModel jarg1_);

  public static final native void ICameraControlViewModel_SendFlashlightState(long jarg1, ICameraControlViewModel jarg1_, boolean jarg2);
  public static final native void ICameraControlViewModel_SendFlashlightAvailable(long jarg1, ICameraControlViewModel jarg1_, boolean jarg2);
  public static final native long ICameraControlViewModel_GetFlashLightState(long jarg1, ICameraControlViewModel jarg1_);

}
