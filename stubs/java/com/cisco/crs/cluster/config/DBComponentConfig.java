package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.config.ConfigNotFoundException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.DBComponentConfig: a node's
 * component of a given name, read from the same files as ComponentConfig.
 */
public class DBComponentConfig extends ComponentConfig {

	protected DBComponentConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static DBComponentConfig getDBComponentConfig(int nodeId, String componentName)
			throws ConfigException, IOException, ClassNotFoundException {
		for (Config component : getAllComponentConfig(nodeId)) {
			if (componentName.equals(((ComponentConfig) component).getName())) {
				return (DBComponentConfig) component;
			}
		}
		throw new ConfigNotFoundException("Node " + nodeId + " has no component " + componentName);
	}

	public boolean isEnabled() {
		return Boolean.parseBoolean(values.getProperty("enabled", "false").trim());
	}
}
