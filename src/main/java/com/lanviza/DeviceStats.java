package com.lanviza;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Device facts sent with the start request.
 */
public class DeviceStats {

	public int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Total memory in kB from /proc/meminfo, or 0 when it can't be read.
	 */
	public long getMemorySize() {
		try {
			final BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("MemTotal:")) {
						return Long.parseLong(line.replaceAll("[^0-9]", ""));
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
		}
		return 0;
	}

	public String getOsVersion() {
		return System.getProperty("os.version");
	}

	public boolean isRooted() {
		final String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
