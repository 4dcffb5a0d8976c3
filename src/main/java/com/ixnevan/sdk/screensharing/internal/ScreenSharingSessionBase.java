/*
 * Wraps a native session object and exposes it through the public session interface, and every
 * call forwards to the JNI bridge with the wrapper's native pointer. start() takes a screen wake
 * lock when allowed, tells the native side whether microphone recording is permitted, and hooks up
 * the internal microphone callback, which passes native state changes on to the registered public
 * callbacks. stop() undoes this: it releases the lock, drops the listeners and disconnects that
 * callback. The public methods must run on the main thread, which also keeps the callback list
 * confined to one thread.
 */
package com.ixnevan.sdk.screensharing.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.Process;

import com.ixnevan.sdk.screensharing.Logger;
import com.ixnevan.sdk.screensharing.MicrophoneStateCallback;
import com.ixnevan.sdk.screensharing.TeamViewerSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public abstract class ScreenSharingSessionBase implements TeamViewerSession {

	public void start() {
		log.logInfo("Start session " + this.sessionId);

		// The wake lock is optional: without the WAKE_LOCK permission the session runs without it,
		// and stop() finds the field still null.
		if (this.context.checkPermission("android.permission.WAKE_LOCK", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
			// Reuses an existing lock, so repeated start calls do not create extra lock objects.
			if (this.wakeLock == null) {
				PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
				this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.context.getPackageName() + ":TeamViewerSession");
			}
			// Acquired with a one-hour timeout, so the lock lapses on its own even if stop is
			// never called.
			this.wakeLock.acquire(wakeLockTimeoutMillis);
		}

		boolean hasRecordAudioPermission = this.context
				.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid())
				== PackageManager.PERMISSION_GRANTED;

		// Without the permission the native side is not told here; onMicrophonePermissionGranted
		// can pass the grant on later.
		if (hasRecordAudioPermission) {
			TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_OnRecordAudioPermissionGranted(
					this.sessionWrapper.nativePtr, this.sessionWrapper);
		}
		else
		{
			Logger logger = log.logger;
			if(logger != null)
				logger.w("TeamViewer", "Permission for record audio wasn't granted");
		}

		// The internal callback is a final field created with the object, so the 0L branch is not
		// taken from here. Native state changes then reach the public listeners through
		// OnCallback.
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_RegisterForMicrophoneStateChange(
				this.sessionWrapper.nativePtr, this.sessionWrapper,
				microphoneStateCallback == null ? 0L : microphoneStateCallback.cPointer, microphoneStateCallback);
	}

	@Override
	public void disconnect() {
		ScreenSharingSdk.checkMainThread();
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_Disconnect(this.sessionWrapper.nativePtr, this.sessionWrapper);
	}

	@Override
	public void enableMicrophone(boolean enabled) {
		ScreenSharingSdk.checkMainThread();
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_EnableMicrophone(this.sessionWrapper.nativePtr,
				this.sessionWrapper, enabled);
	}

	@Override
	public MicrophoneStateCallback.MicrophoneState getMicrophoneState() {
		ScreenSharingSdk.checkMainThread();
		// Any native value other than ON or OFF ends up as DISABLED.
		MicrophoneState nativeState = MicrophoneState.fromValue(
				TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_IsMicrophoneEnabled(this.sessionWrapper.nativePtr,
						this.sessionWrapper));
		switch (nativeState) {
			case ON:
				return MicrophoneStateCallback.MicrophoneState.ON;
			case OFF:
				return MicrophoneStateCallback.MicrophoneState.OFF;
		}
		return MicrophoneStateCallback.MicrophoneState.DISABLED;
	}

	@Override
	public void onMicrophonePermissionGranted()
	{
		ScreenSharingSdk.checkMainThread();
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_OnRecordAudioPermissionGranted(
				this.sessionWrapper.nativePtr, this.sessionWrapper);
	}

	public ScreenSharingSessionBase(int sessionId, Context context, ErrorCallbackImpl errorCallback,
			TeamViewerSessionWrapper sessionWrapper, InternalLogger log, boolean microphoneInitiallyMuted) {
		this.sessionId = sessionId;
		this.context = context;
		this.errorCallback = errorCallback;
		this.sessionWrapper = sessionWrapper;
		this.log = log;
		this.microphoneInitiallyMuted = microphoneInitiallyMuted;
	}

	public void stop(int sessionId) {
		log.logInfo("Stop session " + this.sessionId);
		// A mismatched id is only logged, and the session is torn down anyway.
		if (this.sessionId != sessionId) {
			log.logError("Wrong session id " + this.sessionId + " != " + sessionId);
		}

		if(this.wakeLock != null && this.wakeLock.isHeld()) {
			this.wakeLock.release();
		}

		// Clearing the list first means no public listener is called once stop has run, even
		// before the native callback is disconnected.
		this.microphoneStateCallbacks.clear();
		this.microphoneStateCallback.Disconnect();
	}

	@Override
	public void addMicrophoneStateCallback(MicrophoneStateCallback callback) {
		ScreenSharingSdk.checkMainThread();
		this.microphoneStateCallbacks.add(callback);
	}

	@Override
	public Logger getLogger() {
		return this.log.logger;
	}

	@Override
	public int getSessionId() {
		return this.sessionId;
	}

	@Override
	public boolean isMicrophoneInitiallyMuted() {
		return microphoneInitiallyMuted;
	}

	@Override
	public void removeMicrophoneStateCallback(MicrophoneStateCallback callback) {
		ScreenSharingSdk.checkMainThread();
		this.microphoneStateCallbacks.remove(callback);
	}

	/**
	 * One hour, which is 3,600,000 ms.
	 */
	public static final long wakeLockTimeoutMillis = TimeUnit.HOURS.toMillis(1L);

	/**
	 * Added to, removed from and iterated on the main thread, so a plain LinkedList is used
	 * without locking.
	 */
	public final Collection<MicrophoneStateCallback> microphoneStateCallbacks = new LinkedList<>();
	// event handlers
	public final com.ixnevan.sdk.screensharing.internal.MicrophoneStateCallback microphoneStateCallback = new MicrophoneStateCallbackImpl() {

		@Override
		public void OnCallback(MicrophoneState state) {
			ScreenSharingSdk.checkMainThread();
			// Entries can be null because add accepts them, and those entries are skipped. The
			// public state is looked up by ordinal, so the internal and public MicrophoneState
			// enums must list their constants in the same order.
			for (MicrophoneStateCallback callback : new ArrayList<>(microphoneStateCallbacks)) {
				if (callback != null)
					callback.onMicrophoneStateChanged(
							MicrophoneStateCallback.MicrophoneState.values()[state.ordinal()]);
			}
		}
	};

	public final InternalLogger log;

	public PowerManager.WakeLock wakeLock;

	public final ErrorCallbackImpl errorCallback;

	public final TeamViewerSessionWrapper sessionWrapper;
	public final int sessionId;
	public final Context context;

	/**
	 * Only stored and reported through isMicrophoneInitiallyMuted; nothing here applies it.
	 */
	public boolean microphoneInitiallyMuted;
}
