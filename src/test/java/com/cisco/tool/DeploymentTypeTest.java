/*
 * Checks which tabs the main window shows, depending on the authentication config files in the
 * copied site. With a CME config present, the call-control tab is left out. With the CCM config
 * deleted and a setup state of FRESH_INSTALL, starting through main shows one notice and also
 * leaves that tab out.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class DeploymentTypeTest {

	/**
	 * Reads the titles from the first tabbed pane of the current tool window, which must already
	 * exist.
	 */
	private static List<String> tabTitles() {
		JTabbedPane tabs = Site.all(ConfigurationTool.serviceTool.getContentPane(),
				JTabbedPane.class).get(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTitleAt(i));
		}
		return titles;
	}

	@Test
	void aCmeConfigHidesTheCallControlTab() throws Exception {
		Path root = Site.copy();
		// An empty file is enough to hide the tab.
		Files.writeString(root.resolve("ClusterData/CMEAuthenticationConfig.properties"), "");
		List<String> titles = new ArrayList<String>();
		Site.answering("OK", () -> {
			ConfigurationTool.getServiceabilityTool("title").displayTabs(true);
			titles.addAll(tabTitles());
			ConfigurationTool.serviceTool.dispose();
		});
		assertEquals(List.of("Properties", "Node Information", "DBInfo", "System Parameters",
				"Process Activation"), titles);
	}

	@Test
	void withNeitherConfigAnUnfinishedSetupAsksToRunTheToolLater() throws Exception {
		Path root = Site.copy();
		Files.delete(root.resolve("ClusterData/CCMAuthenticationConfig.properties"));
		Site.set(root, "ClusterData/AppAdminSetupConfig/1.properties", "setupState", "FRESH_INSTALL");
		// Points the log into the site copy before main runs.
		Logger.dir = root.resolve("log").toString();
		// main may replace the standard streams, so they are saved here. The finally block puts
		// them back and clears the log file, so the tests that follow are not affected.
		PrintStream out = System.out;
		PrintStream err = System.err;
		List<String> titles = new ArrayList<String>();
		List<String> dialogs;
		try {
			dialogs = Site.answering("OK", () -> {
				ConfigurationTool.main(new String[0]);
				titles.addAll(tabTitles());
				ConfigurationTool.serviceTool.dispose();
			});
		} finally {
			System.setOut(out);
			System.setErr(err);
			Logger.outputFile = null;
		}
		// The leading space is part of the message.
		assertEquals(List.of(" Please run the Serviceability Tool when the setup is complete"),
				dialogs);
		assertTrue(!titles.contains("Unified Communications Manager Configuration"));
	}
}
