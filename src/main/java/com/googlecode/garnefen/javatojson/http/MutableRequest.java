package com.googlecode.garnefen.javatojson.http;

import javax.servlet.http.HttpServletRequest;

/**
 * Mutable Request extending HttpServletRequest
 * 
 * @see HttpServletRequest
 */
public interface MutableRequest extends HttpServletRequest {

}
