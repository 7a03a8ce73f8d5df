package com.googlecode.garnefen.javatojson.application;

import com.googlecode.garnefen.javatojson.annotation.AjaxController;
import com.googlecode.garnefen.javatojson.exception.LoadClassException;
import com.googlecode.garnefen.javatojson.http.AjaxRequest;
import com.googlecode.garnefen.javatojson.http.AjaxResponse;
import com.googlecode.garnefen.javatojson.phase.ExecutePhase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet of the Ajax calls. Its init-param "controllers" names the
 * controller classes, comma-separated; each is registered under its
 * {@link AjaxController} name.
 * 
 */
public class AjaxApplication extends HttpServlet {
	private static final long serialVersionUID = 4783902364220297725L;

	/**
	 * Controller classes by their {@link AjaxController} name.
	 */
	public static final Map<String, Class<?>> ANNOTATED_CLASSES = new ConcurrentHashMap<String, Class<?>>();

	@Override
	public void init() throws LoadClassException {
		for (String className : getInitParameter("controllers").split(",")) {
			Class<?> clazz;
			try {
				clazz = Class.forName(className.trim());
			} catch (ClassNotFoundException e) {
				throw new LoadClassException("Controller class not found: " + className.trim(), e);
			}
			AjaxController controller = clazz.getAnnotation(AjaxController.class);
			if (controller == null)
				throw new LoadClassException(className.trim() + " is not annotated with @AjaxController.");
			ANNOTATED_CLASSES.put(controller.name(), clazz);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) {
		new ExecutePhase(new AjaxContext(new AjaxRequest(request), new AjaxResponse(response))).start();
	}
}
