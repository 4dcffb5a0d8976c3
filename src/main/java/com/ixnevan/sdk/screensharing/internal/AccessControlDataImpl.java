package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.sdk.screensharing.AccessControlData;
import com.ixnevan.sdk.screensharing.AccessControlResult;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl;

public class AccessControlDataImpl implements AccessControlData {

	public final AccessControlResult result;
	public final com.ixnevan.sdk.screensharing.AccessType accessType;
	public final TeamViewerSessionWrapper session;
	public Runnable timeoutCallback;

	public AccessControlDataImpl(AccessControlResult controlResult, com.ixnevan.sdk.screensharing.AccessType type, TeamViewerSessionWrapper sessionWrapper) {
		result = controlResult;
		accessType = type;
		session = sessionWrapper;
		sessionWrapper.registerAccessControlRequestTimedOut(requestTimedOutCallback);
	}

	private void sendResult(boolean isAccessAllowed) {
		result.onAccessControlResult(isAccessAllowed);
		requestTimedOutCallback.Disconnect();
		timeoutCallback = null;
	}

	@Override
	public AccessControlResult getCallback() {
		return new AccessControlResult() {
			@Override
			public void onAccessControlResult(boolean isAccessAllowed) {
				sendResult(isAccessAllowed);
			}
		};
	}

	@Override
	public com.ixnevan.sdk.screensharing.AccessType getAccessType() {
		return accessType;
	}

	@Override
	public long getRemainingTimeout() {
		return TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_GetRemainingTimeOfPendingAccessControlRequest(session.nativePtr, session);
	}

	@Override
	public void registerForRequestTimedOut(Runnable callback) {
		timeoutCallback = callback;
	}

	public final VoidSignalCallback requestTimedOutCallback = new VoidSignalCallbackImpl() {
		@Override
		public void OnCallback() {
			Runnable workingCallback = timeoutCallback;
			if (workingCallback != null) {
				workingCallback.run();
			}
			requestTimedOutCallback.Disconnect();
		}
	};
}
