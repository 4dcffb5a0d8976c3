package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class TeamViewerSessionWrapperSWIGJNI {

    public final static native void delete_TeamViewerSessionWrapper(long jarg1);

    public final static native void TeamViewerSessionWrapper_RegisterForTouchInput(long jarg1, TeamViewerSessionWrapper jarg1_, long jarg2, TouchInputCallback jarg2_);

    public final static native void TeamViewerSessionWrapper_RegisterForKeyInput(long jarg1, TeamViewerSessionWrapper jarg1_, long jarg2, KeyInputCallback jarg2_);

    public final static native void TeamViewerSessionWrapper_RegisterForMouseInput(long jarg1, TeamViewerSessionWrapper jarg1_, long jarg2, MouseInputCallback jarg2_);

    public final static native void TeamViewerSessionWrapper_RegisterForMicrophoneStateChange(long jarg1, TeamViewerSessionWrapper jarg1_, long jarg2, MicrophoneStateCallback jarg2_);

    public final static native void TeamViewerSessionWrapper_RegisterForAccessControlRequestTimedOut(long jarg1, TeamViewerSessionWrapper jarg1_, long jarg2, VoidSignalCallback jarg2_);

    public final static native void TeamViewerSessionWrapper_OnAccessControlResult(long jarg1, TeamViewerSessionWrapper jarg1_, boolean jarg2);

    public final static native long TeamViewerSessionWrapper_GetRemainingTimeOfPendingAccessControlRequest(long jarg1, TeamViewerSessionWrapper jarg1_);

    public final static native void TeamViewerSessionWrapper_UpdateScreen(long jarg1, TeamViewerSessionWrapper jarg1_, byte[] jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

    public final static native long TeamViewerSessionWrapper_GetFileBoxViewModel(long jarg1, TeamViewerSessionWrapper jarg1_);

    public final static native void TeamViewerSessionWrapper_ShareFiles(long jarg1, TeamViewerSessionWrapper jarg1_, long jarg2, WStringVector jarg2_);

    public final static native int TeamViewerSessionWrapper_IsMicrophoneEnabled(long jarg1, TeamViewerSessionWrapper jarg1_);

    public final static native void TeamViewerSessionWrapper_EnableMicrophone(long jarg1, TeamViewerSessionWrapper jarg1_, boolean jarg2);

    public final static native void TeamViewerSessionWrapper_OnRecordAudioPermissionGranted(long jarg1, TeamViewerSessionWrapper jarg1_);

    public final static native void TeamViewerSessionWrapper_Disconnect(long jarg1, TeamViewerSessionWrapper jarg1_);

    public final static native void TeamViewerSessionWrapper_SetNetworkTransportType(long jarg1, TeamViewerSessionWrapper jarg1_, int jarg2);

    public final static native long new_WStringVector__SWIG_0();

    public final static native long new_WStringVector__SWIG_1(long jarg1, WStringVector jarg1_);

    public final static native long new_WStringVector__SWIG_2(int jarg1, String jarg2);

    public final static native long WStringVector_capacity(long jarg1, WStringVector jarg1_);

    public final static native void WStringVector_reserve(long jarg1, WStringVector jarg1_, long jarg2);

    public final static native boolean WStringVector_isEmpty(long jarg1, WStringVector jarg1_);

    public final static native void WStringVector_clear(long jarg1, WStringVector jarg1_);

    public final static native void WStringVector_doAdd__SWIG_0(long jarg1, WStringVector jarg1_, String jarg2);

    public final static native void WStringVector_doAdd__SWIG_1(long jarg1, WStringVector jarg1_, int jarg2, String jarg3);

    public final static native String WStringVector_doRemove(long jarg1, WStringVector jarg1_, int jarg2);

    public final static native void WStringVector_doRemoveRange(long jarg1, WStringVector jarg1_, int jarg2, int jarg3);

    public final static native String WStringVector_doGet(long jarg1, WStringVector jarg1_, int jarg2);

    public final static native String WStringVector_doSet(long jarg1, WStringVector jarg1_, int jarg2, String jarg3);

    public final static native int WStringVector_doSize(long jarg1, WStringVector jarg1_);

    public final static native void delete_WStringVector(long jarg1);
}
