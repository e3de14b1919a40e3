/*
 * Holds the project code as a fixed string constant for the app.
 */
package com.zenrivia.carmaster.config;

public class Config {
	/**
	 * Project Code
	 */
	public static final String PROJECTCOE = "83";
}
