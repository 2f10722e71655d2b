/*
 * Serializable set of public fields describing one message: its bytes, a body, their lengths, and
 * session, server, UI mode, initiator and version values. The lengths are held apart from the
 * arrays, and nothing here checks that they match.
 */
package com.samsung.syncmlcore.cmn.tslDataStructures;

import java.io.Serializable;

public class Tsl_san_msg_st implements Serializable {
	public byte[] msg;//"created Message"
	public int msg_len;//"created Message length"
	public int ui_mode;//"UI Mode"
	public int session_id;//"Session id to which message corresponds"
	public String srvr_id;//Server Identifier
	public int initiator;  //Initiator of message
	public int version;//: "Connectivity version"
	public byte[] body;// "Body of message"
	public int body_len;//"Body Length"
	
	/**
	 * Leaves both arrays and srvr_id null and every int zero.
	 */
	public Tsl_san_msg_st(){
		
	}
	
	
	/**
	 * Arrays are kept by reference, so later changes by the caller show through.
	 */
	public Tsl_san_msg_st(byte[] msg, int msg_len, int ui_mode,
			int session_id, String srvr_id, int initiator, int version, byte[] body,
			int body_len) {
		super();
		this.msg = msg;
		this.msg_len = msg_len;
		this.ui_mode = ui_mode;
		this.session_id = session_id;
		this.srvr_id = srvr_id;
		this.initiator = initiator;   
		this.version = version;
		this.body = body;
		this.body_len = body_len;
	}
}
