package com.googlecode.garnefen.javatojson.http;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Ajax Response Implementation 
 * 
 * @see MutableResponse
 */
public class AjaxResponse extends HttpServletResponseWrapper implements MutableResponse {

	/**
	 * Ajax Response constructor
	 * 
	 * @param response
	 *            response servlet.
	 */
	public AjaxResponse(HttpServletResponse response) {
		super(response);
	}

}
