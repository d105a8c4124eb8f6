/*
 * Checks the main window, which must build the six expected tabs from a copied site without
 * showing any dialog, and must end the process when the user quits. The exit test runs Probe in a
 * separate JVM whose working directory is the site copy, because ending that process must not end
 * the test runner. It then checks the exit status and the trace log written under the copy.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ConfigurationToolTest {

	@Test
	void mainWindowShowsTheSixTabsFilledFromTheSite() throws Exception {
		Site.copy();
		List<String> titles = new ArrayList<String>();
		List<String> dialogs = Site.answering("OK", () -> {
			ConfigurationTool frame = ConfigurationTool.getServiceabilityTool("title");
			frame.displayTabs(true);
			// Takes the first tabbed pane found by the depth-first walk of the content pane.
			JTabbedPane tabs = Site.all(frame.getContentPane(), JTabbedPane.class).get(0);
			for (int i = 0; i < tabs.getTabCount(); i++) {
				titles.add(tabs.getTitleAt(i));
			}
			frame.dispose();
		});
		assertEquals(Arrays.asList("Properties", "Node Information", "DBInfo", "System Parameters",
				"Process Activation", "Unified Communications Manager Configuration"), titles);
		// No dialog at all may appear while the window is built from the sample site.
		assertEquals(List.of(), dialogs);
	}

	/**
	 * Starts the program in its own process in a copy of the site, and ends it as a person would.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "menu", "close" })
	void exitEndsTheProgramAndLeavesTheTraceLog(String how) throws Exception {
		Path root = Site.copy();
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Probe.class.getName(), how)
				.directory(root.toFile()).inheritIO().start();
		// Waits up to a minute. A false return means the process is still running.
		assertTrue(program.waitFor(60, TimeUnit.SECONDS), "the program did not end");
		// Status 1 is expected on both ways out, whether File > Exit is chosen or the window is
		// closed.
		assertEquals(1, program.exitValue());
		// This path is resolved against the site copy. Where backslash is not a separator, the
		// drive-style prefix is just one folder name inside the copy.
		Path log = root.resolve("C:\\Program Files\\wfavvid\\log" + File.separator + "ClusterTool"
				+ File.separator + "ClusterToolTrace.log");
		// The trace must record displayTabs, which shows that the tabs were built before the exit.
		assertTrue(Files.readString(log).contains("ConfigurationTool.displayTabs()"));
	}

	/**
	 * The program started by its main, then File > Exit chosen or its window closed.
	 */
	static class Probe {
		public static void main(String[] args) throws Exception {
			// Starts the tool normally. The interaction below is queued behind whatever main has
			// already put on the event queue.
			ConfigurationTool.main(args);
			SwingUtilities.invokeLater(() -> {
				ConfigurationTool frame = ConfigurationTool.serviceTool;
				if (args[0].equals("menu")) {
					JMenu file = frame.getJMenuBar().getMenu(0);
					Site.button(file.getPopupMenu(), "Exit").doClick();
				} else {
					frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
				}
			});
			// Keeps this main from returning while the queued exit runs. The outer waitFor still
			// limits the whole run to 60 seconds.
			Thread.sleep(30000);
		}
	}
}
