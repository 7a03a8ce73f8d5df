package com.googlecode.garnefen.javatojson.exception;

/**
 * This exception is thrown when there is an exception in phase object.
 * 
 */
public class PhaseException extends AjaxException {
    private static final long serialVersionUID = 4783902364220297725L;

    public PhaseException() {
    }

    public PhaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public PhaseException(String message) {
        super(message);
    }

    public PhaseException(Throwable cause) {
        super(cause);
    }
}
