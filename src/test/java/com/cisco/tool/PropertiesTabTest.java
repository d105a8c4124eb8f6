/*
 * Checks the Properties panel. The panel lists the files in ClusterData/PropertiesConfig, shows
 * the selected file in a text area, writes the area back on SAVE and rereads the file on Reset.
 * Each test finds the panel's first combo box and text area by a component walk. Comparisons go
 * through Properties objects, so line order and comments don't matter.
 */
package com.cisco.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class PropertiesTabTest {

	@Test
	void listsShowsSavesAndResetsThePropertyFiles() throws Exception {
		Path root = Site.copy();
		String file = "ClusterData/PropertiesConfig/application.MCVD.properties";
		// Loaded before the panel runs, for comparison with what it first shows.
		Properties stored = Site.read(root, file);
		List<String> names = new ArrayList<String>();
		List<String> texts = new ArrayList<String>();
		List<String> dialogs = Site.answering("OK", () -> {
			PropUpdateInfo panel = PropUpdateInfo.getPropUpdateInfo();
			JComboBox combo = Site.all(panel, JComboBox.class).get(0);
			JTextArea text = Site.all(panel, JTextArea.class).get(0);
			for (int i = 0; i < combo.getItemCount(); i++) {
				names.add((String) combo.getItemAt(i));
			}
			combo.setSelectedItem("application.MCVD.properties");
			texts.add(text.getText());
			// These two keys replace the whole content, so the saved file must hold exactly these
			// two.
			text.setText("com.cisco.manager.rmi.port=2099\nadded.key=added value");
			Site.button(panel, "SAVE").doClick();
			// An unsaved edit, which Reset must throw away.
			text.setText("edited, not saved");
			Site.button(panel, "Reset").doClick();
			texts.add(text.getText());
		});
		assertEquals(List.of("application.MADM.properties", "application.MCVD.properties",
				"application.MEDT.properties", "application.MIVR.properties", "system.properties"),
				names);
		Properties shown = new Properties();
		shown.load(new StringReader(texts.get(0)));
		assertEquals(stored, shown);
		Properties saved = Site.read(root, file);
		assertEquals(2, saved.size());
		assertEquals("added value", saved.getProperty("added.key"));
		assertEquals("2099", saved.getProperty("com.cisco.manager.rmi.port"));
		Properties reset = new Properties();
		reset.load(new StringReader(texts.get(1)));
		// Reset shows the saved file, not the unsaved edit.
		assertEquals(saved, reset);
		assertEquals(List.of(), dialogs);
	}

	@Test
	void aFileThatCannotBeReadIsShownEmptyAndItsSaveReportsTheFailure() throws Exception {
		Path root = Site.copy();
		Path file = root.resolve("ClusterData/PropertiesConfig/system.properties");
		List<String> texts = new ArrayList<String>();
		List<String> dialogs = Site.answering("OK", () -> {
			PropUpdateInfo panel = PropUpdateInfo.getPropUpdateInfo();
			JComboBox combo = Site.all(panel, JComboBox.class).get(0);
			// Selecting another file first makes the later choice of system.properties a real
			// change, so the file is read only after it is broken.
			combo.setSelectedItem("application.MCVD.properties");
			Files.writeString(file, "broken=\\uZZZZ\n");
			combo.setSelectedItem("system.properties");
			texts.add(Site.all(panel, JTextArea.class).get(0).getText());
			Site.button(panel, "SAVE").doClick();
		});
		assertEquals(List.of(""), texts);
		assertEquals(List.of("Saving system.properties failed. Check the logs for more information"),
				dialogs);
		// The failed save leaves the broken content untouched.
		assertEquals("broken=\\uZZZZ\n", Files.readString(file));
	}
}
