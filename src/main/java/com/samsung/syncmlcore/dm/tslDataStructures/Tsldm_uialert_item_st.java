/*
 * Holds a count and a string array as given, unchecked against each other.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

public class Tsldm_uialert_item_st{
	public int nbr_items;
	public String [] items;
	
	public Tsldm_uialert_item_st(int nbr_items, String [] items){
		this.nbr_items = nbr_items;
		this.items = items;
	}
}
