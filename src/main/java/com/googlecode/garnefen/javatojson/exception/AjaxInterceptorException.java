package com.googlecode.garnefen.javatojson.exception;

/**
 * This exception is thrown when there is an exception in start interceptor calls.
 * 
 */
public class AjaxInterceptorException extends AjaxException {
	private static final long serialVersionUID = 4783902364220297725L;

	public AjaxInterceptorException() {
	}

	public AjaxInterceptorException(String message, Throwable cause) {
		super(message, cause);
	}

	public AjaxInterceptorException(String message) {
		super(message);
	}

	public AjaxInterceptorException(Throwable cause) {
		super(cause);
	}
}
