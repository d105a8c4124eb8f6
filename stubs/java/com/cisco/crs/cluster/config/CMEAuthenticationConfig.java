package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.CMEAuthenticationConfig: present,
 * as ClusterData/CMEAuthenticationConfig.properties, only in a CME deployment.
 */
public class CMEAuthenticationConfig extends Config {

	protected CMEAuthenticationConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static CMEAuthenticationConfig getCMEAuthenticationConfig() throws ConfigException,
			IOException, ClassNotFoundException {
		return new CMEAuthenticationConfig(inStore("CMEAuthenticationConfig.properties"));
	}
}
