/*
 * Lists nine error constants, each carrying the integer exchanged with native code; a constant
 * without an explicit value continues counting from the previous constant's number.
 */
package com.ixnevan.sdk.screensharing.internal;

public enum SdkError {
    TOKEN_INVALID(0), SESSION_CODE_INVALID, SESSION_CODE_EXPIRED, SESSION_CODE_CLOSED, SHAREFILES_CANNOT_READ_FILE, SHAREFILES_NOT_ALLOWED, SHAREFILES_FILE_TOO_LARGE, SHAREFILES_TOO_MANY_FILES, NETWORK_ERROR;

    private SdkError() {
        // TOKEN_INVALID(0) sets the counter to 1, so the remaining eight constants get 1 through 8
        // in declaration order.
        this.wireValueField = OrdinalCounter.nextValue();
    }

    private SdkError(int wireValue) {
        this.wireValueField = wireValue;
        OrdinalCounter.setNextValue(wireValue + 1);
    }

    // Hands out consecutive values to constants declared without an explicit one.
    public static class OrdinalCounter {
        public static int next;

        public static int nextValue() {
            return next++;
        }

        public static int setNextValue(int value) {
            next = value;
            return value;
        }
    }

    public final int wireValueField;
}
