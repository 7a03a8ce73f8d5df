/*
 * Answers with a page of the web application instead of JSON: the request is forwarded to the path
 * of the returned Page, so that page's content becomes the body.
 */
package com.googlecode.garnefen.javatojson.phase.typeHandler;

import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.PhaseException;
import com.googlecode.garnefen.javatojson.types.Page;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Forwards the request to the returned Page, whose content is the response.
 */
public class PageTypeHandleImpl extends TypeHandlerImpl {

	@Override
	public void returnHandler(AjaxContext context, Object value) throws PhaseException {
		// Any value that is not a Page fails this cast.
		Page page = (Page) value;
		try {
			context.getRequest().getRequestDispatcher(page.getPath())
					.forward(context.getRequest(), context.getResponse());
		} catch (ServletException e) {
			// Servlet and I/O failures of the forward both come back wrapped in PhaseException.
			throw new PhaseException(e);
		} catch (IOException e) {
			throw new PhaseException(e);
		}
	}
}
