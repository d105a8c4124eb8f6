/*
 * Checks the Node Information panel's address update. UPDATE either replaces node 1's address in
 * its node config and in the profile's semicolon-separated list, or fails and leaves both alone.
 * update drives the panel through Site.answering, records what the panel first shows and returns
 * the dialog messages.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class NodeInformationTabTest {

	private static final String NODE_1 = "ClusterData/NodeConfig/1.properties";

	private static final String PROFILE = "ClusterData/profile.ini";

	/**
	 * Types the new address, leaves the field for the UPDATE button and clicks it, answering Yes.
	 */
	private static List<String> update(List<String> shown, String newAddress) throws Exception {
		return Site.answering("Yes", () -> {
			NodeUpdateInfo panel = NodeUpdateInfo.getNodeUpdateInfo();
			// Records the node ids, the machine name and the selected address before anything is
			// changed.
			shown.add(panel.comboValue.getItemAt(0) + "," + panel.comboValue.getItemAt(1));
			shown.add(panel.machineName.getText());
			shown.add((String) panel.ipAddresses.getSelectedItem());
			panel.newIPAddress.setText(newAddress);
			// setText fires no focus event, so the listeners are called by hand as if the user
			// left the field. This lets any check on leaving the field run before the click.
			for (FocusListener listener : panel.newIPAddress.getFocusListeners()) {
				listener.focusLost(new FocusEvent(panel.newIPAddress, FocusEvent.FOCUS_LOST));
			}
			Site.button(panel, "UPDATE").doClick();
		});
	}

	private static Set<String> profileAddresses(Path root) throws Exception {
		// Compared as a set, so the order of the entries doesn't matter.
		return new HashSet<String>(Arrays.asList(Site.get(root, PROFILE, "ipAddress").split(";")));
	}

	@Test
	void updateReplacesTheNodesAddressInItsConfigAndTheProfile() throws Exception {
		Path root = Site.copy();
		List<String> shown = new ArrayList<String>();
		List<String> dialogs = update(shown, "127.0.0.5");
		// Site.copy wrote the host name up to its first dot as node 1's computer name, so the
		// panel should show that name.
		String localName = InetAddress.getLocalHost().getHostName().split("\\.")[0];
		assertEquals(List.of("1,2", localName, "127.0.0.1"), shown);
		assertTrue(dialogs.contains("Update Successful"), dialogs.toString());
		assertEquals("127.0.0.5", Site.get(root, NODE_1, "ipAddresses"));
		assertEquals(Set.of("127.0.0.5", "127.0.0.2"), profileAddresses(root));
	}

	/**
	 * A blank address is what a click on the field leaves in it.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "no-such-host.invalid", " " })
	void aNewAddressThatDoesNotResolveOrIsBlankFailsAndChangesNothing(String newAddress)
			throws Exception {
		Path root = Site.copy();
		List<String> dialogs = update(new ArrayList<String>(), newAddress);
		// A name under .invalid can't resolve, and a blank address fails the same way. Note the
		// trailing space in the message.
		assertTrue(dialogs.contains("Update Failed "), dialogs.toString());
		assertEquals("127.0.0.1", Site.get(root, NODE_1, "ipAddresses"));
		assertEquals(Set.of("127.0.0.1", "127.0.0.2"), profileAddresses(root));
	}
}
