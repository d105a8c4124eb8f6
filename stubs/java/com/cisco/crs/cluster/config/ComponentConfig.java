package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.ComponentConfig: a component set up
 * on a node, kept with its name and enabled flag in
 * ClusterData/ComponentConfig/&lt;node id&gt;.&lt;position&gt;.properties.
 */
public class ComponentConfig extends Config {

	protected ComponentConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	/**
	 * @return the node's components in the order they are stored
	 */
	public static Config[] getAllComponentConfig(int nodeId) throws ConfigException,
			IOException, ClassNotFoundException {
		return readAll("ComponentConfig", nodeId + ".", DBComponentConfig::new);
	}

	public String getName() {
		return values.getProperty("name");
	}
}
