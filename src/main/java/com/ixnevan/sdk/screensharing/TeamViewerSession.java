/*
 * Common operations for any established session, whether screen sharing or Assist AR: leaving,
 * identification, microphone control and logging. Microphone use follows a fixed order: declare
 * RECORD_AUDIO in the manifest, obtain the runtime grant, call onMicrophonePermissionGranted, and
 * only then call enableMicrophone; listeners added with addMicrophoneStateCallback then report
 * each change of button state.
 */
package com.ixnevan.sdk.screensharing;

/**
 * getMicrophoneState returns DISABLED when the session is not full duplex or the microphone is
 * unavailable, so a UI should disable its button then rather than show OFF. disconnect may be
 * called any number of times, and calls after the first do nothing. getSessionId gives one number
 * per session for matching log lines. Microphone listeners are removed with the same instance that
 * was added.
 */
public interface TeamViewerSession {

    /**
     * Disconnects from the partner and leaves the session. If
     * called more than once, will have no effects.
     * <b>Note</b> the partner will get notified, but not if someone is left connected.
     */
    void disconnect();

    /**
     * Each session has one single ID, so it can be identified in the logs. The identifying number of this Session
     *
     * @return the id of the TeamViewerSession.
     */
    int getSessionId();

    /**
     * The microphone in the remote device can be enabled when the SDK initiates
     * the session in order to have a voice connection that may be then later
     * enabled or disabled at any time.
     * <p>
     * <b>Note</b>: Before requesting the microphone to be enabled, it is absolutely necessary
     * to add the permission
     * {@link android.Manifest.permission#RECORD_AUDIO} into the AndroidManifest.xml of the
     * project:
     * <p>
     * {@code <uses-permission android:name="android.permission.RECORD_AUDIO" />}
     * <p>
     * Before enabling the microphone, the permission
     * {@link android.Manifest.permission#RECORD_AUDIO} has to be granted. The permission can be
     * checked using
     * {@link android.content.ContextWrapper#checkSelfPermission(String)}.
     *
     * @param enable enables/disables the voice from the microphone of the device.
     */
    void enableMicrophone(boolean enable);

    /**
     * The status of the microphone. It will indicate whether the microphone is enabled
     * or not available in case the session was opened in non-full-duplex mode or the microphone is
     * not available (due to lack of permission or physical issues)
     *
     * @return the state of the microphone.
     */
    MicrophoneStateCallback.MicrophoneState getMicrophoneState();

    /**
     * Register a new MicrophoneStateCallback for being informed about new changes in the
     * button's state.
     *
     * @param callback the callback to be informed.
     *
     * @see com.ixnevan.sdk.screensharing.MicrophoneStateCallback.MicrophoneState
     */
    void addMicrophoneStateCallback(MicrophoneStateCallback callback);

    /**
     * When the microphone was granted the permission
     * {@link android.Manifest.permission#RECORD_AUDIO} this method must be
     * called.
     */
    void onMicrophonePermissionGranted();

    /**
     * Removes a previously registered callback for the microphone state changes.
     * @param callback The callback interface to be removed and that will not be called again.
     */
    void removeMicrophoneStateCallback(MicrophoneStateCallback callback);

    /**
     * Checks whether the microphone was muted at start of the session.
     *
     * @return TRUE if the microphone was accepted to be requested at the beginning of the session
     * and it was muted, FALSE otherwise.
     */
    boolean isMicrophoneInitiallyMuted();

    /**
     * @return The Logger object being used by the session
     */
    Logger getLogger();
}
