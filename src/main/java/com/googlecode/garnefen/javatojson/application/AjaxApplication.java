package com.googlecode.garnefen.javatojson.application;

import com.googlecode.garnefen.javatojson.annotation.AjaxController;
import com.googlecode.garnefen.javatojson.exception.LoadClassException;
import com.googlecode.garnefen.javatojson.http.AjaxRequest;
import com.googlecode.garnefen.javatojson.http.AjaxResponse;
import com.googlecode.garnefen.javatojson.phase.ExecutePhase;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.util.JSONUtils;

/**
 * The servlet of the Ajax calls. Its init-param "controllers" names the
 * controller classes, comma-separated; each is registered under its
 * {@link AjaxController} name. A GET answers the script that exposes each
 * controller to the page's JavaScript under that name; a POST calls a method.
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
		for (String className : getInitParameter("controllers").trim().split("\\s*,\\s*")) {
			Class<?> clazz;
			try {
				clazz = Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new LoadClassException("Controller class not found: " + className, e);
			}
			AjaxController controller = clazz.getAnnotation(AjaxController.class);
			if (controller == null)
				throw new LoadClassException(className + " is not annotated with @AjaxController.");
			ANNOTATED_CLASSES.put(controller.name(), clazz);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) {
		new ExecutePhase(new AjaxContext(new AjaxRequest(request), new AjaxResponse(response))).start();
	}

	/**
	 * Writes the script: the function javaToJson, then for each controller a
	 * variable named as the controller, with a function for each public method.
	 */
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setContentType("text/javascript;charset=UTF-8");
		PrintWriter out = response.getWriter();
		try (Scanner script = new Scanner(AjaxApplication.class.getResourceAsStream("ajax.js"), "UTF-8")) {
			out.println(script.useDelimiter("\\A").next());
		}
		String url = JSONUtils.quote(request.getRequestURI());
		for (Map.Entry<String, Class<?>> controller : ANNOTATED_CLASSES.entrySet()) {
			out.println("var " + controller.getKey() + " = {");
			for (Method method : controller.getValue().getDeclaredMethods()) {
				if (!Modifier.isPublic(method.getModifiers()))
					continue;
				List<String> types = new ArrayList<String>();
				for (Class<?> type : method.getParameterTypes())
					types.add(type.getName());
				out.println("\t" + method.getName() + ": function () { return javaToJson(" + url + ", "
						+ JSONUtils.quote(controller.getKey()) + ", " + JSONUtils.quote(method.getName()) + ", "
						+ JSONArray.fromObject(types) + ", arguments); },");
			}
			out.println("};");
		}
	}
}
