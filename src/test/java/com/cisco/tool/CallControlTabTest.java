/*
 * Checks the call-control host panel, which shows the AXL, JTAPI and RMCM hosts read from the
 * copied site and writes new ones into three property files when Update is clicked. Each test
 * copies a fresh site and drives the panel on the event thread through Site.answering, with Yes as
 * the answer. It then reads the files back.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CallControlTabTest {

	private static final String AXL = "ClusterData/CCMAuthenticationConfig.properties";

	private static final String JTAPI = "ClusterData/JTAPIProviderConfig.properties";

	private static final String RMCM = "ClusterData/IAQJtapiProviderConfig.properties";

	/**
	 * Joins the three current-host fields with commas, so one string shows what the panel holds
	 * before and after an update.
	 */
	private static String current(CcmHostInfoUpdate panel) {
		return panel.aXLIP.getText() + "," + panel.jTapiIp.getText() + "," + panel.rmJtapiIp.getText();
	}

	@Test
	void showsAndUpdatesTheHosts() throws Exception {
		Path root = Site.copy();
		List<String> shown = new ArrayList<String>();
		List<String> dialogs = Site.answering("Yes", () -> {
			CcmHostInfoUpdate panel = CcmHostInfoUpdate.getCcmHostInfoUpdate();
			shown.add(current(panel));
			panel.newAXLIP.setText("axl.example.com");
			// The padding is deliberate: both the file and the refreshed field are expected to
			// hold the host trimmed.
			panel.newJtapiIp.setText(" jtapi.example.com ");
			panel.newRmJtapiIp.setText("rmcm.example.com");
			Site.button(panel, "Update").doClick();
			shown.add(current(panel));
		});
		assertEquals(List.of("cm1.example.com,cm1.example.com,cm2.example.com",
				"axl.example.com,jtapi.example.com,rmcm.example.com"), shown);
		assertEquals("axl.example.com", Site.get(root, AXL, "ccmHost"));
		assertEquals("jtapi.example.com", Site.get(root, JTAPI, "callManager"));
		assertEquals("rmcm.example.com", Site.get(root, RMCM, "callManager"));
		// The update produces two dialogs, and the outcome text is the second of them.
		assertEquals(2, dialogs.size());
		assertTrue(dialogs.get(1).startsWith("AXL Provider IP address updation Successful."));
	}

	@Test
	void anEmptyNewHostFailsValidationAndIsNotWritten() throws Exception {
		Path root = Site.copy();
		List<String> dialogs = Site.answering("Yes", () -> {
			CcmHostInfoUpdate panel = CcmHostInfoUpdate.getCcmHostInfoUpdate();
			// This text is whitespace only, so it is empty once trimmed. The expected message
			// shows that this failure does not stop the JTAPI update.
			panel.newAXLIP.setText("  ");
			panel.newJtapiIp.setText("jtapi.example.com");
			Site.button(panel, "Update").doClick();
		});
		assertTrue(dialogs.get(1).startsWith("AXL Provider IP address Validation Failed."
				+ "Jtapi IP address updation Successful."), dialogs.toString());
		// The AXL file keeps the sample host.
		assertEquals("cm1.example.com", Site.get(root, AXL, "ccmHost"));
		assertEquals("jtapi.example.com", Site.get(root, JTAPI, "callManager"));
	}
}
