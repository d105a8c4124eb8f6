/*
 * Builds a Swing tab that compares the cluster's database settings with those stored for one
 * selected node and, when allowed, grows that node's HDS and RDS database files. The constructor
 * lays out the cluster panel, the node panel and the EXPAND button, then calls loadNodeIDs to fill
 * the node combo. The combo's first selection runs loadNodePanel, and readClusterDBData then fills
 * the cluster fields. loadNodePanel checks the local node against the live engine and sets the
 * expandHDS/expandRDS flags and targets. The button handler passes these to expandDB, which
 * resizes the files and writes the reached sizes back to the node's cluster config.
 */
package com.cisco.tool;

import com.cisco.cluster.Node;
import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.config.ConfigNotFoundException;
import com.cisco.crs.cluster.config.ClusterDependentConfig;
import com.cisco.crs.cluster.config.ComponentConfig;
import com.cisco.crs.cluster.config.DBComponentConfig;
import com.cisco.crs.cluster.config.NodeConfig;
import com.cisco.database.util.DBConnection;
import com.cisco.database.util.DBException;
import com.cisco.database.util.DbUtil;
import com.cisco.services.Services;
import com.cisco.util.service.WindowsServiceManager;
import com.cisco.util.system.SystemUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One instance is both the view and the controller. It listens to its own combo for item events,
 * to the EXPAND button for action events, and to mouse and focus events on itself so it can keep
 * the wait cursor during an expansion. Methods pass state to each other through instance fields
 * rather than return values, so the order of calls matters: loadNodeIDs before readClusterDBData,
 * and loadNodePanel before expandDB.
 */
public class DbInfo extends JPanel implements ActionListener, ItemListener,
		MouseListener, FocusListener {

	/**
	 * One of four component names that isValidCRSDSType matches case-insensitively. The historical
	 * name is also the component that loadNodePanel looks up to decide whether to consider an
	 * expansion at all.
	 */
	public static final String CRS_REPOSITORY_DATASTORE = "CRS Repository Datastore";

	public static final String CRS_HISTORICAL_DATASTORE = "CRS Historical Datastore";

	public static final String CRS_CONFIG_DATASTORE = "CRS Config Datastore";

	public static final String CRS_HISTORICAL_DATASTORE_3X = "CRS Historical Datastore 3x";

	public static final String S_ATTR_DB_EDITION = "DB Edition";

	public static final String S_ATTR_DB_VERSION = "DB Version";

	public static final String S_ATTR_DB_HD_SIZE = "HDSSize";

	public static final String S_ATTR_DB_RD_SIZE = "RDSSize";

	/**
	 * Holds the panel most recently built by getDbInfoTab; each call replaces it with a new
	 * instance.
	 */
	static DbInfo dbInfo = null;

	static boolean ldapNodeInfoFlag = false;

	/**
	 * Set to true by loadNodeIDs when it adds any node that hosts a datastore component.
	 * readClusterDBData reads it to decide whether to hide the node panel, and sets it back to
	 * false when it does hide the panel.
	 */
	private boolean dbnodeExists = false;

	/**
	 * Bytes per GB as 1024 cubed, which is 1,073,741,824 and still fits in an int before widening
	 * to long. Byte counts divided by this value are truncated, so 80,000,000,000 bytes gives 74
	 * GB, not 74.5.
	 */
	private long GB = (1024 * 1024 * 1024);

	// Expand the repository size to 3 GB
	private long EXPAND_RDS_SIZE = 3072;

	// 65 GB machine expand to 10 GB
	private long EXPAND_HDS_SIZE_65GB_TO_72GB = 10240;

	// 72 GB machine expands to 13 GB
	private long EXPAND_HDS_SIZE_72GB_TO_95GB = 13312;

	// 95 GB machine expands to 15 GB
	private long EXPAND_HDS_SIZE_95GB_TO_110GB = 15360;

	// 110 GB machine expands to 20GB
	private long EXPAND_HDS_SIZE_110GB_TO_125GB = 20480;

	// 125 GB machine expands to 25 GB
	private long EXPAND_HDS_SIZE_125GB_TO_140GB = 25600;

	// 140 GB machine expands to 30 GB
	private long EXPAND_HDS_SIZE_140GB_TO_155GB = 30720;

	// 155 GB machine expands to 35 GB
	private long EXPAND_HDS_SIZE_155GB_TO_170GB = 35840;

	// 170 GB machine expands to 40GB
	private long EXPAND_HDS_SIZE_170GB_TO_185GB = 40960;

	// ALL Machines greater than 185 GB expand to 45 GB
	private long EXPAND_HDS_SIZE_185GB_AND_ABOVE = 46080;

	// Use 1024 (not 1000) to get the GBs
	// 65 GB disk
	private long DISK_SIZE_65_GB = 65;

	// 72 GB disk
	private long DISK_SIZE_72_GB = 72;

	// 95 GB disk
	private long DISK_SIZE_95_GB = 95;

	// 110 GB disk
	private long DISK_SIZE_110_GB = 110;

	// 125 GB disk
	private long DISK_SIZE_125_GB = 125;

	// 140 GB disk
	private long DISK_SIZE_140_GB = 140;

	// 155 GB disk
	private long DISK_SIZE_155_GB = 155;

	// 170 GB disk
	private long DISK_SIZE_170_GB = 170;

	// 185 GB disk
	private long DISK_SIZE_185_GB = 185;

	/**
	 * Returned by getCRSInstalledDrive when the install root path is null or contains no drive
	 * colon.
	 */
	private static final String DEFAULT_DRIVE = "c:\\";

	/**
	 * Windows service name that both loadNodePanel and expandDB query. When the service is
	 * stopped, both try to start it before connecting.
	 */
	private static final String SERVICE_NAME = "MSSQL$CRSSQL";

	/**
	 * Node DB Info fields, filled by loadNodePanel from the selected node's cluster config. The
	 * free-space checks parse dbHdSize and dbRdsize back to ints, so their text has to stay a
	 * plain integer.
	 */
	JTextField dbEdition;

	JTextField dbVersion;

	JTextField dbHdSize;

	JTextField dbRdsize;

	/**
	 * Cluster DB Info fields, filled by readClusterDBData. Edition and version come from the local
	 * node's config, while the two sizes are derived from the install disk's capacity.
	 */
	JTextField cluster_dbEdition;

	JTextField cluster_dbVersion;

	JTextField cluster_dbHdSize;

	JTextField cluster_dbRdsize;

	/**
	 * Holds node ids as decimal strings. This panel is its item listener, so every new selection
	 * runs loadNodePanel for the chosen id.
	 */
	JComboBox nodeIds_combo;

	/**
	 * Starts disabled. Only loadNodePanel enables it, and only after its free-space check passes;
	 * actionPerformed, expandDB, readClusterDBData and a failed space check all disable it.
	 */
	JButton expandbtn;

	/**
	 * Shown by default; readClusterDBData hides it when no node hosts a datastore or the cluster
	 * version is "0".
	 */
	JPanel node_Panel = null;

	JPanel cluster_Panel = null;

	JPanel nodeIdPanel = null;

	/**
	 * Target file sizes in the same unit as the stored sizes. The space checks divide the gap
	 * between target and current size by 1024 to compare it with free GB. loadNodePanel sets these
	 * and expandDB reads them.
	 */
	private long sizeToExpandHDSTo = 0;

	private long sizeToExpandRDSTo = 0;

	/**
	 * Only ever set to true, by loadNodePanel. Once any selection marks a file for expansion, the
	 * flag stays set for later selections and for every later expandDB call.
	 */
	private boolean expandHDS = false;

	private boolean expandRDS = false;

	/**
	 * Last node id chosen in the combo; actionPerformed reads it to find the node to expand.
	 */
	private String nodeSelected;

	/**
	 * These four start true and are set by loadNodePanel's comparison of stored values with the
	 * engine. The constructor reads them once, right after loadNodeIDs, to add mismatch notices.
	 */
	private boolean editionMatches = true;

	private boolean versionMatches = true;

	private boolean hdSizeMatches = true;

	private boolean rdSizeMatches = true;

	/**
	 * True while expandDB works. mouseEntered and focusGained read it to put the wait cursor back
	 * after other components change it.
	 */
	private boolean expandingDB = false;

	/**
	 * Cleared by loadNodePanel when the database service is not found or cannot be started. Only
	 * the constructor reads it, to add a notice.
	 */
	private boolean dbRunning = true;

	/**
	 * Stored (bootstrap) values of the selected node as text, kept from the last loadNodePanel run
	 * for the mismatch notices.
	 */
	String dbEditionStr = null;

	String dbVersionStr = null;

	String dbHDSizeStr = null;

	String dbRDSizeStr = null;

	/**
	 * Values reported by the live database engine. loadNodePanel sets them only for the local node
	 * with the SQL2K edition and an enabled historical datastore.
	 */
	String dbEditionEngine = null;

	String dbVersionEngine = null;

	String dbHDSSizeEngine = null;

	String dbRDSSizeEngine = null;

	/**
	 * Builds the whole layout before loading any data, because loadNodeIDs and readClusterDBData
	 * write into the combo, fields, button and panels created here. Any exception is logged and
	 * swallowed at the end, so the caller still gets a panel, possibly without notices or
	 * listeners.
	 */
	protected DbInfo() {
		try {
			Logger.trace("DbInfo.DbInfo() - Beginning", Logger.DEBUG);
			this.setLayout(new BorderLayout());
			Logger
					.trace(
							"DbInfo.DbInfo() - Set the borderlayout for the DBInfo tab",
							Logger.DEBUG);

			// panel stacks, top to bottom, the cluster panel, the node panel, the button row and
			// any mismatch notices added after loading.
			JPanel panel = new JPanel();
			cluster_Panel = new JPanel();
			nodeIdPanel = new JPanel();

			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			Logger
					.trace(
							"DbInfo.DbInfo() - Set the box layout for the cluster panel on the DBInfo tab",
							Logger.DEBUG);

			cluster_Panel.setLayout(new BoxLayout(cluster_Panel,
					BoxLayout.X_AXIS));
			// The titled border groups the four cluster columns under one heading.
			cluster_Panel.setBorder(BorderFactory
					.createTitledBorder("Cluster DB Info "));

			// Each column puts a label above its field in a vertical box capped at 70x35, so
			// BoxLayout does not stretch the field across the row.
			JPanel cluster_dbEdition_Panel = new JPanel();
			cluster_dbEdition_Panel.setLayout(new BoxLayout(
					cluster_dbEdition_Panel, BoxLayout.Y_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the cluster db edition panel on the DBInfo tab",
							Logger.DEBUG);
			cluster_dbEdition_Panel.add(new JLabel("DB Edition"));
			cluster_dbEdition = new JTextField();
			cluster_dbEdition_Panel.setMaximumSize(new Dimension(70, 35));
			cluster_dbEdition_Panel.add(cluster_dbEdition);

			JPanel cluster_dbVersion_Panel = new JPanel();
			cluster_dbVersion_Panel.setLayout(new BoxLayout(
					cluster_dbVersion_Panel, BoxLayout.Y_AXIS));
			Logger
					.trace(
							"DbInfo.DbInfo() - Set the box layout for the cluster db version panel on the DBInfo tab",
							Logger.DEBUG);
			cluster_dbVersion_Panel.add(new JLabel("DB Version"));
			cluster_dbVersion = new JTextField();
			cluster_dbVersion_Panel.setMaximumSize(new Dimension(70, 35));

			cluster_dbVersion_Panel.add(cluster_dbVersion);

			JPanel cluster_dbHdSize_Panel = new JPanel();
			cluster_dbHdSize_Panel.setLayout(new BoxLayout(
					cluster_dbHdSize_Panel, BoxLayout.Y_AXIS));
			Logger
					.trace(
							"DbInfo.DbInfo() - Set the box layout for the cluster db HDS size panel on the DBInfo tab",
							Logger.DEBUG);
			cluster_dbHdSize_Panel.setMaximumSize(new Dimension(70, 35));
			cluster_dbHdSize_Panel.add(new JLabel("HDSSize"));
			cluster_dbHdSize = new JTextField();
			cluster_dbHdSize_Panel.add(cluster_dbHdSize);

			JPanel cluster_dbRdsize_Panel = new JPanel();
			cluster_dbRdsize_Panel.setLayout(new BoxLayout(
					cluster_dbRdsize_Panel, BoxLayout.Y_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the cluster db RDS size panel on the DBInfo tab",
							Logger.DEBUG);
			cluster_dbRdsize_Panel.add(new JLabel("RDSSize"));
			cluster_dbRdsize = new JTextField();
			cluster_dbRdsize_Panel.setMaximumSize(new Dimension(70, 35));

			cluster_dbRdsize_Panel.add(cluster_dbRdsize);

			JPanel cluster_current_Panel = new JPanel();
			// cluster_current_Panel places the four columns side by side and is capped at 400x75.
			// Each column is preceded by a gap panel.
			cluster_current_Panel.setMaximumSize(new Dimension(400, 75));
			cluster_current_Panel.setLayout(new BoxLayout(
					cluster_current_Panel, BoxLayout.X_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the cluster_current_Panel on the DBInfo tab",
							Logger.DEBUG);

			// An empty label panel capped at 25x35 acts as a fixed horizontal gap in the X_AXIS
			// box.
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
			cluster_current_Panel.add(cluster_dbRdsize_Panel);

			cluster_Panel.add(cluster_current_Panel);

			panel.add(cluster_Panel);

			// The item listener is attached before loadNodeIDs fills the combo, so the automatic
			// selection of the first added item reaches itemStateChanged.
			nodeIds_combo = new JComboBox();
			nodeIds_combo.addItemListener(this);

			JPanel nodeIdPanel0 = new JPanel();
			nodeIdPanel0.setLayout(new BoxLayout(nodeIdPanel0, BoxLayout.X_AXIS));
			// nodeIdPanel0 caps the combo at 40 pixels wide. The 350-wide spacer added after it
			// keeps the combo at the left edge of its row.
			nodeIdPanel0.setMaximumSize(new Dimension(40, 35));
			nodeIdPanel0.add(nodeIds_combo);
			nodeIdPanel.setLayout(new BoxLayout(nodeIdPanel, BoxLayout.X_AXIS));
			nodeIdPanel.add(nodeIdPanel0);

			JPanel space11 = new JPanel();
			space11.add(new JLabel(""));
			space11.setMaximumSize(new Dimension(350, 35));
			nodeIdPanel.add(space11);

			JPanel dbEdition_Panel = new JPanel();
			dbEdition_Panel.setLayout(new BoxLayout(dbEdition_Panel,
					BoxLayout.Y_AXIS));
			dbEdition_Panel.add(new JLabel("DB Edition"));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the dbEdition_Panel on the DBInfo tab",
							Logger.DEBUG);
			dbEdition = new JTextField();
			dbEdition_Panel.setMaximumSize(new Dimension(70, 35));
			dbEdition_Panel.add(dbEdition);

			JPanel dbVersion_Panel = new JPanel();
			dbVersion_Panel.setLayout(new BoxLayout(dbVersion_Panel,
					BoxLayout.Y_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the dbVersion_Panel on the DBInfo tab",
							Logger.DEBUG);
			dbVersion_Panel.add(new JLabel("DB Version"));
			dbVersion = new JTextField();
			dbVersion_Panel.setMaximumSize(new Dimension(70, 35));
			dbVersion_Panel.add(dbVersion);

			JPanel dbHdSize_Panel = new JPanel();
			dbHdSize_Panel
					.setLayout(new BoxLayout(dbHdSize_Panel, BoxLayout.Y_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the dbHdSize_Panel on the DBInfo tab",
							Logger.DEBUG);
			dbHdSize_Panel.add(new JLabel("HDSSize"));
			dbHdSize = new JTextField();
			dbHdSize_Panel.setMaximumSize(new Dimension(70, 35));
			dbHdSize_Panel.add(dbHdSize);

			JPanel dbRdsize_Panel = new JPanel();
			dbRdsize_Panel.setLayout(new BoxLayout(dbRdsize_Panel,
					BoxLayout.Y_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the dbRdsize_Panel on the DBInfo tab",
							Logger.DEBUG);
			dbRdsize_Panel.add(new JLabel("RDSSize"));
			dbRdsize = new JTextField();
			dbRdsize_Panel.setMaximumSize(new Dimension(70, 35));
			dbRdsize_Panel.add(dbRdsize);

			// The node row mirrors the cluster row: four label-over-field columns, each preceded
			// by a 25-wide gap, capped at 400x75.
			JPanel nodeId_current_Panel = new JPanel();
			nodeId_current_Panel.setLayout(new BoxLayout(nodeId_current_Panel,
					BoxLayout.X_AXIS));
			Logger
					.trace(
							" DbInfo.DbInfo() - Set the box layout for the nodeId_current_Panel on the DBInfo tab",
							Logger.DEBUG);
			nodeId_current_Panel.setMaximumSize(new Dimension(400, 75));

			// node_Panel stacks the combo row above the four node fields under its own titled
			// border.
			node_Panel = new JPanel();
			node_Panel.setLayout(new BoxLayout(node_Panel, BoxLayout.Y_AXIS));
			node_Panel.setBorder(BorderFactory
					.createTitledBorder("Node DB Info "));

			JPanel space12 = new JPanel();
			space12.add(new JLabel(""));
			space12.setMaximumSize(new Dimension(25, 35));
			nodeId_current_Panel.add(space12);

			nodeId_current_Panel.add(dbEdition_Panel);

			JPanel space1 = new JPanel();
			space1.add(new JLabel(""));
			space1.setMaximumSize(new Dimension(25, 35));
			nodeId_current_Panel.add(space1);

			nodeId_current_Panel.add(dbVersion_Panel);

			JPanel space2 = new JPanel();
			space2.add(new JLabel(""));
			space2.setMaximumSize(new Dimension(25, 35));
			nodeId_current_Panel.add(space2);

			nodeId_current_Panel.add(dbHdSize_Panel);

			JPanel space3 = new JPanel();
			space3.add(new JLabel(""));
			space3.setMaximumSize(new Dimension(25, 35));
			nodeId_current_Panel.add(space3);

			nodeId_current_Panel.add(dbRdsize_Panel);

			node_Panel.add(nodeIdPanel);

			JPanel space0 = new JPanel();
			space0.add(new JLabel(""));
			space0.setMaximumSize(new Dimension(25, 35));

			node_Panel.add(nodeId_current_Panel);

			panel.add(node_Panel);

			JPanel space00 = new JPanel();
			space00.add(new JLabel(""));
			space00.setMaximumSize(new Dimension(25, 35));

			// bottomPanel keeps JPanel's default FlowLayout, which centres the gap and the button
			// in one row.
			JPanel bottomPanel = new JPanel();
			expandbtn = new JButton("EXPAND");
			// The button stays disabled until loadNodePanel finds a file to expand and enough free
			// disk space for it.
			expandbtn.setEnabled(false);
			bottomPanel.add(space00);
			bottomPanel.add(expandbtn);
			panel.add(bottomPanel);
			Logger.trace(" Added the bottom panel to the panel", Logger.DEBUG);

			// mainPanel is added to the centre of this panel's BorderLayout and carries the whole
			// stacked layout.
			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.setMaximumSize(new Dimension(400, 75));
			mainPanel.add(panel, BorderLayout.CENTER);

			this.add(mainPanel);
			Logger.trace("DbInfo.DbInfo() layout creation completed", Logger.DEBUG);

			// Adding the first node to the empty combo makes it the selected item. That fires
			// itemStateChanged, so loadNodePanel runs for that node now, before this call returns.
			// Because of the local-first ordering, this is the local node when it hosts a
			// datastore. This call also sets dbnodeExists, which readClusterDBData reads next.
			loadNodeIDs();

			// Runs after the loadNodePanel call triggered above. When it hides the node panel, it
			// also overrides any enabling of the button done there. If it throws, control jumps to
			// the catch at the end, and none of the notices or listeners below are added.
			readClusterDBData();

			// The match flags and the stored and engine strings come from the loadNodePanel run
			// triggered by loadNodeIDs. The notices are built only once, here, so later combo
			// selections never add or remove them.
			if (!editionMatches) {
				Logger.trace("DbInfo.DbInfo - inside !editionMatches", Logger.DEBUG);
				JPanel editionPanel = new JPanel();
				editionPanel.add(new JLabel(
						"The DB Edition information in the bootstrap "
								+ dbEditionStr
								+ " does not match the actual DB Engine edition "
								+ dbEditionEngine));
				panel.add(editionPanel);
			}

			if (!versionMatches) {
				Logger.trace("DbInfo.DbInfo - inside !versionMatches", Logger.DEBUG);
				JPanel versionPanel = new JPanel();
				versionPanel.add(new JLabel(
						"The DB Version information in the bootstrap "
								+ dbVersionStr
								+ " does not match the actual DB Engine edition "
								+ dbVersionEngine));
				panel.add(versionPanel);
			}

			if (!hdSizeMatches) {
				Logger.trace("DbInfo.DbInfo - inside !hdSizeMatches", Logger.DEBUG);
				JPanel hdSizePanel = new JPanel();
				hdSizePanel.add(new JLabel(
						"The HDS size information in the bootstrap "
								+ dbHDSizeStr
								+ " does not match the actual DB Engine edition "
								+ dbHDSSizeEngine));
				panel.add(hdSizePanel);
			}

			if (!rdSizeMatches) {
				Logger.trace("DbInfo.DbInfo - inside !rdSizeMatches", Logger.DEBUG);
				JPanel rdSizePanel = new JPanel();
				rdSizePanel.add(new JLabel(
						"The RDS size information in the bootstrap "
								+ dbRDSizeStr
								+ " does not match the actual DB Engine edition "
								+ dbRDSSizeEngine));
				panel.add(rdSizePanel);
			}

			// dbRunning is false only when loadNodePanel could not get the database service
			// running for the local node.
			if (!dbRunning) {
				Logger.trace("DbInfo.DbInfo - inside !dbRunning", Logger.DEBUG);
				JPanel dbRunningPanel = new JPanel();
				dbRunningPanel
						.add(new JLabel(
								"The database services are not running on the server. "));
				panel.add(dbRunningPanel);
			}

			// The button's handler is wired here, after data loading, so it exists only when
			// construction reaches this point without an exception.
			expandbtn.addActionListener(this);
			Logger.trace("Added the action listener to the expand button", Logger.DEBUG);

			// The mouse listener is on both panel and this, and the focus listener only on panel.
			// All three put the wait cursor back while expandingDB is set.
			panel.addMouseListener(this);
			this.addMouseListener(this);
			panel.addFocusListener(this);
			Logger.trace("DbInfo.DbInfo() - End", Logger.DEBUG);
		} catch (Exception e) {
			// Swallowing the exception here means getDbInfoTab returns a panel even when loading
			// failed partway.
			Logger.trace("DbInfo.DbInfo()" + "Exception:" + e.getMessage(), Logger.DEBUG);
		}
	}

	/**
	 * Builds a new panel on every call and stores it in dbInfo, replacing any earlier instance.
	 * The constructor already catches its own exceptions; this catch logs and rethrows anything
	 * that still escapes.
	 */
	public static DbInfo getDbInfoTab() throws Exception {
		Logger.trace("DbInfo.getDbInfoTab() - Beginning", Logger.DEBUG);
		try {
			dbInfo = new DbInfo();
			Logger.trace("DbInfo.getDbInfoTab() - Create a new DBInfo", Logger.DEBUG);
		} catch (Exception e) {
			Logger.trace("DbInfo.getDbInfoTab()" + "Exception:" + e.getMessage(),
					Logger.DEBUG);
			throw e;
		}
		Logger.trace("DbInfo.getDbInfoTab() - End", Logger.DEBUG);
		return dbInfo;
	}

	/**
	 * Case-insensitive membership test of a component name against the four datastore names. The
	 * name set is rebuilt on every call, so a scan over many components builds it many times. A
	 * null compType throws NullPointerException, which reaches the caller.
	 */
	private static boolean isValidCRSDSType(String compType) {
		Logger.trace("DbInfo.isValidCRSDSType() - Beginning", Logger.DEBUG);
		Logger.trace("Checking for the valid CRS DS type", Logger.DEBUG);
		boolean valid = false;

		Iterator dsTypesItr = getCRSDSTypes();

		while (dsTypesItr.hasNext()) {
			if (compType.equalsIgnoreCase((String) dsTypesItr.next())) {
				valid = true;
				Logger.trace(
						"DbInfo.isValidCRSDSType() - Value of valid = " + valid,
						Logger.DEBUG);
				break;
			}
		}

		Logger.trace("DbInfo.isValidCRSDSType()" + valid, Logger.DEBUG);
		Logger.trace("DbInfo.isValidCRSDSType() - End", Logger.DEBUG);

		return valid;

	}

	/**
	 * Returns the node id of every node config, in the order getAllNodeConfig gives them. If the
	 * lookup fails before the array is created, it returns null, which loadNodeIDs treats as zero
	 * nodes. If a later step fails, it returns the partly filled array, with the remaining slots
	 * still 0.
	 */
	private int[] getNodeIDs() {
		Config[] configList = null;
		NodeConfig tempConfig = null;
		int[] nodeIDs = null;

		try {
			configList = NodeConfig.getAllNodeConfig();
			nodeIDs = new int[configList.length];
			tempConfig = null;

			for (int i = 0; i < configList.length; i++) {
				tempConfig = (NodeConfig) configList[i];
				Logger.trace("DbInfo.getNodeIDs() - NodeConfig(" + i + ") = "
						+ tempConfig, Logger.DEBUG);
				nodeIDs[i] = tempConfig.getNodeId();
				Logger.trace(
						"DBInfo.getNodeIDs() - node id is: "
								+ Integer.toString(nodeIDs[i]), Logger.DEBUG);
			}
		} catch (ClassNotFoundException cnfe) {
			Logger.trace(
					"DbInfo.getNodeIDs()  - NodeConfig class not found. "
							+ cnfe.getMessage(), Logger.DEBUG);
		} catch (IOException ioe) {
			Logger.trace("DbInfo.getNodeIDs()  - IO Error occured during object import. "
					+ ioe.getMessage(), Logger.DEBUG);
		} catch (ConfigException ce) {
			Logger.trace("DbInfo.getNodeIDs()  - Config Error Occured. "
					+ ce.getMessage(), Logger.DEBUG);
		} catch (Exception e) {
			Logger.trace(
					"DbInfo.getNodeIDs() - Exception Occurred. "
							+ e.getMessage(), Logger.DEBUG);
		}
		return nodeIDs;
	}

	/**
	 * Finds the local node by the first dot-separated label of the host name, trimmed and
	 * upper-cased, so a host named abc.def is looked up as ABC. Returns -1 when the config is null
	 * or any step fails, and loadNodeIDs and readClusterDBData use that value as it is.
	 */
	private int getLocalNodeID() {
		int localNodeID = -1;
		NodeConfig localNodeConfig = null;

		try {
			localNodeConfig = NodeConfig.getNodeConfig(InetAddress
					.getLocalHost().getHostName().split("\\.")[0].trim()
					.toUpperCase());
			if (localNodeConfig != null) {
				localNodeID = localNodeConfig.getNodeId();
			} else {
				Logger.trace(
						"DbInfo.getLocalNodeID() - Node Config Object is null ",
						Logger.DEBUG);
			}
		} catch (ClassNotFoundException ce) {
			Logger.trace(
					"DBInfo.getLocalNodeID() - ClassNotFoundException occured"
							+ ce.getMessage(), Logger.DEBUG);
		} catch (IOException ioe) {
			Logger.trace("DbInfo.getLocalNodeID() - IOException occured - "
					+ ioe.getMessage(), Logger.DEBUG);
		} catch (ConfigException ce) {
			Logger.trace("DbInfo.getLocalNodeID() - ConfigException occured"
					+ ce.getMessage(), Logger.DEBUG);
		} catch (Exception e) {
			Logger.trace(
					"DbInfo.getLocalNodeID() - Exception occured = "
							+ e.getMessage(), Logger.DEBUG);
		}
		return localNodeID;
	}

	/**
	 * Fills the combo with the ids of nodes that host at least one CRS datastore. The first pass
	 * adds only the local node, so it becomes item 0 and the default selection; the second pass
	 * adds the rest and skips ids already present. Components are scanned from index 0 and the
	 * scan stops at the first null slot, so anything after a gap is never considered.
	 * An exception ends loading with the items added so far.
	 */
	public void loadNodeIDs() {

		Logger.trace("DbInfo.loadNodeIDs() - Beginning", Logger.DEBUG);

		int[] nodeIDs = getNodeIDs();
		int numberOfNodes = (nodeIDs == null) ? 0 : nodeIDs.length;
		Config[] node_ComponentConfig;
		boolean flag;

		Logger.trace(
				"DbInfo.loadNodeIDs() - number of nodes in the cluster = "
						+ numberOfNodes, Logger.DEBUG);

		int localNodeID = getLocalNodeID();

		Logger.trace("DbInfo.loadNodeIDs() - Local Node ID = " + localNodeID, Logger.DEBUG);

		int position = 1;

		Logger.trace("Loading the first node", Logger.DEBUG);

		try {
			for (int i = 0; i <= numberOfNodes - 1; i++) {
				Logger
						.trace(
								"DbInfo.loadNodeIDs() - Looping through the for loop, local i = "
										+ i, Logger.DEBUG);
				flag = false;
				node_ComponentConfig = ComponentConfig
						.getAllComponentConfig(nodeIDs[i]);
				// In this pass a null component array simply skips the node.
				if (node_ComponentConfig != null) {
					for (int j = 0; j < node_ComponentConfig.length; j++) {
						// The scan ends at the first null slot, so a datastore listed after a gap
						// does not count.
						if (node_ComponentConfig[j] != null) {
							Logger
									.trace(
											"DbInfo.loadNodeIDs() Component : "
													+ ((ComponentConfig) node_ComponentConfig[j])
															.getName(), Logger.DEBUG);
							ComponentConfig compConfig = (ComponentConfig) node_ComponentConfig[j];
							if (isValidCRSDSType(compConfig.getName())) {
								Logger
										.trace(
												"DbInfo.loadNodeIDs() - Found a valid local CRSDS type. CRS DS type = "
														+ compConfig.getName(),
												Logger.DEBUG);
								flag = true;
								break;
							}
						} else {
							break;
						}
					}

					// Only the local node can be added in this pass. The duplicate check in the
					// second pass stops it being added twice.
					if (flag && (localNodeID == nodeIDs[i])) {
						Logger
								.trace(
										"DbInfo.loadNodeIDs() - adding local node at position 0",
										Logger.DEBUG);

						Logger.trace(
								"DbInfo.loadNodeIDs() - local node = "
										+ localNodeID, Logger.DEBUG);

						Logger.trace(
								"DbInfo.loadNodeIDs()- adding local nodeId "
										+ localNodeID, Logger.DEBUG);

						// When this is the first item in the combo, adding it selects it and fires
						// itemStateChanged. loadNodePanel therefore runs for the local node before
						// this loop goes on.
						nodeIds_combo.addItem(String.valueOf(nodeIDs[i]));
						dbnodeExists = true;
					}
				}
			}
			Logger.trace("Loading the remaining nodes", Logger.DEBUG);

			// The second pass repeats the datastore scan for every node, including the local one,
			// which is then found already present.
			for (int i = 0; i <= numberOfNodes - 1; i++) {
				Logger.trace("DbInfo.loadNodeIDs() - Looping through the for "
						+ "loop,  i = " + i, Logger.DEBUG);
				flag = false;
				boolean present = false;
				node_ComponentConfig = ComponentConfig
						.getAllComponentConfig(nodeIDs[i]);
				for (int j = 0; j < node_ComponentConfig.length; j++) {
					if (node_ComponentConfig[j] != null) {
						Logger
								.trace(
										"DbInfo.loadNodeIDs() Component : "
												+ ((ComponentConfig) node_ComponentConfig[j])
														.getName(), Logger.DEBUG);
						ComponentConfig compConfig = (ComponentConfig) node_ComponentConfig[j];
						if (isValidCRSDSType(compConfig.getName())) {
							Logger
									.trace(
											"DbInfo.loadNodeIDs() - Found a valid CRSDS type. CRS DS type = "
													+ compConfig.getName(), Logger.DEBUG);
							flag = true;
							break;
						}
					} else {
						break;
					}
				}

				if (flag) {
					// Linear duplicate check by string value. For example, local node 2 added as
					// "2" in the first pass is found again here and skipped.
					for (int k = 0; k < nodeIds_combo.getItemCount(); k++) {
						if (nodeIds_combo.getItemAt(k).equals(
								String.valueOf(nodeIDs[i]))) {
							Logger.trace("The value "
									+ Integer.toString(nodeIDs[i])
									+ " already exists.", Logger.DEBUG);
							present = true;
							break;
						}
					}
					if (!present) {
						Logger.trace("DbInfo.loadNodeIDs()- adding nodeId "
								+ nodeIDs[i], Logger.DEBUG);

						// If the combo was still empty because the local node hosts no datastore,
						// this first add selects the item and runs loadNodePanel for that node.
						nodeIds_combo.addItem(String.valueOf(nodeIDs[i]));
						dbnodeExists = true;
					}
				}
			}

		} catch (ClassNotFoundException ce) {
			// Each handler only logs. Items added before the failure stay in the combo, and
			// dbnodeExists keeps any true value already set.
			if ((ce.getMessage() != null) && (ce.getMessage().length() != 0)) {
				Logger
						.trace(
								"DbInfo.loadNodeIDs()- ComponentConfig.getAllComponentConfig - ComponentConfig class not found - ClassNotFoundException occured"
										+ ce.getMessage(), Logger.DEBUG);
			} else {
				Logger
						.trace(
								"DbInfo.loadNodeIDs()- ComponentConfig.getAllComponentConfig - ComponentConfig ClassNotFoundException occured",
								Logger.DEBUG);
			}

		} catch (IOException ioe) {
			if ((ioe.getMessage() != null) && (ioe.getMessage().length() != 0)) {
				Logger
						.trace(
								"DbInfo.loadNodeIDs()- ComponentConfig.getAllComponentConfig - ComponentConfig class not found - IOException occured"
										+ ioe.getMessage(), Logger.DEBUG);
			} else {
				Logger
						.trace(
								"DbInfo.loadNodeIDs()- ComponentConfig.getAllComponentConfig - ComponentConfig IOException occured",
								Logger.DEBUG);
			}
		} catch (ConfigException ce) {
			if ((ce.getMessage() != null) && (ce.getMessage().length() != 0)) {
				Logger
						.trace(
								"DbInfo.loadNodeIDs()- ComponentConfig.getAllComponentConfig - ComponentConfig class not found - ConfigException occured"
										+ ce.getMessage(), Logger.DEBUG);
			} else {
				Logger
						.trace(
								"DbInfo.loadNodeIDs()- ComponentConfig.getAllComponentConfig - ComponentConfig ConfigException occured",
								Logger.DEBUG);
			}
		} catch (Exception e) {
			if ((e.getMessage() != null) && (e.getMessage().length() != 0)) {
				Logger.trace("DbInfo.loadNodeIDs()- Exception occured"
						+ e.getMessage(), Logger.DEBUG);

			} else {
				Logger.trace("DbInfo.loadNodeIDs()- Exception occured", Logger.DEBUG);
			}
		}

	}

	/**
	 * Fills the Cluster DB Info fields for the local node. Edition and version come from its
	 * cluster config, while both sizes are chosen from the capacity of the disk holding the
	 * install root. It relies on dbnodeExists having been set by loadNodeIDs first.
	 */
	public void readClusterDBData() throws Exception {
		// The -1 from a failed lookup is passed on as it is. Any failure of the config lookup then
		// goes to the handlers at the end.
		int nodeID = getLocalNodeID();

		Logger.trace("DbInfo.readClusterDBData()- Beginning", Logger.DEBUG);
		try {
			Logger.trace("DbInfo.readClusterDBData()", Logger.DEBUG);
			ClusterDependentConfig clusterDependentConfig = ClusterDependentConfig
					.getClusterDependentConfig(nodeID);

			Logger.trace("DbInfo.readClusterDBData()- "
					+ "clusterDependentConfig for node 1 = "
					+ clusterDependentConfig, Logger.DEBUG);

			String clusterDBEditionStr = clusterDependentConfig.getDBEdition();

			Logger.trace(
					"DbInfo.readClusterDBData()- clusterDBEditionStr "
							+ "for node 1 = " + clusterDBEditionStr, Logger.DEBUG);

			String clusterDBVersionStr = clusterDependentConfig.getDBVersion();
			Logger.trace(
					"DbInfo.readClusterDBData()- clusterDBVersionStr for node 1 = "
							+ clusterDBVersionStr, Logger.DEBUG);

			String CRSDrive = getCRSInstalledDrive();

			Logger
					.trace(
							"DbInfo.readClusterDBData()- Drive on which CRS is installed is: "
									+ CRSDrive, Logger.DEBUG);

			long CRSDiskCapacity = SystemUtil.getDiskInfo(
					CRSDrive.concat("\\\\")).getTotalBytes();

			Logger.trace(
					"DbInfo.readClusterDBData()- disk capacity in bytes is "
							+ CRSDiskCapacity, Logger.DEBUG);

			// Whole GB, truncated. For example, 80,000,000,000 bytes gives 74, which falls in the
			// 72 to 95 band below and yields HDS 13312 and RDS 3072.
			long diskSizeInGB = CRSDiskCapacity / GB;

			Logger
					.trace(
							"DbInfo.readClusterDBData()- disk capacity in GB is "
									+ diskSizeInGB, Logger.DEBUG);

			// Both stay null when the capacity is below 65 GB or is 170 GB or more, because no
			// band below matches. The two size fields then get null text.
			String clusterDBHDSizeStr = null;
			String clusterDBRDSizeStr = null;

			// Setting the HDS Size
			// If the disk capacity is >= 65GB and < 72 GB, HDS size = 10 GB
			if ((diskSizeInGB >= 65) && (diskSizeInGB < 72)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 65 to 72 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(10240).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr is "
								+ "set to " + clusterDBRDSizeStr, Logger.DEBUG);

			} else if ((diskSizeInGB >= 72) && (diskSizeInGB < 95)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 72 to 95 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(13312).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr is "
								+ "set to " + clusterDBRDSizeStr, Logger.DEBUG);

			} else if ((diskSizeInGB >= 95) && (diskSizeInGB < 110)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 95 to 110 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(15360).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr is "
								+ "set to " + clusterDBRDSizeStr, Logger.DEBUG);

			} else if ((diskSizeInGB >= 110) && (diskSizeInGB < 125)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 110 to 125 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(20480).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr "
								+ "is set to " + clusterDBRDSizeStr, Logger.DEBUG);

			} else if ((diskSizeInGB >= 125) && (diskSizeInGB < 140)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 125 to 140 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(25600).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();
				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr is "
								+ "set to " + clusterDBRDSizeStr, Logger.DEBUG);

			} else if ((diskSizeInGB >= 140) && (diskSizeInGB < 155)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 140 to 155 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(30720).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();

				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr is "
								+ "set to " + clusterDBRDSizeStr, Logger.DEBUG);

			} else if ((diskSizeInGB >= 155) && (diskSizeInGB < 170)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData()- Inside the disk where the size "
										+ "is fron 155 to 170 GB ", Logger.DEBUG);

				clusterDBHDSizeStr = Integer.valueOf(35840).toString();
				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBHDSizeStr is "
								+ "set to " + clusterDBHDSizeStr, Logger.DEBUG);

				clusterDBRDSizeStr = Integer.valueOf(3072).toString();
				Logger.trace(
						"DbInfo.readClusterDBData()- clusterDBRDSizeStr "
								+ "is set to " + clusterDBRDSizeStr, Logger.DEBUG);

			}

			// All four cluster fields are display-only.
			cluster_dbEdition.setText(clusterDBEditionStr);
			cluster_dbEdition.setEditable(false);
			cluster_dbVersion.setText(clusterDBVersionStr);
			cluster_dbVersion.setEditable(false);
			cluster_dbHdSize.setText(clusterDBHDSizeStr);
			cluster_dbHdSize.setEditable(false);
			cluster_dbRdsize.setText(clusterDBRDSizeStr);
			cluster_dbRdsize.setEditable(false);

			// if the DB version, HDS size or RDS size is 0, or no node has a
			// datastore, then hide the Node DB Info panel
			if (((clusterDBVersionStr).equalsIgnoreCase("0"))
					|| ("0".equalsIgnoreCase(clusterDBHDSizeStr))
					|| ("0".equalsIgnoreCase(clusterDBRDSizeStr))
					|| (dbnodeExists == false)) {
				Logger
						.trace(
								"DbInfo.readClusterDBData() hiding node panel since values are 0 ",
								Logger.DEBUG);
				// With the node panel hidden, the cluster panel may grow up to 400x400.
				cluster_Panel.setMaximumSize(new Dimension(400, 400));
				cluster_dbEdition.setEnabled(false);
				cluster_dbVersion.setEnabled(false);
				cluster_dbHdSize.setEnabled(false);
				cluster_dbRdsize.setEnabled(false);

				// Disabling the button here overrides any enabling done by loadNodePanel during
				// loadNodeIDs. Clearing dbnodeExists records that the node panel is hidden.
				node_Panel.setVisible(false);
				expandbtn.setEnabled(false);
				dbnodeExists = false;
			}
		} catch (ConfigNotFoundException cnfe) {
			// A missing cluster config is not reported to the caller. The fields show fallback
			// values and the method returns normally.
			if ((cnfe.getMessage() != null) && (cnfe.getMessage().length() != 0)) {
				Logger.trace(
						"DbInfo.readClusterDBData()-  ConfigNotFoundException occured"
								+ cnfe.getMessage(), Logger.DEBUG);
			} else {
				Logger.trace(
						"DbInfo.readClusterDBData()-  ConfigNotFoundException occured",
						Logger.DEBUG);
			}

			cluster_dbEdition.setText("MSDE");
			cluster_dbVersion.setText("0");
			cluster_dbHdSize.setText("0");
			cluster_dbRdsize.setText("0");

			cluster_dbEdition.setEditable(false);
			cluster_dbVersion.setEditable(false);
			cluster_dbHdSize.setEditable(false);
			cluster_dbRdsize.setEditable(false);
		} catch (Exception e1) {
			// Any other failure shows the same fallback values and then rethrows, which ends the
			// constructor at its catch. One such failure is a null version string reaching
			// equalsIgnoreCase in the hide test.
			if ((e1.getMessage() != null) && (e1.getMessage().length() != 0)) {
				Logger.trace("DbInfo.readClusterDBData()-  Exception occured"
						+ e1.getMessage(), Logger.DEBUG);
			} else {
				Logger.trace("DbInfo.readClusterDBData()-  Exception occured", Logger.DEBUG);
			}
			Logger.trace("DbInfo.readClusterDBData() Exception occured"
					+ e1.getMessage(), Logger.DEBUG);

			cluster_dbEdition.setText("MSDE");
			cluster_dbVersion.setText("0");
			cluster_dbHdSize.setText("0");
			cluster_dbRdsize.setText("0");

			cluster_dbEdition.setEditable(false);
			cluster_dbVersion.setEditable(false);
			cluster_dbHdSize.setEditable(false);
			cluster_dbRdsize.setEditable(false);

			throw e1;
		}

	}

	/**
	 * Shows the selected node's stored edition, version and sizes. Then, only for the local node
	 * with an enabled historical datastore and the SQL2K edition, it makes sure the database
	 * service is running, compares the stored values with the engine, works out expansion targets
	 * from the disk size, and enables the button if free space allows. Exceptions end in the outer
	 * catch and are logged, not thrown.
	 */
	public void loadNodePanel(String nodeID) {
		Logger.trace("DbInfo.loadNodePanel - Beginning", Logger.DEBUG);
		try {
			// A null or blank id does nothing. A non-numeric id throws NumberFormatException and
			// ends at the outer catch.
			if ((nodeID != null) && (nodeID.trim().length() > 0)) {
				Logger.trace("DbInfo.loadNodePanel - Inside node name != null "
						+ "and nodename.trim().length() > 0", Logger.DEBUG);

				Logger.trace("DbInfo.loadNodePanel - nodeID = " + nodeID, Logger.DEBUG);

				int nodeNumber = Integer.parseInt(nodeID.trim());

				Logger
						.trace("DbInfo.loadNodePanel - nodeNumber = "
								+ Integer.parseInt(nodeID.trim()), Logger.DEBUG);

				ClusterDependentConfig nodeClusterConfig = ClusterDependentConfig
						.getClusterDependentConfig(nodeNumber);

				// These strings fill the node fields now and the constructor's mismatch notices
				// later.
				dbEditionStr = nodeClusterConfig.getDBEdition();
				dbVersionStr = nodeClusterConfig.getDBVersion();
				dbHDSizeStr = Long.toString(nodeClusterConfig.getDBHdSize());
				dbRDSizeStr = Long.toString(nodeClusterConfig.getDBRdSize());

				dbEdition.setText(dbEditionStr);

				Logger.trace("DbInfo.loadNodePanel - dbEditionStr = "
						+ dbEditionStr, Logger.DEBUG);
				dbEdition.setEditable(false);

				dbVersion.setText(dbVersionStr);
				Logger.trace("DbInfo.loadNodePanel - dbVersionStr = "
						+ dbVersionStr, Logger.DEBUG);
				dbVersion.setEditable(false);

				dbHdSize.setText(dbHDSizeStr);
				Logger.trace("DbInfo.loadNodePanel - dbHDSizeStr = "
						+ dbHDSizeStr, Logger.DEBUG);
				dbHdSize.setEditable(false);

				dbRdsize.setText(dbRDSizeStr);
				Logger.trace("DbInfo.loadNodePanel - dbRDSizeStr = "
						+ dbRDSizeStr, Logger.DEBUG);
				dbRdsize.setEditable(false);

				NodeConfig nodeConfig = null;
				NodeConfig nodeConfigLocal = null;
				// The two lookups below only log and show a dialog on failure, then carry on with
				// a null config. If the historical datastore is enabled, the later getNodeId call
				// on that null config throws and ends the method at the outer catch.
				try {
					// Retrieving the selected node's config
					nodeConfig = NodeConfig.getNodeConfig(Integer
							.parseInt(nodeID.trim()));

					Logger.trace("DbInfo.loadNodePAnel - nodeConfig = "
							+ nodeConfig, Logger.DEBUG);

					// Retrieving the local node's config
					nodeConfigLocal = NodeConfig.getNodeConfig(InetAddress
							.getLocalHost().getHostName().split("\\.")[0]
							.trim().toUpperCase());

					Logger.trace("DbInfo.loadNodePanel - nodeConfigLocal = "
							+ nodeConfigLocal, Logger.DEBUG);
				} catch (ConfigNotFoundException cnfe) {
					if ((cnfe.getMessage() != null)
							&& (cnfe.getMessage().length() != 0)) {
						Logger.trace(
								"DbInfo.loadNodePanel - "
										+ "ConfigNotFoundException occured"
										+ cnfe.getMessage(), Logger.DEBUG);
					} else {
						Logger
								.trace(
										"DbInfo.loadNodePanel - "
												+ "ConfigNotFoundException occured",
										Logger.DEBUG);
					}

					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while loading the node information. "
											+ "Check the logs for more information");

				} catch (IOException ioe) {
					if ((ioe.getMessage() != null)
							&& (ioe.getMessage().length() != 0)) {
						Logger.trace("DbInfo.loadNodePanel - IOException occured"
								+ ioe.getMessage(), Logger.DEBUG);
					} else {
						Logger.trace("DbInfo.loadNodePanel - IOException occured",
								Logger.DEBUG);
					}

					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while loading the node information. "
											+ "Check the logs for more information");
				} catch (ClassNotFoundException clnfe) {
					if ((clnfe.getMessage() != null)
							&& (clnfe.getMessage().length() != 0)) {
						Logger
								.trace(
										"DbInfo.loadNodePanel - "
												+ "ClassNotFoundException occured"
												+ clnfe.getMessage(), Logger.DEBUG);
					} else {
						Logger
								.trace(
										"DbInfo.loadNodePanel - "
												+ "ClassNotFoundException occured",
										Logger.DEBUG);
					}

					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while loading the node information. "
											+ "Check the logs for more information");
				} catch (ConfigException ce) {
					if ((ce.getMessage() != null)
							&& (ce.getMessage().length() != 0)) {
						Logger.trace(
								"DbInfo.loadNodePanel - ConfigException occured"
										+ ce.getMessage(), Logger.DEBUG);
					} else {
						Logger
								.trace("DbInfo.loadNodePanel - ConfigException occured",
										Logger.DEBUG);
					}

					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while loading the node information. "
											+ "Check the logs for more information");
				} catch (Exception e) {
					if ((e.getMessage() != null)
							&& (e.getMessage().length() != 0)) {
						Logger.trace("DbInfo.loadNodePanel - Exception occured"
								+ e.getMessage(), Logger.DEBUG);
					} else {
						Logger.trace("DbInfo.loadNodePanel - Exception occured",
								Logger.DEBUG);
					}

					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while loading the node information. "
											+ "Check the logs for more information");
				}

				// Making sure the historical datastore is enabled on the selected
				// node
				DBComponentConfig dbConfig = DBComponentConfig
						.getDBComponentConfig(Integer.parseInt(nodeID.trim()),
								CRS_HISTORICAL_DATASTORE);

				Logger.trace("DbInfo.loadNodePanel - dbConfig = " + dbConfig, Logger.DEBUG);

				// Expansion is considered only when the selected node's historical datastore
				// component is enabled. A null dbConfig throws and ends at the outer catch.
				if (dbConfig.isEnabled()) {
					// Retrieving the size of the disk on which CRS is
					// installed
					long diskCapacity = SystemUtil.getDiskInfo(
							getCRSInstalledDrive().concat("\\"))
							.getTotalBytes();

					Logger.trace("DbInfo.loadNodePanel - diskCapacity = "
							+ diskCapacity, Logger.DEBUG);

					// Capacity and free space both come from the local install drive, whichever
					// node is selected; only the local-node branch below uses them.
					long diskSizeInGB = diskCapacity / GB;

					Logger.trace("DbInfo.loadNodePanel - diskSizeInGB = "
							+ diskSizeInGB, Logger.DEBUG);

					Logger.trace("DbInfo.loadNodePanel - diskSizeInGB = "
							+ diskSizeInGB, Logger.DEBUG);

					Logger
							.trace(
									"DbInfo.loadNodePanel - "
											+ "nodeClusterConfig.getDBHdSize() = "
											+ nodeClusterConfig.getDBHdSize(), Logger.DEBUG);

					Logger.trace("DbInfo.loadNodePanel - "
							+ "nodeConfig.getNodeId = " + nodeConfig.getNodeId(),
							Logger.DEBUG);

					Logger.trace("DbInfo.loadNodePanel - nodeConfigLocal.getNodeId() = " + nodeConfigLocal.getNodeId(), Logger.DEBUG);

					// Retrieving the free space on the disk
					long freeSpaceInGB = SystemUtil.getDiskInfo(
							getCRSInstalledDrive().concat("\\\\"))
							.getFreeBytes()
							/ GB;

					// The edition text is the stored value set above. MSDE leaves the button as it
					// is, SQL2K goes on to the checks, and any other edition also does nothing.
					if (dbEdition.getText().equalsIgnoreCase("MSDE")) {
						Logger.trace("dbEdition is MSDE. So expansion can not occur", Logger.DEBUG);

					} else if (dbEdition.getText().equalsIgnoreCase("SQL2K")) {
						// Expansion is only attempted when the selected node is this machine,
						// compared by node id.
						if (nodeConfig.getNodeId() == nodeConfigLocal.getNodeId()) {
							Logger.trace("DbInfo.loadNodePanel - nodeConfig.getNodeId() == nodeConfigLocal.getNodeId()", Logger.DEBUG);

							Logger.trace("DbInfo.loadNodePanel - Trying to check the DB Edition, Version and the RDS and HDS sizes", Logger.DEBUG);

							// Retrieving the IP Address
							String[] ipAddArray = nodeConfigLocal
									.getIpAddresses();

							Logger.trace("DbInfo.loadNodePanel - ipAddArray = "
									+ ipAddArray, Logger.DEBUG);

							// The connection target is the local node's first configured address
							// followed by a backslash and CRSSQL. An empty address list throws and
							// ends at the outer catch.
							String ipadd = ipAddArray[0].concat("\\CRSSQL");

							Logger.trace("DbInfo.loadNodePanel - ipadd = "
									+ ipadd, Logger.DEBUG);

							DBConnection dbc = null;
							try {
								Logger.trace("DbInfo.loadNodePanel - Trying to create the database connection",Logger.DEBUG);

								// Stays false for any status other than 1, 2 or 4, so an unknown
								// status is handled like a service that cannot be used.
								boolean proceed = false;

								Logger.trace("DbInfo.loadNodePanel - Checking the staus of the database service",Logger.DEBUG);

								int dbServiceStatus = WindowsServiceManager.ServiceStatus(SERVICE_NAME);

								Logger.trace("DbInfo.loadNodePanel - The status of the database service is "+ dbServiceStatus, Logger.DEBUG);

								// Service status: 1 = not running, 2 = not found, 4 = running
								if (dbServiceStatus == 1) {
									Logger.trace("DbInfo.loadNodePanel - The database service is not running.", Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - Attempting to start the database service.",Logger.DEBUG);

									// Just selecting the local node in the combo can start a
									// stopped database service.
									if (WindowsServiceManager.StartService(SERVICE_NAME)) {
										proceed = true;
										Logger.trace("DbInfo.loadNodePanel - The database service started successfully.",Logger.DEBUG);
									} else {
										proceed = false;
										Logger.trace("DbInfo.loadNodePanel - The database service could not be started.",Logger.DEBUG);
									}
								} else if (dbServiceStatus == 2) {
									Logger.trace("DbInfo.loadNodePanel - The database service was not found.", Logger.DEBUG);
									proceed = false;
								} else if (dbServiceStatus == 4) {
									Logger.trace("DbInfo.loadNodePanel - The database service is running on this machine.",Logger.DEBUG);
									proceed = true;
								}

								// Returning here still runs the finally block, which skips the
								// close because no connection exists yet. The button is left as it
								// was.
								if (proceed == false) {
									dbRunning = false;
									return;
								}

								// Creating the database connection
								Logger.trace("DbInfo.loadNodePanel - before creating connection.",Logger.DEBUG);
								dbc = new DBConnection(
										ipadd.trim(), "userId", "pass", "db_cra", (byte) 5);

								Logger.trace("DbInfo.loadNodePanel - after creating connection.",Logger.DEBUG);

								Logger.trace("DbInfo.loadNodePanel - before creating internal connection.",Logger.DEBUG);
								Connection con = dbc.getInternalJDBCConn();
								Logger.trace("DbInfo.loadNodePanel - after creating internal connection.",Logger.DEBUG);

								Logger.trace("DbInfo.loadNodePanel - Connection to database created successfully ", Logger.DEBUG);

								Node node = null;

								// Retrieving the DBEdition from the database engine
								dbEditionEngine = DbUtil.getEdition(con, node);
								
								// Retrieving the value of the DBVersion from the database engine
								dbVersionEngine = DbUtil.getVersion(con, null);

								// Retrieving the HDS size of the database from the database engine
								dbHDSSizeEngine = Integer.valueOf(
										DbUtil.getHdSize(con, null)).toString();

								// Retrieving the RDS size of the database from the database engine
								dbRDSSizeEngine = Integer.valueOf(
										DbUtil.getRdSize(con, null)).toString();

								// Checks run in the order edition, version, HDS size, RDS size,
								// and the first mismatch returns. Later flags keep their previous
								// values, no expansion targets are worked out, and the finally
								// block still closes the connection. The engine is queried again
								// for each comparison and log line.
								if (!DbUtil.getEdition(con, node)
										.equalsIgnoreCase(dbEditionStr)) {
									editionMatches = false;
									Logger.trace("The DB Edition does not match between the bootstrap and the db engine",Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - DBEdition on the DBEngine is "+ DbUtil.getEdition(con, node), Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - DBEdition in the bootstap is "+ dbEditionStr, Logger.DEBUG);
									return;
								} else {
									Logger.trace("The DB Edition matches between the bootstrap and the db engine", Logger.DEBUG);
									editionMatches = true;
								}

								if (!DbUtil.getVersion(con, null).equalsIgnoreCase(
										dbVersionStr)) {
									versionMatches = false;
									Logger.trace("The DB Version does not match between the bootstrap and the db engine",Logger.DEBUG);

									Logger.trace("DbInfo.loadNodePanel - The DBVersion on the DB Engine is  "
											+ DbUtil.getVersion(con, null), Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - The DBVersion in the bootstrap is "+ dbVersionStr, Logger.DEBUG);
									return;
								} else {
									Logger.trace("The DB Version matches between the bootstrap and the db engine",Logger.DEBUG);
									versionMatches = true;
								}

								// Sizes are compared as numbers, not text: the engine's int
								// against the stored long.
								if (DbUtil.getHdSize(con, null) != nodeClusterConfig
										.getDBHdSize()) {
									hdSizeMatches = false;
									Logger.trace("The HDS Size does not match between the bootstrap and the db engine",Logger.DEBUG);

									Logger.trace("DbInfo.loadNodePanel - The HDS size on the DB Engine is "+ DbUtil.getHdSize(con, null), Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - The HDS size in the bootstrap is "+ nodeClusterConfig.getDBHdSize(), Logger.DEBUG);
									return;
								} else {
									Logger.trace("The HDS size matches between the bootstrap and the db engine",Logger.DEBUG);
									hdSizeMatches = true;
								}

								if (DbUtil.getRdSize(con, null) != nodeClusterConfig
										.getDBRdSize()) {
									rdSizeMatches = false;
									Logger.trace("The RDS size does not match between the bootstrap and the db engine",Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - The RDS size on the DB Engine is "+ DbUtil.getRdSize(con, null), Logger.DEBUG);
									Logger.trace("DbInfo.loadNodePanel - The RDS size in the bootstrap is "+ nodeClusterConfig.getDBRdSize(), Logger.DEBUG);
									return;
								} else {
									Logger.trace("The RDS size matches between the bootstrap and the db engine",Logger.DEBUG);
									rdSizeMatches = true;
								}

							} catch (DBException dbe) {
								// A connection or query failure shows a dialog and returns,
								// leaving the button as it was. The finally block closes any
								// connection that was opened.
								if ((dbe.getMessage() != null)
										&& (dbe.getMessage().length() != 0)) {
									Logger.trace(
											"DbInfo.loadNodePanel - Exception occured "
													+ "while trying to connect to the database - "
													+ dbe.getMessage(), Logger.DEBUG);

								} else {
									Logger.trace("DbInfo.loadNodePanel -  Exception "
											+ "occured while trying to connect to the database",Logger.DEBUG);
								}

								JOptionPane
										.showMessageDialog(
												null,
												"An error occured while initializing "
														+ "the database values. Check the logs for more information");
								return;
							} finally {
								// A close that fails is handled by the outer catch.
								if (dbc != null) {
									dbc.closeConnection();
								}
							}

							// If the disk capacity is >= 65GB and < 72 GB, HDS size = 10 GB
							if ((diskSizeInGB >= DISK_SIZE_65_GB)
									&& (diskSizeInGB < DISK_SIZE_72_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_65GB_TO_72GB)) {
								// The bands are disjoint, so at most one target is chosen, and
								// only when the stored HDS is below it. For example, a 74 GB disk
								// with a stored HDS of 10240 gives 13312, while a stored 13312
								// gives no change. Under 65 GB no band applies.
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_65GB_TO_72GB;
							}

							// If the disk capacity is >= 72GB and < 95 GB, HDS size = 13 GB
							if ((diskSizeInGB >= DISK_SIZE_72_GB)
									&& (diskSizeInGB < DISK_SIZE_95_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_72GB_TO_95GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_72GB_TO_95GB;
							}

							// If the disk capacity is >= 95GB and < 110 GB, HDS size = 15 GB
							if ((diskSizeInGB >= DISK_SIZE_95_GB)
									&& (diskSizeInGB < DISK_SIZE_110_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_95GB_TO_110GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_95GB_TO_110GB;
							}

							// If the disk capacity is >= 110GB and < 125 GB, HDS size = 20 GB
							if ((diskSizeInGB >= DISK_SIZE_110_GB)
									&& (diskSizeInGB < DISK_SIZE_125_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_110GB_TO_125GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_110GB_TO_125GB;
							}

							// If the disk capacity is >= 125GB and < 140 GB, HDS size = 25 GB
							if ((diskSizeInGB >= DISK_SIZE_125_GB)
									&& (diskSizeInGB < DISK_SIZE_140_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_125GB_TO_140GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_125GB_TO_140GB;
							}

							// If the disk capacity is >= 140GB and < 155 GB, HDS size = 30 GB
							if ((diskSizeInGB >= DISK_SIZE_140_GB)
									&& (diskSizeInGB < DISK_SIZE_155_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_140GB_TO_155GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_140GB_TO_155GB;
							}

							// If the disk capacity is >= 155GB and < 170 GB, HDS size = 35 GB
							if ((diskSizeInGB >= DISK_SIZE_155_GB)
									&& (diskSizeInGB < DISK_SIZE_170_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_155GB_TO_170GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_155GB_TO_170GB;
							}

							// If the disk capacity is >= 170GB and < 185 GB, HDS size = 40 GB
							if ((diskSizeInGB >= DISK_SIZE_170_GB)
									&& (diskSizeInGB < DISK_SIZE_185_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_170GB_TO_185GB)) {
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_170GB_TO_185GB;
							}

							// If the disk capacity is >= 185GB, HDS size = 45 GB
							if ((diskSizeInGB >= DISK_SIZE_185_GB)
									&& (nodeClusterConfig.getDBHdSize() < EXPAND_HDS_SIZE_185GB_AND_ABOVE)) {
								// The top band has no upper bound, so any disk of 185 GB or more
								// targets 46080.
								expandHDS = true;
								sizeToExpandHDSTo = EXPAND_HDS_SIZE_185GB_AND_ABOVE;
							}

							// Expanding the RDS to 3 GB when it is smaller
							if (nodeClusterConfig.getDBRdSize() < EXPAND_RDS_SIZE) {
								// The RDS target is 3072 whatever the disk size, and is needed
								// only when the stored RDS is smaller.
								expandRDS = true;
								sizeToExpandRDSTo = EXPAND_RDS_SIZE;
							}

							// Checking if the HDS needs to be expanded and the
							// RDS does not have to be expanded
							if ((expandHDS) && (!expandRDS)) {
								// Check to be sure that the disk has enough space
								// for expansion
								if (freeSpaceInGB < (((sizeToExpandHDSTo - Integer
										.parseInt(dbHdSize.getText().trim())) / 1024))) {
									// Needed space is (target - current) / 1024 in whole GB,
									// truncated. Target 13312 with current 10240 needs 3 GB free,
									// while a gap under 1024 needs 0 and always passes.
									Logger.trace("There is not enough space on the disk to expand the HDS",Logger.DEBUG);
									JOptionPane.showMessageDialog(null,
											"Not enough space on the disk to expand the HDS");
									// A failed check only disables the button; the expand flags
									// and targets stay set.
									expandbtn.setEnabled(false);
								} else {
									// Passing one of these three space checks is the only way the
									// button becomes enabled.
									expandbtn.setVisible(true);
									expandbtn.setEnabled(true);
								}
							}

							// Checking if the RDS needs to be expanded and the
							// HDS does not have to be expanded
							if ((expandRDS) && (!expandHDS)) {
								// Check to be sure that the disk has enough space
								// for expansion
								if (freeSpaceInGB < (((sizeToExpandRDSTo - Integer
										.parseInt(dbRdsize.getText().trim())) / 1024))) {
									// Example: target 3072 with current 1024 needs (3072 - 1024) /
									// 1024 = 2 GB free.
									Logger.trace("There is not enough space on the disk to expand the RDS",Logger.DEBUG);
									JOptionPane.showMessageDialog(null,
											"Not enough space on the disk to expand the RDS");
									expandbtn.setEnabled(false);
								} else {
									expandbtn.setVisible(true);
									expandbtn.setEnabled(true);
								}
							}

							// Checking if the RDS needs to be expanded and the
							// HDS also has to be expanded
							if ((expandRDS) && (expandHDS)) {
								// Check to be sure that the disk has enough space
								// for expansion
								if (freeSpaceInGB < ((sizeToExpandHDSTo - Integer
										.parseInt(dbHdSize.getText().trim())) / 1024)
										+ ((sizeToExpandRDSTo - Integer
												.parseInt(dbRdsize.getText()
														.trim())) / 1024)) {
									// The two gaps are truncated separately and then added. HDS
									// 10240 to 13312 plus RDS 1024 to 3072 needs 3 + 2 = 5 GB
									// free.
									Logger.trace("There is not enough space on the disk to expand the RDS and HDS",Logger.DEBUG);
									JOptionPane.showMessageDialog(null,
											"Not enough space on the disk to expand the RDS and HDS");
									expandbtn.setEnabled(false);
								} else {
									expandbtn.setVisible(true);
									expandbtn.setEnabled(true);
								}
							}

						} else {
							// For a remote node the button is disabled. The message names the
							// local node id from a fresh lookup, and if that lookup fails the
							// method ends at the outer catch.
							expandbtn.setEnabled(false);
							JOptionPane
									.showMessageDialog(
											null,
											"Node selected is not the local node. Local node ID is: "
													+ NodeConfig
															.getNodeConfig(
																	InetAddress
																			.getLocalHost()
																			.getHostName()
																			.split(
																					"\\.")[0]
																			.trim()
																			.toUpperCase())
															.getNodeId()
													+ ". Run the Serviceability Utility on node "
													+ nodeID
													+ " to see if expansion is allowed");
						}

					}
				}

				Logger.trace("DbInfo.loadNodePanel()" + "dbEditionStr"
						+ dbEditionStr + " dbHDSizeStr" + dbHDSizeStr
						+ " dbRDSizeStr" + dbRDSizeStr, Logger.DEBUG);

			}

		} catch (Exception e) {
			// Every exception not handled further in ends here and is only logged, so the user
			// sees no dialog for these.
			if ((e.getMessage() != null) && (e.getMessage().length() != 0)) {
				Logger.trace("DbInfo.loadNodePanel() - Exception occured "
						+ e.getMessage(), Logger.DEBUG);
			} else {
				Logger.trace("DbInfo.loadNodePanel -  Exception occred ", Logger.DEBUG);
			}
		}

	}

	/**
	 * Builds a new set of the four datastore names on each call and returns its iterator.
	 * Iteration follows HashSet order, and isValidCRSDSType does not depend on it.
	 */
	private static Iterator getCRSDSTypes() {
		Logger.trace("DbInfo.getCRSDSTypes - Beginning", Logger.DEBUG);
		HashSet crsDsTypes = new HashSet();
		crsDsTypes.add(CRS_CONFIG_DATASTORE);
		Logger
				.trace(
						"DbInfo.getCRSDSTypes - Added the following to the CRS DS type: "
								+ CRS_CONFIG_DATASTORE, Logger.DEBUG);
		crsDsTypes.add(CRS_HISTORICAL_DATASTORE);
		Logger
				.trace(
						"DbInfo.getCRSDSTypes - Added the following to the CRS DS type: "
								+ CRS_HISTORICAL_DATASTORE, Logger.DEBUG);
		crsDsTypes.add(CRS_REPOSITORY_DATASTORE);
		Logger
				.trace(
						"DbInfo.getCRSDSTypes - Added the following to the CRS DS type: "
								+ CRS_REPOSITORY_DATASTORE, Logger.DEBUG);
		crsDsTypes.add(CRS_HISTORICAL_DATASTORE_3X);
		Logger
				.trace(
						"DbInfo.getCRSDSTypes - Added the following to the CRS DS type: "
								+ CRS_HISTORICAL_DATASTORE_3X, Logger.DEBUG);
		Logger.trace("DbInfo.getCRSDSTypes() - End", Logger.DEBUG);
		return crsDsTypes.iterator();
	}

	/**
	 * JComboBox sends a DESELECTED event for the old item and a SELECTED event for the new one;
	 * only SELECTED loads data. The id is saved in nodeSelected for the expand handler before
	 * loading starts.
	 */
	public void itemStateChanged(ItemEvent evt) {
		Logger.trace("DbInfo.itemStateChanged() - Begiining", Logger.DEBUG);
		JComboBox cb = (JComboBox) evt.getSource();

		if (evt.getStateChange() == ItemEvent.SELECTED) {
			String nodeName = (String) cb.getSelectedItem();
			nodeSelected = nodeName;
			Logger.trace("DbInfo.itemStateChanged() nodeName" + nodeName, Logger.DEBUG);
			// A blank item is skipped. Items added by loadNodeIDs are decimal node ids, so they
			// always pass this test.
			if (nodeName.trim().length() > 0) {
				Logger.trace("DbInfo.itemStateChanged() calling loadData", Logger.DEBUG);
				loadNodePanel(nodeName);
			}
		}

	}

	/**
	 * Handles the EXPAND button. It disables the button first so it cannot be pressed again during
	 * this run, asks for confirmation, and calls expandDB for the node last chosen in the combo.
	 * Every failure shows the same generic dialog. The button stays disabled on every path, so
	 * only a new loadNodePanel run can enable it again.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("EXPAND")) {
			Logger
					.trace(
							"DbInfo.actionPerformed  - Inside action equals EXPAND",
							Logger.DEBUG);
			expandbtn.setEnabled(false);
			String nodeID = nodeSelected;
			NodeConfig nodeConfigSelectedNode = null;

			try {
				// The selected node's config is looked up before asking, so a missing config fails
				// without showing the confirmation. A null nodeSelected throws here and lands in
				// the last handler.
				nodeConfigSelectedNode = NodeConfig.getNodeConfig(Integer
						.parseInt(nodeID.trim()));

				int response = JOptionPane
						.showConfirmDialog(null,
								"The expansion should be done only when the Call Center is not in use. Continue with the expansion?");

				Logger.trace("DbInfo.actionPerformed - the option chosen is: "
						+ response, Logger.DEBUG);

				// showConfirmDialog offers Yes, No and Cancel. Closing the dialog returns
				// CLOSED_OPTION, which matches neither branch and shows nothing.
				if (response == JOptionPane.YES_OPTION) {
					Logger
							.trace(
									"DbInfo.actionPerformed - Inside response = YES",
									Logger.DEBUG);

					// call the expand method here
					Logger
							.trace(
									"DbInfo.actionPerformed - Calling the expand method",
									Logger.DEBUG);

					expandDB(nodeConfigSelectedNode);
				} else if (response == JOptionPane.NO_OPTION
						|| response == JOptionPane.CANCEL_OPTION) {
					Logger.trace(
							"DbInfo.actionPerformed - Inside response = NO", Logger.DEBUG);
					JOptionPane.showMessageDialog(null,
							"Resize of the database cancelled");
				}
			} catch (IOException ioe) {
				if ((ioe.getMessage() != null)
						&& (ioe.getMessage().length() != 0)) {
					Logger.trace(
							"DbInfo.actionPerformed() IOException:"
									+ ioe.getMessage(), Logger.DEBUG);
				} else {
					Logger.trace(
							"DbInfo.actionPerformed - IOException occured", Logger.DEBUG);
				}
				JOptionPane
						.showMessageDialog(null,
								" An error occured while expanding the database. "
										+ "Check the logs for more information");
			} catch (ConfigNotFoundException cnfe) {
				if ((cnfe.getMessage() != null)
						&& (cnfe.getMessage().length() != 0)) {
					Logger.trace(
							"DbInfo.actionPerformed() IOException:"
									+ cnfe.getMessage(), Logger.DEBUG);
				} else {
					Logger.trace(
							"DbInfo.actionPerformed - IOException occured", Logger.DEBUG);
				}
				JOptionPane
						.showMessageDialog(null,
								" An error occured while expanding the database. "
										+ "Check the logs for more information");
			} catch (ConfigException ce) {
				if ((ce.getMessage() != null)
						&& (ce.getMessage().length() != 0)) {
					Logger.trace(
							"DbInfo.actionPerformed() IOException:"
									+ ce.getMessage(), Logger.DEBUG);
				} else {
					Logger.trace(
							"DbInfo.actionPerformed - IOException occured", Logger.DEBUG);
				}
				JOptionPane
						.showMessageDialog(null,
								" An error occured while expanding the database. "
										+ "Check the logs for more information");
			} catch (ClassNotFoundException classnfe) {
				if ((classnfe.getMessage() != null)
						&& (classnfe.getMessage().length() != 0)) {
					Logger.trace(
							"DbInfo.actionPerformed()"
									+ " ClassNotFoundException occured "
									+ classnfe.getMessage(), Logger.DEBUG);
				} else {
					Logger
							.trace(
									"DbInfo.actionPerformed - ClassNotFoundException occured",
									Logger.DEBUG);
				}
				JOptionPane
						.showMessageDialog(null,
								" An error occured while expanding the database. "
										+ "Check the logs for more information");
			} catch (Exception ee) {
				if ((ee.getMessage() != null)
						&& (ee.getMessage().length() != 0)) {
					Logger.trace("DbInfo.actionPerformed - Exception:"
							+ ee.getMessage(), Logger.DEBUG);
				} else {
					Logger.trace("DbInfo.actionPerformed - Exception occured",
							Logger.DEBUG);
				}
				JOptionPane
						.showMessageDialog(null,
								" An error occured while expanding the database. "
										+ "Check the logs for more information");
			}
		}
	}

	/**
	 * Expands the HDS file when expandHDS is set and the RDS file when expandRDS is set, and
	 * records only the sizes that were reached. Both flags and both targets come from earlier
	 * loadNodePanel runs and are not reset here.
	 */
	private void expandDB(NodeConfig nodeConfig) {
		Logger
				.trace(
						"DBInfo.java.expandDB() - Beginning of the expandDB method",
						Logger.DEBUG);

		// Starts true, unlike in loadNodePanel, so a status other than 1, 2 or 4 still lets the
		// expansion go ahead.
		boolean proceed = true;

		Logger.trace("DbInfo.expandDB - Checking the staus of the database service", Logger.DEBUG);

		int dbServiceStatus = WindowsServiceManager.ServiceStatus(SERVICE_NAME);

		Logger.trace("DbInfo.expandDB - The status of the database service is "
				+ dbServiceStatus, Logger.DEBUG);

		// Service status: 1 = not running, 2 = not found, 4 = running
		if (dbServiceStatus == 1) {
			Logger.trace("DbInfo.expandDB - The database service is not running.", Logger.DEBUG);
			Logger.trace("DbInfo.expandDB - Attempting to start the database service.",Logger.DEBUG);

			if (WindowsServiceManager.StartService(SERVICE_NAME)) {
				proceed = true;
				Logger.trace("DbInfo.expandDB - The database service started successfully.",Logger.DEBUG);
			} else {
				proceed = false;
				Logger.trace("DbInfo.expandDB - The database service could not be started.",Logger.DEBUG);
			}
		} else if (dbServiceStatus == 2) {
			Logger.trace("DbInfo.expandDB - The database service was not found.", Logger.DEBUG);
			proceed = false;
		} else if (dbServiceStatus == 4) {
			Logger.trace("DbInfo.expandDB - The database service is running on this machine.",Logger.DEBUG);
			proceed = true;
		}

		// When the service cannot be used, the method returns without a dialog, leaving the button
		// disabled and the cursor unchanged.
		if (proceed) {

			Logger.trace("DbInfo.expandDB - proceed is true. "
					+ "Expanding the database", Logger.DEBUG);

			Logger.trace("DbInfo.expandDB - expandHDS = " + expandHDS, Logger.DEBUG);

			Logger.trace("DbInfo.expandDB - expandRDS = " + expandRDS, Logger.DEBUG);

			String[] ipAddArray = nodeConfig.getIpAddresses();

			Logger.trace("DbInfo.expandDB - ipAddArray = " + ipAddArray, Logger.DEBUG);

			// Same target form as loadNodePanel, but built from the selected node's first address
			// rather than the local node's.
			String ipadd = ipAddArray[0].concat("\\CRSSQL");

			Logger.trace("DbInfo.expandDB - ipadd = " + ipadd, Logger.DEBUG);

			DBConnection dbc = null;
			try {

				// Set before connecting so the mouse and focus handlers keep the wait cursor for
				// the whole run. The handlers below and the successful config update reset it
				// along with the cursor.
				expandingDB = true;

				Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
				this.setCursor(hourglassCursor);

				Logger
						.trace(
								"DbInfo.expandDB - Trying to create the database connection",
								Logger.DEBUG);

				dbc = new DBConnection(ipadd, "userId", "pass", "db_cra",
						(byte) 5);

				Logger.trace("DbInfo.expandDB - Connection to database created successfully ", Logger.DEBUG);
			} catch (DBException dbe) {
				// A failed connection returns before any statement runs.
				if ((dbe.getMessage() != null)
						&& (dbe.getMessage().length() != 0)) {
					Logger.trace(
							"DbInfo.expandDB - Exception occured while trying to connect to the database - "
									+ dbe.getMessage(), Logger.DEBUG);

				} else {
					Logger.trace("DbInfo.expandDB - Exception occured while trying to connect to the database",Logger.DEBUG);
				}

				expandingDB = false;

				Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(normalCursor);

				JOptionPane
						.showMessageDialog(
								null,
								"An error occured while trying to expand the HDS. "
										+ "Check the logs for more information");
				// Nothing was expanded, so nothing is recorded. The button was already disabled
				// in actionPerformed.
				return;
			}

			// Disabled on this path, so a further expansion needs a fresh loadNodePanel check.
			expandbtn.setEnabled(false);

			String sqlStatement = null;
			String rdsSqlStatement = null;
			boolean hdsExpanded = false;
			boolean rdsExpanded = false;

			// In the ALTER DATABASE syntax, a SIZE with no unit suffix is read as megabytes, which
			// matches the divide by 1024 to GB in loadNodePanel's space checks. For example, a
			// target of 13312 gives SIZE = 13312.
			if (expandHDS) {
				Logger.trace("DbInfo.expandDB - Trying to expand the HDS", Logger.DEBUG);

				sqlStatement = "ALTER DATABASE [db_cra] MODIFY FILE "
						+ "(NAME = N'db_cra' , SIZE = " + sizeToExpandHDSTo
						+ ");";
			}
			if (expandRDS) {
				Logger.trace("DbInfo.expandDB - Trying to expand the RDS", Logger.DEBUG);
				// The RDS statement resizes the data file of db_cra_repository to
				// sizeToExpandRDSTo, for example SIZE = 3072.
				rdsSqlStatement = "ALTER DATABASE [db_cra_repository] MODIFY FILE "
						+ "(NAME = N'db_cra_repository_DATA' , SIZE = "
						+ sizeToExpandRDSTo + "); ";
			}

			try {
				Logger.trace("DbInfo.expandDB - Trying to execute the expand statement",Logger.DEBUG);

				// HDS runs first. If it throws, the RDS statement is skipped and no size is
				// recorded. If RDS fails after a successful HDS, the HDS size is still recorded
				// below.
				if (expandHDS) {
					dbc.execSQL(sqlStatement, sqlStatement);
					hdsExpanded = true;
					Logger.trace("HDS expanded successfully", Logger.DEBUG);
				}
				if (expandRDS) {
					dbc.execSQL(rdsSqlStatement, rdsSqlStatement);
					rdsExpanded = true;
					Logger.trace("RDS expanded successfully", Logger.DEBUG);
				}

				Logger.trace("DbInfo.expandDB - Trying to close the database connection",Logger.DEBUG);

				// On success the connection is closed here; the DBException handler below closes
				// it on a statement failure.
				dbc.closeConnection();

				Logger.trace("DbInfo.expandDB - Database connection closed successfully", Logger.DEBUG);

			} catch (DBException dbe) {
				if ((dbe.getMessage() != null)
						&& (dbe.getMessage().length() != 0)) {
					if (expandHDS) {
						Logger.trace("DbInfo.expandDB - DBException occured while trying to expand the HDS - "
								+ dbe.getMessage(), Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - DBException occured while trying to expand the RDS - "
												+ dbe.getMessage(), Logger.DEBUG);
					}
				} else {
					if (expandHDS) {
						Logger
								.trace(
										"DbInfo.expandDB - DBException occured while trying to expand the HDS ",
										Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - DBException occured while trying to expand the RDS ",
										Logger.DEBUG);
					}
				}

				// Statement errors are reported but do not return. The config update below still
				// runs and records whatever size was reached.
				expandingDB = false;

				Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(normalCursor);

				JOptionPane
						.showMessageDialog(
								null,
								"An error occured while trying to expand the HDS. "
										+ "Check the logs for more information");

				try {
					Logger
							.trace(
									"DbInfo.expandDB - Trying to close the connection after the DBException occureed during HDS expansion ",
									Logger.DEBUG);

					dbc.closeConnection();

					Logger
							.trace(
									"DbInfo.expandDB - Connection closed after the DBException during HDS expansion. ",
									Logger.DEBUG);

					expandingDB = false;

					Cursor normCursor = new Cursor(Cursor.DEFAULT_CURSOR);
					this.setCursor(normCursor);

				} catch (DBException dbex) {
					if ((dbex.getMessage() != null)
							&& (dbex.getMessage().length() != 0)) {
						if (expandHDS) {
							Logger
									.trace(
											"DbInfo.expandDB - DBException occured while trying to close the DB connection after an exception occured during HDS expansion.- "
													+ dbex.getMessage(), Logger.DEBUG);
						}
						if (expandRDS) {
							Logger
									.trace(
											"DbInfo.expandDB - DBException occured while trying to close the DB connection after an exception occured during RDS expansion. - "
													+ dbex.getMessage(), Logger.DEBUG);
						}
					} else {
						if (expandHDS) {
							Logger
									.trace(
											"DbInfo.expandDB - DBException occured while trying to close the DB connection after an exception occured during HDS expansion. ",
											Logger.DEBUG);
						}
						if (expandRDS) {
							Logger
									.trace(
											"DbInfo.expandDB - DBException occured while trying to close the DB connection after an exception occured during RDS expansion. ",
											Logger.DEBUG);
						}
					}

					expandingDB = false;

					Cursor normCurs = new Cursor(Cursor.DEFAULT_CURSOR);
					this.setCursor(normCurs);

					if (expandHDS) {
						JOptionPane
								.showMessageDialog(
										null,
										"An error occured while trying to expand the HDS. "
												+ "Check the logs for more information");
					} else if (expandRDS) {
						JOptionPane
								.showMessageDialog(
										null,
										"An error occured while trying to expand the RDS. "
												+ "Check the logs for more information");
					}
				}
			} catch (Exception e) {
				// With a non-empty message, the user sees one dialog inside this branch and then
				// one more for each flagged file below.
				if ((e.getMessage() != null) && (e.getMessage().length() != 0)) {
					if (expandHDS) {
						Logger
								.trace(
										"DbInfo.expandDB - Exception occured while trying to trying to expand the HDS - "
												+ e.getMessage(), Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - Exception occured while trying to trying to expand the RDS - "
												+ e.getMessage(), Logger.DEBUG);
					}

					if (expandHDS) {
						JOptionPane
								.showMessageDialog(
										null,
										"An error occured while trying to expand the HDS."
												+ " Check the logs for more information");
					} else if (expandRDS) {
						JOptionPane
								.showMessageDialog(
										null,
										"An error occured while trying to expand the RDS. "
												+ "Check the logs for more information");
					}
				} else {
					if (expandHDS) {
						Logger
								.trace(
										"DbInfo.expandDB - Exception occured while trying to trying to expand the HDS. ",
										Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - Exception occured while trying to trying to expand the RDS. ",
										Logger.DEBUG);
					}
				}

				expandingDB = false;

				Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(defCursor);

				if (expandHDS) {
					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while trying to expand the HDS. "
											+ "Check the logs for more information");
				}
				if (expandRDS) {
					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while trying to expand the RDS. "
											+ "Check the logs for more information");
				}
			}

			// Updating the cluster dependent config to reflect the new
			// database sizes
			try {
				Logger
						.trace(
								"DbInfo.expandDB - Trying to update the cluster dependent config",
								Logger.DEBUG);
				// Reached after every path above that does not return, so a size reached before a
				// failure is still stored. replace is called even when nothing was expanded.
				ClusterDependentConfig clusterConfig = ClusterDependentConfig
						.getClusterDependentConfig(nodeConfig.getNodeId());

				// Only sizes actually reached are written to the config and shown in the node
				// fields.
				if (hdsExpanded) {
					clusterConfig.setDBHdSize(sizeToExpandHDSTo);
					dbHdSize.setText(Long.valueOf(sizeToExpandHDSTo).toString());
				}

				if (rdsExpanded) {
					clusterConfig.setDBRdSize(sizeToExpandRDSTo);
					dbRdsize.setText(Long.valueOf(sizeToExpandRDSTo).toString());
				}

				// Writes the changed config back. The cluster fields filled by readClusterDBData
				// are not refreshed here.
				clusterConfig.replace();

				Logger
						.trace(
								"DbInfo.expandDB - Cluster dependent config updated successfully",
								Logger.DEBUG);

				expandingDB = false;

				Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(defaultCursor);

			} catch (ClassNotFoundException clnfe) {
				// A failure here leaves the database resized but its config unchanged. This
				// handler shows the HDS message whatever was flagged, while the two handlers below
				// choose their messages by flag.
				if ((clnfe.getMessage() != null)
						&& (clnfe.getMessage().length() != 0)) {
					if (expandHDS) {
						Logger
								.trace(
										"DbInfo.expandDB - ClassNotFoundException occured while trying to expand the HDS - "
												+ clnfe.getMessage(), Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - ClassNotFoundException occured while trying to expand the HDS - "
												+ clnfe.getMessage(), Logger.DEBUG);
					}
				} else {
					if (expandHDS) {
						Logger
								.trace(
										"DbInfo.expandDB - ClassNotFoundException occured while trying to expand the HDS. ",
										Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - ClassNotFoundException occured while trying to expand the HDS. ",
										Logger.DEBUG);
					}
				}

				expandingDB = false;

				Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(defCursor);

				JOptionPane.showMessageDialog(null,
						"An error occured while trying to expand the HDS. "
								+ "Check the logs for more information");

			} catch (ConfigException ce) {
				if ((ce.getMessage() != null)
						&& (ce.getMessage().length() != 0)) {
					if (expandHDS) {
						Logger.trace(
								"DbInfo.expandDB - ConfigException occured while trying to expand the HDS - "
										+ ce.getMessage(), Logger.DEBUG);
					}
					if (expandRDS) {
						Logger.trace(
								"DbInfo.expandDB - ConfigException occured while trying to expand the HDS - "
										+ ce.getMessage(), Logger.DEBUG);
					}
				} else {
					if (expandHDS) {
						Logger
								.trace(
										"DbInfo.expandDB - ConfigException occured while trying to expand the HDS. ",
										Logger.DEBUG);
					}
					if (expandRDS) {
						Logger
								.trace(
										"DbInfo.expandDB - ConfigException occured while trying to expand the HDS. ",
										Logger.DEBUG);
					}
				}

				expandingDB = false;

				Cursor curr = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(curr);

				if (expandHDS) {
					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while trying to expand the HDS. "
											+ "Check the logs for more information");
				}
				if (expandRDS) {
					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while trying to expand the RDS. "
											+ "Check the logs for more information");
				}
			} catch (IOException ioe) {
				if ((ioe.getMessage() != null)
						&& (ioe.getMessage().length() != 0)) {
					Logger
							.trace(
									"DbInfo.expandDB - IOException occured while trying to expand the HDS - "
											+ ioe.getMessage(), Logger.DEBUG);
				} else {
					Logger
							.trace(
									"DbInfo.expandDB - IOException occured while trying to expand the HDS ",
									Logger.DEBUG);
				}

				expandingDB = false;

				Cursor curr = new Cursor(Cursor.DEFAULT_CURSOR);
				this.setCursor(curr);

				if (expandHDS) {
					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while trying to expand the HDS. "
											+ "Check the logs for more information");
				}
				if (expandRDS) {
					JOptionPane
							.showMessageDialog(
									null,
									"An error occured while trying to expand the RDS. "
											+ "Check the logs for more information");
				}
			}
		}
	}

	/**
	 * Returns the drive of the install root, up to and including the first colon. For example, an
	 * install root of D:\work gives D:. With no colon, or a null path, it returns DEFAULT_DRIVE,
	 * which, unlike the colon case, already ends in a backslash.
	 */
	private static String getCRSInstalledDrive() {
		Logger
				.trace(
						"DBInfo.java.getCRSInstalledDrive() - Beginning",
						Logger.DEBUG);
		String installPath = Services.getServices().getRoot().getAbsolutePath();
		if (installPath == null) {
			Logger
					.trace(
							"DBInfo.java.getCRSInstalledDrive() - returning the default drive",
							Logger.DEBUG);
			return DEFAULT_DRIVE;
		}
		int index = installPath.indexOf(":");
		if (index != -1) {
			Logger
					.trace("DBInfo.java.getCRSInstalledDrive() - CRS Drive = "
							+ installPath.substring(0, index + 1), Logger.DEBUG);
			return installPath.substring(0, index + 1);
		}

		Logger
				.trace(
						"DBInfo.java.getCRSInstalledDrive() - End, returning the default drive",
						Logger.DEBUG);
		return DEFAULT_DRIVE;
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Puts the wait cursor back when the pointer enters either panel while expandDB runs.
	 */
	public void mouseEntered(MouseEvent e) {
		Logger.trace("Inside mouseEntered", Logger.DEBUG);
		if (expandingDB) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
	}

	/**
	 * Does the same as mouseEntered for focus. It is registered only on the inner panel.
	 */
	public void focusGained(FocusEvent arg0) {
		Logger.trace("Inside focusGained", Logger.DEBUG);
		if (expandingDB) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
	}

	public void focusLost(FocusEvent arg0) {
	}

}
