/*
 * Declares the native entry points behind the marker callback and the MarkerData wrappers. Each
 * instance call takes the raw pointer plus the Java wrapper. The static block runs the native
 * module initialization once, when the class is first loaded. Native code calls back into Java
 * through the static dispatcher at the end.
 */
package com.ixnevan.arsessioncommonlib.swig.callbacks;

public class ISelectedMarkerDataUpdateSignalCallbackSWIGJNI {

  /**
   * These are the field accessors for MarkerData: the long is the native address, and the
   * MarkerData argument is passed alongside it.
   */
  public final static native long MarkerData_colorARGB_get(long jarg1, MarkerData jarg1_);
  public final static native void MarkerData_colorARGB_set(long jarg1, MarkerData jarg1_, long jarg2);
  public final static native void MarkerData_text_set(long jarg1, MarkerData jarg1_, String jarg2);
  public final static native String MarkerData_text_get(long jarg1, MarkerData jarg1_);
  public final static native void MarkerData_hasNumber_set(long jarg1, MarkerData jarg1_, boolean jarg2);
  public final static native boolean MarkerData_hasNumber_get(long jarg1, MarkerData jarg1_);
  public final static native void MarkerData_markerAlive_set(long jarg1, MarkerData jarg1_, boolean jarg2);
  public final static native boolean MarkerData_markerAlive_get(long jarg1, MarkerData jarg1_);
  public final static native void MarkerData_digit_set(long jarg1, MarkerData jarg1_, long jarg2);
  public final static native long MarkerData_digit_get(long jarg1, MarkerData jarg1_);
  public final static native long new_MarkerData();
  public final static native void delete_MarkerData(long jarg1);
  public final static native void delete_ISelectedMarkerDataUpdateSignalCallback(long jarg1);
  public final static native long new_ISelectedMarkerDataUpdateSignalCallback();
  /**
   * Converts a callback pointer into the base-class pointer that SignalCallbackBase stores.
   */
  public final static native long ISelectedMarkerDataUpdateSignalCallback_SWIGUpcast(long jarg1);
  public final static native void ISelectedMarkerDataUpdateSignalCallback_change_ownership(ISelectedMarkerDataUpdateSignalCallback obj, long cptr, boolean take_or_release);
  public final static native void ISelectedMarkerDataUpdateSignalCallback_director_connect(ISelectedMarkerDataUpdateSignalCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ISelectedMarkerDataUpdateSignalCallback_PerformCallback(long jarg1, ISelectedMarkerDataUpdateSignalCallback jarg1_, long jarg2, MarkerData jarg2_);

  static {
    swig_module_init();
  }

  private final static native void swig_module_init();

  /**
   * Native code enters Java here when the signal fires. The data is wrapped with ownership false,
   * so deleting or finalizing that wrapper never frees the native MarkerData.
   */
  public static void SwigDirector_ISelectedMarkerDataUpdateSignalCallback_PerformCallback(ISelectedMarkerDataUpdateSignalCallback jself, long jarg2) {
      jself.PerformCallback(new MarkerData(jarg2, false));
    }
}
