package com.cisco.config;

/**
 * Stand-in for the platform class com.cisco.config.ConfigException: a configuration object could
 * not be found, read or written.
 */
public class ConfigException extends Exception {

	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}
}
