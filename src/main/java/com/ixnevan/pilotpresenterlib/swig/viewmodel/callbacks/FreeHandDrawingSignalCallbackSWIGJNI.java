/*
 * Declares native calls for FreeHandDrawingSignalCallback: dispatching OnCallback with the data's
 * address, converting its address to the base type, and deleting it.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class FreeHandDrawingSignalCallbackSWIGJNI {
  public final static native void FreeHandDrawingSignalCallback_OnCallback(long jarg1, FreeHandDrawingSignalCallback jarg1_, long jarg2, FreeHandDrawingData jarg2_);
  public final static native long FreeHandDrawingSignalCallback_SWIGUpcast(long jarg1);
  public final static native void delete_FreeHandDrawingSignalCallback(long jarg1);
}
