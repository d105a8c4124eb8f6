/*
 * Shows the property files known to PropertiesConfig in a combo and lets the user edit the
 * selected file as "key=value" lines in a text area. SAVE parses the text back into properties and
 * replaces the stored config, and Reset reloads it. Selecting a file in the combo loads it through
 * itemStateChanged. Because the item listener is attached before loadFields runs, adding the first
 * file to the empty combo selects it and loads its text right away. The static instance and
 * configFlag let setSyncData refresh the panel most recently created by getPropUpdateInfo.
 */
package com.cisco.tool;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.crs.cluster.config.PropertiesConfig;
import com.cisco.util.Properties;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class PropUpdateInfo extends JPanel implements ActionListener,
		ItemListener {
	/**
	 * Set by getPropUpdateInfo only after the constructor returns, and read by setSyncData.
	 */
	private static PropUpdateInfo propUpdateInfo = null;
	private JComboBox comboValue;
	private JTextArea propText;
	/**
	 * Becomes true during the first construction and never resets, so setSyncData does nothing
	 * before a panel has been built.
	 */
	private static boolean configFlag = false;

	protected PropUpdateInfo() {

		Logger.trace("PropUpdateInfo.PropUpdateInfo() ", Logger.DEBUG);
		setLayout(new BorderLayout());
		setBorder(new BevelBorder(BevelBorder.RAISED));
		JPanel comboPanel = new JPanel();
		comboPanel.setLayout(new BorderLayout());
		comboValue = new JComboBox();

		comboPanel.add(comboValue, BorderLayout.NORTH);
		// The listener is added before loadFields fills the combo, so the first added filename
		// becomes the selection and fires a SELECTED event that loads its contents.
		comboValue.addItemListener(this);
		propText = new JTextArea("");
		JScrollPane textArea = new JScrollPane(propText);
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
		JButton savebtn = new JButton("SAVE");
		savebtn.addActionListener(this);
		JButton undobtn = new JButton("Reset");
		undobtn.addActionListener(this);
		bottomPanel.add(savebtn);
		bottomPanel.add(undobtn);
		JPanel spacePanel = new JPanel();
		spacePanel.setLayout(new BoxLayout(spacePanel, BoxLayout.Y_AXIS));
		spacePanel.add(new JLabel("   "));
		spacePanel.add(new JLabel("   "));
		spacePanel.add(new JLabel("     "));
		JPanel displayTextArea = new JPanel();
		displayTextArea
				.setLayout(new BoxLayout(displayTextArea, BoxLayout.Y_AXIS));
		displayTextArea.add(new JLabel("Properties"));
		displayTextArea.add(textArea);
		displayTextArea.add(bottomPanel);
		displayTextArea.add(spacePanel);
		add(comboPanel, BorderLayout.WEST);
		add(displayTextArea, BorderLayout.CENTER);
		configFlag = true;
		Logger.trace("PropUpdateInfo.PropUpdateInfo() calling loadFields", Logger.DEBUG);
		loadFields();
	}

	/**
	 * Reloads the property file list once the panel has been created.
	 */
	public static void setSyncData() {
		Logger.trace("setSyncData", Logger.DEBUG);
		// Clearing before reloading keeps filenames from being listed twice; reloading then
		// selects the first file again and loads its text.
		if (configFlag) {
			Logger.trace("PropUpdateInfo.setSyncData() - configFlag"
					+ configFlag, Logger.DEBUG);
			propUpdateInfo.clearFields();
			propUpdateInfo.loadFields();
		}
	}

	public void clearFields() {
		Logger.trace("PropUpdateInfo.clearFields() ", Logger.DEBUG);
		// Removing the items fires only DESELECTED changes, which itemStateChanged ignores, so
		// nothing is loaded while the combo is empty.
		comboValue.removeAllItems();
		propText.setText("");
	}

	/**
	 * This method loads the file name into combobox
	 */
	public void loadFields() {
		PropertiesConfig[] propConfigArray = null;
		try {
			Logger.trace("PropUpdateInfo.loadFields() ", Logger.DEBUG);
			propConfigArray = getAllPropertiesConfig();
			// A null array comes back when getAllPropertiesConfig caught a ClassNotFoundException,
			// IOException or ConfigException, leaving the combo empty.
			if (propConfigArray == null) {
				Logger
						.trace(
								"PropUpdateInfo.loadFields() - Propert config object is null. ",
								Logger.DEBUG);
				return;
			}
			for (int i = 0; i < propConfigArray.length; i++) {
				String strPropFileName = propConfigArray[i].getFilename();
				comboValue.addItem(strPropFileName);
				Logger.trace("PropUpdateInfo.loadFields() - Adding"
						+ strPropFileName, Logger.DEBUG);
			}

		} catch (Exception e) {
			Logger
					.trace(
							"PropUpdateInfo.loadFields() - Exception while adding property file names to combobox"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace(System.err);
		}
	}

	/**
	 * This method returns an array of property config object
	 * 
	 * @return Array of property config
	 * @throws Exception
	 */
	private PropertiesConfig[] getAllPropertiesConfig() throws Exception {
		PropertiesConfig[] propConfigArray = null;
		try {
			// Each element is cast to PropertiesConfig; a failed cast is caught by the generic
			// handler below and rethrown to loadFields, which logs it.
			Config[] configList = PropertiesConfig.getAllPropertiesConfig();
			propConfigArray = new PropertiesConfig[configList.length];
			for (int i = 0; i < configList.length; i++) {
				propConfigArray[i] = (PropertiesConfig) configList[i];
			}
		} catch (ClassNotFoundException ce) {
			Logger
					.trace(
							"PropUpdateInfo.getAllPropertiesConfig - PropertiesConfig class not found",
							Logger.DEBUG);
			ce.printStackTrace(System.err);
		} catch (IOException ioe) {
			Logger
					.trace(
							"PropUpdateInfo.getAllPropertiesConfig - IO Error occured during object import",
							Logger.DEBUG);
			ioe.printStackTrace(System.err);
		} catch (ConfigException ce) {
			Logger.trace(
					"PropUpdateInfo.getAllPropertiesConfig - Config Error Occured",
					Logger.DEBUG);
			ce.printStackTrace(System.err);
		} catch (Exception e) {
			Logger.trace(
					"PropUpdateInfo.getAllPropertiesConfig - Exception Occurred"
							+ e, Logger.DEBUG);
			e.printStackTrace(System.err);
			throw e;
		}
		return propConfigArray;
	}

	/**
	 * This method takes the properties file name input and applies the saved
	 * properties in a text area to the property file and saves the property file
	 */
	public void SaveTextArea(String fileName) {
		Logger.trace("PropUpdateInfo.SaveTextArea() ", Logger.DEBUG);
		try {
			// The whole document text is read, encoded with the platform default charset, and
			// parsed by prop.load, so the text must be in the format that load accepts.
			String txt_area_str = propText.getDocument().getText(0,
					propText.getDocument().getLength());
			Logger.trace("Text area str : " + txt_area_str, Logger.DEBUG);
			PropertiesConfig propConfig = PropertiesConfig
					.getPropertiesConfig(fileName);
			ByteArrayInputStream byte_in_stream = new ByteArrayInputStream(
					txt_area_str.getBytes());
			// Create properties object from inputstream
			Properties prop = new Properties();
			// read the stream
			prop.load(byte_in_stream);
			// replace is called after setProperties so the stored config is overwritten with
			// exactly the parsed text. Keys deleted from the text are not carried over from the
			// old file.
			propConfig.setProperties(prop);
			propConfig.replace();
		} catch (Exception ex) {
			Logger.trace("PropUpdateInfo.SaveTextArea() - Exception:"
					+ ex.getMessage(), Logger.ERROR);
			ex.printStackTrace(System.err);
			// Failures are reported to the user with the file name, and the text area keeps its
			// contents so the edit can be retried.
			JOptionPane.showMessageDialog(null, "Saving " + fileName
					+ " failed. Check the logs for more information", "Alert",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method is used to load the text area with property file content
	 */
	public void loadTextArea(String fileName) {
		try {
			Logger.trace("PropUpdateInfo.loadTextArea() ", Logger.DEBUG);
			PropertiesConfig propConfig = PropertiesConfig
					.getPropertiesConfig(fileName);
			// Get Properties as properties object
			Properties props = propConfig.getProperties();
			String display_str = getProprtiesStrForDisplay(props);
			propText.setText(display_str);
		} catch (Exception e) {
			Logger.trace("PropUpdateInfo.loadTextArea()- Exception:"
					+ e.getMessage(), Logger.ERROR);
			e.printStackTrace(System.err);
			// Clear the previous file's text, so it is neither shown nor saved under this name.
			propText.setText("");
		}
	}

	/**
	 * This method will return properties in the formatted string as expected
	 * for display in the text area
	 * 
	 * @param props
	 *            Properties
	 * @return String
	 */
	private String getProprtiesStrForDisplay(Properties props) {
		String ret_str = "", key = "";
		StringBuffer str_props = new StringBuffer();
		// get list of properties
		if (props != null) {
			// Each property becomes one "key=value" line, in the order propertyNames yields them,
			// with newlines only between entries; for example, a=1 and b=2 give "a=1\nb=2". Null
			// properties give "".
			for (Enumeration keys = props.propertyNames(); (keys != null && keys
					.hasMoreElements());) {
				key = (String) keys.nextElement();
				str_props.append(key);
				str_props.append("=");
				str_props.append(props.getProperty(key));
				if (keys.hasMoreElements())
					str_props.append("\n");
			}
		} // Properties file available

		// Get Text area string
		ret_str = str_props.toString();
		return ret_str;
	}

	public void actionPerformed(ActionEvent e) {

		// The commands are the button labels "SAVE" and "Reset"; any other command falls through
		// to the error dialog.
		if (e.getActionCommand().equals("SAVE")) {
			Logger.trace("PropUpdateInfo.actionPerformed() ", Logger.DEBUG);
			String selectedValue = (String) comboValue.getSelectedItem();
			SaveTextArea(selectedValue);
		}

		else if (e.getActionCommand().equals("Reset")) {
			String selectedValue = (String) comboValue.getSelectedItem();
			Logger.trace("PropUpdateInfo.actionPerformed() - UNDO ActionPerformed", Logger.DEBUG);
			// Reset discards unsaved edits by reloading the selected file's stored properties into
			// the text area.
			loadTextArea(selectedValue);
			Logger.trace("PropUpdateInfo.actionPerformed() - loadTextArea successful", Logger.DEBUG);
		} else {
			JOptionPane.showMessageDialog(null, "Unknown action", "Alert",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void itemStateChanged(ItemEvent evt) {
		Logger.trace("PropUpdateInfo.itemStateChanged() ", Logger.DEBUG);
		JComboBox cb = (JComboBox) evt.getSource();
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			String filename = (String) cb.getSelectedItem();
			Logger.trace("PropUpdateInfo.itemStateChanged() - Loading the text area with file"+ filename, Logger.DEBUG);
			loadTextArea(filename);
			Logger.trace("PropUpdateInfo.itemStateChanged() - loadTextArea successful", Logger.DEBUG);
		}
	}

	/**
	 * Creates the property update panel.
	 *
	 * @return the new panel
	 * @throws Exception
	 */
	public static PropUpdateInfo getPropUpdateInfo() throws Exception {
		// Each call builds a new panel and replaces the static instance, so setSyncData refreshes
		// only the latest one.
		Logger.trace("PropUpdateInfo.getPropUpdateInfo() ", Logger.DEBUG);
		try {
			propUpdateInfo = new PropUpdateInfo();
		} catch (Exception e) {
			Logger.trace("PropUpdateInfo.getPropUpdateInfo() - Exception:"
					+ e.getMessage(), Logger.DEBUG);
			e.printStackTrace(System.err);
			throw e;
		}
		return propUpdateInfo;
	}

	public static void main(String[] args) {
	}
}
