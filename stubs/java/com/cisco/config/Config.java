package com.cisco.config;

import com.cisco.services.Services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the platform class com.cisco.config.Config, the base of every configuration object.
 * This store keeps each object as one plain properties file under the installation's ClusterData
 * folder: a lookup reads its file anew, and replace() writes the object back to it.
 */
public abstract class Config {

	protected final File file;

	protected final com.cisco.util.Properties values = new com.cisco.util.Properties();

	/**
	 * Reads the object kept in the given file.
	 *
	 * @throws ConfigNotFoundException when there is no such file
	 */
	protected Config(File file) throws ConfigException, IOException {
		this.file = file;
		if (!file.isFile()) {
			throw new ConfigNotFoundException("No configuration object in " + file);
		}
		try (InputStream in = new FileInputStream(file)) {
			values.load(in);
		} catch (IllegalArgumentException e) {
			throw new ConfigException("Cannot read the configuration object in " + file, e);
		}
	}

	/**
	 * Writes this object back to its file.
	 */
	public void replace() throws ConfigException, IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			values.store(out, getClass().getSimpleName());
		}
	}

	/**
	 * @return the file or folder of that name in the store
	 */
	protected static File inStore(String name) {
		return new File(new File(Services.getServices().getRoot(), "ClusterData"), name);
	}

	/**
	 * Reads one object from its file.
	 */
	protected interface Reader {
		Config read(File file) throws ConfigException, IOException;
	}

	/**
	 * @return the objects kept in the files of a store folder whose names start with the prefix,
	 *         in id order: the dot-separated parts of the names compare as numbers where both are
	 *         numbers
	 */
	protected static Config[] readAll(String folder, String prefix, Reader reader)
			throws ConfigException, IOException {
		File[] files = inStore(folder).listFiles(
				f -> f.isFile() && f.getName().startsWith(prefix));
		if (files == null) {
			return new Config[0];
		}
		Arrays.sort(files, Comparator.comparing(File::getName, Config::compareIds));
		Config[] all = new Config[files.length];
		for (int i = 0; i < files.length; i++) {
			all[i] = reader.read(files[i]);
		}
		return all;
	}

	private static int compareIds(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int c = x[i].matches("\\d+") && y[i].matches("\\d+")
					? Long.compare(Long.parseLong(x[i]), Long.parseLong(y[i]))
					: x[i].compareTo(y[i]);
			if (c != 0) {
				return c;
			}
		}
		return Integer.compare(x.length, y.length);
	}
}
