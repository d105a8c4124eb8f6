package com.cisco.util;

import com.cisco.services.Services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the platform class com.cisco.util.RegistryProperties: a key of the Windows
 * registry. Each key is a folder under the installation's registry folder, one folder per part of
 * its path; its values lie in values.properties in that folder, as the text a .reg export writes
 * ("dword:00000003").
 */
public class RegistryProperties {

	private static final String VALUES_FILE = "values.properties";

	private final File key;

	public RegistryProperties(String keyPath) {
		File folder = new File(Services.getServices().getRoot(), "registry");
		for (String part : keyPath.split("\\\\")) {
			folder = new File(folder, part);
		}
		key = folder;
	}

	public RegistryProperties(String keyPath, boolean flag) {
		this(keyPath);
	}

	private RegistryProperties(File key) {
		this.key = key;
	}

	/**
	 * @return the subkeys, sorted by name
	 */
	public Enumeration<RegistryProperties> propertyKeys() {
		File[] subkeys = key.listFiles(File::isDirectory);
		Vector<RegistryProperties> keys = new Vector<RegistryProperties>();
		if (subkeys != null) {
			Arrays.sort(subkeys);
			for (File subkey : subkeys) {
				keys.add(new RegistryProperties(subkey));
			}
		}
		return Collections.enumeration(keys);
	}

	public String getName() {
		return key.getName();
	}

	public String getProperty(String name) {
		return values().getProperty(name);
	}

	/**
	 * Sets the value and writes the key at once.
	 */
	public void setProperty(String name, String value) {
		java.util.Properties values = values();
		values.setProperty(name, value);
		key.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(key, VALUES_FILE))) {
			values.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private java.util.Properties values() {
		java.util.Properties values = new java.util.Properties();
		File file = new File(key, VALUES_FILE);
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				values.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return values;
	}
}
