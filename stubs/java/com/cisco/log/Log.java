package com.cisco.log;

/**
 * Stand-in for the platform class com.cisco.log.Log: the default log facility is the one the
 * system property log.facility names, else none.
 */
public class Log {

	public static String getDefaultFacility() {
		return System.getProperty("log.facility");
	}
}
