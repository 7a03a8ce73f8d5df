package com.googlecode.garnefen.javatojson.annotation;

import com.googlecode.garnefen.javatojson.interceptor.Interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation makes an Interceptor run before and after the call of a method when a
 * request of the method is called. This annotation can be put on each method of the class.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface AjaxInterceptor {
	Class<? extends Interceptor> value();
}
