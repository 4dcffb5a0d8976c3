/*
 * Native entry points for IMarkerDataViewModel: the callback registration and the destructor.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallback;

public class IMarkerDataViewModelSWIGJNI {

  /**
   * Takes the view model's address and wrapper, then the callback's address and object.
   */
  public final static native void IMarkerDataViewModel_registerForSelectedMarkerText(long jarg1, IMarkerDataViewModel jarg1_, long jarg2, ISelectedMarkerDataUpdateSignalCallback jarg2_);
  public final static native void delete_IMarkerDataViewModel(long jarg1);

}
