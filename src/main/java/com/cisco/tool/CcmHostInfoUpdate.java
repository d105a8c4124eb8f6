/*
 * A Swing panel that shows the current JTAPI, RmCm and AXL CallManager hosts read through
 * CCMHostInfo and lets the operator enter new ones. getCcmHostInfoUpdate builds a fresh panel. Its
 * constructor lays out the three sections and calls readData, which fills the read-only current
 * fields and enables each new-host field only when its stored value is non-null. The Update button
 * drives actionPerformed. After a yes/no confirmation it validates and writes the AXL, JTAPI and
 * RmCm hosts in that order and shows one combined message. It then calls readData again to reload
 * the stored values and clear the inputs.
 */
package com.cisco.tool;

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

public class CcmHostInfoUpdate  extends JPanel implements ActionListener {
	static String clusterProfile = "";
	/**
	 * The JTAPI and RmCm label pairs hold the same text, and the AXL section reuses the JTAPI
	 * pair, so all three sections show identical captions. Editing a JTAPI constant also changes
	 * the AXL rows.
	 */
	public static final String LABEL_JTAPI_HOST_INFO 		= "Current-Host Info";
	public static final String LABEL_NEW_JTAPI_HOST_INFO 		= "New-Host Info";
	public static final String LABEL_RM_JTAPI_HOST_INFO 		= "Current-Host Info";
	public static final String LABEL_NEW_RM_JTAPI_HOST_INFO	= "New-Host Info";
	/**
	 * Set by getCcmHostInfoUpdate to the panel it last built; each call replaces it with a new
	 * instance rather than reusing the old one.
	 */
	static CcmHostInfoUpdate ccmHostInfoUpdate 	= null;
	/**
	 * Read-only fields showing the stored hosts; readData rewrites them on every refresh.
	 */
	JTextField jTapiIp ;
	JTextField rmJtapiIp ;
	JTextField aXLIP ;
	/**
	 * Inputs for new hosts. readData disables each one whose stored value is null, and
	 * actionPerformed skips the write for any disabled input.
	 */
	JTextField newJtapiIp ;
	JTextField newRmJtapiIp ;
	JTextField newAXLIP;
	/**
	 * Its text "Update" is also its default action command, which actionPerformed matches on.
	 */
	JButton savebtn;

	/**
	 * Builds the sections top to bottom as AXL, JTAPI, RmCm, then fills them through readData. Any
	 * exception, including one from readData, is logged and rethrown, so no half-filled panel is
	 * returned.
	 */
	protected CcmHostInfoUpdate() throws Exception {
		try{
			Logger.trace("CcmHostInfoUpdate.ccmHostInfoUpdate()",Logger.DEBUG);
			this.setLayout(new BorderLayout());
			JPanel ccmHostInfoPanel			= new JPanel();
			JPanel jtapiPanel					= new JPanel();
			JPanel rmJtapi 						= new JPanel();
			JPanel AXLJTAPIPanel 					= new JPanel();
			
			JPanel buttonPanel				= new JPanel();
			jtapiPanel.setBorder(BorderFactory.createTitledBorder(" JTAPI Provider "));
			// BoxLayout honours maximum sizes, so the 400x200 cap keeps each section from
			// stretching to the full window width.
			jtapiPanel.setMaximumSize(new Dimension(400, 200));
			jtapiPanel.setLayout(new BoxLayout(jtapiPanel, BoxLayout.Y_AXIS));

			rmJtapi.setBorder(BorderFactory.createTitledBorder(" RmCm  Provider "));
			rmJtapi.setMaximumSize(new Dimension(400, 200));
			rmJtapi.setLayout(new BoxLayout(rmJtapi, BoxLayout.Y_AXIS));
			
			AXLJTAPIPanel.setBorder(BorderFactory.createTitledBorder("AXL Service Provider  "));
			AXLJTAPIPanel.setMaximumSize(new Dimension(400, 200));
			AXLJTAPIPanel.setLayout(new BoxLayout(AXLJTAPIPanel, BoxLayout.Y_AXIS));
			// JTAPI Panel
			JPanel jtapi_currentip 	= new JPanel();
			jtapi_currentip.setLayout(new BoxLayout(jtapi_currentip, BoxLayout.X_AXIS));
			jtapi_currentip.add(new JLabel(LABEL_JTAPI_HOST_INFO));
			jtapi_currentip.add(new JLabel("  "));
			jTapiIp = new JTextField("", 12);
			jTapiIp.setEditable(false);
			jtapi_currentip.add(jTapiIp);

			JPanel jtapi_newip 	= new JPanel();
			jtapi_newip.setLayout(new BoxLayout(jtapi_newip, BoxLayout.X_AXIS));
			jtapi_newip.add(new JLabel(LABEL_NEW_JTAPI_HOST_INFO));
			jtapi_newip.add(new JLabel("        "));
			newJtapiIp = new JTextField("", 12);
			jtapi_newip.add(newJtapiIp);
			jtapiPanel.add(jtapi_currentip);
			jtapiPanel.add(jtapi_newip);


			// RmCm JTAPI Panel
			JPanel rmjtapi_currentip 	= new JPanel();
			rmjtapi_currentip.setLayout(new BoxLayout(rmjtapi_currentip, BoxLayout.X_AXIS));
			rmjtapi_currentip.add(new JLabel(LABEL_RM_JTAPI_HOST_INFO));
			rmjtapi_currentip.add(new JLabel("  "));
			rmJtapiIp= new JTextField("", 12);
			rmJtapiIp.setEditable(false);
			rmjtapi_currentip.add(rmJtapiIp);

			JPanel rmjtapi_newip 	= new JPanel();
			rmjtapi_newip.setLayout(new BoxLayout(rmjtapi_newip, BoxLayout.X_AXIS));
			rmjtapi_newip.add(new JLabel(LABEL_NEW_RM_JTAPI_HOST_INFO));
			rmjtapi_newip.add(new JLabel("        "));
			newRmJtapiIp = new JTextField("", 12);
			rmjtapi_newip.add(newRmJtapiIp);
			// Created here but added to buttonPanel and given this panel as listener only further
			// down.
			savebtn = new JButton("Update");
			
			rmJtapi.add(rmjtapi_currentip);
			rmJtapi.add(rmjtapi_newip);
			// AXL Panel
			JPanel axl_currentip_x	= new JPanel();
			axl_currentip_x.setLayout(new BoxLayout(axl_currentip_x, BoxLayout.X_AXIS));
			axl_currentip_x.add(new JLabel(LABEL_JTAPI_HOST_INFO));
			axl_currentip_x.add(new JLabel("  "));
			aXLIP = new JTextField("", 12);
			aXLIP.setEditable(false);
			axl_currentip_x.add(aXLIP);

			JPanel axl_newip_x 	= new JPanel();
			axl_newip_x.setLayout(new BoxLayout(axl_newip_x, BoxLayout.X_AXIS));
			axl_newip_x.add(new JLabel(LABEL_NEW_JTAPI_HOST_INFO));
			axl_newip_x.add(new JLabel("        "));
			newAXLIP = new JTextField("", 12);
			axl_newip_x.add(newAXLIP);
			AXLJTAPIPanel.add(axl_currentip_x);
			AXLJTAPIPanel.add(axl_newip_x);			
					
			ccmHostInfoPanel.setLayout(new BoxLayout(ccmHostInfoPanel, BoxLayout.Y_AXIS));
			
			// Empty spacer panels capped at 400x100 separate the sections in the vertical box.
			JPanel space_two_x = new JPanel();
			space_two_x.add(new JLabel(""));
			space_two_x.setMaximumSize(new Dimension(400, 100));
			// Sections stack as AXL, JTAPI, RmCm, the same order in which actionPerformed writes
			// them.
			ccmHostInfoPanel.add(AXLJTAPIPanel);
			ccmHostInfoPanel.add(space_two_x);
			ccmHostInfoPanel.add(jtapiPanel);
			JPanel space_two = new JPanel();
			space_two.add(new JLabel(""));
			space_two.setMaximumSize(new Dimension(400, 100));
			ccmHostInfoPanel.add(space_two);
			ccmHostInfoPanel.add(rmJtapi);

			//Action Buttons
			buttonPanel.add(savebtn);	
			savebtn.addActionListener(this);
			//Main Panel
			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			
			mainPanel.add(ccmHostInfoPanel, BorderLayout.CENTER);
			mainPanel.add(buttonPanel, BorderLayout.SOUTH);
			
			this.add(mainPanel);
		
			Logger.trace("CcmHostInfoUpdate.ccmHostInfoUpdate() - called readData",Logger.DEBUG);
			// Must run after every field and the button are created, because readData dereferences
			// all of them.
			readData();
		}catch(Exception e){
			Logger.trace("CcmHostInfoUpdate.ccmHostInfoUpdate() - Exception:"+e.getMessage(),Logger.DEBUG);
			e.printStackTrace(System.err);
			throw e;
		}
	}

	/**
	 * This routine reads the current JTAPI, RmCm and AXL host info into the panel
	 * @throws Exception if reading a provider configuration fails
	 */
	public void readData() throws Exception{
		Logger.trace("CcmHostInfoUpdate.readData()",Logger.DEBUG);

		// Null arrives both for a swallowed configuration error and for an unset host, and either
		// case disables the input.
		String jtapiProviderStr 	= CCMHostInfo.getJTAPIProvider(); 
		if(jtapiProviderStr == null){
			Logger.trace("CcmHostInfoUpdate.readData() - CCMHostInfo.getJTAPIProvider() value is null",Logger.DEBUG);
			jTapiIp.setText("");
			newJtapiIp.setText("");
			newJtapiIp.setEnabled(false);
		}else{
			Logger.trace("CcmHostInfoUpdate.readData() - CCMHostInfo.getJTAPIProvider() value is "+jtapiProviderStr,Logger.DEBUG);
			jTapiIp.setText(jtapiProviderStr);
			jTapiIp.setEditable(false);
			newJtapiIp.setEnabled(true);
			// Clears any previously typed host, so the refresh after an update leaves the input
			// empty.
			newJtapiIp.setText("");

		}		

		String jtapirmProviderStr = CCMHostInfo.getRMJTAPIProvider();
		if(jtapirmProviderStr == null){
			Logger.trace("CcmHostInfoUpdate.readData() - CCMHostInfo.getRMJTAPIProvider value is null",Logger.DEBUG);
			rmJtapiIp.setText("");
			newRmJtapiIp.setText("");
			newRmJtapiIp.setEnabled(false);
		}else{
			Logger.trace("CcmHostInfoUpdate.readData() - CCMHostInfo.getRMJTAPIProvider value is "+jtapirmProviderStr,Logger.DEBUG);
			rmJtapiIp.setText(jtapirmProviderStr);
			rmJtapiIp.setEditable(false);
			newRmJtapiIp.setEnabled(true);
			newRmJtapiIp.setText("");
		}				

		String cmProviderStr	=CCMHostInfo.getCMProvider();
		if(cmProviderStr == null){
			Logger.trace("CcmHostInfoUpdate.readData() - CCMHostInfo.readCMInfo value is null",Logger.DEBUG);
			aXLIP.setText("");
			newAXLIP.setText("");
			newAXLIP.setEnabled(false);
		}else{
			Logger.trace("CcmHostInfoUpdate.readData() - CCMHostInfo.readCMInfo value is "+cmProviderStr,Logger.DEBUG);
			aXLIP.setText(cmProviderStr);
			aXLIP.setEditable(false);
			newAXLIP.setEnabled(true);
			newAXLIP.setText("");
		}
		
		// With all three inputs disabled nothing can be written, so Update is disabled; one
		// enabled input is enough to turn it on.
		if(!newJtapiIp.isEnabled() && !newRmJtapiIp.isEnabled() && !newAXLIP.isEnabled()){
			savebtn.setEnabled(false);
		}else{
			savebtn.setEnabled(true);
		}
	
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean jtapValidationFalg = false;
		boolean rmJtapValidationFalg = false;
		boolean axlValidationFalg = false;
		boolean resultJtapi = false;
		boolean resultRmJtapi=false;
		boolean resultaxl = false;
	
		// Compares against the button's action command, which defaults to its label; changing the
		// button text without setting a command stops every update.
		if(e.getActionCommand().equals("Update")){
			Logger.trace("CcmHostInfoUpdate.actionPerformed() - actionPerformed UPDATE ",Logger.DEBUG);
			String theMessage = "Are you sure you want to Update ";
			int result = JOptionPane.showConfirmDialog(null,theMessage, "alert",
					JOptionPane.YES_NO_OPTION);
			try{
				// Choosing No or closing the dialog skips all writes but still falls through to
				// readData, which discards the typed values.
				if (result == JOptionPane.YES_OPTION){
					Logger.trace("CcmHostInfoUpdate.actionPerformed() - Yes Option",Logger.DEBUG);
					// Trimming makes spaces-only input empty, so validate rejects it.
					String newJTAPIProviderIPAddr = (newJtapiIp.getText().trim());
					Logger.trace("CcmHostInfoUpdate.actionPerformed() - newJTAPIProviderIPAddr "+newJTAPIProviderIPAddr,Logger.DEBUG);
					String newRmJtapiIPAddr = (newRmJtapiIp.getText().trim());
					Logger.trace("CcmHostInfoUpdate.actionPerformed() - newRmJtapiIPAddr "+newRmJtapiIPAddr,Logger.DEBUG);
					String newCMAXLAddr = (newAXLIP.getText().trim());
					Logger.trace("CcmHostInfoUpdate.actionPerformed() - newCMAXLAddr "+newCMAXLAddr,Logger.DEBUG);
					// Validate for AXL Provider//
					String displayMsg = "";
					if(newAXLIP.isEnabled()){
						if(validate(newCMAXLAddr)){
							Logger.trace("CcmHostInfoUpdate.actionPerformed() - validate newCMAXLAddr is true.",Logger.DEBUG);
							axlValidationFalg = true;
							// A rethrown exception here jumps to the catch, skipping the JTAPI and
							// RmCm writes and the refresh. A false return only records the
							// failure, and processing continues.
							resultaxl = CCMHostInfo.setCMProvider(newCMAXLAddr);
							if(!resultaxl){
								Logger.trace("CcmHostInfoUpdate.actionPerformed() Updation of CMProvider failed.",Logger.DEBUG);
								displayMsg = "AXL Provider IP address updation Failed.";

							}else{
								displayMsg = "AXL Provider IP address updation Successful.";
							}	
							Logger.trace("value of resultaxl"+resultaxl,Logger.DEBUG);
						}else{
							displayMsg ="AXL Provider IP address Validation Failed.";
						}
					}else{						
							displayMsg =" AXL Provider IP address update is not Allowed.";
					}
					
					// Validate for JTAPIProvider//
					if(newJtapiIp.isEnabled()){
						if(validate(newJTAPIProviderIPAddr)){
							Logger.trace("CcmHostInfoUpdate.actionPerformed() - validate newJTAPIProviderIPAddr is true.",Logger.DEBUG);
							jtapValidationFalg = true;
							resultJtapi = CCMHostInfo.setJTAPIProvider(newJTAPIProviderIPAddr);
							if(!resultJtapi){
								Logger.trace("CcmHostInfoUpdate.actionPerformed()  Updation of JTAPIProvider failed.",Logger.DEBUG);
								displayMsg = displayMsg+"Jtapi IP address updation Failed.";
							}else{
								displayMsg = displayMsg+"Jtapi IP address updation Successful.";
							}
							Logger.trace("value of resultJtapi"+resultJtapi,Logger.DEBUG);
						}else{
							displayMsg = displayMsg+"Jtapi IP address Validation Failed.";
						}
					}else{
						displayMsg = displayMsg+" Jtapi IP address update is not Allowed.";
					}
					// Validate for RMCMProvider//
					if(newRmJtapiIp.isEnabled()){
						if(validate(newRmJtapiIPAddr)){
							Logger.trace("CcmHostInfoUpdate.actionPerformed() validate newRmJtapiIPAddr is true",Logger.DEBUG);
							rmJtapValidationFalg = true;
							resultRmJtapi=CCMHostInfo.setRMJTAPIProvider(newRmJtapiIPAddr);
							if(!resultRmJtapi){
								Logger.trace("CcmHostInfoUpdate.actionPerformed() DATABASE  Updation of RMJTAPIProvider failed",Logger.DEBUG);
								displayMsg = displayMsg + " RmCm Jtapi IP address updation Failed.";
							}else{
								displayMsg = displayMsg + "RmCm Jtapi IP address DATABASE  updation Successful.";
							}
							Logger.trace("CcmHostInfoUpdate.actionPerformed() value of resultRmJtapi"+resultRmJtapi,Logger.DEBUG);
						}else{
							displayMsg = displayMsg + " RmCm Jtapi IP address Validation Failed.";
						}
					}else{
						displayMsg = displayMsg + " RmCm Provider IP address update is not Allowed.";
					}																					
					Logger.trace("CcmHostInfoUpdate.actionPerformed() - value jtapValidationFalg,rmJtapValidationFalg,axlValidationFalg,resultJtapi,resultRmJtapi,resultaxl"+
							jtapValidationFalg+","+rmJtapValidationFalg+","+axlValidationFalg+","+resultJtapi+","+resultRmJtapi+","+resultaxl,Logger.DEBUG);
					
					// One dialog reports all three sections, and it appears only when no write
					// threw.
					JOptionPane.showMessageDialog(null, displayMsg);
					Logger.trace("CcmHostInfoUpdate.actionPerformed() - call readData "+jtapValidationFalg+","+rmJtapValidationFalg+","+resultJtapi+","+resultRmJtapi,Logger.DEBUG);

				}
				// refresh the panel with the stored values
				readData();

			}catch (Exception excpt) {
				// Reached when a write or readData rethrows, and the remaining writes and the
				// refresh are skipped. The dialog names the first of AXL, JTAPI, RmCm (the order of
				// the writes) whose result flag is still false. An exception after all three writes
				// succeed, for example from readData, shows the LDAP message.
				Logger.trace("CcmHostInfoUpdate.actionPerformed() - Exception while updating while updating Cisco Unified Communications Manager LDAP Info:"+excpt.getMessage(),Logger.DEBUG);
				excpt.printStackTrace(System.err);
				if(!resultaxl){
					JOptionPane.showMessageDialog(null,"Exception occurred while updating AXL Information: ", "alert", JOptionPane.ERROR_MESSAGE);
				}else if(!resultJtapi){
					JOptionPane.showMessageDialog(null,"Exception occurred while updating JTAPI Information: ", "alert", JOptionPane.ERROR_MESSAGE);
				}else if(!resultRmJtapi){
					JOptionPane.showMessageDialog(null,"Exception occurred while updating RmCm Information: ", "alert", JOptionPane.ERROR_MESSAGE);
				}else{
					JOptionPane.showMessageDialog(null,"Exception occurred while updating LDAP Information: ", "alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Only length is checked: "0" or "abc" passes and only "" fails. The argument must be
	 * non-null; callers pass trimmed field text.
	 */
	public boolean validate(String newJTAPIProviderIPAddr) {

		boolean retValue = false;
		Logger.trace("CcmHostInfoUpdate.validate() "+newJTAPIProviderIPAddr,Logger.DEBUG);
		if (newJTAPIProviderIPAddr.length() > 0) {
			retValue = true;
		}
		return retValue;
	}

	/**
	 * Builds a new panel on every call, so each caller gets freshly read values. Constructor
	 * failures, including read errors raised by readData, are logged and rethrown, and the static
	 * field then keeps its previous panel.
	 */
	public static CcmHostInfoUpdate getCcmHostInfoUpdate() throws Exception{

		Logger.trace("CcmHostInfoUpdate.getCcmHostInfoUpdate",Logger.DEBUG);
		try {
			ccmHostInfoUpdate = new CcmHostInfoUpdate();
		}
		catch (Exception e) {
			Logger.trace("CcmHostInfoUpdate.getCcmHostInfoUpdate - Exception: "+e.getMessage(),Logger.DEBUG);
			e.printStackTrace(System.err);
			throw e;
		}
		return ccmHostInfoUpdate;

	}

	public static void main(String[] args) {
	}
}
