package com.cisco.services;

import java.io.File;

/**
 * Stand-in for the platform class com.cisco.services.Services: the installation the tool works on.
 * Its folder is the one the system property services.root names, else the working folder.
 */
public class Services {

	public static final String ROOT_PROPERTY = "services.root";

	private static final Services services = new Services();

	public static Services getServices() {
		return services;
	}

	public File getRoot() {
		return new File(System.getProperty(ROOT_PROPERTY, System.getProperty("user.dir")))
				.getAbsoluteFile();
	}
}
