package com.cisco.database.util;

import com.cisco.services.Services;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;

/**
 * Stand-in for the platform class com.cisco.database.util.DBConnection: a connection to a database
 * of an SQL Server instance. Each instance "host\instance" is an H2 database,
 * sqlserver/&lt;host&gt;/&lt;instance&gt; in the installation, made on the first connection from the
 * script &lt;instance&gt;.sql beside it. It holds the instance's logins, its edition and version
 * (SERVER_INFO) and the files of each of its databases with their sizes in MB (DATABASE_FILES).
 */
public class DBConnection {

	private static final Pattern MODIFY_FILE = Pattern.compile(
			"\\s*ALTER\\s+DATABASE\\s+\\[([^\\]]+)\\]\\s+MODIFY\\s+FILE\\s*\\(\\s*NAME\\s*=\\s*N?'([^']+)'"
					+ "\\s*,\\s*SIZE\\s*=\\s*(\\d+)\\s*(MB)?\\s*\\)\\s*;?\\s*",
			Pattern.CASE_INSENSITIVE);

	private final Connection connection;

	/**
	 * @param server "host\instance"
	 * @param database a database of the instance
	 * @param type the kind of connection, which this stand-in does not tell apart
	 * @throws DBException for a missing instance or database, or a login the instance refuses
	 */
	public DBConnection(String server, String user, String password, String database, byte type)
			throws DBException {
		String[] parts = server.trim().split("\\\\", 2);
		File folder = new File(new File(Services.getServices().getRoot(), "sqlserver"), parts[0]);
		String instance = parts.length > 1 ? parts[1] : "MSSQLSERVER";
		String url = "jdbc:h2:file:" + new File(folder, instance).getAbsolutePath();
		try {
			if (!new File(folder, instance + ".mv.db").isFile()) {
				create(url, new File(folder, instance + ".sql"), server);
			}
			connection = DriverManager.getConnection(url + ";IFEXISTS=TRUE", user, password);
		} catch (SQLException e) {
			throw new DBException("Cannot connect to " + server + ": " + e.getMessage(), e);
		}
		try (PreparedStatement query = connection
				.prepareStatement("SELECT COUNT(*) FROM DATABASE_FILES WHERE DB_NAME = ?")) {
			query.setString(1, database);
			try (ResultSet found = query.executeQuery()) {
				found.next();
				if (found.getInt(1) == 0) {
					throw new DBException("The instance " + server + " has no database " + database);
				}
			}
		} catch (SQLException e) {
			throw new DBException("Cannot open the database " + database, e);
		}
	}

	private static void create(String url, File script, String server) throws DBException,
			SQLException {
		if (!script.isFile()) {
			throw new DBException("No database server instance " + server);
		}
		// the login that makes the database gets a password nobody knows
		try (Connection owner = DriverManager.getConnection(url, "OWNER", UUID.randomUUID()
				.toString()); Reader in = new FileReader(script)) {
			RunScript.execute(owner, in);
		} catch (IOException e) {
			throw new DBException("Cannot read " + script, e);
		}
	}

	public Connection getInternalJDBCConn() {
		return connection;
	}

	/**
	 * Runs a statement. ALTER DATABASE [db] MODIFY FILE (NAME = N'file' , SIZE = n) sets the size of
	 * that file of that database in megabytes.
	 *
	 * @param description what the statement does, for the error message
	 */
	public void execSQL(String sql, String description) throws DBException {
		Matcher modify = MODIFY_FILE.matcher(sql);
		try {
			if (modify.matches()) {
				try (PreparedStatement update = connection.prepareStatement(
						"UPDATE DATABASE_FILES SET SIZE_MB = ? WHERE DB_NAME = ? AND FILE_NAME = ?")) {
					update.setInt(1, Integer.parseInt(modify.group(3)));
					update.setString(2, modify.group(1));
					update.setString(3, modify.group(2));
					if (update.executeUpdate() == 0) {
						throw new DBException("The database " + modify.group(1) + " has no file "
								+ modify.group(2));
					}
				}
			} else {
				try (Statement statement = connection.createStatement()) {
					statement.execute(sql);
				}
			}
		} catch (SQLException e) {
			throw new DBException(description + " failed: " + e.getMessage(), e);
		}
	}

	public void closeConnection() throws DBException {
		try {
			connection.close();
		} catch (SQLException e) {
			throw new DBException("Cannot close the connection", e);
		}
	}
}
