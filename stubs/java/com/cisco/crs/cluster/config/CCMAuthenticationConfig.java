package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.CCMAuthenticationConfig: the call
 * control host of a CCM deployment, kept as ccmHost in ClusterData/CCMAuthenticationConfig.properties.
 */
public class CCMAuthenticationConfig extends Config {

	protected CCMAuthenticationConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static CCMAuthenticationConfig getCCMAuthenticationConfig() throws ConfigException,
			IOException, ClassNotFoundException {
		return new CCMAuthenticationConfig(inStore("CCMAuthenticationConfig.properties"));
	}

	public String getCcmHost() {
		return values.getProperty("ccmHost");
	}

	public void setCcmHost(String host) {
		values.setProperty("ccmHost", host);
	}
}
