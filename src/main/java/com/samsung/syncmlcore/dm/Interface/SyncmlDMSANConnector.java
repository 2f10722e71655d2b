/*
 * Declares native helpers for SAN and WSP parsing, which fill a caller-supplied result object and
 * return an int, plus a digest check, a password/nonce lookup and two MD5 helpers that return a
 * String. wspParser is the only Java method, a plain pass-through to wsp_parser.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.cmn.tslDataStructures.PwdNonce;
import com.samsung.syncmlcore.cmn.tslDataStructures.Tsl_san_msg_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tslcmn_wsp_data_st;

public class SyncmlDMSANConnector {

	private static final String TAG = "SyncmlDMSANConnector";
	
	public SyncmlDMSANConnector() {

	}

	/**
	 * len is passed on as given and is not checked against msg.length here.
	 */
	public int wspParser(byte[] msg, int len, Tslcmn_wsp_data_st wsp_data) {			
		return wsp_parser(msg,len,wsp_data);
	}

	// Native interfaces

	public native int tslcmn_san_parser(byte[] msg, int len,Tsl_san_msg_st sanMsg);

	public native int tslcmn_san_digest(byte[] msg, int len,String auth);

	public native PwdNonce tsldm_get_pwd_nonce(String auth);

	public native int wsp_parser(byte[] msg, int len, Tslcmn_wsp_data_st wsp_data);

	public native String tslutil_md5_digest_inhex(String msg);

	public native String tslutil_md5_digest_inb64(String msg);
}
