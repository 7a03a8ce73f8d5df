/*
 * Boots an embedded Jetty with the real servlet on /ajax and a DefaultServlet serving
 * src/test/webapp, then drives it over HTTP. Each call posts the form fields the generated script
 * would send and checks the status, the body and the two headers the example interceptor sets. One
 * server is shared by the whole class; the failure test builds its own.
 */
package com.googlecode.garnefen.javatojson.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.googlecode.garnefen.javatojson.exception.LoadClassException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;

import javax.servlet.ServletException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the real AjaxApplication with the example controller in an embedded Jetty.
 */
public class AjaxApplicationTest {

	private static final String EXAMPLE = "com.googlecode.garnefen.javatojson.example.";

	private static Server server;

	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		server = server(EXAMPLE + "ExampleController");
		server.start();
		// The server binds port 0, so the real port is only known after start and the URL is built
		// here.
		url = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/ajax";
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	private static Server server(String controllers) {
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.setResourceBase("src/test/webapp");
		ServletHolder ajax = context.addServlet(AjaxApplication.class, "/ajax");
		ajax.setInitParameter("controllers", controllers);
		// A positive init order makes Jetty run init during start, so a bad controllers value
		// fails server.start rather than the first request.
		ajax.setInitOrder(1);
		context.addServlet(DefaultServlet.class, "/");
		server.setHandler(context);
		return server;
	}

	/** Status, then body, of a POST of the given form. */
	private static String[] post(String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		return read(connection);
	}

	private static String[] call(String method, String types, String arguments) throws Exception {
		// beanName names the controller, parametersTypes is a JSON array of Java type names and
		// arguments is a JSON array of values; both are URL-encoded.
		return post("beanName=Example&methodName=" + method + "&parametersTypes=" + URLEncoder.encode(types, "UTF-8")
				+ "&arguments=" + URLEncoder.encode(arguments, "UTF-8"));
	}

	private static String[] read(HttpURLConnection connection) throws Exception {
		int status = connection.getResponseCode();
		// HttpURLConnection throws from getInputStream on error statuses, so error bodies are read
		// from the error stream instead.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			String headers = connection.getHeaderField("X-Before") + "|" + connection.getHeaderField("X-After");
			// Returns the status, the body and the X-Before|X-After pair; an absent header reads
			// as null and an empty body as "".
			return new String[] { String.valueOf(status), scanner.hasNext() ? scanner.next() : "", headers };
		}
	}

	@Test
	public void convertsArgumentsAndAnswersJson() throws Exception {
		// "1.5" becomes a BigDecimal plus one, 2.5; 1700000000000 ms formats as 2023-11-14 in UTC;
		// "x" becomes a char and "HIGH" the enum constant.
		assertEquals("[200, \"3 40 true x h\u00e9 2.5 2023-11-14 HIGH\", null|null]", Arrays.toString(call("describe",
				"[\"int\",\"java.lang.Long\",\"boolean\",\"char\",\"java.lang.String\",\"java.math.BigDecimal\",\"java.util.Date\",\""
						+ EXAMPLE + "ExampleController$Level\"]",
				"[3,40,true,\"x\",\"h\u00e9\",\"1.5\",1700000000000,\"HIGH\"]")));
		// Age 30 plus 2 gives 32, and the bean comes back with its keys in name order.
		assertEquals("{\"age\":32,\"name\":\"Ann\"}",
				call("older", "[\"" + EXAMPLE + "Person\",\"int\"]", "[{\"name\":\"Ann\",\"age\":30},2]")[1]);
		// Bo, aged 10, is dropped by the age check.
		assertEquals("[{\"age\":30,\"name\":\"Ann\"}]", call("adults", "[\"java.util.List\"]",
				"[[{\"name\":\"Ann\",\"age\":30},{\"name\":\"Bo\",\"age\":10}]]")[1]);
		// A void method answers 200 with an empty body.
		String[] nothing = call("nothing", "[]", "[]");
		assertEquals("200", nothing[0]);
		assertEquals("", nothing[1]);
	}

	@Test
	public void interceptorRunsAroundTheCallAndCanStopIt() throws Exception {
		String[] greet = call("greet", "[\"java.lang.String\"]", "[\"Ann\"]");
		assertEquals("\"Hello, Ann\"", greet[1]);
		// Both headers show that the interceptor ran before and after the method.
		assertEquals("ExampleController Ann|Hello, Ann", greet[2]);

		String[] refused = call("greet", "[\"java.lang.String\"]", "[\"nobody\"]");
		assertEquals("500", refused[0]);
		assertTrue(refused[1], refused[1].startsWith("{\"cause\":null,\"localizedMessage\":\"Unknown name: nobody\""));
		// The refusal answers 500 with the exception serialised as a JSON bean, and neither header
		// is set.
		assertEquals("null|null", refused[2]);
	}

	@Test
	public void errorsAnswerWithAnErrorStatus() throws Exception {
		String[] failed = call("fail", "[\"java.lang.String\"]", "[\"boom\"]");
		assertEquals("500", failed[0]);
		assertTrue(failed[1], failed[1].contains("\"message\":\"boom\""));

		String[] missing = call("missing", "[]", "[]");
		assertEquals("500", missing[0]);
		assertTrue(missing[1], missing[1].contains("NoSuchMethodException"));

		// The arguments field is left out, and a status of 400 or more is expected.
		String[] invalid = post("beanName=Example&methodName=nothing&parametersTypes=%5B%5D");
		assertTrue(invalid[0], Integer.parseInt(invalid[0]) >= 400);
		assertTrue(invalid[1], invalid[1].contains("Invalid request parameters."));
	}

	@Test
	public void pageResultAnswersWithThePage() throws Exception {
		String[] page = call("page", "[]", "[]");
		assertEquals("200", page[0]);
		assertTrue(page[1], page[1].contains("the page that Example.page() returns"));
	}

	@Test
	public void wrongControllersStopTheServlet() throws Exception {
		// One class does not exist and String lacks the annotation; each must stop the servlet.
		for (String controllers : new String[] { EXAMPLE + "Missing", "java.lang.String" }) {
			Server wrong = server(controllers);
			try {
				wrong.start();
				fail(controllers);
			} catch (ServletException e) {
				// The start failure is expected as a ServletException whose cause is the library's
				// exception, with a message that names the class.
				assertTrue(e.getCause() instanceof LoadClassException);
				assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains(controllers));
			} finally {
				wrong.stop();
			}
		}
	}

	@Test
	public void scriptExposesTheControllers() throws Exception {
		String[] script = read((HttpURLConnection) new URL(url).openConnection());
		assertTrue(script[1], script[1].contains("var Example = {"));
		// The script quotes the request URI, and each public method becomes a function that passes
		// its parameter type names.
		assertTrue(script[1], script[1].contains("\tgreet: function () { return javaToJson(\"/ajax\", \"Example\", \"greet\", "
				+ "[\"java.lang.String\"], arguments); },"));
	}
}
