/*
 * Declares the static native entry points for a single participant view model and for its
 * participant-role live data. They follow the same address-plus-wrapper calling form as the list
 * view model.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IPilotParticipantViewModelSWIGJNI {
    /**
     * The role value comes back as an int here, while ParticipantViewModelNative_GetRole below
     * returns a long address, so the two calls hand back different kinds of value.
     */
    public final static native int NativeLiveDataParticipantRole_GetNativeValue(long jarg1, NativeLiveDataParticipantRole jarg1_);

    public final static native void NativeLiveDataParticipantRole_RegisterNative(long jarg1, NativeLiveDataParticipantRole jarg1_, long jarg2, VoidSignalCallback jarg2_);

    public final static native void delete_NativeLiveDataParticipantRole(long jarg1);

    /**
     * Each getter in this group returns a long native address, not Java data, and callers must
     * wrap it before use.
     */
    public final static native long ParticipantViewModelNative_GetAccountPictureUrl(long jarg1, ParticipantViewModelNative jarg1_);

    public final static native long ParticipantViewModelNative_GetRole(long jarg1, ParticipantViewModelNative jarg1_);

    public final static native long ParticipantViewModelNative_GetName(long jarg1, ParticipantViewModelNative jarg1_);

    public final static native long ParticipantViewModelNative_GetAccountId(long jarg1, ParticipantViewModelNative jarg1_);

    public final static native long ParticipantViewModelNative_GetParticipantIdentifier(long jarg1, ParticipantViewModelNative jarg1_);

    public final static native void delete_ParticipantViewModelNative(long jarg1);
}
