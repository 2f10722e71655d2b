/*
 * Wraps the native provisioning calls. It loads the syncml_port and syncml_core libraries when the
 * class is initialized so the native methods can link, and logs each call before returning the
 * native int unchanged.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.dm.tslDataStructures.Tslprov_ses_st;

public class SyncmlCpConnector {
	
	private static final String TAG = "SyncmlCpConnector ";

	static boolean mNativeEnabled = true;
	static {
		if (mNativeEnabled) {
			java.lang.System.loadLibrary("syncml_port");
			java.lang.System.loadLibrary("syncml_core");
		}
		Logger.i(TAG, "SyncmlCpConnector");
	}

	public SyncmlCpConnector() {

	}

	public int prov_init() {		
		Logger.i(TAG, "ProvInit");
		return tslprov_init();
	}

	/**
	 * The session object carries the document and a SyncmlCpConnectorCallbackInterface for that
	 * session.
	 */
	public int prov_startsession(Tslprov_ses_st provSes) {		
		Logger.i(TAG, "prov_startsession");		
		return prov_start_session(provSes);
	}

	// Native interfaces
	private native int tslprov_init();	
	private native int prov_start_session(Tslprov_ses_st s);	
}
