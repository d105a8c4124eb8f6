package com.cisco.util.system;

import com.cisco.services.Services;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the platform class com.cisco.util.system.SystemUtil: the drives of this host, kept
 * as &lt;letter&gt;.total and &lt;letter&gt;.free bytes in the installation's
 * windows/disks.properties.
 */
public class SystemUtil {

	/**
	 * Sizes of one drive.
	 */
	public static class DiskInfo {

		private final long totalBytes;

		private final long freeBytes;

		DiskInfo(long totalBytes, long freeBytes) {
			this.totalBytes = totalBytes;
			this.freeBytes = freeBytes;
		}

		public long getTotalBytes() {
			return totalBytes;
		}

		public long getFreeBytes() {
			return freeBytes;
		}
	}

	/**
	 * @param drive a drive such as "C:", "c:\" or "C:\\"
	 * @throws IOException for a drive the host does not have
	 */
	public static DiskInfo getDiskInfo(String drive) throws IOException {
		int colon = drive.indexOf(':');
		String letter = (colon < 0 ? drive.replace("\\", "") : drive.substring(0, colon)).trim()
				.toUpperCase();
		Properties disks = new Properties();
		try (InputStream in = new FileInputStream(new File(Services.getServices().getRoot(),
				"windows" + File.separator + "disks.properties"))) {
			disks.load(in);
		}
		String total = disks.getProperty(letter + ".total");
		String free = disks.getProperty(letter + ".free");
		if (letter.isEmpty() || total == null || free == null) {
			throw new IOException("No drive " + drive);
		}
		return new DiskInfo(Long.parseLong(total.trim()), Long.parseLong(free.trim()));
	}
}
