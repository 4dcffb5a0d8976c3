/*
 * Declares the release call and the single live-data query backing the screen-sharing trigger view
 * model.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

public class IScreenSharingTriggerViewModelSWIGJNI {
    public final static native void delete_IScreenSharingTriggerViewModel(long jarg1);

    public final static native long IScreenSharingTriggerViewModel_ScreenSharingActive(long jarg1, IScreenSharingTriggerViewModel jarg1_);
}
