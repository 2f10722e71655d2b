/*
 * Bridges Java and the native SyncML core in both directions. handleEvent passes an event into
 * native code, and postNativeEvent hands an event to the SyncmlServiceInterface last given to the
 * constructor, returning its int result.
 */
package com.samsung.syncmlcore.cmn.Interface;

import com.samsung.app.util.Logger;

public class SyncmlSvcConnector {
	
	private static final String TAG = "SyncmlSvcConnector";

	/**
	 * Static, so each new instance replaces it for every caller; postNativeEvent throws
	 * NullPointerException if no instance was ever created.
	 */
	public static SyncmlServiceInterface svc;

	public SyncmlSvcConnector(SyncmlServiceInterface svc) {
		SyncmlSvcConnector.svc = svc;
	}

	static boolean mNativeEnabled = true;
	static {
		if (mNativeEnabled) {
			java.lang.System.loadLibrary("syncml_port");
			java.lang.System.loadLibrary("syncml_core");
		}
	}

	public static int postNativeEvent(Object evt) {
		Logger.i(TAG, "postNativeEvent from NATIVE");
		int ret = svc.postNativeEvent(evt);
		Logger.i(TAG, "return=" + ret);
		return ret;
	}

	// Native interfaces
	private static native int _handleEvent(Object evt);

	public static int handleEvent(Object evt) {
		Logger.i(TAG, "handleEvent to JNI");
		int ret = _handleEvent(evt);
		Logger.i(TAG, "return=" + ret);
		return ret;
	}
}
