package com.cisco.database.util;

/**
 * Stand-in for the platform class com.cisco.database.util.DBException: the database server
 * refused a connection or a statement.
 */
public class DBException extends Exception {

	public DBException(String message) {
		super(message);
	}

	public DBException(String message, Throwable cause) {
		super(message, cause);
	}
}
