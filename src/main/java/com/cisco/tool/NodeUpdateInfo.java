/*
 * A Swing panel that lets a user pick a cluster node by ID, see its computer name and configured
 * IP addresses, and replace one of those addresses with a new one. The constructor loads
 * profile.ini from the cluster data folder, builds the form and fills the node ID combo from
 * NodeConfig; selecting an ID calls loadData, which refills the name and address fields. Pressing
 * UPDATE validates the typed address, rewrites the matching entry in the node's NodeConfig, then
 * rewrites the ipAddress property in profile.ini through setIpAddresses and removeIpAddress, and
 * finally reloads the form. The static nodeInfo and nodeInfoFlag fields are shared by all
 * instances: getNodeUpdateInfo stores each new panel, and the next construction first clears and
 * reloads the stored one. The typed address reaches the UPDATE handler only through ipText, which
 * focusLost sets.
 */
package com.cisco.tool;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.config.ConfigNotFoundException;
import com.cisco.crs.cluster.config.NodeConfig;
import com.cisco.log.Log;
import com.cisco.services.Services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * One object acts as listener for the UPDATE button, the node ID combo, and clicks and focus on
 * the new-address field.
 */
public class NodeUpdateInfo extends JPanel implements ActionListener, ItemListener, MouseListener, FocusListener {
    static String clusterProfile = "";
    /**
     * Last panel built by getNodeUpdateInfo; a later constructor clears and reloads it when
     * nodeInfoFlag is set.
     */
    private static NodeUpdateInfo nodeInfo=null;
    /**
     * Set to true only at the end of a construction whose form building and field loading threw
     * nothing; being static, it is seen by every later instance.
     */
    static boolean nodeInfoFlag=false;
    /**
     * Text of newIPAddress copied on focus loss and used by UPDATE as the new address; it is
     * cleared after a validation failure, an error while saving the node configuration, or a
     * successful update.
     */
    private String ipText ="";
    /**
     * Properties read from profile.ini in the constructor; setIpAddresses and removeIpAddress
     * change its ipAddress entry and write the whole set back to path.
     */
    Properties  prop           = null;
    File        path           = null;
    /**
     * Cluster data folder, chosen in the constructor from the default log facility; path is
     * profile.ini inside it.
     */
    File clusterPath = null;
    public static final String BOOTSTRAP_FILE = "profile.ini";
    public static final String CLUSTER_DATA_FOLDER_NAME = "ClusterData";
    /**
     * Key in profile.ini whose value lists addresses; reads split it on whitespace, commas or
     * semicolons, and writes join it with semicolons.
     */
    public static final String IP_ADDR_KEY    = "ipAddress";

    /**
     * Node IDs as strings; this panel is its item listener, so each selection reloads the name and
     * address fields.
     */
    JComboBox comboValue;
    JTextField machineName;
    /**
     * Current addresses of the selected node; the selected entry is the address that UPDATE
     * replaces.
     */
    JComboBox ipAddresses;
    /**
     * Entry field for the replacement address; its text reaches UPDATE only through ipText on
     * focus loss.
     */
    JTextField newIPAddress;
    MouseListener m1;

    /**
     * Of the MouseListener methods only mouseClicked acts; this one and the next three are empty.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    public void focusGained(FocusEvent e) {
        
    }

    /**
     * Copies the field into ipText, so UPDATE sees the latest text only after the field has lost
     * focus; if the placeholder is still there, the placeholder itself becomes ipText.
     */
    public void focusLost(FocusEvent e) {
        ipText = newIPAddress.getText();
        // A case-insensitive match to the placeholder is written back in its exact form; ipText
        // keeps the text as typed.
        if(ipText.equalsIgnoreCase("< Enter New IP Address >")){
            newIPAddress.setText("< Enter New IP Address >");
        }
    }

    /**
     * Reading profile.ini comes first and its IOException is rethrown, so no panel exists without
     * its properties; errors after that are logged and swallowed. Being protected, instances come
     * from getNodeUpdateInfo or subclasses.
     */
    protected NodeUpdateInfo() throws IOException {
        // The cluster data folder lies under the services root, unless the default log facility
        // equals "MARC", in which case a fixed Windows path is used.
        if (!"MARC".equals(Log.getDefaultFacility())) {
            clusterPath = new File(Services.getServices().getRoot(), CLUSTER_DATA_FOLDER_NAME);
        } else {
            clusterPath = new File("C:\\Program Files\\wfavvid" + "\\" + CLUSTER_DATA_FOLDER_NAME);
        } // if ... else
        path = new File(clusterPath, BOOTSTRAP_FILE);
        // The stream is closed by try-with-resources whether or not load succeeds.
        try (FileInputStream in = new FileInputStream(path.getAbsolutePath())) {
            prop = new Properties();
            prop.load(in);
        } catch (IOException io) {
            Logger.trace("IOException occured while trying to get node information", Logger.DEBUG);
            throw io;
        } 
        
        try {
    	                       
			Logger.trace("NodeUpdateInfo.NodeUpdateInfo()",Logger.DEBUG);
	        // When an earlier construction finished, the stored panel is emptied and refilled from
	        // the current node configuration before this one builds its own form.
	        if(nodeInfoFlag) {
	            Logger.trace("NodeUpdateInfo.create_cluster_repository() nodeInfoFlag"+nodeInfoFlag, Logger.DEBUG);
	            nodeInfo.clearFields();
	            nodeInfo.loadFields();
	        }
            JPanel leftPanel = new JPanel();
            JPanel panel = new JPanel();
        
            JPanel panel1 = new JPanel();
            panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        
            panel1.add(new JLabel("MACHINE NAME:"));
            panel1.add(new JLabel("  "));
        
            // Read-only; loadData fills it with the node's computer name, and UPDATE passes its
            // text as the host name to validateIP.
            machineName = new JTextField("",25);
            machineName.setEditable(false);
            panel1.add(machineName);
        
            panel1.add(new JLabel("  "));
        
  
            JPanel ipaddressPanel = new JPanel();
            JPanel ipaddressPanel1 = new JPanel();
        
            ipaddressPanel1.setLayout(new BoxLayout(ipaddressPanel1, BoxLayout.Y_AXIS));
            ipaddressPanel1.add(new JLabel("IP ADDRESSES:"));
            ipaddressPanel1.add(new JLabel("  "));
           
            ipAddresses = new JComboBox();
            ipaddressPanel1.add(ipAddresses);
        
         
            panel1.add(ipaddressPanel1);
            panel1.add(new JLabel("  "));
        
        
            JPanel newIpAddresspanel = new JPanel();
            panel1.add(new JLabel("NEW IP ADDRESS:"));
            panel1.add(new JLabel("  "));
        
            // Starts as a single space, the same text mouseClicked puts back.
            newIPAddress = new JTextField(" ",25);
            newIPAddress.addMouseListener(this);
            // The panel also listens for clicks on itself, so a click on the field or anywhere on
            // the panel blanks the field.
            addMouseListener(this);
            newIPAddress.addFocusListener(this);
            panel1.add(newIPAddress);
            panel1.add(new JLabel(" "));
        
            JPanel bottomPanel = new JPanel();
            bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        
            bottomPanel.add(new JLabel("         "));
            JButton savebtn = new JButton("UPDATE");
            bottomPanel.add(new JLabel("         "));
            savebtn.addActionListener(this);
            bottomPanel.add(savebtn);
        
            panel1.add(bottomPanel);
        
            panel.add(panel1);
        
            leftPanel.add(panel);
        
                
        
            JPanel contentPane = new JPanel();
            contentPane.add(leftPanel);
        
            JPanel iPaddress = new JPanel();
            JPanel theInputPanel = new JPanel();
            theInputPanel.add(new JLabel("NodesIDs")); 
            theInputPanel.add(new JLabel(""));
           
            comboValue = new JComboBox();
            
            theInputPanel.add(comboValue);
            // The listener is added while the combo is still empty; in loadFields the first added
            // ID becomes the selection and fires a SELECTED event, which runs loadData for that
            // node.
            comboValue.addItemListener(this);
            
            JPanel othercontentPane = new JPanel();
            othercontentPane.setLayout(new BoxLayout(othercontentPane,BoxLayout.X_AXIS));
            othercontentPane.add(theInputPanel);
            othercontentPane.add(contentPane);
            
            add(othercontentPane);
            
            Logger.trace("NodeUpdateInfo.NodeUpdateInfo() loading fields", Logger.DEBUG);
            // Loading happens before the flag is set, so a failure thrown earlier in this block
            // leaves nodeInfoFlag unchanged.
            loadFields();
            nodeInfoFlag=true;
        }catch(Exception e){
            Logger.trace("NodeUpdateInfo.NodeUpdateInfo() - Exception:"+ e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);            
        }
        Logger.trace("NodeUpdateInfo.NodeUpdateInfo() - nodeInfoFlag"+nodeInfoFlag,Logger.DEBUG);
    }
        
    /**
     * Blanks the new-address field to a single space on any click on the field or the panel;
     * ipText is not touched until focus is lost.
     */
    public void mouseClicked(MouseEvent e) {    
        Logger.trace("Setting the text in newIPAddress to blank",Logger.DEBUG);
        newIPAddress.setText(" ");
    }
        
    /**
     * Removing the combo items fires only DESELECTED events, which itemStateChanged ignores, so
     * clearing does not trigger loadData.
     */
    public void clearFields(){
        Logger.trace("NodeUpdateInfo.clearFields()", Logger.DEBUG);
        comboValue.removeAllItems();
        machineName.setText("");
        ipAddresses.removeAllItems();
        newIPAddress.setText("");
        Logger.trace("NodeUpdateInfo.clearFields()successful",Logger.DEBUG);
    }
    /**
     * Items are appended, not replaced, so a filled form needs clearFields first or the IDs
     * repeat. Example: IDs "1" and "2" give a combo with "1" selected, whose addresses are loaded
     * again after the item event already loaded them. With no IDs, the selection is null, parseInt
     * throws, and the error is only logged.
     */
    public void loadFields() {
        try {
            Logger.trace("NodeUpdateInfo.loadFields()",Logger.DEBUG);
            Vector v = getNodeIDs();
            for (int i = 0; i < v.size(); i++) {
                comboValue.addItem((String) v.get(i));
            }
            String selectedValue = (String) comboValue.getSelectedItem();
            Logger.trace("NodeUpdateInfo.loadFields() - Selected node id: "+selectedValue,Logger.DEBUG);
            Vector v1 = listOfIpAddress(Integer.parseInt(selectedValue));
            Logger.trace("NodeUpdateInfo.loadFields - Vector v1 = " + v1,Logger.DEBUG);
            loadIpAdress(v1);        
            Logger.trace("NodeUpdateInfo.loadFields() - Sucessfully loaded the IPaddresses of node  "+selectedValue,Logger.DEBUG);
        } catch (Exception e) {
            Logger.trace("NodeUpdateInfo.loadFields() - Exception : adding property file names to combobox"+e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);                    
        }
    }
    /**
     * Retrieves all node IDs
     * @return Vector of node IDs
     */
    public Vector getNodeIDs() {
        // Errors are logged and whatever was collected is returned. If getNodeConfigs returns null
        // after one of its handled errors, the length access throws and is caught here, so the
        // result is an empty vector.
        Vector nodes = new Vector();
        try {
            NodeConfig[] nodeConfigs = null;
            Logger.trace("NodeUpdateInfo.getNodeIDs() - clusterprofile is" + clusterProfile, Logger.DEBUG);
            nodeConfigs = getNodeConfigs();
            for(int i = 0; i < nodeConfigs.length; i++) {
                String strNodeId = Integer.toString(nodeConfigs[i].getNodeId());
                nodes.add(strNodeId);
                Logger.trace("NodeUpdateInfo.getNodeIDs() - node id is: " + strNodeId,Logger.DEBUG);
            }
        }catch(Exception e) {
            Logger.trace("NodeUpdateInfo.getNodeIDs() - Exception: " + e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);
        }
        return nodes;
    }
    /**
     * Retrieves the configuration details of all the nodes
     * @return NodeConfig array with the configuration details for all the nodes
     * @throws Exception 
     */
    private NodeConfig[] getNodeConfigs() throws Exception { 
       NodeConfig[] nodeConfigs = null;
       // This first call is outside the try, so anything it throws reaches the caller directly;
       // the handlers below cover only the second call and the casts.
       Config[] configList = NodeConfig.getAllNodeConfig();
       try{
           configList = NodeConfig.getAllNodeConfig();
           nodeConfigs = new NodeConfig[configList.length];
           for(int i= 0; i< configList.length; i++) {
              // An entry that is not a NodeConfig throws ClassCastException, which the last
              // handler logs and rethrows.
              nodeConfigs[i] = (NodeConfig)configList[i];
           }
       }catch(ClassNotFoundException ce) {
           Logger.trace("NodeUpdateInfo.getNodeConfigs - NodeConfig class not found",Logger.DEBUG);
           ce.printStackTrace(System.err);
       }catch(IOException ioe) {
           Logger.trace("NodeUpdateInfo.getNodeConfigs - IO Error occured during object import",Logger.DEBUG);
           ioe.printStackTrace(System.err);
       }catch(ConfigException ce) {
           Logger.trace("NodeUpdateInfo.getNodeConfigs - Config Error Occured",Logger.DEBUG);
           ce.printStackTrace(System.err);
       }catch(Exception e) {
           Logger.trace("NodeUpdateInfo.getNodeConfigs - Exception Occurred" + e, Logger.DEBUG);
           e.printStackTrace(System.err);
           throw e;
       }
       return nodeConfigs;    
    }

    /**
     * Loads the form data using supplied node id
     * @param inodeId the node id
     */
    public void loadData(int inodeId) {
        try {
            // A null configuration leaves every field as it was.
            NodeConfig nodeConfig = getNodeConfiguration(inodeId);
            if(null != nodeConfig) {
                String machName = nodeConfig.getComputerName();
                machineName.setText(machName);
                // listOfIpAddress reads the node configuration again instead of reusing
                // nodeConfig.
                Vector v = listOfIpAddress(inodeId);
                loadIpAdress(v);
                Logger.trace("NodeUpdateInfo.loadData() - nodeConfig is not null", Logger.DEBUG );
                // Resets the field to the placeholder without touching ipText, which keeps its
                // previous value until the field next loses focus.
                newIPAddress.setText("< Enter New IP Address >");
                newIPAddress.setHorizontalAlignment(SwingConstants.CENTER);
            }else {
                Logger.trace("NodeUpdateInfo.loadData() - nodeConfig is null",Logger.DEBUG);
            }
        }catch(Exception e){
            Logger.trace("NodeUpdateInfo.loadData() - Exception: "+e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);
        }
    }
    /**
     * Retrieves the configuration of the given node; null if a known
     * configuration error occurs.
     * @param inodeId the node id
     * @return the node configuration
     * @throws Exception 
     */
    private NodeConfig getNodeConfiguration(int inodeId) throws Exception{
        NodeConfig nodeConfig = null;
        try {
            nodeConfig = NodeConfig.getNodeConfig(inodeId);
        }catch(ClassNotFoundException ce) {
            Logger.trace("NodeUpdateInfo.getNodeConfiguration - NodeConfig class not found", Logger.DEBUG);
            ce.printStackTrace(System.err);
        }catch(IOException ioe) {
            Logger.trace("NodeUpdateInfo.getNodeConfiguration - IO Error occured during object import", Logger.DEBUG);
            ioe.printStackTrace(System.err);
        }catch(ConfigException ce) {
            Logger.trace("NodeUpdateInfo.getNodeConfiguration - Config Error Occured", Logger.DEBUG);
            ce.printStackTrace(System.err);
        }catch(Exception e) {
            Logger.trace("NodeUpdateInfo.getNodeConfiguration - Exception Occurred" + e, Logger.DEBUG);
            e.printStackTrace(System.err);
            throw e;
        }
        return nodeConfig;
    }
    /**
     * Replaces the combo's items with the given strings in order; a non-String element throws
     * ClassCastException.
     */
    public void loadIpAdress(Vector v){ 
        Logger.trace("NodeUpdateInfo.loadIpAdress() ",Logger.DEBUG); 
        ipAddresses.removeAllItems();
        for (int i = 0; i < v.size(); i++){
            ipAddresses.addItem((String) v.get(i));
            Logger.trace("NodeUpdateInfo.loadIpAdress() - IP addresses:" + v.get(i), Logger.DEBUG);
        }
        // The first address is selected, or null if the vector was empty; the combo ends
        // non-editable, so the user can choose only listed addresses.
        ipAddresses.setEditable(true);
        ipAddresses.setSelectedItem(ipAddresses.getItemAt(0));
        ipAddresses.setEditable(false);
    }
    public boolean validateNewIP(String newIP){
        boolean retValue = false;
        try{
            // This is true only for a non-blank string that InetAddress.getByName accepts, which
            // includes host names as well as literal addresses. The length is checked after
            // trimming, since getByName reads a blank name as the local host. Null or
            // unresolvable input returns false.
            if(newIP.trim().length()>0){
                InetAddress.getByName(newIP.trim());
                retValue = true;
            }
        }catch( UnknownHostException e ){
        }catch( Exception el ){
        }
        return retValue;        
    }
    public boolean validateIP(String hostname,String newIP){
        boolean returnValue=false;
        Logger.trace("NodeUpdateInfo.validateIP() ", Logger.DEBUG);
        try{
           if(newIP.length() >0){
               InetAddress oldip = InetAddress.getByName(hostname);
               Logger.trace("NodeUpdateInfo.validateIP() - hostname is" +  hostname,Logger.DEBUG);
               String oldip_str = oldip.getHostAddress().toLowerCase();
               Logger.trace("NodeUpdateInfo.validateIP() - old IP address is" + oldip_str,Logger.DEBUG);
		       
               String newip_str = newIP.toLowerCase();
               Logger.trace("NodeUpdateInfo.validateIP() - new IP address is" + newip_str,Logger.DEBUG);
		       
               // The comparison is on text, so a host name given as newIP never matches and always
               // leads to the prompt.
               if(!newip_str.equals(oldip_str)){		               
                   String theMessage = "New IP address"+newIP+"  doesn't resolves with the hostname "+hostname+" Do you wish to continue?";
                   int result = JOptionPane.showConfirmDialog(null,theMessage,"alert",JOptionPane.YES_NO_OPTION);
                   if(result == JOptionPane.YES_OPTION){
                       returnValue = true;
                   }
               } else{
                   returnValue = true;
               }
           }
            
        }catch(UnknownHostException e){
            Logger.trace("NodeUpdateInfo.validateIP() - UnknownHostException"+e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);
        }catch(Exception e){
            Logger.trace("NodeUpdateInfo.validateIP() -  Exception"+e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);
        }
        return returnValue;
    }
    
    /**     
     * @param inodeId the node id
     * @return the computer name of the node, followed by spaces
     */
    public String getNodeNames(int inodeId){
        // Returns the computer name followed by three spaces; on any error, including a missing
        // configuration, the result is the empty string.
        Logger.trace("NodeUpdateInfo.getNodeNames() ",Logger.DEBUG);
        StringBuffer strbufReturnmsg = new StringBuffer();
        try{
            NodeConfig node_config = NodeConfig.getNodeConfig(inodeId);
            String strComputerName = node_config.getComputerName();
            strbufReturnmsg = strbufReturnmsg.append(strComputerName).append("   ");
            Logger.trace("NodeUpdateInfo.getNodeNames() - computerName "+ strComputerName,Logger.DEBUG);
        }catch(Exception e){
            Logger.trace("NodeUpdateInfo.listOfIpAddress() - Exception: "+e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);
        }
        return strbufReturnmsg.toString();
    }
    /**
     * @param inodeId the node id
     * @return the IP addresses configured for the node
     */
    private Vector listOfIpAddress(int inodeId){
        Logger.trace("NodeUpdateInfo.listOfIpAddress() ",Logger.DEBUG);
        Vector listofIps = new Vector();
        try{
            NodeConfig node_config = getNodeConfiguration(inodeId);
            String[] strIpAddresses = node_config.getIpAddresses();            
            Logger.trace("NodeUpdateInfo.listOfIpAddress() - node Ip Address is: "+ arrayAddressesToString(strIpAddresses),Logger.DEBUG);
            if(null != strIpAddresses){
                Logger.trace("NodeUpdateInfo.lisOfIpAddresses() - size of strIpAddresses = "+strIpAddresses.length,Logger.DEBUG);
                for (int i =0;i<strIpAddresses.length;i++){
                    listofIps.add(strIpAddresses[i]);
                }
            }
        }catch(Exception e){
            Logger.trace("NodeUpdateInfo.listOfIpAddress() - Exception: "+e.getMessage(),Logger.ERROR);
            e.printStackTrace(System.err);
        }
        Logger.trace("NodeUpdateInfo.listOfIPaddress() - listof IPs "+listofIps, Logger.DEBUG);
        return listofIps;
    }

    private static String arrayAddressesToString(String[] ipaddrs) {
        if(ipaddrs == null)
            return null;
        StringBuffer buf = new StringBuffer(256);
        int len = ipaddrs.length;
        for(int i=0;i<len;i++) {
            buf.append(ipaddrs[i]);
            if(i+1 < len)
                buf.append(", ");
        }
        return buf.toString();
    }

    /**
     * Order: confirm, remind the user to stop the node managers, validate the new address, rewrite
     * the node configuration, rewrite profile.ini, report, then reload the form. A validation
     * failure returns before the reload; every other path that passes the confirmation ends with
     * loadData.
     */
    public void actionPerformed(ActionEvent e){
        if(e.getActionCommand().equals("UPDATE")){
            Logger.trace("NodeUpdateInfo.actionPerformed() - UPDATE ",Logger.DEBUG); 
            String selectedValue = (String) comboValue.getSelectedItem();
            Logger.trace("NodeUpdateInfo.actionPerformed() - selected Value "+selectedValue, Logger.DEBUG);
            String newmachineName = machineName.getText();
            Logger.trace("NodeUpdateInfo.actionPerformed() - new machine Name "+newmachineName, Logger.DEBUG);
            Logger.trace("NodeUpdateInfo.actionPerformed() - newIP "+ipText, Logger.DEBUG);
            // The address to replace is the one selected in the combo, not typed text.
            String ip = (String)ipAddresses.getSelectedItem();
            Logger.trace("NodeUpdateInfo.actionPerformed() - IP "+ip, Logger.DEBUG);
            String theMessage = "Do you want to change IP of machine "+machineName.getText()+" with node ID("+selectedValue+") from current IP ("+ip+") to new IP("+ipText+")?";
            int result = JOptionPane.showConfirmDialog(null,
            		theMessage,"alert",JOptionPane.YES_NO_OPTION);
            if(result== JOptionPane.YES_OPTION){
                Logger.trace("Yes Option ", Logger.DEBUG);
                String nodeMgrShutdownMsg = "Please Shutdown all the Node Managers() in the cluster ";	
                JOptionPane.showMessageDialog(null,nodeMgrShutdownMsg);
                int iNodeID = 0;                
                // Validation reads the typed address from ipText and resolves the machine name
                // shown in the read-only field.
                boolean bvalidateFlag = validateIP(newmachineName,ip,ipText);
                  
                boolean success = true;
                if(!bvalidateFlag){                   
                    JOptionPane.showMessageDialog(null,"Update Failed ");
                    ipText = "";
                  return;
                }    
                String[] ip_addresses_val = null;
                NodeConfig nodeConfig = null;
                try{
                    iNodeID = Integer.parseInt(selectedValue);                     
                    nodeConfig = getNodeConfiguration(iNodeID);
                    //get old ip addresses
                    ip_addresses_val = nodeConfig.getIpAddresses();
                    // With no address array nothing is written, yet success stays true and
                    // profile.ini is still updated.
                    if(null != ip_addresses_val){
                        for(int i =0;i < ip_addresses_val.length; i++){
                            // Matching is exact and case-sensitive, null entries are skipped, and
                            // every matching entry is replaced by the trimmed new address.
                            if(null != ip_addresses_val[i] && ip_addresses_val[i].equals(ip) ){
                                ip_addresses_val[i] =ipText.trim();      
                           }
                        }
                        nodeConfig.setIpAddresses(ip_addresses_val);
                        //updating the node config
                        nodeConfig.replace();
                    }
                }catch(NumberFormatException nfe){
                    Logger.trace("NodeUpdateInfo.actionPerformed() - NumberFormatException: "+nfe.getMessage(),Logger.ERROR);
                    nfe.printStackTrace(System.err);
                    ipText = "";
                    success = false;
                }catch(Exception ex){
                    Logger.trace("NodeUpdateInfo.actionPerformed() - Exception: "+ex.getMessage(),Logger.ERROR);
                    ex.printStackTrace(System.err);
                    ipText = "";
                    success = false;
                }
                
                // profile.ini is touched only after the node configuration was saved without an
                // exception.
                if (success)
                {
                    String ipString = ip.trim();
                    try{
                        String addrs = prop.getProperty(IP_ADDR_KEY, "");
                        String vals[] = addrs.split("[\\s,;]");
        
                        for(int i=0; i<vals.length; i++)
                            if(vals[i].trim().equalsIgnoreCase(ipString.trim()))
                                vals[i] = ipText.trim();
                        
                        setIpAddresses(vals); 
                        removeIpAddress(ipString);
		    }
		    catch(ConfigException ce)
		    {
                        success = false;
			if (ce.getMessage() == null) {
			    Logger.trace("Config exception occured while trying to delete old ip : " + ip + "  from the profile.ini file", Logger.DEBUG);
                        } else if (ce.getMessage().length() == 0) {
			    Logger.trace("Config exception occured while trying to delete old ip : " + ip + "  from the profile.ini file", Logger.DEBUG);
			} else {
			    Logger.trace("Config exception occured while trying to delete old ip : " + ip + "  from the profile.ini file. Exception is " + ce.getMessage(), Logger.DEBUG);
			}
		    }
                    
                }

                if (success) {
                    ipText = "";
                    String successMessage = "Update Successful";
                    JOptionPane.showMessageDialog(null,successMessage);
                    // With more than one node, the user is told to repeat the change on another
                    // node; with one node, only a node manager restart is asked for.
                    if (comboValue.getItemCount() > 1)
                    {
                        // The other node is 2 when node 1 is selected and 1 otherwise. Example:
                        // selected "3" gives node 1.
                        int nextNode=selectedValue.trim().equalsIgnoreCase("1")?2:1;
                        try
                        {
                           
                            JLabel restartLabel=new JLabel(
                                "Please change the IP address of node"
                                    + selectedValue
                                    + " on node"
                                    + nextNode
                                    + " ("
                                    + NodeConfig.getNodeConfig(nextNode)
                                                .getIpAddresses()[0]
                                    + ") by running the Serviceability utility there and reboot all the nodes in the cluster");
                            JOptionPane.showMessageDialog(null, restartLabel, "Important", JOptionPane.WARNING_MESSAGE);
                        }
                        catch(ConfigNotFoundException cnfe)
                        {
                            if (cnfe.getMessage() == null) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ConfigNotFoundException occured", Logger.DEBUG);
                            } else if (cnfe.getMessage().length() == 0) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ConfigNotFoundException occured", Logger.DEBUG);
                            }
                            else {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ConfigNotFoundException occured - " + cnfe.getMessage(), Logger.DEBUG);
                            }
		        }
                        catch(ClassNotFoundException clnfe)
                        {
                            if (clnfe.getMessage() == null) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ClassNotFoundException occured", Logger.DEBUG);
                            } else if (clnfe.getMessage().length() == 0) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ClassNotFoundException occured", Logger.DEBUG);
                            }
                            else {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ClassNotFoundException occured - " + clnfe.getMessage(), Logger.DEBUG);
                            }
		        }
                        catch(ConfigException ce)
                        {
                            if (ce.getMessage() == null) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ConfigException occured", Logger.DEBUG);
                            } else if (ce.getMessage().length() == 0) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ConfigException occured", Logger.DEBUG);
                            }
                            else {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - ConfigNException occured - " + ce.getMessage(), Logger.DEBUG);
                            }
		        }
                        catch(IOException ioe)
                        {
                            if (ioe.getMessage() == null) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - IOException occured", Logger.DEBUG);
                            } else if (ioe.getMessage().length() == 0) {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - IOException occured", Logger.DEBUG);
                            }
                            else {
                                Logger.trace("NodeUpdateInfo.actionPerformed() - IOException occured - " + ioe.getMessage(), Logger.DEBUG);
                            }
                        }
                    }
                    else
                        JOptionPane.showMessageDialog(null,"Please restart the node manager","Important", JOptionPane.WARNING_MESSAGE);
                    
                }
                Logger.trace("NodeUpdateInfo.actionPerformed() - calling loadData", Logger.DEBUG);
                // Runs after both success and failure; iNodeID is still 0 when the selected ID
                // could not be parsed.
                loadData(iNodeID);                
            }else{
                JOptionPane.showMessageDialog(null,"Update Cancelled","Alert",JOptionPane.ERROR_MESSAGE);
            }
            
        }
        
    }

    /**
     * Sets the new IP addresses for this cluster.
     *
     * @param addresses the new IP addresses for this cluster.
     */
    public void setIpAddresses(String[] addresses) throws ConfigException
    {
        if (addresses == null)
        {
            return;
        }
        String vals = prop.getProperty(IP_ADDR_KEY);
        for(int i=0; i<addresses.length; i++)
            vals = addNewIpAddress(vals, addresses[i]);
        prop.setProperty(IP_ADDR_KEY, vals);
        try (FileOutputStream out = new FileOutputStream(path.getAbsolutePath()))
        {
            prop.store(out, null);
        }
        catch(IOException io)
        {
            throw new ConfigException("Cannot write '" + vals + "' cluster profile.ini", io);
        }
    }

    private String addNewIpAddress(String addrs, String newAddress)
    {
        if (addrs == null || addrs.length() == 0)
            return newAddress;

        if (newAddress == null || newAddress.length() == 0)
            return addrs;

        // Separator runs such as ", " produce empty entries, which are kept and show up as empty
        // slots between semicolons.
        String vals[] = addrs.split("[\\s,;]");

        boolean appended = false;
        StringBuffer result = new StringBuffer(16);
        for(int i=0; i<vals.length; i++)
        {
            if (!newAddress.equalsIgnoreCase(vals[i]))
            {
                // The appended check keeps a separator from leading the result when the first
                // entries were dropped.
                if (i > 0 && appended)
                    result.append(";");
                result.append(vals[i]);
                appended = true;
            }
        }
        if (appended)
            result.append(";");
        result.append(newAddress);
        return result.toString();
    }

    /**
     * Removes the given IP address from the cluster profile.
     *
     * @param addr the IP address to be removed.
     */
    public void removeIpAddress(String addr) throws ConfigException
    {
        // Null or empty addr, or a missing or empty property, returns without writing the file.
        if (addr == null || addr.length() == 0)
            return;

        String addrs = prop.getProperty(IP_ADDR_KEY);
        if (addrs == null || addrs.length() == 0)
            return;

        String vals[] = addrs.split("[\\s,;]");

        boolean appended = false;
        StringBuffer result = new StringBuffer(16);
        for(int i=0; i<vals.length; i++)
        {
            if (!addr.equalsIgnoreCase(vals[i]))
            {
                if (i > 0 && appended)
                    result.append(";");
                result.append(vals[i]);
                appended = true;
            }
        }
        prop.setProperty(IP_ADDR_KEY, result.toString());
        try (FileOutputStream out = new FileOutputStream(path.getAbsolutePath()))
        {
            prop.store(out, null);
        }
        catch(IOException io)
        {
            throw new ConfigException("Cannot write '" + result.toString() + "' cluster profile.ini", io);
        }
    }

   /**
    * Two stages, each announced by a dialog: validateNewIP checks that the trimmed text resolves,
    * then the two-argument validateIP compares it with the machine's resolved address. A
    * first-stage failure returns false without resolving the machine name.
    */
   public boolean validateIP(String machineName,String oldIP,String newIP){
        
        boolean retValue = false;
        try{
            Logger.trace("NodeUpdateInfo.validateIP() ",Logger.DEBUG);
            boolean newIPValidationFlag = validateNewIP(newIP);
            if(newIPValidationFlag){
                JOptionPane.showMessageDialog(null,"New IP ADRESS validation successful ");
                retValue=validateIP(machineName,newIP);
                return retValue; 
            }else{
              JOptionPane.showMessageDialog(null,"New IP ADDRESS validation failed ");
                return retValue;
            }
        }catch(Exception e){
            Logger.trace("NodeUpdateInfo.updateIP() Exception:" + e.getMessage(), Logger.ERROR);
            e.printStackTrace(System.err);
            return retValue;
        }
    
   }
 
    /**
     * Only SELECTED events act, so a change that also fires DESELECTED runs loadData once; a blank
     * ID is skipped. The source is cast to JComboBox because this listener is registered only on
     * comboValue.
     */
    public void itemStateChanged(ItemEvent evt) {
        JComboBox cb = (JComboBox) evt.getSource();
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            String node_id = (String)cb.getSelectedItem();
            Logger.trace("NodeUpdateInfo.itemStateChanged() - nodeid"+node_id,Logger.DEBUG);
            if(node_id.trim().length()>0){
                Logger.trace("NodeUpdateInfo.itemStateChanged() - calling loadData",Logger.DEBUG);
                loadData(Integer.parseInt(node_id));
            }
        }
    }
    public static void main(String[] args) {
        
    };
    

    /**
     * Builds a new panel on every call and stores it in nodeInfo, so the next construction clears
     * and reloads it. A constructor exception is logged and rethrown, leaving nodeInfo at its
     * previous value.
     */
    public static NodeUpdateInfo getNodeUpdateInfo() throws Exception
    {
        try{
            nodeInfo = new NodeUpdateInfo();
        }catch(Exception e){
            e.printStackTrace(System.err);
            Logger.trace("NodeUpdateInfo.itemStateChanged() - Exception:",Logger.DEBUG);
            throw e;
        }
        return nodeInfo;
                
    }

}
