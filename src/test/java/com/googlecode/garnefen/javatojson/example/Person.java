/*
 * Bean whose getters and setters let JSON objects such as {"name":"Ann","age":30} convert to and
 * from it.
 */
package com.googlecode.garnefen.javatojson.example;

/**
 * Bean of the example controller.
 */
public class Person {

	private String name;

	private int age;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
