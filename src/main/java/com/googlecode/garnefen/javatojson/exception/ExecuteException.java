package com.googlecode.garnefen.javatojson.exception;

/**
 * This exception is thrown when there is an exception in execute phase.
 * 
 */
public class ExecuteException extends PhaseException {
	private static final long serialVersionUID = 4783902364220297725L;

	public ExecuteException() {
	}

	public ExecuteException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExecuteException(String message) {
		super(message);
	}

	public ExecuteException(Throwable cause) {
		super(cause);
	}
}
