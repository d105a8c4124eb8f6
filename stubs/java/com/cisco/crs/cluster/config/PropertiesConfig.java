package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.util.Properties;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.PropertiesConfig: a property file of
 * the installation, kept under its own name in ClusterData/PropertiesConfig.
 */
public class PropertiesConfig extends Config {

	private static final String FOLDER = "PropertiesConfig";

	protected PropertiesConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static PropertiesConfig getPropertiesConfig(String filename) throws ConfigException,
			IOException, ClassNotFoundException {
		return new PropertiesConfig(inStore(FOLDER + File.separator + filename));
	}

	public static Config[] getAllPropertiesConfig() throws ConfigException, IOException,
			ClassNotFoundException {
		return readAll(FOLDER, "", PropertiesConfig::new);
	}

	public String getFilename() {
		return file.getName();
	}

	/**
	 * @return a copy of the file's properties
	 */
	public Properties getProperties() {
		Properties copy = new Properties();
		copy.putAll(values);
		return copy;
	}

	/**
	 * Replaces the file's properties; replace() writes them.
	 */
	public void setProperties(Properties properties) {
		values.clear();
		values.putAll(properties);
	}
}
