package com.googlecode.garnefen.javatojson.types;

/**
 * Root class for all ajax specific types.
 */
public abstract class AjaxType {

}
