/*
 * Wraps three provider configurations, JTAPI, RmCm (IAQ) JTAPI and CCM authentication (AXL),
 * behind static get/set pairs, and each pair delegates to one private read or write helper. Each
 * helper fetches its configuration object through that class's static getter. It then either reads
 * the CallManager host, or sets the host and calls replace(). Checked ClassNotFoundException,
 * IOException and ConfigException are logged and swallowed, so a read yields null and a write
 * yields false. Any other exception is logged and rethrown. CcmHostInfoUpdate treats null as "no
 * value" and false as a failed update.
 */
package com.cisco.tool;

import com.cisco.config.ConfigException;
import com.cisco.crs.cluster.config.CCMAuthenticationConfig;
import com.cisco.crs.jtapi.JTAPIProviderConfig;
import com.cisco.crs.rmcm.IAQJtapiProviderConfig;

import java.io.IOException;

/**
 * Reads and writes the CallManager host used by the JTAPI, RmCm JTAPI and AXL provider configurations.
 */
class CCMHostInfo {

	/**
	 * This routine gets the JTAPI IP for that profile
	 */
	public static String getJTAPIProvider() throws Exception{

		// Returns readJTAPIInfo's value unchanged, so null means either a swallowed configuration
		// error or a null returned by getCallManager itself.
		return readJTAPIInfo();
	}

	/**
	 * This routine gets the RMJTAPI IP for that profile
	 */
	public static String getRMJTAPIProvider() throws Exception{

		return readRMCMJTAPIInfo();
	}

	/**
	 * This routine Set JTAPI IP for that profile
	 */
	public static boolean setJTAPIProvider(String newJtapi) throws Exception{

		// True only when setCallManager and replace both completed. False after a swallowed
		// ConfigException, IOException or ClassNotFoundException. Other exceptions propagate to
		// the caller.
		return writeJTAPIInfo(newJtapi);
	}

	
	/**
	 * This routine Set RMJTAPI IP for that profile
	 */
	public static boolean setRMJTAPIProvider(String newRmjtapi) throws Exception{

		return writeRMCMJTAPIInfo(newRmjtapi);
	}
	
	/**
	 * This routine gets the CMProvider for that profile.
	 */
	public static String getCMProvider() throws Exception{

		return readCMInfo();
	}
	
	/**
	 * This routine Set the CMProvider for that profile
	 */
	public static boolean setCMProvider(String newCMProvider) throws Exception{

		// The AXL host lives in CCMAuthenticationConfig as its ccmHost value, not in either JTAPI
		// provider configuration.
		return writeCMInfo(newCMProvider);
	}

	private static String readJTAPIInfo() throws Exception{
		JTAPIProviderConfig obj = null;
		// Stays null unless both the configuration lookup and getCallManager return, so any caught
		// checked exception yields null.
		String strCCMHostName =null;

		try{
			obj = JTAPIProviderConfig.getJTAPIProviderConfig();
			strCCMHostName =obj.getCallManager();
		}catch (java.lang.ClassNotFoundException ce){
			Logger.trace("CCMHostInfo.readJTAPIInfo - JTAPIProviderConfig class not found",Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch (IOException ioe){
			Logger.trace("CCMHostInfo.readJTAPIInfo - IO Error occured during object import",Logger.DEBUG);
			ioe.printStackTrace(System.err);
		}catch (ConfigException ce) {
			Logger.trace("CCMHostInfo.readJTAPIInfo - Config Error Occured", Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch ( Exception e ){
			Logger.trace("CCMHostInfo.readJTAPIInfo - Exception Occurred" +e, Logger.DEBUG);
			e.printStackTrace(System.err);
			throw e;
		}
		return strCCMHostName;
	}


	/**
	 * Same flow as readJTAPIInfo, but it reads IAQJtapiProviderConfig, the RmCm provider.
	 */
	private static String readRMCMJTAPIInfo() throws Exception{
		IAQJtapiProviderConfig obj = null;
		String strCCMRMCMHostName =null;

		try{
			obj = IAQJtapiProviderConfig.getIAQJtapiProviderConfig();
			strCCMRMCMHostName =obj.getCallManager();
		}catch (java.lang.ClassNotFoundException ce){
			Logger.trace("CCMHostInfo.readRMCMJTAPIInfo - JTAPIProviderConfig class not found",Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch (IOException ioe){
			Logger.trace("CCMHostInfo.readRMCMJTAPIInfo - IO Error occured during object import",Logger.DEBUG);
			ioe.printStackTrace(System.err);
		}catch (ConfigException ce) {
			Logger.trace("CCMHostInfo.readRMCMJTAPIInfo - Config Error Occured", Logger.DEBUG);			
			ce.printStackTrace(System.err);
		}catch ( Exception e ){
			Logger.trace("CCMHostInfo.readRMCMJTAPIInfo - Exception Occurred" +e, Logger.DEBUG);			
			e.printStackTrace(System.err);
			throw e;
		}

		return strCCMRMCMHostName;
	}
	
	/**
	 * Same flow again, reading the host through getCcmHost on CCMAuthenticationConfig.
	 */
	private static String readCMInfo() throws Exception{
		CCMAuthenticationConfig ccmConfig = null ;
		String strCMHostName =null;
		try{
			ccmConfig = CCMAuthenticationConfig.getCCMAuthenticationConfig();
			strCMHostName = ccmConfig.getCcmHost();
		}catch (java.lang.ClassNotFoundException ce){
			Logger.trace("CCMHostInfo.readCMInfo - CCMAuthenticationConfig class not found",Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch (IOException ioe){
			Logger.trace("CCMHostInfo.readCMInfo - IO Error occured during object import",Logger.DEBUG);
			ioe.printStackTrace(System.err);
		}catch (ConfigException ce) {
			Logger.trace("CCMHostInfo.readCMInfo - Config Error Occured", Logger.DEBUG);			
			ce.printStackTrace(System.err);
		}catch ( Exception e ){
			Logger.trace("CCMHostInfo.readCMInfo - Exception Occurred" +e, Logger.DEBUG);			
			e.printStackTrace(System.err);
			throw e;
		}
		return strCMHostName;
	}

	private static boolean writeJTAPIInfo(String strCCMHostInfo) throws Exception{
		JTAPIProviderConfig obj = null;
		// Becomes true only after replace() returns, so an exception from the lookup, the setter
		// or replace leaves false or propagates.
		boolean result = false;
		try{
			obj = JTAPIProviderConfig.getJTAPIProviderConfig();
			// The setter must run before replace(); calling replace first would hand back the
			// configuration with the old host.
			obj.setCallManager(strCCMHostInfo);
			obj.replace();
			result = true;
		}catch (java.lang.ClassNotFoundException ce){
			Logger.trace("CCMHostInfo.writeJTAPIInfo - JTAPIProviderConfig class not found",Logger.DEBUG);

			ce.printStackTrace(System.err);
		}catch (IOException ioe){
			Logger.trace("CCMHostInfo.writeJTAPIInfo - IO Error occured during object import",Logger.DEBUG);

			ioe.printStackTrace(System.err);
		}catch (ConfigException ce) {
			Logger.trace("CCMHostInfo.writeJTAPIInfo - Config Error Occured", Logger.DEBUG);
			
			ce.printStackTrace(System.err);
		}catch ( Exception e ){
			Logger.trace("CCMHostInfo.writeJTAPIInfo - Exception Occurred" +e, Logger.DEBUG);			
			e.printStackTrace(System.err);
			throw e;
		}

		return result;
	}

	/**
	 * RmCm counterpart of writeJTAPIInfo: set the host, call replace(), and report true only if
	 * both return.
	 */
	private static boolean writeRMCMJTAPIInfo(String strCCMHostInfo) throws Exception{
		IAQJtapiProviderConfig obj = null;
		boolean result = false;
		try{
			obj = IAQJtapiProviderConfig.getIAQJtapiProviderConfig();
			obj.setCallManager(strCCMHostInfo);
			obj.replace();
			result = true;
		}catch (java.lang.ClassNotFoundException ce){
			Logger.trace("CCMHostInfo.writeRMCMJTAPIInfo - JTAPIProviderConfig class not found",Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch (IOException ioe){
			Logger.trace("CCMHostInfo.writeRMCMJTAPIInfo - IO Error occured during object import",Logger.DEBUG);
			ioe.printStackTrace(System.err);
		}catch (ConfigException ce) {
			Logger.trace("CCMHostInfo.writeRMCMJTAPIInfo - Config Error Occured", Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch ( Exception e ){
			Logger.trace("CCMHostInfo.writeRMCMJTAPIInfo - Exception Occurred" +e, Logger.DEBUG);			
			e.printStackTrace(System.err);
			throw e;
		}

		return result;
	}
	
	/**
	 * AXL counterpart: setCcmHost then replace() on CCMAuthenticationConfig, with the same
	 * swallow-or-rethrow handling.
	 */
	private static boolean writeCMInfo(String strCCMHostInfo) throws Exception{
		CCMAuthenticationConfig ccmConfig = null ;
		boolean result = false;
		try{
			ccmConfig = CCMAuthenticationConfig.getCCMAuthenticationConfig();
			ccmConfig.setCcmHost(strCCMHostInfo);
			ccmConfig.replace();
			result = true;
		}catch (java.lang.ClassNotFoundException ce){
			Logger.trace("CCMHostInfo.writeJTAPIInfo - JTAPIProviderConfig class not found",Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch (IOException ioe){
			Logger.trace("CCMHostInfo.writeJTAPIInfo - IO Error occured during object import",Logger.DEBUG);
			ioe.printStackTrace(System.err);
		}catch (ConfigException ce) {
			Logger.trace("CCMHostInfo.writeJTAPIInfo - Config Error Occured", Logger.DEBUG);
			ce.printStackTrace(System.err);
		}catch ( Exception e ){
			Logger.trace("CCMHostInfo.writeJTAPIInfo - Exception Occurred" +e, Logger.DEBUG);			
			e.printStackTrace(System.err);
			throw e;
		}
		return result;
	}
	
}
