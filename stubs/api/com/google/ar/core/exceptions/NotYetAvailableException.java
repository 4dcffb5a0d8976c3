// Stand-in for ARCore (a device service): the NotYetAvailableException that the simulated session throws.
package com.google.ar.core.exceptions;

public class NotYetAvailableException extends Exception {
    public NotYetAvailableException() {
    }

    public NotYetAvailableException(String message) {
        super(message);
    }
}
