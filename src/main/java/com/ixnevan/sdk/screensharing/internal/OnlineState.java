/*
 * Lists the online states, each carrying the integer exchanged with native code; a constant
 * without an explicit value takes the number after the previous constant's.
 */
package com.ixnevan.sdk.screensharing.internal;

public enum OnlineState {
    OFFLINE(0), ONLINE, CONNECTED;

    private OnlineState() {
        // OFFLINE(0) leaves the counter at 1, so ONLINE gets 1 and CONNECTED gets 2.
        this.wireValueField = OrdinalCounter.nextValue();
    }

    private OnlineState(int wireValue) {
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
