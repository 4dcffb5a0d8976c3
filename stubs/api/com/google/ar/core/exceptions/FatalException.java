// Stand-in for ARCore (a device service): the FatalException that the simulated session throws.
package com.google.ar.core.exceptions;

public class FatalException extends RuntimeException {
    public FatalException() {
    }

    public FatalException(String message) {
        super(message);
    }
}
