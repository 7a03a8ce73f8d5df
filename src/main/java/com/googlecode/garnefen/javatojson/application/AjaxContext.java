/*
 * Bundles the request and response wrappers of one Ajax call so that phases, type handlers and
 * interceptors read and write through one object. Both references are fixed at construction.
 */
package com.googlecode.garnefen.javatojson.application;

import com.googlecode.garnefen.javatojson.http.MutableRequest;
import com.googlecode.garnefen.javatojson.http.MutableResponse;

/**
 * Holds the request and the response of one Ajax call.
 * 
 */
public class AjaxContext {

	private final MutableRequest request;

	private final MutableResponse response;

	/**
	 * Stores both values as given, with no null check.
	 */
	public AjaxContext(MutableRequest request, MutableResponse response) {
		this.request = request;
		this.response = response;
	}

	public MutableRequest getRequest() {
		return request;
	}

	public MutableResponse getResponse() {
		return response;
	}
}
