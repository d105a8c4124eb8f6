/*
 * Checks the System Parameters panel. It shows one RMI port for the four application files, plus
 * MCVD's heartbeat and master listener ports. UPDATE writes them, and RESET DEFAULT sets them to
 * 1099, 996 and 994. ports reads the six values back from the site copy in a fixed order, so tests
 * can compare whole lists. The key names come from SysParamInfo's constants.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SystemParametersTabTest {

	/**
	 * Order of the first four entries that ports returns.
	 */
	private static final String[] FILES = { "MEDT", "MIVR", "MCVD", "MADM" };

	/**
	 * @return the RMI port of each of the four files, then MCVD's heartbeat and master listener ports
	 */
	private static List<String> ports(Path root) throws Exception {
		List<String> ports = new ArrayList<String>();
		for (String name : FILES) {
			ports.add(Site.get(root, file(name), SysParamInfo.RMIPORT_NAME));
		}
		ports.add(Site.get(root, file("MCVD"), SysParamInfo.HBUDPPORT_NAME));
		ports.add(Site.get(root, file("MCVD"), SysParamInfo.MLTCPPORT_NAME));
		return ports;
	}

	/**
	 * Maps a short name such as MCVD to its file under PropertiesConfig.
	 */
	private static String file(String name) {
		return "ClusterData/PropertiesConfig/application." + name + ".properties";
	}

	@Test
	void showsUpdatesAndResetsThePorts() throws Exception {
		Path root = Site.copy();
		List<String> shown = new ArrayList<String>();
		List<List<String>> written = new ArrayList<List<String>>();
		List<String> dialogs = Site.answering("OK", () -> {
			SysParamInfo panel = SysParamInfo.getSysParamInfoTab();
			shown.add(panel.rmiport.getText() + "," + panel.hdudpport.getText() + ","
					+ panel.mltcpport.getText());
			// The RMI port is typed once and must land in all four files.
			panel.rmiport.setText("2099");
			panel.hdudpport.setText("997");
			panel.mltcpport.setText("995");
			Site.button(panel, "UPDATE").doClick();
			// Captured inside the action, between the two clicks, to see the update before the
			// reset undoes it.
			written.add(ports(root));
			Site.button(panel, "RESET DEFAULT").doClick();
			shown.add(panel.rmiport.getText() + "," + panel.hdudpport.getText() + ","
					+ panel.mltcpport.getText());
		});
		// Before the update and after the reset, the fields show the same sample values.
		assertEquals(List.of("1099,996,994", "1099,996,994"), shown);
		assertEquals(List.of("2099", "2099", "2099", "2099", "997", "995"), written.get(0));
		assertEquals(List.of("1099", "1099", "1099", "1099", "996", "994"), ports(root));
		// One dialog per click.
		assertEquals(2, dialogs.size());
		assertTrue(dialogs.get(0).startsWith("System Parameters Updated Successfully."));
		assertTrue(dialogs.get(1).startsWith("System Parameters Reset Default is Successful."));
	}

	@Test
	void aNonNumericRmiPortFailsAndWritesNothing() throws Exception {
		Path root = Site.copy();
		List<String> dialogs = Site.answering("OK", () -> {
			SysParamInfo panel = SysParamInfo.getSysParamInfoTab();
			// A non-numeric RMI port fails the whole update, so even the valid heartbeat port
			// isn't written.
			panel.rmiport.setText("port");
			panel.hdudpport.setText("997");
			Site.button(panel, "UPDATE").doClick();
		});
		assertEquals(List.of(SysParamInfo.sysParamInfo.updateFailureMsg), dialogs);
		assertEquals(List.of("1099", "1099", "1099", "1099", "996", "994"), ports(root));
	}

	@Test
	void differingRmiPortsBringTheMismatchWarning() throws Exception {
		Path root = Site.copy();
		// Only MIVR gets 2000, so its RMI port differs from the other three's 1099.
		Site.set(root, file("MIVR"), SysParamInfo.RMIPORT_NAME, "2000");
		// Building the panel alone brings the warning; no button is clicked.
		List<String> dialogs = Site.answering("OK", SysParamInfo::getSysParamInfoTab);
		assertEquals(1, dialogs.size());
		assertTrue(dialogs.get(0).startsWith("RMI port mismatch has been detected"));
	}
}
