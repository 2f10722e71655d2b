/*
 * Pairs a password array with a nonce array; the constructor stores both references without
 * copying or checking them.
 */
package com.samsung.syncmlcore.cmn.tslDataStructures;

public class PwdNonce {
	
	 /**
     * Password received from the Server
     */
	public String[] pwd;	
	
	  /**
     * Nonce received from the Server
     */
	public String[] nonce;
	
	public PwdNonce(String[] pwd, String[] nonce){
		this.pwd = pwd;
		this.nonce = nonce;
	}
	
	
}
