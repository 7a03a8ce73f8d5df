package com.googlecode.garnefen.javatojson.exception;

/**
 * This exception is thrown when there is an exception in load class phase.
 * 
 */
public class LoadClassException extends PhaseException {
    private static final long serialVersionUID = 4783902364220297725L;

    public LoadClassException() {
    }

    public LoadClassException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadClassException(String message) {
        super(message);
    }

    public LoadClassException(Throwable cause) {
        super(cause);
    }
}
