package com.cisco.crs.cluster;

import com.cisco.services.Services;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.CRSService: the display names of the
 * services, kept as service name = display name in the installation's
 * windows/servicenames.properties. A name without one shows as itself.
 */
public class CRSService {

	public static String getServiceDisplayName(String name) {
		return displayNames().getProperty(name, name);
	}

	public static String getServiceNameByDisplayName(String displayName) {
		Properties names = displayNames();
		for (String name : names.stringPropertyNames()) {
			if (names.getProperty(name).equals(displayName)) {
				return name;
			}
		}
		return displayName;
	}

	private static Properties displayNames() {
		Properties names = new Properties();
		File file = new File(Services.getServices().getRoot(), "windows" + File.separator
				+ "servicenames.properties");
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				names.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return names;
	}
}
