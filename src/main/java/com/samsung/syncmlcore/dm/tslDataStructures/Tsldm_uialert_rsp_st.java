package com.samsung.syncmlcore.dm.tslDataStructures;

/*Internal data structure for UI Alert response. It is initialized with the user input */
public class Tsldm_uialert_rsp_st {
	public int status;
	public int type;
	
	public Tsldm_uialert_item_st items;		/* Can be null  */
	public String input;					/* Can be null  */
	
	
	/**
	 * Takes type before status, the reverse of the field order. Swapped arguments still compile
	 * because both are int.
	 */
	public Tsldm_uialert_rsp_st(int type, int status, com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_item_st items, String input){
		this.status = status;
		this.type = type;
		this.items = items;
		this.input = input;
	}
}
