package com.cisco.config;

/**
 * Stand-in for the platform class com.cisco.config.ConfigNotFoundException: the lookup found no
 * configuration object.
 */
public class ConfigNotFoundException extends ConfigException {

	public ConfigNotFoundException(String message) {
		super(message);
	}
}
