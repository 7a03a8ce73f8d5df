package com.googlecode.garnefen.javatojson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation tags a given class as a Ajax application controller.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface AjaxController {

    /**
     * Name of class to appear as script on javaScript page. The name of the
     * class will be the variable accessible by the Javascript front.
     * 
     * @return name of controller exposed by server.
     */
    String name();

}
