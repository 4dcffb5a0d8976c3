/*
 * Java handle on the native SDK object. create builds it from settings, callbacks and three
 * access-control options, and the other methods forward network state, authentication answers, the
 * token, access rules and the initial microphone setting to it. getCurrentSession hands out a
 * session wrapper that owns its native session. Finalize frees native memory only when
 * ownsNativeMemory is set, and create leaves that flag false.
 */
package com.ixnevan.sdk.screensharing.internal;

public class TeamViewerSdkWrapper {
	public transient boolean ownsNativeMemory;
	public transient long nativePtr;

	@Override
	public void finalize() {
		synchronized (this) {
			if (nativePtr != 0) {
				if (ownsNativeMemory) {
					ownsNativeMemory = false;
					TeamViewerSdkWrapperSWIGJNI.delete_TeamViewerSdkWrapper(nativePtr);
				}
				nativePtr = 0;
			}
		}
	}

	public TeamViewerSdkWrapper(long nativePtr, boolean ownNativeMemory) {
		this.ownsNativeMemory = ownNativeMemory;
		this.nativePtr = nativePtr;
	}

	public static TeamViewerSdkWrapper create(String id, String runtimeVersionString, CustomSettings settings, ErrorCallback errorCallback,
		AuthenticationCallback authenticationCallback, SessionCallback sessionCallback, OnlineStateCallback onlineStateCallback, AccessControlCallback accessControlCallback,
		LoggingCallback loggingCallback, AccessControlOption remoteControl, AccessControlOption fileBox, AccessControlOption chat, boolean isCaas) {
		// Each object argument goes to native code as its raw pointer or id followed by the object
		// itself. loggingCallback is the only one mapped to 0 when null; a null settings, other
		// callback or option throws NullPointerException here.
		long cPtr = TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_Factory(id, runtimeVersionString, settings.nativePtr, settings,
			errorCallback.nativePtr, errorCallback, authenticationCallback.nativePtr, authenticationCallback, sessionCallback.nativePtr,
			sessionCallback, onlineStateCallback.nativePtr, onlineStateCallback, accessControlCallback.nativePtr,
			accessControlCallback, loggingCallback == null ? 0 : loggingCallback.cPointer, loggingCallback,
			remoteControl.instanceId, fileBox.instanceId, chat.instanceId, isCaas);
		// A zero pointer from native code yields null instead of a wrapper.
		return (cPtr == 0) ? null : new TeamViewerSdkWrapper(cPtr, false);
	}

	public void SetHasNetwork(boolean hasNetwork, TeamViewerSessionWrapper.NetworkType networkType) {
		// Sends the enum's typeCode, for example 2 for Wifi.
		TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_SetHasNetwork(nativePtr, this, hasNetwork, networkType.typeCode);
	}

	public void OnAuthenticationResult(boolean accepted) {
		TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_OnAuthenticationResult(nativePtr, this, accepted);
	}

	public void SetToken(String token) {
		TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_SetToken(nativePtr, this, token);
	}

	public void SetAccessControlRules(AccessControlOption remoteControl, AccessControlOption fileBox, AccessControlOption voip) {
		TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_SetAccessControlRules(nativePtr, this, remoteControl.instanceId, fileBox.instanceId, voip.instanceId);
	}

	public void SetMicInitiallyMuted(boolean muted) {
		TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_SetMicInitiallyMuted(nativePtr, this, muted);
	}

	public TeamViewerSessionWrapper getCurrentSession() {
		long cPtr = TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_GetCurrentSession(nativePtr, this);
		// The wrapper is created as owner, so its finalize frees the native session.
		return (cPtr == 0) ? null : new TeamViewerSessionWrapper(cPtr, true);
	}
}
