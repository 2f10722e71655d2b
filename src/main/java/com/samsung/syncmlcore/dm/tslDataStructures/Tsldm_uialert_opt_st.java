/*
 * Holds five int settings and an optional def_resp string; the constructor stores each argument
 * unchanged, without checking min_dt against max_dt or any range.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

public class Tsldm_uialert_opt_st{
	
	public int max_dt;
	public int min_dt;
	public int max_len;
	public int input_type;
	public int echo_type;
	public String def_resp; /* optional  */
	
	public Tsldm_uialert_opt_st(int max_dt, int min_dt, int max_len,
    		int input_type, int echo_type, String def_resp){
		this.max_dt = max_dt;
		this.min_dt = min_dt;
		this.max_len = max_len;
		this.input_type	= input_type;
		this.echo_type	= echo_type;
		this.def_resp	= def_resp;
	}
}
