package com.cisco.database.util;

import com.cisco.cluster.Node;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the platform class com.cisco.database.util.DbUtil: reads the edition and version of
 * the database server and the sizes in MB of the HDS (file db_cra of db_cra) and the RDS (file
 * db_cra_repository_DATA of db_cra_repository) through a DBConnection's JDBC connection.
 */
public class DbUtil {

	public static String getEdition(Connection con, Node node) throws DBException {
		return query(con, "SELECT EDITION FROM SERVER_INFO");
	}

	public static String getVersion(Connection con, Node node) throws DBException {
		return query(con, "SELECT VERSION FROM SERVER_INFO");
	}

	public static int getHdSize(Connection con, Node node) throws DBException {
		return Integer.parseInt(query(con,
				"SELECT SIZE_MB FROM DATABASE_FILES WHERE DB_NAME = ? AND FILE_NAME = ?",
				"db_cra", "db_cra"));
	}

	public static int getRdSize(Connection con, Node node) throws DBException {
		return Integer.parseInt(query(con,
				"SELECT SIZE_MB FROM DATABASE_FILES WHERE DB_NAME = ? AND FILE_NAME = ?",
				"db_cra_repository", "db_cra_repository_DATA"));
	}

	private static String query(Connection con, String sql, String... values) throws DBException {
		try (PreparedStatement query = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				query.setString(i + 1, values[i]);
			}
			try (ResultSet result = query.executeQuery()) {
				if (!result.next()) {
					throw new DBException("No answer to " + sql);
				}
				return result.getString(1);
			}
		} catch (SQLException e) {
			throw new DBException(sql + " failed: " + e.getMessage(), e);
		}
	}
}
