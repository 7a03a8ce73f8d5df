/*
 * Interceptor of Example.greet. Before the call it refuses "nobody" by throwing, or else records
 * the controller's class and the first argument in X-Before; after the call it records the result
 * in X-After.
 */
package com.googlecode.garnefen.javatojson.example;

import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.AjaxInterceptorException;
import com.googlecode.garnefen.javatojson.interceptor.Interceptor;

/**
 * Example interceptor: refuses the name "nobody" and tells in the response's
 * headers what it saw.
 */
public class ExampleInterceptor implements Interceptor {

	@Override
	public void beforeHandler(AjaxContext ajaxContext, Object ajaxController, Object[] args)
			throws AjaxInterceptorException {
		// Throwing here stops the call before any header is set, which the test reads as
		// null|null.
		if ("nobody".equals(args[0]))
			throw new AjaxInterceptorException(new IllegalArgumentException("Unknown name: nobody"));
		ajaxContext.getResponse().setHeader("X-Before", ajaxController.getClass().getSimpleName() + " " + args[0]);
	}

	@Override
	public void afterHandler(AjaxContext ajaxContext, Object ajaxController, Object[] args, Object result)
			throws AjaxInterceptorException {
		ajaxContext.getResponse().setHeader("X-After", String.valueOf(result));
	}
}
