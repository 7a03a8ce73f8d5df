/*
 * Unchecked base exception of the library, so code can throw it without declaring it. Its four
 * constructors mirror those of RuntimeException.
 */
package com.googlecode.garnefen.javatojson.exception;

/**
 * Root of the library's exceptions.
 * 
 */
public class AjaxException extends RuntimeException {
	private static final long serialVersionUID = 4783902364220297725L;

	public AjaxException() {
	}

	public AjaxException(String message, Throwable cause) {
		super(message, cause);
	}

	public AjaxException(String message) {
		super(message);
	}

	public AjaxException(Throwable cause) {
		super(cause);
	}
}
