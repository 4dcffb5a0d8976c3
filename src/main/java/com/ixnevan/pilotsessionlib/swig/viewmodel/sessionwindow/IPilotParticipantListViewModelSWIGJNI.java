/*
 * Declares the static native entry points behind the participant list view model and its
 * long-valued live data. Each call takes a raw native address followed by the matching Java
 * wrapper, and passing the wrapper keeps it from being collected while the native call runs.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IPilotParticipantListViewModelSWIGJNI {
    public final static native void delete_IPilotParticipantListViewModel(long jarg1);

    public final static native long IPilotParticipantListViewModel_GetNumberOfParticipants(long jarg1, IPilotParticipantListViewModel jarg1_);

    /**
     * Takes an int index and returns a raw native address rather than an object, so the caller
     * picks the wrapper type and whether it owns that memory.
     */
    public final static native long IPilotParticipantListViewModel_GetParticipantViewModel(long jarg1, IPilotParticipantListViewModel jarg1_, int jarg2);

    /**
     * The callback is passed twice, as its native address and as its Java object, the same
     * address-plus-wrapper pair used for the view model itself.
     */
    public final static native void IPilotParticipantListViewModel_RegisterOnParticipantAdded(long jarg1, IPilotParticipantListViewModel jarg1_, long jarg2, UnsignedIntSignalCallback jarg2_);

    public final static native void IPilotParticipantListViewModel_RegisterOnParticipantRemoved(long jarg1, IPilotParticipantListViewModel jarg1_, long jarg2, UnsignedIntSignalCallback jarg2_);

    public final static native void NativeLiveDataLong_RegisterNative(long jarg1, NativeLiveDataLong jarg1_, long jarg2, VoidSignalCallback jarg2_);

    public final static native long NativeLiveDataLong_GetNativeValue(long jarg1, NativeLiveDataLong jarg1_);

    public final static native void delete_NativeLiveDataLong(long jarg1);
}
