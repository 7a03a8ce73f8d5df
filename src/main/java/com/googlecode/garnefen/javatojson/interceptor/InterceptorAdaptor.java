/*
 * Implements both Interceptor hooks as no-ops, so a subclass overrides only the hook it needs and
 * inherits empty behaviour for the other.
 */
package com.googlecode.garnefen.javatojson.interceptor;

import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.AjaxInterceptorException;

/**
 * Empty implementation of Interceptor to be extended by user interceptors.
 * 
 */
public class InterceptorAdaptor implements Interceptor {

    /**
     * Does nothing and throws nothing, whatever the arguments.
     */
    @Override
    public void beforeHandler(AjaxContext ajaxContext, Object ajaxController, Object[] args)
    		throws AjaxInterceptorException {
    }

    /**
     * Ignores the result, including null, and throws nothing.
     */
    @Override
    public void afterHandler(AjaxContext ajaxContext, Object ajaxController, Object[] args, Object result)
    		throws AjaxInterceptorException {
    }
}
