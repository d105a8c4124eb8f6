package com.cisco.crs.rmcm;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.rmcm.IAQJtapiProviderConfig: the RmCm JTAPI provider, whose host is kept
 * as callManager in ClusterData/IAQJtapiProviderConfig.properties.
 */
public class IAQJtapiProviderConfig extends Config {

	protected IAQJtapiProviderConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static IAQJtapiProviderConfig getIAQJtapiProviderConfig() throws ConfigException, IOException,
			ClassNotFoundException {
		return new IAQJtapiProviderConfig(inStore("IAQJtapiProviderConfig.properties"));
	}

	public String getCallManager() {
		return values.getProperty("callManager");
	}

	public void setCallManager(String host) {
		values.setProperty("callManager", host);
	}
}
