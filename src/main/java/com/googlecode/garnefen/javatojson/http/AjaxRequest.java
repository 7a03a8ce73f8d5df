package com.googlecode.garnefen.javatojson.http;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Ajax Request Implementation 
 * 
 * @see MutableRequest
 */
public class AjaxRequest extends HttpServletRequestWrapper implements MutableRequest {

	/**
	 * Ajax Request constructor.
	 * 
	 * @param request
	 *            request.
	 */
	public AjaxRequest(HttpServletRequest request) {
		super(request);
	}

}
