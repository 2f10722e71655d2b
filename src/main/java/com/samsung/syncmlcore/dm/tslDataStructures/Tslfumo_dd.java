/*
 * Holds six values filled by the constructor: five strings, any of which may be null, and an int
 * size, none of them validated.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

public class Tslfumo_dd {
	public String type;
    public int size;
    public String name;
    public String desc;
    public String vendor;
    public String install_param;
    
    public Tslfumo_dd(String type, int size, String name, String desc, String vendor, String install_param){
    	this.type = type;
    	this.size = size;
    	this.name = name;
    	this.desc = desc;
    	this.vendor = vendor;
    	this.install_param = install_param;
    }
}
