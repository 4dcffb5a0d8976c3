// Stand-in for ARCore (a device service): the UnavailableException that the simulated session throws.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
    public UnavailableException() {
    }

    public UnavailableException(String message) {
        super(message);
    }
}
