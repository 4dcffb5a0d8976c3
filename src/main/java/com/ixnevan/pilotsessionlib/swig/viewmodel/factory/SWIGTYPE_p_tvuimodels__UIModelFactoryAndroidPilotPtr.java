/*
 * Holds a native address of the UI-model-factory type for passing into
 * AbstractViewModelFactory.Init. It owns nothing and has no delete.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.factory;

public class SWIGTYPE_p_tvuimodels__UIModelFactoryAndroidPilotPtr {
  private transient long swigCPtr;

  /**
   * Only cPtr is stored; the boolean is not kept.
   */
  public SWIGTYPE_p_tvuimodels__UIModelFactoryAndroidPilotPtr(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_tvuimodels__UIModelFactoryAndroidPilotPtr() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper maps to address 0.
   */
  public static long getCPtr(SWIGTYPE_p_tvuimodels__UIModelFactoryAndroidPilotPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
