package com.googlecode.garnefen.javatojson.exception;

/**
 * This exception is thrown when there is an exception in start user methods calls.
 * 
 */
public class CallUserMethodException extends ExecuteException {
	private static final long serialVersionUID = 4783902364220297725L;

	public CallUserMethodException() {
	}

	public CallUserMethodException(String message, Throwable cause) {
		super(message, cause);
	}

	public CallUserMethodException(String message) {
		super(message);
	}

	public CallUserMethodException(Throwable cause) {
		super(cause);
	}
}
