package com.cisco.crs.jtapi;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.jtapi.JTAPIProviderConfig: the JTAPI provider, whose host is kept
 * as callManager in ClusterData/JTAPIProviderConfig.properties.
 */
public class JTAPIProviderConfig extends Config {

	protected JTAPIProviderConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static JTAPIProviderConfig getJTAPIProviderConfig() throws ConfigException, IOException,
			ClassNotFoundException {
		return new JTAPIProviderConfig(inStore("JTAPIProviderConfig.properties"));
	}

	public String getCallManager() {
		return values.getProperty("callManager");
	}

	public void setCallManager(String host) {
		values.setProperty("callManager", host);
	}
}
