/*
 * Turns a controller method's return value into JSON text and writes it as the response body with
 * a JSON content type. The order of the type checks picks the encoding, and a failed write comes
 * back as a PhaseException.
 */
package com.googlecode.garnefen.javatojson.phase.typeHandler;

import com.googlecode.garnefen.javatojson.application.AjaxContext;
import com.googlecode.garnefen.javatojson.exception.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

/**
 * Writes the returned value to the response as JSON.
 */
public class DefaultTypeHandleImpl extends TypeHandlerImpl {

	@Override
	public void returnHandler(AjaxContext context, Object value) throws PhaseException {
		String json;
		// Arrays and collections go first, then numbers and booleans written bare, then enums by
		// constant name (HIGH becomes "HIGH"), then quoted strings; anything else is serialised as
		// a bean object.
		if (JSONUtils.isArray(value))
			json = JSONArray.fromObject(value).toString();
		else if (JSONUtils.isNumber(value) || JSONUtils.isBoolean(value))
			json = value.toString();
		else if (value instanceof Enum)
			json = JSONUtils.quote(((Enum<?>) value).name());
		else if (JSONUtils.isString(value))
			json = JSONUtils.quote(value.toString());
		else
			json = JSONObject.fromObject(value).toString();

		HttpServletResponse response = context.getResponse();
		response.setContentType("application/json;charset=UTF-8");
		try {
			// The writer is not closed here, so more output can still follow on it.
			response.getWriter().write(json);
		} catch (IOException e) {
			throw new PhaseException(e);
		}
	}
}
