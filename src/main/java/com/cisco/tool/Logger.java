package com.cisco.tool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple tracing and logging for debugging/error analysis.
 */
public class Logger
{
  public static final int NONE = 0; // no logging
  public static final int ERROR = 1; // error notice i.e. exception caught, etc
  public static final int DEBUG = 2; // only major logic and function transition
  public static final int DETAIL = 3; // all details related to the blocks and execution point
  private static int logFileSize = 10000;

  // Readable text for each logging level, used in the trace output
  public static String[] logLevelStr = { "NONE", "ERROR", "DEBUG", "DETAIL" };

  static int priority = DETAIL;
  static boolean screen = false;
  static int logFilesCount = 10;
  static File outputFile = null;
  static int fileIndex = 1;
  static String logFileName = "ClusterToolTrace.log";
  public static final String DEFAULT_CLUSTERTOOL_PATH = "C:\\Program Files\\wfavvid\\log";
  
  
  static String dir = DEFAULT_CLUSTERTOOL_PATH+File.separator+"ClusterTool"; 

  /**
   * setup the logger
   */
  public static void logSetup()
  {
	  try
	  {
	  File f = new File(dir);
      // mkdirs creates the missing parents too.
      if ( !f.exists() )
      {
    	  f.mkdirs();    
      }
	  }
	  catch(Exception e)
	  {
		  System.err.println("ClusterTool Direcotry does't exists. Error in creating ClusterTool directory");
	  }
	  
      loadIniFile();
      openLogger(logFileName);

	  Logger.trace("Logonscreen = " + String.valueOf(screen), Logger.DEBUG);
	  Logger.trace("Loglevel = " + String.valueOf(priority), Logger.DEBUG);
	  Logger.trace("LogFile Size = "+ String.valueOf(logFileSize), Logger.DEBUG);
	  Logger.trace("LogFileCount = "+ String.valueOf(logFilesCount), Logger.DEBUG);
  }
  
  /**
   * This is where we write the information.
   *
   * @param msg - the msg you want to output
   * @param msgPriority
   *               Priority of the message
   */
  public static synchronized void trace(
    String msg,
     int msgPriority)
  {
    String buf; // formatted output buffer
	
	// Messages are dropped until openLogger has run. outputFile is set before the stream is
	// opened, so even when opening fails, later messages still go to the console.
	if (outputFile ==  null) return;
	
    try
    {
	  // create output buffer
      buf = "[" + getTimeStamp() + "]" +
      logLevelStr[msgPriority] + ":" + msg + "\r\n";

      // ERROR and DEBUG each print only messages of exactly that priority; DETAIL prints all of
      // them. Output goes to System.out, which is the log file once openLogger succeeds.
      switch (priority)
      {
	   	case NONE:
	   		break;
	   	case ERROR:
	   		if (msgPriority == ERROR)
	   			System.out.println(buf);
	   		break;
        case DEBUG:
	    	if (msgPriority == DEBUG)
	    		 System.out.println(buf);
	    	break;
		case DETAIL:
	    	System.out.println(buf);
	    	if (screen)
	    		System.out.println(buf);
	    	break;

        default:
	    break;
      } // end switch

    }
    catch (Exception e)
    {
      System.err.println("Could not write to log file due to " + e);
	  System.err.flush();
    }
  } // end trace()
  


  /**
   * Sets the default logging parameters.
   */
  private static void loadIniFile()
  {
	  // Fixed values: level 3 is DETAIL, and screen output is off.
	  priority = DETAIL;
	  screen = false;
  }

 
  /**
   * Return the current system time (second accuracy) as a string.
   * @return String the timestamp
   */
  private static String getTimeStamp()
  {
    SimpleDateFormat formatter = new SimpleDateFormat(
    "yyyy-MM-dd HH:mm:ss");
    Date today = new Date();
    return (formatter.format(today));
  } // end getTimeStamp()


  /**
   * Open the logger
   * @param s - log file name
   */
  private static void openLogger(String s)
  {
	PrintStream printStream;
	
	try {
		
		outputFile = new File(dir, s);
		
		  
        // The file is truncated on every start, and autoflush writes each println straight
        // through. If opening fails, the original console streams stay in place.
        printStream = new PrintStream(new BufferedOutputStream(new FileOutputStream(outputFile)),true);
	  System.setErr(printStream);
  	  System.setOut(printStream);

       
    }
    catch (Exception e)
    {
      System.err.println("Could not open logger due to " + e);
    }
  }
   
}
