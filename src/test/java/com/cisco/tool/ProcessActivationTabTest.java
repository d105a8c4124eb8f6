/*
 * Checks the Process Activation panel, which reads process entries stored as registry-style values
 * files in the site copy and writes back their ProcDisabled and ProcFailureCount. The single test
 * lists the processes, disables the first, then selects the second and enables it. It then
 * compares the shown texts and the written values.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProcessActivationTabTest {

	/**
	 * Folder holding one subfolder per process, each with a values.properties file.
	 */
	private static final String PROCESSES = "registry/HKEY_LOCAL_MACHINE/SOFTWARE/Cisco Systems, Inc."
			+ "/CRS/Distributor/NodeManager/CurrentVersion/Processes/";

	@Test
	void listsTheProcessesAndEnablesAndDisablesThem() throws Exception {
		Path root = Site.copy();
		String engine = PROCESSES + "AppEngine/values.properties";
		String monitor = PROCESSES + "DBMonitor/values.properties";
		List<String> shown = new ArrayList<String>();
		List<String> disabled = new ArrayList<String>();
		List<String> dialogs = Site.answering("OK", () -> {
			ProcessActivation panel = ProcessActivation.getProcessActivationInfoTab();
			for (int i = 0; i < panel.processlist_combo.getItemCount(); i++) {
				shown.add((String) panel.processlist_combo.getItemAt(i));
			}
			shown.add(panel.enable_str.getText() + " " + panel.procFailStr.getText());
			Site.button(panel, "DISABLE").doClick();
			// Read inside the action, right after DISABLE, to catch the value before the second
			// process is touched.
			disabled.add(Site.get(root, engine, "ProcDisabled"));
			panel.processlist_combo.setSelectedItem("Database Monitor");
			shown.add(panel.enable_str.getText() + " " + panel.procFailStr.getText());
			Site.button(panel, "ENABLE").doClick();
		});
		assertEquals(List.of("Application Engine", "Database Monitor", "Enabled 3", "Disabled 0"),
				shown);
		assertEquals(List.of("dword:1"), disabled);
		// The engine's failure count of 3 is kept, though written padded to eight digits.
		assertEquals("dword:00000003", Site.get(root, engine, "ProcFailureCount"));
		assertEquals("dword:0", Site.get(root, monitor, "ProcDisabled"));
		assertEquals("dword:0", Site.get(root, monitor, "ProcFailureCount"));
		String notice = ProcessActivation.processActivation.displayMsg;
		// Each of the two clicks shows the same notice, the panel's displayMsg.
		assertEquals(List.of(notice, notice), dialogs);
	}
}
