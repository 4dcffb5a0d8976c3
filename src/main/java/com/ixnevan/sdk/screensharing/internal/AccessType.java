package com.ixnevan.sdk.screensharing.internal;

public enum AccessType {
    /**
     * Remote control session
     */
    RemoteControl, /**
     * Sending and receiving files
     */
    ShareFiles, /**
     * VoIP conference
     */
    VoIP;

    public final int value = AccessTypeCounter.next();

    public static class AccessTypeCounter {

        public static int count = 0;
        public static int next() {
            return count++;
        }
    }
}
