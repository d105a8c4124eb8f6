/*
 * Checks the DBInfo tab's EXPAND button against a copied site, whose database instance is read
 * through DBConnection and DbUtil and backed by a script file. Each test copies the site and may
 * rewrite the script, node 1's cluster-dependent config or the disk figures. It then builds the
 * tab with DbInfoTabTest.build and clicks EXPAND with a chosen answer. Finally it compares the
 * instance sizes and the recorded sizes with the expected ones. The sample starts with an HDS of
 * 10240 and an RDS of 3072.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.cisco.database.util.DBConnection;
import com.cisco.database.util.DbUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class DbInfoExpandTest {

	private static final String SCRIPT = "sqlserver/127.0.0.1/CRSSQL.sql";

	/**
	 * @return the HDS and RDS sizes in the instance, then in node 1's config
	 */
	private static List<String> sizes(Path root) throws Exception {
		// Opens its own connection, so the sizes come fresh from the instance and not from the
		// tab.
		DBConnection db = new DBConnection("127.0.0.1\\CRSSQL", "userId", "pass", "db_cra", (byte) 5);
		List<String> sizes = List.of(
				String.valueOf(DbUtil.getHdSize(db.getInternalJDBCConn(), null)),
				String.valueOf(DbUtil.getRdSize(db.getInternalJDBCConn(), null)),
				Site.get(root, DbInfoTabTest.NODE_1_DB, "dbHdSize"),
				Site.get(root, DbInfoTabTest.NODE_1_DB, "dbRdSize"));
		// The connection is closed only after both instance reads. The two config reads go to
		// files.
		db.closeConnection();
		return sizes;
	}

	private static List<String> expand(DbInfo tab, String answer) throws Exception {
		// Clicks EXPAND while every dialog is answered, and returns their messages in the order
		// shown.
		return Site.answering(answer, () -> Site.button(tab, "EXPAND").doClick());
	}

	@Test
	void expandGrowsTheHdsToItsTargetAndRecordsIt() throws Exception {
		Path root = Site.copy();
		DbInfo tab = DbInfoTabTest.build(new ArrayList<String>());
		List<String> dialogs = expand(tab, "Yes");
		// With Yes, one dialog appears and the HDS grows from 10240 to 13312 in both the instance
		// and node 1's config.
		assertEquals(1, dialogs.size());
		assertEquals(List.of("13312", "3072", "13312", "3072"), sizes(root));
		assertEquals("13312", tab.dbHdSize.getText());
		// Once the HDS has been expanded, the button is turned off.
		assertFalse(tab.expandbtn.isEnabled());
	}

	@Test
	void anRdsExpansionIsRecordedAsTheRdsSize() throws Exception {
		Path root = Site.copy();
		// Puts the HDS at 13312 and the RDS at 2048 in the script, matching the config below, so
		// only the RDS is under its target.
		Files.writeString(root.resolve(SCRIPT), Files.readString(root.resolve(SCRIPT))
				.replace("10240", "13312").replace("3072", "2048"));
		Site.set(root, DbInfoTabTest.NODE_1_DB, "dbHdSize", "13312");
		Site.set(root, DbInfoTabTest.NODE_1_DB, "dbRdSize", "2048");
		DbInfo tab = DbInfoTabTest.build(new ArrayList<String>());
		expand(tab, "Yes");
		assertEquals(List.of("13312", "3072", "13312", "3072"), sizes(root));
		// The RDS field, not the HDS one, shows the new 3072.
		assertEquals("3072", tab.dbRdsize.getText());
	}

	@Test
	void bothFilesBelowTheirTargetsAreBothGrown() throws Exception {
		Path root = Site.copy();
		// Lowers only the RDS and leaves the HDS at 10240, so both sizes are under their targets
		// of 13312 and 3072.
		Files.writeString(root.resolve(SCRIPT), Files.readString(root.resolve(SCRIPT))
				.replace("3072", "2048"));
		Site.set(root, DbInfoTabTest.NODE_1_DB, "dbRdSize", "2048");
		DbInfo tab = DbInfoTabTest.build(new ArrayList<String>());
		expand(tab, "Yes");
		assertEquals(List.of("13312", "3072", "13312", "3072"), sizes(root));
	}

	@Test
	void aDiskBeyondTheClusterSizeTableStillExpands() throws Exception {
		Path root = Site.copy();
		// Sets the C disk total to 180 × 2^30. With that total the HDS target becomes 40960, while
		// the RDS target stays 3072.
		Site.set(root, "windows/disks.properties", "C.total", String.valueOf(180L << 30));
		DbInfo tab = DbInfoTabTest.build(new ArrayList<String>());
		expand(tab, "Yes");
		assertEquals(List.of("40960", "3072", "40960", "3072"), sizes(root));
	}

	/**
	 * The database server can't be reached, or refuses the statement, once the tab is built.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "connection", "statement" })
	void aFailedExpansionShowsOneErrorAndRecordsNothing(String failing) throws Exception {
		Path root = Site.copy();
		DbInfo tab = DbInfoTabTest.build(new ArrayList<String>());
		if (failing.equals("connection")) {
			Site.set(root, "ClusterData/NodeConfig/1.properties", "ipAddresses", "127.0.0.9");
		} else {
			DBConnection db = new DBConnection("127.0.0.1\\CRSSQL", "userId", "pass", "db_cra", (byte) 5);
			try (PreparedStatement drop = db.getInternalJDBCConn().prepareStatement(
					"DELETE FROM DATABASE_FILES WHERE FILE_NAME = ?")) {
				drop.setString(1, "db_cra");
				drop.executeUpdate();
			}
			db.closeConnection();
		}
		List<String> dialogs = expand(tab, "Yes");
		// One dialog beyond the first, so exactly one error is shown.
		assertEquals(2, dialogs.size(), dialogs.toString());
		// Neither the config nor the field moves off 10240.
		assertEquals("10240", Site.get(root, DbInfoTabTest.NODE_1_DB, "dbHdSize"));
		assertEquals("10240", tab.dbHdSize.getText());
	}

	@Test
	void tooLittleFreeDiskKeepsExpandDisabled() throws Exception {
		Path root = Site.copy();
		// Leaves only 2 × 2^30 free on C. Building the tab then warns and keeps EXPAND off,
		// without any click.
		Site.set(root, "windows/disks.properties", "C.free", String.valueOf(2L << 30));
		List<String> dialogs = new ArrayList<String>();
		DbInfo tab = DbInfoTabTest.build(dialogs);
		assertEquals(List.of("Not enough space on the disk to expand the HDS"), dialogs);
		assertFalse(tab.expandbtn.isEnabled());
	}

	@Test
	void answeringNoCancelsTheResize() throws Exception {
		Path root = Site.copy();
		DbInfo tab = DbInfoTabTest.build(new ArrayList<String>());
		List<String> dialogs = expand(tab, "No");
		// The second dialog reports the cancel, and all four sizes stay as in the sample.
		assertEquals("Resize of the database cancelled", dialogs.get(1));
		assertEquals(List.of("10240", "3072", "10240", "3072"), sizes(root));
	}
}
