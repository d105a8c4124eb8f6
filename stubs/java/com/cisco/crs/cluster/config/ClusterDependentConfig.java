package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.ClusterDependentConfig: the database
 * a node is set up with, kept in ClusterData/ClusterDependentConfig/&lt;node id&gt;.properties as
 * dbEdition, dbVersion, dbHdSize and dbRdSize (megabytes).
 */
public class ClusterDependentConfig extends Config {

	protected ClusterDependentConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static ClusterDependentConfig getClusterDependentConfig(int nodeId)
			throws ConfigException, IOException, ClassNotFoundException {
		return new ClusterDependentConfig(inStore("ClusterDependentConfig" + File.separator
				+ nodeId + ".properties"));
	}

	public String getDBEdition() {
		return values.getProperty("dbEdition");
	}

	public String getDBVersion() {
		return values.getProperty("dbVersion");
	}

	public long getDBHdSize() {
		return Long.parseLong(values.getProperty("dbHdSize", "0").trim());
	}

	public long getDBRdSize() {
		return Long.parseLong(values.getProperty("dbRdSize", "0").trim());
	}

	public void setDBHdSize(long size) {
		values.setProperty("dbHdSize", Long.toString(size));
	}

	public void setDBRdSize(long size) {
		values.setProperty("dbRdSize", Long.toString(size));
	}
}
