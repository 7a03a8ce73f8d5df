package com.googlecode.garnefen.javatojson.interceptor;

import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.AjaxInterceptorException;

/**
 * This interface is used in interceptors of methods java javascript evocation
 *
 */
public interface Interceptor {
	
	/**
	 * Method that will be called before of user method.
	 *
	 * @param ajaxContext
	 * 				The AjaxContext is a Object the contains all reference for objects 
	 * 			that javawebscript used for work.
	 * @param ajaxController
	 * 			The controller user class
	 * @param args
	 * 			Arguments that is arrived by the request
	 * @throws AjaxInterceptorException
	 * 			If there is any error in invocation this exception will be thrown.
	 */
	public void beforeHandler(AjaxContext ajaxContext, Object ajaxController, Object[] args) throws AjaxInterceptorException;
	
	/**
	 * Method that will be called after of the user method.
	 *
	 * @param ajaxContext
	 * 				The AjaxContext is a Object the contains all reference for objects 
	 * 			that javawebscript used for work.
	 * @param ajaxController
	 * 			The controller user class
	 * @param args
	 * 			Arguments that is arrived by the request
	 * @param result
	 * 			The value of class user after the call.
	 * @throws AjaxInterceptorException
	 * 			If there is any error in invocation this exception will be thrown.
	 */	
	public void afterHandler(AjaxContext ajaxContext, Object ajaxController, Object[] args, Object result) throws AjaxInterceptorException;

}
