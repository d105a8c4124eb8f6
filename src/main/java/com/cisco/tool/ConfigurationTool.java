/*
 * Builds a Swing window that shows configuration panels as tabs and reads the local node's setup
 * state. main saves the console streams, calls Logger.logSetup (which points System.out and
 * System.err at a log file), gets the single frame and shows it. Because ConnectAction returns
 * true, main then clears the content and calls displayTabs. displayTabs asks each panel factory
 * for its component and checks the deployment config in a fixed order: CME, then CCM, then the
 * node setup state. That last check sets static flags that main reads afterwards to decide whether
 * to show a reminder dialog.
 */
package com.cisco.tool;

import com.cisco.config.ConfigNotFoundException;
import com.cisco.crs.cluster.config.AppAdminSetupConfig;
import com.cisco.crs.cluster.config.CCMAuthenticationConfig;
import com.cisco.crs.cluster.config.CMEAuthenticationConfig;
import com.cisco.crs.cluster.config.NodeConfig;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.net.InetAddress;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * 
 * This is the main frame of the ConfigurationTool. This class loads all the different Panels - cluster node info, properties info etc, into the ConfigurationTool frame.
 * 
 */
public class ConfigurationTool extends JFrame implements ActionListener {
  /**
   * Holds the tab container once displayTabs has built it. removeTabs treats non-null as "tabs are
   * shown", and nothing here sets it back to null, so once tabs have been shown, every later
   * removeTabs clears the content pane.
   */
  public static JPanel           mainPanel           = null;

  JTabbedPane             tabbedPane          = null;

  /**
   * The one frame instance, created lazily by getServiceabilityTool.
   */
  public static ConfigurationTool     serviceTool    = null;

  /**
   * Console stream captured in main before Logger.openLogger redirects System.out; exitSystem
   * restores it.
   */
  private static PrintStream out                  = null;                                // System.out
  /**
   * These setup flags are set only by displayTabs, from the node's setup state, and read by main.
   * Their starting values mean no reminder is shown unless a state matched.
   */
  private static boolean FRESHINSTALL = false;
  private static boolean UPGRADEREADY = false;
  private static boolean READY = 	true;
  private static boolean SETUPCOMPLETE = true;
  /**
   * Setup-state names, compared case-insensitively against AppAdminSetupConfig.getSetupState().
   */
  private static String FRESH_INSTALL = "FRESH_INSTALL";
  private static String UPGRADE_READY = "UPGRADE_READY";
  private static String NOT_READY = "NOT_READY";
  private static String DONE = "DONE";
  private static PrintStream err                  = null;
  public static void main(String[] args)
  {
	boolean display = false;
	// Must run before Logger.logSetup, because openLogger replaces System.out and System.err with
	// the log-file stream.
	out = System.out;
	err = System.err;
	try {
		// A failure to set the look and feel is ignored, and the default look is kept.
		UIManager.setLookAndFeel(
			UIManager.getCrossPlatformLookAndFeelClassName());
	} catch (Exception e) { }    
	//setup the logger
    Logger.logSetup();
    Logger.trace("ConfigurationTool.main() - Before the frame gets titled ",Logger.DEBUG);
    // The first call creates the frame with this title. Any later call returns the same frame and
    // ignores its title argument.
    ConfigurationTool frame = getServiceabilityTool("Cisco Unified CCX Serviceability Tool");
    Logger.trace("ConfigurationTool.main() - After the frame gets titled ",Logger.DEBUG);
    
    Logger.trace(" After the frame is titled ",Logger.DEBUG);
    
    // Closing the window ends the JVM through exitSystem rather than only disposing the frame.
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        
		    exitSystem();
	}
});

    
    frame.setSize(770, 400);														
	frame.setVisible(true);
	Logger.trace("After settign the frame to visible",Logger.DEBUG);
	// The result chooses between the tabbed view and a plain empty frame.
	display = frame.ConnectAction();
	if (display)
	{
		Logger.trace("ConfigurationTool.main() Connection Successful: Displaying tabs",Logger.DEBUG);
		if(display) {
			// Clearing first keeps a second main panel from being stacked into the content pane.
			frame.removeTabs();
			frame.displayTabs(display);
			// The flags are read only after displayTabs, the only place they change. The state
			// checks there form an else-if chain, so at most one of these three dialogs appears.
			if (FRESHINSTALL) {
				Logger.trace("ConfigurationTool.main - The value of FRESHINSTALL is - "+FRESHINSTALL,Logger.DEBUG);
                 JOptionPane.showMessageDialog(null," Please run the Serviceability Tool when the setup is complete");
                 }
            if (UPGRADEREADY) {
            	Logger.trace("ConfigurationTool.main - The value of UPGRADEREADY is - "+UPGRADEREADY,Logger.DEBUG);
                 JOptionPane.showMessageDialog(null," Please run the Serviceability Tool when the setup is complete");
                 }
            if (!READY) {
            	Logger.trace("ConfigurationTool.main - The value of READY is - "+READY,Logger.DEBUG);
                 JOptionPane.showMessageDialog(null," Please run the Serviceability Tool when the setup is complete");
                 }
		}
	} else {
		Logger.trace("ConfigurationTool.main() display empty frame",Logger.DEBUG);
		//just display an empty frame
		frame.pack();
		// setSize follows pack so the window keeps 770x400 instead of shrinking to the empty
		// content's preferred size.
		frame.setSize(770, 400);
		                                             
		frame.setVisible(true);
	}
  }
                 
  /**
   * Returns the single ConfigurationTool frame, creating it on first use.
   * @param title frame title used when the frame is created
   * @return the ConfigurationTool frame
   */    
  public static ConfigurationTool  getServiceabilityTool(String title) {
    Logger.trace("ConfigurationTool.getServiceabilityTool() is called ",Logger.DEBUG);
	if (serviceTool == null) 
	{
		Logger.trace("ConfigurationTool.getServiceabilityTool() serviceTool is null creating ConfigurationTool object: getServiceabilityTool",Logger.DEBUG);
		// The constructor builds only the menu bar; tab content comes later from displayTabs.
		serviceTool = new ConfigurationTool (title);
	}			
    return serviceTool;
  }
                     
  /**
   * consturctor for ConfigurationTool
   * @param title
   */
  public ConfigurationTool(String title) {
    super(title);     
    JMenuBar menuBar;                                                        
    JMenu menu; 
    JMenuItem menu_connect;
    JMenuItem menu_changeConnect;
     JMenuItem menu_Exit;     
    //create a main menubar;
    menuBar = new JMenuBar();
    
    //create menus:
        menu  = new JMenu("File");
         menu_connect = new JMenuItem("Connect");
         menu_changeConnect = new JMenuItem("Change Connection");
         menu_Exit = new JMenuItem("Exit");
         
         // actionPerformed tells items apart by action command, which for a JMenuItem defaults to
         // its label text, such as "Connect".
         menu_connect.addActionListener(this);
         menu_changeConnect.addActionListener(this);
         
                      // The File menu shown in the bar holds the Exit item.
                      menu.add(menu_Exit);   
                      menu_Exit.addActionListener(this);   
                      menuBar.add(menu);
            
        setJMenuBar(menuBar);                                                              
    Logger.trace("ConfigurationTool.ConfigurationTool() created ConfigurationTool object successfully",Logger.DEBUG);
  }

  /**
   * Always reports a successful connection.
   * 
   * @return true
   */
  public static boolean  ConnectAction() {

    // Both callers, main and actionPerformed, go on to displayTabs whenever this returns true.
    boolean display = true;
    
    return display;
  }

  /**
   * displays all the tabs after a successful connection or disconnection
   *
   */
  public void displayTabs(boolean flag) 
  {
    // With flag false, a new JTabbedPane is created but nothing is added to the frame.
    Logger.trace("ConfigurationTool.displayTabs() flag"+flag,Logger.DEBUG);
    
    JComponent propertiesPanel = null;
    JComponent nodeInfoPanel = null;
    JComponent ccmHostPanel = null;	
    JComponent sysParamPanel = null;	
    JComponent processActivationPanel = null;
    JComponent dbInfoPanel = null;
    CMEAuthenticationConfig cmeConfig = null ;
    CCMAuthenticationConfig ccmConfig = null;
      NodeConfig nodeConfig;
        AppAdminSetupConfig appadminConfig;
 
    
    try {
      // Each call creates a fresh JTabbedPane. The previous one leaves the window when removeTabs
      // clears the content pane.
      tabbedPane = new JTabbedPane();
		
      if(flag)
      {
        //add all the tabs
		
		propertiesPanel = null;
      
		// Each factory call has its own try, so one failure shows a dialog, leaves that variable
		// null and moves on to the next panel.
		try {
			propertiesPanel = PropUpdateInfo.getPropUpdateInfo();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,"Initialization of properties from bootstrap failed. Please check that the bootstrap configuration is correct before running theServiceability tool");
		}
      
      
       nodeInfoPanel = null;
		try {
			nodeInfoPanel = NodeUpdateInfo.getNodeUpdateInfo();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,"Initialization of node update failed. Please check that the bootstrap configuration is correct before running theServiceability tool");
		}
      
		ccmHostPanel = null;
		// This call is outside the per-panel tries, so any exception from it goes to the outer
		// catch. That catch shows "Could not start" and skips every remaining tab.
		CCMHostInfo.getCMProvider();
		try {
			// The host panel is built for every deployment, but it is added as a tab only on the
			// CCM path below.
			ccmHostPanel = CcmHostInfoUpdate.getCcmHostInfoUpdate();	
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,"Initialization of Unified Communication Manager" + "from the bootstrap failed. Please check that the bootstrap configuration is correct before running the" + "Serviceability tool");
		}
		sysParamPanel = null;
		try {
			sysParamPanel= SysParamInfo.getSysParamInfoTab();	
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,"Initialization of system parameters from the bootstrap failed. Please check that the bootstrap configuration is correct before running the" + "Serviceability tool");
		}

		processActivationPanel = null;
		try {
			processActivationPanel= ProcessActivation.getProcessActivationInfoTab();	
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,"Initialization of process information from the bootstrap failed. Please check that the bootstrap configuration is correct before running the" + "Serviceability tool");
		}

		


      // Mnemonic indices follow insertion order, 0 to 4 for the five fixed tabs. The optional CCM
      // tab, when added, takes index 5.
      tabbedPane.addTab("Properties", null, propertiesPanel,"Property Files Info");
      tabbedPane.setMnemonicAt(0, KeyEvent.VK_0);
       
      tabbedPane.addTab("Node Information", null, nodeInfoPanel,"Node IP Change");
      tabbedPane.setMnemonicAt(1, KeyEvent.VK_1);
      
      dbInfoPanel = null;
		try {
			dbInfoPanel= DbInfo.getDbInfoTab();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null,"Initialization of database information from the bootstrap failed. Please check that the bootstrap configuration is correct before running the" + "Serviceability tool");
		}
      
      // Although built after the first two tabs were added, the DB panel still lands at index 2,
      // matching its mnemonic.
      tabbedPane.addTab("DBInfo", null, dbInfoPanel,"DBINFO");
      tabbedPane.setMnemonicAt(2, KeyEvent.VK_4);  
      
     
     	tabbedPane.addTab("System Parameters", null, sysParamPanel,"System Parameters");
      	tabbedPane.setMnemonicAt(3, KeyEvent.VK_5);
      
      	tabbedPane.addTab("Process Activation", null, processActivationPanel,"Process Activation");
      	tabbedPane.setMnemonicAt(4, KeyEvent.VK_6);
      
      try
      {
    	   
    	  
    	  // If this lookup returns without throwing, even with null, no CCM tab is added and no
    	  // setup state is read.
    	  cmeConfig = CMEAuthenticationConfig.getCMEAuthenticationConfig();
		    if (cmeConfig != null)
		    {
		      Logger.trace("ConfigurationTool.displayTabs() - The value of the cmeConfig is - "+cmeConfig,Logger.DEBUG);
		      Logger.trace("ConfigurationTool.displayTabs() - The deployment type is CME. Not displaying the CallManager Configuration tab",Logger.DEBUG);
		    }
		    
      }
      catch (Exception e)
      {
    	 
    	 // Only ConfigNotFoundException means a non-CME deployment; any other exception is logged
    	 // and skips both the CCM tab and the setup state check.
    	 if (e instanceof ConfigNotFoundException)
    	 {
    		 //Non CME Deployment
    		  try
          {
    			  
    		  // Reached only when the CME lookup threw ConfigNotFoundException.
    		  ccmConfig = CCMAuthenticationConfig.getCCMAuthenticationConfig();
             
              if (ccmConfig != null)
              {
            	 
                Logger.trace("ConfigurationTool.displayTabs() - The value of the ccmConfig is - "+ccmConfig,Logger.DEBUG);
                Logger.trace("ConfigurationTool.displayTabs() - The deployment type is CCM. Displaying the CallManager Configuration tab",Logger.DEBUG);
                // Added only when the CCM config is non-null, as the sixth tab with mnemonic 2.
                tabbedPane.addTab("Unified Communications Manager Configuration", null, ccmHostPanel,"Unified Communications" + "Manager IP address");    
                tabbedPane.setMnemonicAt(5, KeyEvent.VK_2);
                Logger.trace("ConfigurationTool.displayTabs()  tabs are added successfully ",Logger.DEBUG);
              }
		  		   
	      }
    	 catch (Exception ex)
           {
        	   // The setup-state read happens only when both the CME and CCM lookups throw
        	   // ConfigNotFoundException. Any other exception from the CCM lookup is only logged.
        	   if (ex instanceof ConfigNotFoundException)
        	   {
        		   // neither CME nor CCM config: read the setup state of the local node
        		   try
        		   {
        nodeConfig = null;
        		     
        // The node key is the first dot-separated label of the local host name, trimmed and
        // upper-cased. For example, "node7.lab" gives "NODE7".
        nodeConfig = NodeConfig.getNodeConfig((InetAddress.getLocalHost().
		        getHostName().split ("\\.")[0]).trim().toUpperCase());
        // A null nodeConfig, or a null setup state, throws inside this try and lands in the exCmd
        // catch, which leaves every flag unchanged.
        appadminConfig = AppAdminSetupConfig.getAppAdminSetupConfig(nodeConfig.getNodeId());
        
        Logger.trace("ConfigurationTool.displayTabs() - The value of the appadminConfig is - "+appadminConfig,Logger.DEBUG);
        Logger.trace("ConfigurationTool.displayTabs() - The value of the appadminConfig.getSetupState() is - "+appadminConfig.getSetupState(),Logger.DEBUG);
        
        // Matching ignores case, so "fresh_install" sets FRESHINSTALL. Any other value changes
        // nothing, and DONE sets SETUPCOMPLETE, which already starts true. The flags are never
        // reset here, so a later Connect can only add to earlier settings.
        if(appadminConfig.getSetupState().equalsIgnoreCase(FRESH_INSTALL)) {
          FRESHINSTALL = true;
        }
        else if(appadminConfig.getSetupState().equalsIgnoreCase(UPGRADE_READY)) {
          UPGRADEREADY = true;
        }
        else if(appadminConfig.getSetupState().equalsIgnoreCase(NOT_READY)){
          READY = false;
        } 
        else if(appadminConfig.getSetupState().equalsIgnoreCase(DONE)){
          SETUPCOMPLETE = true;
        } 
        
        	   }
        	   catch (Exception exCmd)
        	   {
        		   Logger.trace("Exception occured while accessing the appadmin setup config",Logger.DEBUG);
        	   }
        	   
        	   }
        	   else
        	   {
        		   Logger.trace("Exception occured while trying to access the CCM config object",Logger.DEBUG);
		  
           }   
        	   }
         }
    	 else
    	 {
    		 Logger.trace("Exception occured while trying to access the CME config object",Logger.DEBUG);
    	 }
      }
      
      

	    

      //now add the panel itself to the main panel
      mainPanel  = new JPanel();
      // A 1x1 GridLayout makes the single tab pane fill the whole panel.
      mainPanel.setLayout(new GridLayout(1,1));
      mainPanel.add(tabbedPane);
      mainPanel.setOpaque(true);
      // Goes into the content pane's center, which removeTabs empties before each rebuild.
      getContentPane().add(mainPanel, BorderLayout.CENTER);
      Logger.trace("ConfigurationTool.displayTabs() -Displaying main panel ",Logger.DEBUG);      
      // pack lays out the new tabs, then setSize puts back the fixed 770x400 window size.
      pack();                                      
      setSize(770, 400);
      setVisible(true);
      }
    }
    catch(Exception e)
    {
    	// Catches failures outside the per-panel tries, such as getCMProvider or tab insertion,
    	// and still shows whatever frame content exists.
    	JOptionPane.showMessageDialog(null,"Could not start the serviceability tool. Please fix the bootstrap");
      Logger.trace("ConfigurationTool.displayTabs() Exception adding the tabs ",Logger.DEBUG);
      e.printStackTrace();
      pack();                                      
      setSize(770, 400);
      setVisible(true);
    }
    catch(ExceptionInInitializerError e)
    {
    	// ExceptionInInitializerError is an Error, so the Exception catch above misses it. This
    	// branch only shows the dialog, without repacking.
    	JOptionPane.showMessageDialog(null,"Could not start the serviceability tool. Please fix the bootstrap");
    }

  }
   
  /**
   * Removes the display of tabs in the frame
   */
  public void removeTabs() {
    // removeAll clears only the content pane. The menu bar, set with setJMenuBar, is held by the
    // root pane, so the File menu survives.
    if (mainPanel != null) {
      Logger.trace("ConfigurationTool.removeTabs() removing the tabs",Logger.DEBUG);
      getContentPane().removeAll();
      pack();
      setSize(770, 400);
      setVisible(true);
    } else {
      Logger.trace("ConfigurationTool.removeTabs() no tabs to remove",Logger.DEBUG);
    }    
  }

  /** event handler 
   * gets initiated by the menu's actionlistener
   */
  public void actionPerformed(ActionEvent e) {
      Logger.trace("ConfigurationTool.actionPerformed() selected action",Logger.DEBUG);
      // Both ConnectAction outcomes clear the tabs, and only a true result rebuilds them. "Change
      // Connection" only logs.
      if (e.getActionCommand().equals("Connect")) {
        
        if (!ConnectAction()) {
          Logger.trace("ConfigurationTool.actionPerformed() selected connect !ConfigurationTool.ConnectAction() is false",Logger.DEBUG);
          removeTabs();
        } else {
           Logger.trace("ConfigurationTool.actionPerformed() selected connect !ConfigurationTool.ConnectAction() is true ",Logger.DEBUG);
             removeTabs();
            displayTabs(true);            
        }
        
        Logger.trace("ConfigurationTool.actionPerformed() selected Connect",Logger.DEBUG);
    
        
      } else if (e.getActionCommand().equals("Change Connection")) {
        Logger.trace("ConfigurationTool.actionPerformed() selected Change Connection",Logger.DEBUG);
        
      } else if (e.getActionCommand().equals("Exit")) {
        Logger.trace("ConfigurationTool.actionPerformed() Exit Tool",Logger.DEBUG);
        exitSystem();
      }
    }
 
  
 
  /**
   * exits the system
   *
   */
  public static void 	exitSystem() {
  	// Puts back the console streams saved in main, so output after this point leaves the log file.
  	// The process then exits with status 1 on every path, including the Exit menu.
  	System.setOut(out);
  	System.setErr(err);                                
    System.exit(1);
  }
}
