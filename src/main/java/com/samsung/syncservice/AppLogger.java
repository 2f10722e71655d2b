/*
 * Wraps android.util.Log in static methods that share one debug flag. LogE and LogM always write,
 * at error and info level, while LogD, LogI and LogV write only after setDebugLevel(true).
 */
package com.samsung.syncservice;

public class AppLogger {

	/**
	 * Being static, the flag holds one setting for every caller in the process; it starts false,
	 * so debug output stays off until turned on.
	 */
	private static boolean debug_logging =false;

    public static void setDebugLevel( boolean mode) {
    	debug_logging = mode;
    }

    
    public static void LogE( String Tag, String data) {

            android.util.Log.e(Tag, data);
     }

            
    /**
     * LogM and LogI both go to Log.i, but LogM ignores the debug flag.
     */
    public static void LogM( String Tag, String data) {

            android.util.Log.i(Tag, data);
    }

            
    public static void LogD( String Tag, String data) {

            if(debug_logging)android.util.Log.d(Tag, data);
    }

            
    public static void LogI( String Tag, String data) {

            if(debug_logging)android.util.Log.i(Tag, data);

    }

       
    public static void LogV( String Tag, String data) {

            if(debug_logging)android.util.Log.v(Tag, data);
    }
                
}
