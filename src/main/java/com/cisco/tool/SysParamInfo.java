/*
 * Builds a Swing panel that shows and edits three port settings (RMI, heartbeat UDP, master
 * listener TCP) kept in four application properties files named MEDT, MIVR, MCVD and MADM.
 * initialize loads each file through PropertiesConfig into an in-memory Properties object, and
 * readInitialValues fills the text fields from the MCVD file, warning when the four RMI ports
 * differ. The UPDATE and RESET DEFAULT buttons reach updateSysParams or resetToDefaults through
 * actionPerformed. Those methods change the in-memory objects, keep the prior RMI values in the
 * old_ fields, and write all four files in a fixed order, using the restore_ methods to put the
 * old RMI values back on disk when a write fails. Only after the RMI port is written to every file
 * are the heartbeat and master listener ports changed, and only in the MCVD file.
 */
package com.cisco.tool;

import com.cisco.crs.cluster.config.PropertiesConfig;
import com.cisco.util.Properties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**************************************************************
 * Execution flow of the class <B>SysParamInfo</B> is as follows: -
 * > Start
 * > Create New details panel
 *    > Set label and text fields for rmi/ hbudp / mltcp Port 
 *  > Add buttons to panel.
 * > Add all these panels to the container window for display and exit.
 * 
 **************************************************************/
public class SysParamInfo extends JPanel implements ActionListener {

	/**
	 * Defaults used in two places: resetToDefaults writes them as strings, and readInitialValues
	 * puts them in a text field when reading that key throws.
	 */
	public static final int DEFAULT_RMIPORT_NUM = 1099;
	public static final int DEFAULT_UDPPORT = 996;
	public static final int DEFAULT_MLTCPPORT = 994;
	/**
	 * The RMI key is read and written in all four files, while the heartbeat and master listener
	 * keys are only read and written in the MCVD file.
	 */
	public static final String RMIPORT_NAME = "com.cisco.manager.rmi.port";
	public static final String HBUDPPORT_NAME = "com.cisco.cluster.heartbeat.port";
	public static final String MLTCPPORT_NAME = "com.cisco.cluster.masterlistener.port";
	/**
	 * File names handed to PropertiesConfig.getPropertiesConfig, both when loading in initialize
	 * and each time a file is written or restored.
	 */
	public static final String APPLICATION_MEDT_PROPERTYFILE = "application.MEDT.properties";
	public static final String APPLICATION_MCVD_PROPERTYFILE = "application.MCVD.properties";
	public static final String APPLICATION_MIVR_PROPERTYFILE = "application.MIVR.properties";
	public static final String APPLICATION_MADM_PROPERTYFILE = "application.MADM.properties";

	/**
	 * In-memory copies of the four files, set once by initialize. Every edit lands here first, and
	 * nothing reaches disk until setProperties and replace run on a config for the same file.
	 */
	private Properties applicationMEDTPropertyFile;
	private Properties applicationMIVRPropertyFile;
	private Properties applicationMCVDPropertyFile;
	private Properties applicationMADMPropertyFile;

	/**
	 * Config handles kept from initialize. The write and restore methods do not use them; they
	 * look each config up again by file name.
	 */
	PropertiesConfig PropertiesConfig_MEDT;
	PropertiesConfig PropertiesConfig_MIVR;
	PropertiesConfig PropertiesConfig_MCVD;
	PropertiesConfig PropertiesConfig_MADM;

	/**
	 * Label texts for the three rows. The trailing spaces differ per label, so changing one shifts
	 * its row against the others.
	 */
	public static final String S_ATTR_RMI_PORT = "RMI Port                               : ";
	public static final String S_ATTR_HEARBEAT_UDP_PORT = "Heartbeat UDP Port            : ";
	public static final String S_ATTR_MASTER_LISTENER_TCP_PORT = "Master Listener TCP Port : ";
	public static final String S_ATTR_DB_RD_SIZE = "RDSSize";
	/**
	 * Shown by readInitialValues whenever IsRMIPortMispatch reports that the four RMI values
	 * differ.
	 */
	public String mistmatchMsg = "RMI port mismatch has been detected in configuration files. \n\r "
			+ "This can cause erroneous system behavior. \n\r Please select 'UPDATE ' from System Parameters tab to correct the problem.";
	public String AfterUpdateMsg = "\n\r Please restart the Cisco Unified CCX Node Manager Service for the changes to take effect.";
	public String updateFailureMsg = "An Error occurred while updating the values. Please check the logs for more details.";

	// Most recently created instance
	static SysParamInfo sysParamInfo = null;

	static boolean ldapNodeInfoFlag = false;
	private boolean dbnodeExists = false;

	/**
	 * Filled by readInitialValues and read by actionPerformed when UPDATE is pressed; whatever the
	 * user typed is passed on unchecked until updateSysParams parses it.
	 */
	JTextField rmiport, hdudpport, mltcpport;
	JButton savebtn, resetDefault;
	JPanel main_panel = null;

	/**
	 * Values captured just before updateSysParams or resetToDefaults overwrite a key. The restore_
	 * methods write these back, so each must be set before any restore_ call. They start as null
	 * until the first update or reset.
	 */
	String old_Mivr_rmiPort = null;
	String old_MEDT_rmiPort = null;
	String old_MCVD_rmiPort = null;
	String old_MADM_rmiPort = null;
	String old_MCVD_hbudpport = null;
	String old_MCVD_mltcpport = null;

	/**
	 * Basic constructor of this class.
	 */

	protected SysParamInfo() throws Exception {
		// initialize must run before readInitialValues at the end of this block, because the
		// latter reads the Properties fields that initialize sets.
		try {
			Logger.trace("SysParamInfo.SysParamInfo()", Logger.DEBUG);
			initialize();
			setLayout(new BorderLayout());

			// STARTING THE ALIGNMENT OF THE MAIN PANEL
			JPanel panel = new JPanel();

			main_panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			main_panel.setLayout(new BoxLayout(main_panel, BoxLayout.Y_AXIS));
			main_panel.setBorder(BorderFactory
					.createTitledBorder("System Parameters Configuration"));
			// Caps the titled box. BoxLayout respects maximum sizes, which keeps the rows from
			// stretching to the window width.
			main_panel.setMaximumSize(new Dimension(400, 700));

			// Adding RMIPort Panel
			JPanel rmiport_Panel = new JPanel();
			// Each port row is a horizontal box of label plus text field, capped at 270 by 35 so
			// the field stays short.
			rmiport_Panel.setLayout(new BoxLayout(rmiport_Panel,
					BoxLayout.X_AXIS));
			rmiport_Panel.add(new JLabel(S_ATTR_RMI_PORT + " "));
			rmiport = new JTextField();
			rmiport_Panel.setMaximumSize(new Dimension(270, 35));
			rmiport_Panel.add(rmiport);

			// Adding Heartbeat UDP Port Panel
			JPanel hdudpport_Panel = new JPanel();
			hdudpport_Panel.setLayout(new BoxLayout(hdudpport_Panel,
					BoxLayout.X_AXIS));
			hdudpport_Panel.add(new JLabel(S_ATTR_HEARBEAT_UDP_PORT));
			hdudpport = new JTextField();
			hdudpport_Panel.setMaximumSize(new Dimension(270, 35));
			hdudpport_Panel.add(hdudpport);

			// Adding Master Listener Port Panel
			JPanel mltcpport_Panel = new JPanel();
			mltcpport_Panel.setLayout(new BoxLayout(mltcpport_Panel,
					BoxLayout.X_AXIS));
			mltcpport_Panel.setMaximumSize(new Dimension(270, 35));
			mltcpport_Panel.add(new JLabel(S_ATTR_MASTER_LISTENER_TCP_PORT));
			mltcpport = new JTextField();
			mltcpport_Panel.add(mltcpport);

			// This panel stacks the port panels vertically with spacers between them.
			JPanel cluster_current_Panel = new JPanel();
			cluster_current_Panel.setMaximumSize(new Dimension(500, 700));
			cluster_current_Panel.setLayout(new BoxLayout(
					cluster_current_Panel, BoxLayout.Y_AXIS));

			// Empty panels capped at 25 by 35 act as vertical gaps between the port rows inside
			// the Y_AXIS box.
			JPanel spaceZero = new JPanel();
			spaceZero.add(new JLabel(""));
			spaceZero.setMaximumSize(new Dimension(25, 35));

			cluster_current_Panel.add(spaceZero);
			cluster_current_Panel.add(rmiport_Panel);

			JPanel spaceOne = new JPanel();
			spaceOne.add(new JLabel(""));
			spaceOne.setMaximumSize(new Dimension(25, 35));

			cluster_current_Panel.add(spaceOne);
			cluster_current_Panel.add(hdudpport_Panel);

			JPanel spaceTwo = new JPanel();
			spaceTwo.add(new JLabel(""));
			spaceTwo.setMaximumSize(new Dimension(25, 35));
			cluster_current_Panel.add(spaceTwo);

			cluster_current_Panel.add(mltcpport_Panel);

			JPanel spaceThree = new JPanel();
			spaceThree.add(new JLabel(""));
			spaceThree.setMaximumSize(new Dimension(25, 35));
			cluster_current_Panel.add(spaceThree);

			main_panel.add(cluster_current_Panel);

			panel.add(main_panel);

			// Spacer panels
			JPanel space0 = new JPanel();
			space0.add(new JLabel(""));
			space0.setMaximumSize(new Dimension(25, 35));

			// Create and Add buttons to BottomPanel.
			JPanel space00 = new JPanel();
			space00.add(new JLabel(""));
			space00.setMaximumSize(new Dimension(25, 35));

			JPanel space01 = new JPanel();
			space01.add(new JLabel(""));
			space01.setMaximumSize(new Dimension(25, 35));

			JPanel bottomPanel = new JPanel();

			// The button text also serves as the action command that actionPerformed compares
			// against, so renaming a button requires changing that comparison too.
			savebtn = new JButton("UPDATE");
			bottomPanel.add(space00);
			bottomPanel.add(savebtn);

			resetDefault = new JButton("RESET DEFAULT");
			bottomPanel.add(space00);
			bottomPanel.add(resetDefault);

			// Both buttons report to this panel, and actionPerformed tells them apart by action
			// command.
			savebtn.addActionListener(this);
			resetDefault.addActionListener(this);

			panel.add(bottomPanel);

			// Adding all panels and Labels to layout
			JPanel mainPanel1 = new JPanel();
			mainPanel1.setLayout(new BorderLayout());
			mainPanel1.setMaximumSize(new Dimension(600, 600));
			mainPanel1.add(panel, BorderLayout.CENTER);
			// Added without a constraint, so the outer BorderLayout places it in the CENTER
			// region.
			add(mainPanel1);
			Logger
					.trace(
							"SysParamInfo.SysParamInfo() layout creation completed",
							Logger.DEBUG);

			Logger
					.trace(
							"SysParamInfo .SysParamInfo() :readPropertyfiles:",
							Logger.ERROR);
			// Runs after the text fields exist because it writes into them. An exception here, for
			// example from parsing a non-numeric RMI value, goes to the catch below and fails
			// construction.
			boolean readStatus = readInitialValues();
			if (!readStatus) {
				JOptionPane.showMessageDialog(null,
						"Error reading the system parameter values");
			}
		} catch (Exception e) {
			Logger.trace("SysParamInfo.SysParamInfo()Exception:"
					+ e.getMessage(), Logger.ERROR);
			e.printStackTrace(System.err);
			// Rethrown after logging, so getSysParamInfoTab and its caller see the failure and no
			// half-built panel is returned.
			throw e;

		}
	}

	/**
	 * Creates a new instance of the class <B>SysParamInfo</B>, stores it and
	 * returns it.
	 */
	public static SysParamInfo getSysParamInfoTab() throws Exception {
		try {
			// Each call builds a fresh panel, rereading all four files, and replaces the static
			// reference with it.
			sysParamInfo = new SysParamInfo();
		} catch (Exception e) {
			Logger.trace("sSysParamInfo.getSysParamInfoTab()Exception:"
					+ e.getMessage(), Logger.ERROR);
			e.printStackTrace(System.err);
			throw e;
		}
		return sysParamInfo;
	}

	/**
	 * This method allows to read the configuration file
	 */

	public void initialize() throws Exception {
		try {

			// Exceptions are logged and rethrown, so the constructor fails with the real cause
			// rather than with the null fields of the file that could not be read.
			PropertiesConfig_MEDT = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MEDT_PROPERTYFILE);
			// If a later file fails to load, the fields for files loaded before it stay set, but
			// the exception is rethrown, so the constructor does not complete.
			applicationMEDTPropertyFile = PropertiesConfig_MEDT.getProperties();
			Logger
					.trace(
							"SystemParamsServlet.initialize() -application.MEDT.properties",
							Logger.DEBUG);

			PropertiesConfig_MIVR = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MIVR_PROPERTYFILE);
			applicationMIVRPropertyFile = PropertiesConfig_MIVR.getProperties();
			Logger
					.trace(
							"SystemParamsServlet.initialize() -application.MIVR.properties",
							Logger.DEBUG);

			PropertiesConfig_MCVD = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MCVD_PROPERTYFILE);
			applicationMCVDPropertyFile = PropertiesConfig_MCVD.getProperties();
			Logger
					.trace(
							"SystemParamsServlet.initialize() -application.MCVD.properties",
							Logger.DEBUG);

			PropertiesConfig_MADM = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MADM_PROPERTYFILE);
			applicationMADMPropertyFile = PropertiesConfig_MADM.getProperties();
			Logger
					.trace(
							"SystemParamsServlet.initialize() -application.MADM.properties",
							Logger.DEBUG);
		} catch (Exception e) {
			Logger.trace("SysParamInfo.initialize():Exception" + e.getMessage(),
					Logger.ERROR);
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * This method allows to read initial values from configuration file into
	 * the rmiport, hbudport and mltcport fields. The rmiport value is logged.
	 */

	public boolean readInitialValues() throws Exception {

		// Starts true and becomes false when any of the three reads throws; the caller shows an
		// error dialog on false.
		boolean returnValue = true;
		// Called outside the try blocks below, so a NumberFormatException from its parsing
		// propagates to the caller instead of turning the result false.
		boolean mismatch = IsRMIPortMispatch();
		if (mismatch) {
			JOptionPane.showMessageDialog(null, mistmatchMsg);

		}

		try {

			// Only the MCVD values are displayed. The RMI values in the other three files are
			// checked by the mismatch test above but never shown.
			String MCVD_rmiPort = applicationMCVDPropertyFile
					.getProperty(RMIPORT_NAME);
			Logger.trace("SysParamInfo:readInitialValues: MCVD_rmiPort "
					+ MCVD_rmiPort, Logger.ERROR);
			rmiport.setText(MCVD_rmiPort);
		} catch (Exception e) {
			// On an exception the field shows the default, for example "1099", and the method goes
			// on to the next port instead of stopping.
			rmiport.setText(String.valueOf(DEFAULT_RMIPORT_NUM));
			returnValue = false;

		}

		try {
			String MCVD_hbudPort = applicationMCVDPropertyFile
					.getProperty(HBUDPPORT_NAME);
			hdudpport.setText(MCVD_hbudPort);
		} catch (Exception e) {
			hdudpport.setText(String.valueOf(DEFAULT_UDPPORT));
			returnValue = false;

		}

		try {
			String MCVD_mltcpPort = applicationMCVDPropertyFile
					.getProperty(MLTCPPORT_NAME);
			mltcpport.setText(MCVD_mltcpPort);
		} catch (Exception e) {
			mltcpport.setText(String.valueOf(DEFAULT_MLTCPPORT));
			e.printStackTrace();
			returnValue = false;

		}

		return returnValue;
	}

	/**
	 * This method allows to reset to Default value with single click.
	 */
	public boolean resetToDefaults() {
		// Same two-phase scheme as updateSysParams, but with the fixed defaults 1099, 996 and 994
		// in place of the typed values.
		boolean returnValue = true;
		try {

			// The old value is captured before each overwrite so the restore_ methods can put it
			// back if writing the files fails.
			old_Mivr_rmiPort = applicationMIVRPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMIVRPropertyFile, RMIPORT_NAME,
					String.valueOf(DEFAULT_RMIPORT_NUM));

			old_MEDT_rmiPort = applicationMEDTPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMEDTPropertyFile, RMIPORT_NAME,
					String.valueOf(DEFAULT_RMIPORT_NUM));

			old_MCVD_rmiPort = applicationMCVDPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMCVDPropertyFile, RMIPORT_NAME,
					String.valueOf(DEFAULT_RMIPORT_NUM));

			old_MADM_rmiPort = applicationMADMPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMADMPropertyFile, RMIPORT_NAME,
					String.valueOf(DEFAULT_RMIPORT_NUM));

			// Captured now even though these two keys change only in the second phase below.
			old_MCVD_hbudpport = applicationMCVDPropertyFile
					.getProperty(HBUDPPORT_NAME);
			old_MCVD_mltcpport = applicationMCVDPropertyFile
					.getProperty(MLTCPPORT_NAME);

			// Writes all four files with the new RMI value. It already rolls back files written
			// before a failed one.
			returnValue = updateAllPropertyFiles();

			// On failure all four files are reverted to their captured RMI values, including ones
			// updateAllPropertyFiles has already restored.
			if (!returnValue) {
				restore_mcvd_PropertyFile();
				Logger.trace(
						"SysParamInfo:resetToDefaults: mcvd_PropertyFile completed ",
						Logger.DEBUG);

				restore_medt_PropertyFile();
				Logger.trace(
						"SysParamInfo:resetToDefaults: medt_PropertyFile completed ",
						Logger.DEBUG);

				restore_mivr_PropertyFile();
				Logger.trace(
						"SysParamInfo:resetToDefaults: mivr_PropertyFile completed ",
						Logger.DEBUG);

				restore_madm_PropertyFile();
				Logger.trace(
						"SysParamInfo:resetToDefaults: madm_PropertyFile completed ",
						Logger.DEBUG);

				return false;
			} else {

				// Reached only when all four RMI writes succeeded. The heartbeat and master
				// listener keys are then set and the MCVD file is written a second time.
				updatePropertyValue(applicationMCVDPropertyFile, HBUDPPORT_NAME,
						String.valueOf(DEFAULT_UDPPORT));

				updatePropertyValue(applicationMCVDPropertyFile, MLTCPPORT_NAME,
						String.valueOf(DEFAULT_MLTCPPORT));
				boolean mcvdupdation = updateMCVDproperties();
				if (mcvdupdation) {
					return returnValue;
				} else {
					Logger.trace(
							"SysParamInfo:updateMCVDproperties: mcvd_PropertyFile failed ",
							Logger.ERROR);
					// If this second MCVD write fails, the RMI values already written to all four
					// files stay in place, and only false is returned.
					return false;
				}
			}

		} catch (Exception e) {
			// Any exception, such as one thrown by a property read, ends here and returns false
			// without running the restore_ methods.
			returnValue = false;
			e.printStackTrace();
			return returnValue;
		}

	}

	/**
	 * Returns true when the four files disagree on the RMI port. The comparison is numeric, so
	 * "01099" and "1099" count as equal. With MIVR, MEDT and MADM at 1099 and MCVD at 2099, the
	 * first test fails and the method returns true.
	 */
	public boolean IsRMIPortMispatch() {
		String Mivr_rmiPort = applicationMIVRPropertyFile
				.getProperty(RMIPORT_NAME);
		String MEDT_rmiPort = applicationMEDTPropertyFile
				.getProperty(RMIPORT_NAME);
		String MCVD_rmiPort = applicationMCVDPropertyFile
				.getProperty(RMIPORT_NAME);
		String MADM_rmiPort = applicationMADMPropertyFile
				.getProperty(RMIPORT_NAME);

		// Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric value,
		// and that exception leaves this method unhandled.
		int Mivr_rmiPortInt = Integer.parseInt(Mivr_rmiPort);
		int MEDT_rmiPortInt = Integer.parseInt(MEDT_rmiPort);
		int MCVD_rmiPortInt = Integer.parseInt(MCVD_rmiPort);
		int MADM_rmiPortInt = Integer.parseInt(MADM_rmiPort);

		if ((MCVD_rmiPortInt == Mivr_rmiPortInt)
				&& (MCVD_rmiPortInt == MEDT_rmiPortInt)
				&& (MCVD_rmiPortInt == MADM_rmiPortInt)) {
			return false;
		} else {
			Logger.trace(
					"SysParamInfo:IsRMIPortMispatch:RMIPortMispatch ", Logger.ERROR);
			return true;
		}
	}

	/**
	 * Changes only the in-memory Properties. Disk is updated later by updateAllPropertyFiles,
	 * updateMCVDproperties or a restore_ method.
	 */
	public void updatePropertyValue(Properties properties, String attribute,
			String value) {

		properties.setProperty(attribute, value);

	}

	/**
	 * This method allows to update to present param value in configuration file.
	 */
	public boolean updateAllPropertyFiles() {
		// Writes the files in the order MCVD, MEDT, MIVR, MADM. When one fails, the files already
		// written are restored. For example, if the MIVR write throws, MCVD and MEDT are restored
		// and false is returned, while MIVR and MADM keep their on-disk content.
		boolean returnValue = true;
		PropertiesConfig propConfig = null;
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MCVD_PROPERTYFILE);
			propConfig.setProperties(applicationMCVDPropertyFile);
			propConfig.replace();
		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.updateAllPropertyFiles() application.MCVD.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();
			returnValue = false;

			// MCVD is written first, so when it fails nothing has been written yet and nothing
			// needs restoring.
			return returnValue;
		}
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MEDT_PROPERTYFILE);
			propConfig.setProperties(applicationMEDTPropertyFile);
			propConfig.replace();
		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.updateAllPropertyFiles() application.MEDT.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();
			returnValue = false;
			restore_mcvd_PropertyFile();
			return returnValue;

		}

		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MIVR_PROPERTYFILE);
			propConfig.setProperties(applicationMIVRPropertyFile);
			propConfig.replace();
		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.updateAllPropertyFiles() application.MIVR.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();
			returnValue = false;
			restore_mcvd_PropertyFile();
			restore_medt_PropertyFile();
			return returnValue;

		}
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MADM_PROPERTYFILE);
			propConfig.setProperties(applicationMADMPropertyFile);
			propConfig.replace();
		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.updateAllPropertyFiles() application.MADM.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();
			returnValue = false;
			// The last block restores the three earlier files but does not return early. It falls
			// through to the final return with returnValue already false.
			restore_mcvd_PropertyFile();
			restore_medt_PropertyFile();
			restore_mivr_PropertyFile();

		}

		return returnValue;
	}

	/**
	 * Writes only the MCVD file. The update and reset paths use it for the second write, after the
	 * heartbeat and listener keys change. It restores nothing on failure.
	 */
	public boolean updateMCVDproperties() {
		PropertiesConfig propConfig = null;
		boolean returnValue = true;

		Logger.trace("SysParamInfo.updateMCVDproperties() ", Logger.DEBUG);

		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MCVD_PROPERTYFILE);
			propConfig.setProperties(applicationMCVDPropertyFile);
			propConfig.replace();
		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.updateMCVDproperties() application.MCVD.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();
			returnValue = false;

			return returnValue;
		}

		Logger.trace("SysParamInfo.updateMCVDproperties() complete ", Logger.DEBUG);
		return returnValue;
	}

	/**
	 * Reverts only the RMI key in memory before rewriting the file; the heartbeat and listener old
	 * values are just logged. Every caller runs before those two keys are changed, so at that
	 * point they still hold the values read from disk.
	 */
	public void restore_mcvd_PropertyFile() {

		Logger.trace("SysParamInfo.restore_mcvd_PropertyFile()  ", Logger.DEBUG);

		Logger.trace(
				"restore_mcvd_PropertyFile: applicationMCVDPropertyFile: old_MCVD_rmiPort"
						+ old_MCVD_rmiPort, Logger.DEBUG);

		updatePropertyValue(applicationMCVDPropertyFile, RMIPORT_NAME,
				old_MCVD_rmiPort);

		Logger.trace(
				"restore_mcvd_PropertyFile: applicationMCVDPropertyFile: HBUDPPORT_NAME"
						+ old_MCVD_hbudpport, Logger.DEBUG);

		Logger.trace(
				"restore_mcvd_PropertyFile: applicationMCVDPropertyFile: MLTCPPORT_NAME"
						+ old_MCVD_mltcpport, Logger.DEBUG);

		PropertiesConfig propConfig = null;
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MCVD_PROPERTYFILE);
			propConfig.setProperties(applicationMCVDPropertyFile);
			// A failure here is logged and swallowed, so callers get no sign that the restore did
			// not reach disk.
			propConfig.replace();

		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.restore_mcvd_PropertyFile() application.MCVD.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();

		}
		Logger.trace("SysParamInfo.restore_mcvd_PropertyFile() complete ", Logger.DEBUG);

	}

	/**
	 * Puts back the captured MEDT RMI value and rewrites the file. If that write throws, it also
	 * rewrites the MCVD file from its restored values.
	 */
	public void restore_medt_PropertyFile() {
		Logger.trace("SysParamInfo.restore_medt_PropertyFile()  ", Logger.DEBUG);

		updatePropertyValue(applicationMEDTPropertyFile, RMIPORT_NAME,
				old_MEDT_rmiPort);

		PropertiesConfig propConfig = null;
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MEDT_PROPERTYFILE);
			propConfig.setProperties(applicationMEDTPropertyFile);
			propConfig.replace();

		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.restore_medt_PropertyFile() application.MEDT.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();
			restore_mcvd_PropertyFile();

		}

	}

	/**
	 * Puts back the captured MIVR RMI value and rewrites the file. A failed write is only logged.
	 */
	public void restore_mivr_PropertyFile() {
		Logger.trace("SysParamInfo.restore_mivr_PropertyFile()  ", Logger.DEBUG);

		updatePropertyValue(applicationMIVRPropertyFile, RMIPORT_NAME,
				old_Mivr_rmiPort);

		PropertiesConfig propConfig = null;
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MIVR_PROPERTYFILE);
			propConfig.setProperties(applicationMIVRPropertyFile);
			propConfig.replace();
			Logger.trace("SysParamInfo.restore_mivr_PropertyFile() complete ", Logger.DEBUG);

		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.restore_mivr_PropertyFile() application.MIVR.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();

		}

	}

	/**
	 * Puts back the captured MADM RMI value and rewrites the file. A failed write is only logged.
	 */
	public void restore_madm_PropertyFile() {
		Logger.trace("SysParamInfo.restore_madm_PropertyFile() ", Logger.DEBUG);

		updatePropertyValue(applicationMADMPropertyFile, RMIPORT_NAME,
				old_MADM_rmiPort);

		PropertiesConfig propConfig = null;
		try {
			propConfig = PropertiesConfig
					.getPropertiesConfig(APPLICATION_MADM_PROPERTYFILE);
			propConfig.setProperties(applicationMADMPropertyFile);
			propConfig.replace();
			Logger.trace("SysParamInfo.restore_madm_PropertyFile() complete ", Logger.DEBUG);

		} catch (Exception e) {
			Logger
					.trace(
							"SysParamInfo.restore_madm_PropertyFile() application.MADM.propertiesException:"
									+ e.getMessage(), Logger.ERROR);
			e.printStackTrace();

		}

	}

	/**
	 * This method allows to update to present param value in configuration file.
	 */

	public boolean updateSysParams(String rmiportStr, String hdudpportStr,
			String mltcpportStr) {

		// Phase one writes the RMI port to all four files. Phase two, only after phase one
		// succeeds, writes the heartbeat and listener ports to MCVD. For example, "1100", "996",
		// "994" sets RMI to 1100 in every file, then updates MCVD again.
		boolean returnValue = true;

		try {

			// Rejects a non-numeric port before anything is changed or written
			Integer.parseInt(rmiportStr);
			Integer.parseInt(hdudpportStr);
			Integer.parseInt(mltcpportStr);

			// Save rmiPort to configuration file
			old_Mivr_rmiPort = applicationMIVRPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMIVRPropertyFile, RMIPORT_NAME,
					rmiportStr);

			old_MEDT_rmiPort = applicationMEDTPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMEDTPropertyFile, RMIPORT_NAME,
					rmiportStr);

			old_MCVD_rmiPort = applicationMCVDPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMCVDPropertyFile, RMIPORT_NAME,
					rmiportStr);

			old_MADM_rmiPort = applicationMADMPropertyFile
					.getProperty(RMIPORT_NAME);
			updatePropertyValue(applicationMADMPropertyFile, RMIPORT_NAME,
					rmiportStr);

			old_MCVD_hbudpport = applicationMCVDPropertyFile
					.getProperty(HBUDPPORT_NAME);
			old_MCVD_mltcpport = applicationMCVDPropertyFile
					.getProperty(MLTCPPORT_NAME);

			// Any exception above skips this call and returns false from the catch below. This
			// includes a NumberFormatException for empty or non-numeric port text.
			returnValue = updateAllPropertyFiles();

			// Restores all four files, whichever write failed.
			if (!returnValue) {
				restore_mcvd_PropertyFile();
				restore_medt_PropertyFile();
				restore_mivr_PropertyFile();
				restore_madm_PropertyFile();
					return false;
			} else {
					// Save hbudport to configuration file
					updatePropertyValue(applicationMCVDPropertyFile,
							HBUDPPORT_NAME, hdudpportStr);

					updatePropertyValue(applicationMCVDPropertyFile,
							MLTCPPORT_NAME, mltcpportStr);
	
					boolean mcvdupdation = updateMCVDproperties();

					if (mcvdupdation) {
						return returnValue;
					} else {
						return false;
					}

			}

		} catch (Exception e) {

			// Reached for bad port text or any other exception. A parse failure happens before any
			// old value is captured or any property changed.
			returnValue = false;

			Logger.trace("SysParamInfo:updateSysParams " + e.getMessage(), Logger.ERROR);
			return returnValue;

		}

	}

	/**
	 * Logs the RMI port save steps and reports success.
	 */

	public boolean saveEngineConfig(int rmiPort) {
		// The catch can only be reached if a trace call throws, which makes the final false return
		// the only failure path.
		try {

			Logger.trace(
					"SysParamInfo.sysParamsConfigObject RMIPort is set", Logger.DEBUG);

			Logger.trace(
					"SysParamInfo.sysParamsConfigObject RMIPort is saved", Logger.DEBUG);

			return true;
		} catch (Exception e) {
			Logger.trace("SysParamInfo.sysParamsConfigObject ", Logger.DEBUG);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method allows to perform action when push button is clicked
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Compares against the button texts, which are also the action commands Swing reports for
		// these buttons by default.
		if (e.getActionCommand().equals("UPDATE")) {
			// The button stays disabled until the result dialog below is closed.
			savebtn.setEnabled(false);
			String rmiportStr = rmiport.getText();
			String hdudpportStr = hdudpport.getText();
			String mltcpportStr = mltcpport.getText();

			boolean updateFlag = updateSysParams(rmiportStr, hdudpportStr,
					mltcpportStr);

			// Starts as the failure text and is replaced only on success.
			String updateStatusMsg = updateFailureMsg;

			if (updateFlag) {
				updateStatusMsg = "System Parameters Updated Successfully.\n\r";
				updateStatusMsg += AfterUpdateMsg;
				try {
					// After a successful write the fields are refilled from the in-memory MCVD
					// properties, which also reruns the RMI mismatch check. On failure the fields
					// keep what the user typed.
					boolean readStatus = readInitialValues();
					if (!readStatus) {
						JOptionPane.showMessageDialog(null,
								"Error reading the system parameter values");
					}
				} catch (Exception excep) {
					Logger.trace("SysParamInfo.actionPerformed() Exception:"
							+ excep.getMessage(), Logger.ERROR);
					excep.printStackTrace(System.err);
				}

			}
			JOptionPane.showMessageDialog(null, updateStatusMsg);
			savebtn.setEnabled(true);
		} else if (e.getActionCommand().equals("RESET DEFAULT")) {
			// Same flow as UPDATE, but calling resetToDefaults, which takes no input from the text
			// fields.
			resetDefault.setEnabled(false);
			boolean updateFlag = resetToDefaults();
			String updateStatusMsg = updateFailureMsg;
			if (updateFlag) {
				updateStatusMsg = "System Parameters Reset Default is Successful.\n\r";
				updateStatusMsg += AfterUpdateMsg;
				try {
					// Reloads the fields so the defaults 1099, 996 and 994 show after a successful
					// reset.
					boolean readStatus = readInitialValues();
					if (!readStatus) {
						JOptionPane.showMessageDialog(null,
								"Error reading the system parameter values");
					}
				} catch (Exception excep) {
					Logger.trace("SysParamInfo.actionPerformed() Exception:"
							+ excep.getMessage(), Logger.ERROR);
					excep.printStackTrace(System.err);
				}

			}
			JOptionPane.showMessageDialog(null, updateStatusMsg);
			resetDefault.setEnabled(true);
		}
	}

	public static void main(String[] args) {
	}

}
