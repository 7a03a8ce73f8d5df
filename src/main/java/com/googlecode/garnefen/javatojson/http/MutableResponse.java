package com.googlecode.garnefen.javatojson.http;

import javax.servlet.http.HttpServletResponse;

/**
 * Mutable Response extending HttpServletResponse
 * 
 * @see HttpServletResponse
 */
public interface MutableResponse extends HttpServletResponse {

}
