package com.googlecode.garnefen.javatojson.types;

/**
 * Return type of a controller method that answers with a page of the web
 * application.
 */
public class Page extends AjaxType {

	private final String path;

	/**
	 * @param path
	 *            path of the page in the web application, such as "/page.html".
	 */
	public Page(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
