/*
 * Receives log messages at five levels, from e for errors down to v for verbose, each tagged with
 * a source string.
 */
package com.ixnevan.sdk.screensharing;

/**
 * TeamViewerSession.getLogger returns the instance in use, and TeamViewerSdk.Builder accepts one
 * through withLogger; each implementation decides which levels to keep and where the messages go.
 */
public interface Logger {
    /**
     * The error level.
     *
     * @param source  The source of the error message
     * @param message the error message as a String.
     */
    void e(String source, String message);

    /**
     * The warning level.
     *
     * @param source  The source of warning message
     * @param message the warning message.
     */
    void w(String source, String message);

    /**
     * The info level.
     *
     * @param source  The source of info message
     * @param message The info message.
     */
    void i(String source, String message);

    /**
     * The debug level.
     *
     * @param source  The source of debug message
     * @param message The debug message.
     */
    void d(String source, String message);

    /**
     * The verbose level, most detailed.
     *
     * @param source  The source of the verbose message
     * @param message The verbose message.
     */
    void v(String source, String message);
}
