/*
 * Reports domain errors through a single callback that carries one ErrorCode. The codes fall into
 * three groups: problems with the token or session code, file-sharing failures with the SHAREFILES
 * prefix, and network errors from either the local device or the remote side.
 */
package com.ixnevan.sdk.screensharing;

/**
 * onError receives only the code, with no message or cause, so any text shown to a user has to be
 * derived from the ErrorCode value itself.
 */
public interface ErrorCallback {

    /**
     * This enum specifies the domain errors that can be reported through the
     * {@link ErrorCallback}.
     */
    enum ErrorCode {
        /**
         * The provided token is invalid or expired
         */
        TOKEN_INVALID,
        /**
         * The provided session code isn't valid
         */
        SESSION_CODE_INVALID,
        /**
         * The supplied session code has expired
         */
        SESSION_CODE_EXPIRED,
        /**
         * The session the supplied session code was reached has already been closed.
         */
        SESSION_CODE_CLOSED,
        /**
         * Some of the files could not be read or permission for reading external storage was not yet granted.
         */
        SHAREFILES_CANNOT_READ_FILE,
        /**
         * The file sharing option may be not allowed in current session
         */
        SHAREFILES_NOT_ALLOWED,
        /**
         * Some of the files were too large to be shared.
         */
        SHAREFILES_FILE_TOO_LARGE,
        /**
         * Too many files were added to be shared at once.
         */
        SHAREFILES_TOO_MANY_FILES,
        /**
         * A network error occurred. The error can come from either local network issue (device disconnected)
         * or remote.
         */
        NETWORK_ERROR
    }

    /**
     * The callback that is called to inform about an error.
     *
     * @param errorCode the error that occurred.
     */
    void onError(ErrorCode errorCode);
}
