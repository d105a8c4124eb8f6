package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.AppAdminSetupConfig: how far the
 * setup of a node has come, kept as setupState (FRESH_INSTALL, UPGRADE_READY, NOT_READY or DONE) in
 * ClusterData/AppAdminSetupConfig/&lt;node id&gt;.properties.
 */
public class AppAdminSetupConfig extends Config {

	protected AppAdminSetupConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static AppAdminSetupConfig getAppAdminSetupConfig(int nodeId) throws ConfigException,
			IOException, ClassNotFoundException {
		return new AppAdminSetupConfig(inStore("AppAdminSetupConfig" + File.separator + nodeId
				+ ".properties"));
	}

	public String getSetupState() {
		return values.getProperty("setupState");
	}
}
