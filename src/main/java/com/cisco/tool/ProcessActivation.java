/*
 * Builds a Swing panel that lists the subkeys of a Processes registry key and shows, for the
 * selected one, whether it is disabled and its failure count, with buttons to flip the disabled
 * flag. The constructor fills the combo with display names that CRSService maps from each subkey
 * name. loadData maps a display name back to a service name and reads two "dword:" values for the
 * labels and buttons. The constructor and itemStateChanged both call loadData. actionPerformed
 * writes the flag through RegistryProperties and updates the labels directly, without reading the
 * registry back.
 */
package com.cisco.tool;

import com.cisco.crs.cluster.CRSService;
import com.cisco.util.RegistryProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Each panel registers itself as the listener for its own buttons and combo, so all UI events for
 * one panel arrive at its actionPerformed and itemStateChanged.
 */
public class ProcessActivation extends JPanel implements ActionListener,
		ItemListener {
	// GUI items
	public static final String S_ATTR_PROCNAME = "Process name "; //$NON-NLS-1$

	public static final String S_ATTR_STATUS = "Status"; //$NON-NLS-1$
	public static final String S_ATTR_FAILURE_COUNT = "Failure Count"; //$NON-NLS-1$
	private static final String PROC_REG_PATH = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Cisco Systems, Inc.\\CRS\\Distributor\\NodeManager\\CurrentVersion\\Processes";
	/**
	 * Holds the most recent panel built by getProcessActivationInfoTab; each call replaces it.
	 */
	static ProcessActivation processActivation = null;
	/**
	 * Shown after each ENABLE or DISABLE write, because the saved flag only takes effect when the
	 * service restarts.
	 */
	String displayMsg = "Please restart the Cisco Unified CCX Node Manager Service"
			+ " for the changes to take effect.";
	// UI Components
	JComboBox processlist_combo;

	JButton enablebtn;
	JButton disablebutton;	
	JPanel node_Panel = null;
	// Used for outer edges
	JPanel main_Panel = null;	
	JLabel enable_str = new JLabel("Enabled");
	JLabel procFailStr = new JLabel("0");
	// Constructor for local data
	protected ProcessActivation() throws Exception {
		// Begin panel construction
		try {
			Logger.trace("ProcessActivation.ProcessActivatio()", Logger.DEBUG);

			// ContentPane layout and initialisation
			setLayout(new BorderLayout());

			// Three columns (process name, status, failure count) are each stacked as label,
			// spacer, value, then set side by side in one row with spacer panels between them.
			JPanel first_Panel = new JPanel();
			JPanel panel = new JPanel();
			main_Panel = new JPanel();

			// Create inner layout
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			main_Panel.setLayout(new BoxLayout(main_Panel, BoxLayout.X_AXIS));
			main_Panel.setBorder(BorderFactory
					.createTitledBorder("Local Cisco Unified CCX Server"));
			// BoxLayout sizes children up to their maximum size, so these caps keep the columns
			// and spacers from stretching to fill the window.
			main_Panel.setMaximumSize(new Dimension(700, 700));
			// Cluster TAB
			JPanel cluster_dbEdition_Panel = new JPanel();
			cluster_dbEdition_Panel.setLayout(new BoxLayout(
					cluster_dbEdition_Panel, BoxLayout.Y_AXIS));
			JLabel l1 = new JLabel(ProcessActivation.S_ATTR_PROCNAME + " ");
			cluster_dbEdition_Panel.add(l1);
			JPanel gap00 = new JPanel();
			gap00.add(new JLabel(""));
			gap00.setMaximumSize(new Dimension(25, 35));
			cluster_dbEdition_Panel.add(gap00);
			processlist_combo = new JComboBox();

			// Each element of the enumeration is itself a RegistryProperties for one subkey, and
			// its name is the service name that is turned into the display name shown in the
			// combo.
			RegistryProperties prop = new RegistryProperties(PROC_REG_PATH);
			String displayName = "";
			for (Enumeration keys = prop.propertyKeys(); keys.hasMoreElements();) {
				RegistryProperties token = (RegistryProperties) keys
						.nextElement();
				String key = token.getName();
				displayName = CRSService.getServiceDisplayName(key);
				processlist_combo.addItem(displayName);
			}
			cluster_dbEdition_Panel.setMaximumSize(new Dimension(270, 135));
			cluster_dbEdition_Panel.add(processlist_combo);

			JPanel cluster_dbVersion_Panel = new JPanel();
			cluster_dbVersion_Panel.setLayout(new BoxLayout(
					cluster_dbVersion_Panel, BoxLayout.Y_AXIS));
			JLabel l2 = new JLabel(ProcessActivation.S_ATTR_STATUS);
			cluster_dbVersion_Panel.add(l2);
			JPanel gap0 = new JPanel();
			gap0.add(new JLabel(""));
			gap0.setMaximumSize(new Dimension(25, 35));
			cluster_dbVersion_Panel.add(gap0);
			cluster_dbVersion_Panel.setMaximumSize(new Dimension(270, 135));
			cluster_dbVersion_Panel.add(enable_str);

			JPanel cluster_dbHdSize_Panel = new JPanel();
			cluster_dbHdSize_Panel.setLayout(new BoxLayout(
					cluster_dbHdSize_Panel, BoxLayout.Y_AXIS));
			cluster_dbHdSize_Panel.setMaximumSize(new Dimension(270, 135));
			JLabel l3 = new JLabel(ProcessActivation.S_ATTR_FAILURE_COUNT);
			cluster_dbHdSize_Panel.add(l3);
			JPanel gap1 = new JPanel();
			gap1.add(new JLabel(""));
			gap1.setMaximumSize(new Dimension(25, 35));
			cluster_dbHdSize_Panel.add(gap1);

			cluster_dbHdSize_Panel.add(procFailStr);

			JPanel cluster_current_Panel = new JPanel();
			cluster_current_Panel.setMaximumSize(new Dimension(700, 700));
			cluster_current_Panel.setLayout(new BoxLayout(
					cluster_current_Panel, BoxLayout.X_AXIS));
			JPanel spaceZero = new JPanel();
			spaceZero.add(new JLabel(""));
			spaceZero.setMaximumSize(new Dimension(25, 35));
			cluster_current_Panel.add(spaceZero);
			cluster_current_Panel.add(cluster_dbEdition_Panel);
			JPanel spaceOne = new JPanel();
			spaceOne.add(new JLabel(""));
			spaceOne.setMaximumSize(new Dimension(25, 35));
			cluster_current_Panel.add(spaceOne);
			cluster_current_Panel.add(cluster_dbVersion_Panel);
			JPanel spaceTwo = new JPanel();
			spaceTwo.add(new JLabel(""));
			spaceTwo.setMaximumSize(new Dimension(25, 35));
			cluster_current_Panel.add(spaceTwo);
			cluster_current_Panel.add(cluster_dbHdSize_Panel);
			JPanel spaceThree = new JPanel();
			spaceThree.add(new JLabel(""));
			spaceThree.setMaximumSize(new Dimension(25, 35));
			cluster_current_Panel.add(spaceThree);
			main_Panel.add(cluster_current_Panel);

			// Fill in inner panel
			panel.add(main_Panel);

			JPanel space11 = new JPanel();
			space11.add(new JLabel(""));
			space11.setMaximumSize(new Dimension(350, 35));

			JPanel space0 = new JPanel();
			space0.add(new JLabel(""));
			space0.setMaximumSize(new Dimension(25, 35));

			JPanel space00 = new JPanel();
			space00.add(new JLabel(""));
			space00.setMaximumSize(new Dimension(25, 35));

			// Add spaces to space out the two buttons
			JPanel space01 = new JPanel();
			space01.add(new JLabel(""));
			space01.setMaximumSize(new Dimension(25, 35));

			JPanel bottomPanel = new JPanel();
			enablebtn = new JButton("ENABLE");
			bottomPanel.add(space00);
			bottomPanel.add(enablebtn);
			disablebutton = new JButton("DISABLE");
			bottomPanel.add(space01);
			bottomPanel.add(disablebutton);
			panel.add(bottomPanel);
			JPanel mainPanel1 = new JPanel();

			// Create inner layout
			mainPanel1.setLayout(new BorderLayout());
			mainPanel1.setMaximumSize(new Dimension(600, 600));
			mainPanel1.add(panel, BorderLayout.CENTER);

			add(mainPanel1);
			Logger
					.trace(
							"ProcessActivatio.ProcessActivatio() layout creation completed",
							Logger.DEBUG);
			// Add action handlers
			enablebtn.addActionListener(this);
			disablebutton.addActionListener(this);

			// The listener is added only after the combo is filled, so adding items does not
			// trigger loads. The explicit call below shows the item the combo selected on its own.
			// If there are no subkeys, the selected item is null and the resulting exception is
			// logged and rethrown by the catch below.
			processlist_combo.addItemListener(this);
			loadData((String) processlist_combo.getSelectedItem());
		} catch (Exception e) {
			Logger.trace("ProcessActivation.ProcessActivatio()Exception:"
					+ e.getMessage(), Logger.ERROR);
			e.printStackTrace(System.err);
			throw e;
		}
	}

	/**
	 * Creates the process activation tab.
	 *
	 * @return the new tab
	 * @throws Exception
	 *             if the tab cannot be created
	 */
	public static ProcessActivation getProcessActivationInfoTab()
			throws Exception {
		try {
			processActivation = new ProcessActivation();
		} catch (Exception e) {
			Logger.trace(
					"ProcessActivation.getProcessActivatioTab()Exception:"
							+ e.getMessage(), Logger.ERROR);
			e.printStackTrace(System.err);
			throw e;
		}
		return processActivation;
	}

	/**
	 * An empty or blank display name leaves the labels and buttons as they were. A name that maps
	 * to a key missing either value would fail in substring or parseInt.
	 */
	public void loadData(String procName) {
		if (procName.trim().length() > 0) {
			// The combo holds display names, so the name is mapped back to the service name to
			// build the subkey path.
			procName = CRSService.getServiceNameByDisplayName(procName);
			RegistryProperties prop_select = new RegistryProperties(PROC_REG_PATH
					+ "\\" + procName, true);
			String procStatus = prop_select.getProperty("ProcDisabled");
			String procFailureCount = prop_select
					.getProperty("ProcFailureCount");

			// values are stored as "dword:<hex>"
			int procval = Integer.parseInt(procStatus.substring(6), 16);
			// For example, "dword:0000000a" drops its six-character prefix and parses as hex to
			// 10.
			int procFailCount = Integer.parseInt(
					procFailureCount.substring(6), 16);

			// Zero means enabled. Only the button for the opposite action is left clickable, so
			// ENABLE is greyed while the process is enabled and DISABLE is greyed otherwise.
			if (procval == 0) {
				enable_str.setText("Enabled");
				enablebtn.setEnabled(false);
				disablebutton.setEnabled(true);
			} else {
				enable_str.setText("Disabled");
				disablebutton.setEnabled(false);
				enablebtn.setEnabled(true);
			}

			procFailStr.setText(String.valueOf(procFailCount));

		}

	}

	/**
	 * DESELECTED events from a combo change are ignored, so each change of selection loads data
	 * only once.
	 */
	public void itemStateChanged(ItemEvent evt) {
		JComboBox cb = (JComboBox) evt.getSource();
		Logger.trace("ProcessActivation.itemStateChanged() ", Logger.DEBUG);
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			String procName = (String) cb.getSelectedItem();
			Logger.trace("ProcessActivation.itemStateChanged() procName"
					+ procName, Logger.DEBUG);
			loadData(procName);
		}
	}

	/**
	 * JButton's action command defaults to its label text, so these strings must match the
	 * "ENABLE" and "DISABLE" labels set in the constructor.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ENABLE")) {
			String procName = (String) processlist_combo.getSelectedItem();
			procName = CRSService.getServiceNameByDisplayName(procName);
			Logger.trace("procName:devuser" + procName, Logger.ERROR);
			RegistryProperties prop_select = new RegistryProperties(
					PROC_REG_PATH + "\\" + procName);

			// Enabling also resets the failure count to zero in the registry and in the label.
			// Disabling leaves the count as it is.
			prop_select.setProperty("ProcDisabled", "dword:0");
			prop_select.setProperty("ProcFailureCount", "dword:0");
			enable_str.setText("Enabled");
			procFailStr.setText("0");
			disablebutton.setEnabled(true);
			enablebtn.setEnabled(false);
			JOptionPane.showMessageDialog(null, displayMsg);

		}
		if (e.getActionCommand().equals("DISABLE")) {
			String procName = (String) processlist_combo.getSelectedItem();
			procName = CRSService.getServiceNameByDisplayName(procName);
			Logger.trace("procName:devuser" + procName, Logger.ERROR);
			RegistryProperties prop_select = new RegistryProperties(
					PROC_REG_PATH + "\\" + procName);

			prop_select.setProperty("ProcDisabled", "dword:1");
			enable_str.setText("Disabled");
			disablebutton.setEnabled(false);
			enablebtn.setEnabled(true);
			JOptionPane.showMessageDialog(null, displayMsg);
		}

	}

	public static void main(String[] args) {

	}
}
