/*
 * Bundles a type with an optional title, option set and item list; the constructor stores all four
 * arguments directly into public fields.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

/*Internal data structure for UI notifications  */
public class Tsldm_uialert_noti_st{
	
	public int type;
    public String title; /* optional */
    public Tsldm_uialert_opt_st opt; /* optional */
    public Tsldm_uialert_item_st items; /* optional */
	
	public Tsldm_uialert_noti_st(int type, String title, Tsldm_uialert_opt_st opt, Tsldm_uialert_item_st items){
		this.type = type;
		this.title = title;
		this.opt = opt;
		this.items = items;
	}
}
