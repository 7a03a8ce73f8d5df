/*
 * Chooses how a returned value is written to the ajax context: a Page return type gets the page
 * handler, any other type the default one.
 */
package com.googlecode.garnefen.javatojson.phase.typeHandler;

import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.PhaseException;
import com.googlecode.garnefen.javatojson.types.Page;

public abstract class TypeHandlerImpl {
	public abstract void returnHandler(AjaxContext context,Object value) throws PhaseException;
	
	public static TypeHandlerImpl getHandler(Class<?> returnType)
	{
		// Identity comparison, so a subclass of Page gets the default handler.
		if(returnType==Page.class)
		{
			return new PageTypeHandleImpl();
		}
		else
		{
			return new DefaultTypeHandleImpl();
		}
	}
}
