/*
 * Validates arguments and permissions, then creates or reinitializes one process-wide
 * ScreenSharingSdk held in a static field. Each TeamViewerSdk object only fronts that shared
 * instance, so two objects built with different tokens both act on the most recent configuration.
 * shutdown and connectToSessionCode read the static instance, call ScreenSharingSdk.checkMainThread,
 * then forward to the native wrapper. Builder collects the same eleven arguments and passes them
 * unchanged to the constructor.
 */
package com.ixnevan.sdk.screensharing;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.ixnevan.sdk.screensharing.internal.ScreenSharingSdk;
import com.ixnevan.sdk.screensharing.internal.TeamViewerSdkWrapper;
import com.ixnevan.sdk.screensharing.internal.TeamViewerSdkWrapperSWIGJNI;

import java.util.Objects;

public final class TeamViewerSdk {

    /**
     * Shared by every TeamViewerSdk object; the constructor creates it when null and otherwise
     * reinitializes the existing object instead of replacing it.
     */
    public static ScreenSharingSdk instance;

    public TeamViewerSdk(Context appContext,
                          String token,
                          ErrorCallback errorCallback,
                          AuthenticationCallback authenticationCallback,
                          SessionCallback sessionCallback,
                          OnlineStateCallback onlineStateCallback,
                          AccessControlCallback accessControlCallback,
                          InputCallback inputCallback,
                          Logger logger,
                          Settings settings,
                          boolean micInitiallyMuted) {
        // The version check comes first, so on older devices construction fails before any
        // argument is examined.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new IllegalStateException("Minimum Android version of the TeamViewer Sdk is "
                    + Build.VERSION_CODES.LOLLIPOP);
        }

        // Only context and token are checked here; callbacks, logger and settings go through as
        // they are, possibly null.
        Objects.requireNonNull(appContext, "Argument 'context' must not be null");
        Objects.requireNonNull(token, "Argument 'token' must not be null");
        // An empty token is rejected, but a token made only of spaces passes this check.
        if (token.isEmpty()) {
            throw new IllegalArgumentException("Invalid argument 'token'");
        }

        // enforcePermission throws SecurityException when this process lacks the INTERNET
        // permission, with a message naming the manifest entry to add.
        appContext.enforcePermission(Manifest.permission.INTERNET, android.os.Process.myPid(),
                android.os.Process.myUid(), "Please add <uses-permission android:name=\"android.permission.INTERNET\"/> to your AndroidManifest.xml");

        // The context is used only on first creation; the reinitialize call takes no Context, so a
        // later call's context is not passed on.
        if (instance == null) {
            instance = new ScreenSharingSdk(appContext,
                    token,
                    errorCallback,
                    authenticationCallback,
                    sessionCallback,
                    onlineStateCallback,
                    accessControlCallback,
                    inputCallback,
                    logger,
                    settings,
                    micInitiallyMuted);
        } else {
            // Instance already exists: reinitialize it with the given parameters
            instance.initialize(token, errorCallback, authenticationCallback, sessionCallback,
                    onlineStateCallback, accessControlCallback, inputCallback, logger, settings,
                    micInitiallyMuted);
        }
    }

    /**
     * Shuts down the SDK and all operations that the SDK runs in the background.
     */
    public void shutdown() {
        // The static instance is read once into a local, and checkMainThread runs before any use; the
        // network watcher is stopped before the native Shutdown call.
        ScreenSharingSdk sdk = instance;
        ScreenSharingSdk.checkMainThread();
        sdk.networkMonitor.stop();
        TeamViewerSdkWrapper wrapper = sdk.sdkWrapper;
        // The wrapper object is passed along with its raw nativePtr, the usual SWIG pattern that
        // keeps the Java object reachable during the native call.
        TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_Shutdown(wrapper.nativePtr, wrapper);
    }

    /**
     * Attempts to open a new session with the partner with matching
     * {@code sessionCode}.
     *
     * @param sessionCode the session code to connect with
     * @throws IllegalArgumentException if sessionCode is 0.
     */
    public void connectToSessionCode(int sessionCode) {
        // Zero is rejected before the instance is touched; negative codes pass through unchanged.
        if (sessionCode == 0) {
            throw new IllegalArgumentException("Invalid argument 'sessionCode'");
        }

        ScreenSharingSdk sdk = instance;
        ScreenSharingSdk.checkMainThread();
        TeamViewerSdkWrapper wrapper = sdk.sdkWrapper;
        TeamViewerSdkWrapperSWIGJNI.TeamViewerSdkWrapper_ConnectToSessionCode(wrapper.nativePtr, wrapper, sessionCode);
    }

    /**
     * Attempts to open a new session with the partner with matching
     * {@code sessionCode}.
     *
     * @param sessionCode the session code to connect to
     * @throws NullPointerException     if sessionCode is null.
     * @throws IllegalArgumentException if sessionCode does not contain any digits or cannot be parsed
     *                                  into a number.
     */
    public void connectToSessionCode(String sessionCode) {
        // Null throws NullPointerException here. Every non-digit is then stripped, so "123 456
        // 789" becomes 123456789; a string with no digits, or more digits than an int holds such
        // as "9999999999", fails to parse and surfaces as IllegalArgumentException, and "000"
        // parses to 0 and is rejected by the int overload.
        Objects.requireNonNull(sessionCode, "Argument 'sessionCode' must not be null");
        try {
            // Remove any formatting
            int unformattedCode = Integer.parseInt(sessionCode.replaceAll("\\D", ""));
            connectToSessionCode(unformattedCode);
        } catch (NumberFormatException e) {
            // The NumberFormatException is kept as the cause.
            throw new IllegalArgumentException("Invalid argument 'sessionCode'", e);
        }
    }

    /**
     * Each with method sets one public field and returns this for chaining; build can be called
     * repeatedly, and each call constructs a new TeamViewerSdk that reinitializes the shared
     * instance.
     */
    public static final class Builder {
        public final Context context;

        public String token;
        public ErrorCallback errorCallback;
        public AuthenticationCallback authenticationCallback;
        public SessionCallback sessionCallback;
        public OnlineStateCallback onlineStateCallback;
        public AccessControlCallback accessControlCallback;
        public InputCallback inputCallback;
        public Logger logger;
        public Settings settings;
        /**
         * The only field with an explicit default; the others stay null until set, and a null
         * token makes build throw NullPointerException.
         */
        public boolean micInitiallyMuted = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withErrorCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder withAuthenticationCallback(
                AuthenticationCallback authenticationCallback) {
            this.authenticationCallback = authenticationCallback;
            return this;
        }

        public TeamViewerSdk.Builder withSessionCallback(SessionCallback sessionCallback) {
            this.sessionCallback = sessionCallback;
            return this;
        }

        public Builder withOnlineStateCallback(OnlineStateCallback onlineStateCallback) {
            this.onlineStateCallback = onlineStateCallback;
            return this;
        }

        public Builder withAccessControlCallback(AccessControlCallback accessControlCallback) {
            this.accessControlCallback = accessControlCallback;
            return this;
        }

        public Builder withInputCallback(InputCallback inputCallback) {
            this.inputCallback = inputCallback;
            return this;
        }

        public Builder withLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder withSettings(Settings settings) {
            this.settings = settings;
            return this;
        }

        public Builder withMicInitiallyMuted(boolean micInitiallyMuted) {
            this.micInitiallyMuted = micInitiallyMuted;
            return this;
        }

        public TeamViewerSdk build() {
            return new TeamViewerSdk(context,
                    token,
                    errorCallback,
                    authenticationCallback,
                    sessionCallback,
                    onlineStateCallback,
                    accessControlCallback,
                    inputCallback,
                    logger,
                    settings,
                    micInitiallyMuted);
        }
    }
}
