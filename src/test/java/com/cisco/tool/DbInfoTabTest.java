/*
 * Checks how the DBInfo tab is built from a copied site. It covers the cluster-wide and local-node
 * database figures, the node list, service checks, version and instance errors, and when EXPAND is
 * allowed. build is shared with DbInfoExpandTest: it constructs the tab on the event thread and
 * returns it, collecting any dialogs, each answered OK. Each test changes one input in the copy
 * before building, such as a config value, the services file or a component file.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DbInfoTabTest {

	/**
	 * Node 1's cluster-dependent config, which holds the recorded dbVersion, dbHdSize and
	 * dbRdSize.
	 */
	static final String NODE_1_DB = "ClusterData/ClusterDependentConfig/1.properties";

	/**
	 * Maps service names to states such as running and stopped.
	 */
	static final String SERVICES = "windows/services.properties";

	/**
	 * The trailing space is part of the label text, which is matched exactly.
	 */
	static final String NOT_RUNNING = "The database services are not running on the server. ";

	/**
	 * The tab as the tool builds it, with the dialogs it shows meanwhile.
	 */
	static DbInfo build(List<String> dialogs) throws Exception {
		// A one-element array lets the lambda hand the tab back, since a lambda can't assign a
		// local variable.
		DbInfo[] tab = new DbInfo[1];
		dialogs.addAll(Site.answering("OK", () -> tab[0] = DbInfo.getDbInfoTab()));
		return tab[0];
	}

	@Test
	void showsTheClusterAndTheLocalNodesDatabase() throws Exception {
		Site.copy();
		List<String> dialogs = new ArrayList<String>();
		DbInfo tab = build(dialogs);
		// The cluster HDS is 13312 while node 1's is 10240, so the two groups are filled from
		// different sources.
		assertEquals("SQL2K,8.00.2039,13312,3072", tab.cluster_dbEdition.getText() + ","
				+ tab.cluster_dbVersion.getText() + "," + tab.cluster_dbHdSize.getText() + ","
				+ tab.cluster_dbRdsize.getText());
		// Node 1 is the local node, because Site.copy gave it this machine's name.
		assertEquals("1,2", tab.nodeIds_combo.getItemAt(0) + "," + tab.nodeIds_combo.getItemAt(1));
		assertEquals("SQL2K,8.00.2039,10240,3072", tab.dbEdition.getText() + ","
				+ tab.dbVersion.getText() + "," + tab.dbHdSize.getText() + ","
				+ tab.dbRdsize.getText());
		assertTrue(tab.node_Panel.isVisible());
		assertTrue(tab.expandbtn.isEnabled());
		assertFalse(Site.labels(tab).stream().anyMatch(l -> l.contains("does not match")));
		assertEquals(List.of(), dialogs);
	}

	@Test
	void aVersionThatDiffersFromTheEngineIsNamed() throws Exception {
		Path root = Site.copy();
		// A recorded version that differs from the engine's 8.00.2039 yields a label naming both
		// versions, and EXPAND is turned off.
		Site.set(root, NODE_1_DB, "dbVersion", "9.00.1399");
		DbInfo tab = build(new ArrayList<String>());
		assertTrue(Site.labels(tab).contains("The DB Version information in the bootstrap 9.00.1399"
				+ " does not match the actual DB Engine edition 8.00.2039"));
		assertFalse(tab.expandbtn.isEnabled());
	}

	@Test
	void aStoppedDatabaseServiceIsStarted() throws Exception {
		Path root = Site.copy();
		// Building the tab starts the stopped service, which is written back as running, and
		// expansion stays allowed.
		Site.set(root, SERVICES, "MSSQL$CRSSQL", "stopped");
		DbInfo tab = build(new ArrayList<String>());
		assertEquals("running", Site.get(root, SERVICES, "MSSQL$CRSSQL"));
		assertFalse(Site.labels(tab).contains(NOT_RUNNING));
		assertTrue(tab.expandbtn.isEnabled());
	}

	@Test
	void aMissingDatabaseServiceIsReportedAsNotRunning() throws Exception {
		Path root = Site.copy();
		// An empty services file lists no database service at all.
		Files.writeString(root.resolve(SERVICES), "");
		DbInfo tab = build(new ArrayList<String>());
		assertTrue(Site.labels(tab).contains(NOT_RUNNING));
		assertFalse(tab.expandbtn.isEnabled());
	}

	@Test
	void aMissingInstanceBringsTheErrorDialog() throws Exception {
		Path root = Site.copy();
		// Without the instance script the tab's initial reads fail, and exactly one error dialog
		// appears.
		Files.delete(root.resolve("sqlserver/127.0.0.1/CRSSQL.sql"));
		List<String> dialogs = new ArrayList<String>();
		DbInfo tab = build(dialogs);
		assertEquals(List.of("An error occured while initializing the database values. "
				+ "Check the logs for more information"), dialogs);
		assertFalse(tab.expandbtn.isEnabled());
	}

	@Test
	void pickingAnotherNodeSaysItIsNotTheLocalNode() throws Exception {
		Site.copy();
		DbInfo tab = build(new ArrayList<String>());
		// Changing the selection alone brings the notice; no button is clicked.
		List<String> dialogs = Site.answering("OK", () -> tab.nodeIds_combo.setSelectedItem("2"));
		assertEquals(List.of("Node selected is not the local node. Local node ID is: 1. "
				+ "Run the Serviceability Utility on node 2 to see if expansion is allowed"), dialogs);
		assertFalse(tab.expandbtn.isEnabled());
	}

	@Test
	void aNodeWhoseFirstComponentIsADatastoreIsListed() throws Exception {
		Path root = Site.copy();
		Path components = root.resolve("ClusterData/ComponentConfig");
		// After the move, node 2 has one component file, 2.1, holding what was in 2.2. Node 2 must
		// still be listed second.
		Files.delete(components.resolve("2.1.properties"));
		Files.move(components.resolve("2.2.properties"), components.resolve("2.1.properties"));
		DbInfo tab = build(new ArrayList<String>());
		assertEquals(2, tab.nodeIds_combo.getItemCount());
		assertEquals("2", tab.nodeIds_combo.getItemAt(1));
	}
}
