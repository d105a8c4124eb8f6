package com.cisco.util.service;

import com.cisco.services.Services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Stand-in for the platform class com.cisco.util.service.WindowsServiceManager: the Windows
 * services of this host, kept as name = running or stopped in the installation's
 * windows/services.properties.
 */
public class WindowsServiceManager {

	/**
	 * @return 4 for a running service, 1 for one not running, 2 for one not found
	 */
	public static int ServiceStatus(String name) {
		String state = states().getProperty(name);
		if (state == null) {
			return 2;
		}
		return "running".equalsIgnoreCase(state.trim()) ? 4 : 1;
	}

	/**
	 * Starts the service and records it as running.
	 *
	 * @return false for a service not found
	 */
	public static boolean StartService(String name) {
		Properties states = states();
		if (states.getProperty(name) == null) {
			return false;
		}
		states.setProperty(name, "running");
		try (OutputStream out = new FileOutputStream(file())) {
			states.store(out, null);
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	private static File file() {
		return new File(Services.getServices().getRoot(), "windows" + File.separator
				+ "services.properties");
	}

	private static Properties states() {
		Properties states = new Properties();
		if (file().isFile()) {
			try (InputStream in = new FileInputStream(file())) {
				states.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return states;
	}
}
