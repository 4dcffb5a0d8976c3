/*
 * Holds a native address of the local-session-model type for passing into
 * AbstractViewModelFactory.Init. It owns nothing and has no delete.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.factory;

public class SWIGTYPE_p_tvviewmodels__ILocalSessionModel__SharedPtr {
  private transient long swigCPtr;

  /**
   * Only cPtr is stored; the boolean is not kept.
   */
  public SWIGTYPE_p_tvviewmodels__ILocalSessionModel__SharedPtr(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_tvviewmodels__ILocalSessionModel__SharedPtr() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper maps to address 0.
   */
  public static long getCPtr(SWIGTYPE_p_tvviewmodels__ILocalSessionModel__SharedPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
