/*
 * Test controller registered as Example. Each public method exercises one path of a call: argument
 * conversion, a bean in and out, lists, void, an interceptor, a page forward and a thrown
 * exception.
 */
package com.googlecode.garnefen.javatojson.example;

import com.googlecode.garnefen.javatojson.annotation.AjaxController;
import com.googlecode.garnefen.javatojson.annotation.AjaxInterceptor;
import com.googlecode.garnefen.javatojson.types.Page;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Example controller of the example web application.
 */
@AjaxController(name = "Example")
public class ExampleController {

	public enum Level { LOW, HIGH }

	public String describe(int count, Long total, boolean flag, char letter, String text,
			BigDecimal price, Date date, Level level) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Adding one and formatting in UTC give fixed output: 1.5 becomes 2.5 and 1700000000000 ms
		// becomes 2023-11-14 whatever the server's zone.
		return count + " " + total + " " + flag + " " + letter + " " + text + " "
				+ price.add(BigDecimal.ONE) + " " + format.format(date) + " " + level;
	}

	public Person older(Person person, int years) {
		// Changes and returns the same bean, so the JSON answer shows the new age.
		person.setAge(person.getAge() + years);
		return person;
	}

	public List<Person> adults(List<Person> people) {
		List<Person> adults = new ArrayList<Person>();
		for (Person person : people)
			if (person.getAge() >= 18)
				adults.add(person);
		return adults;
	}

	public void nothing() {
	}

	@AjaxInterceptor(ExampleInterceptor.class)
	public String greet(String name) {
		return "Hello, " + name;
	}

	public Page page() {
		return new Page("/page.html");
	}

	public void fail(String message) {
		// The message of this exception is what the test looks for in the error body.
		throw new IllegalStateException(message);
	}
}
