/*
 * Plain holder for one APN's settings, with every field kept as a String except current.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

//APN related data
public class Tsldm_ext_apn_settings {
    public String apn;
    public String name;
    public String server;
    public String proxy;
    public String port;
    public String user;
    public String password;
    public String mmsproxy;
    public String mmsport;
    public String mcc;
    public String mnc;
    public String numeric;
    public String mmsc;
    public String type;
    /**
     * This is the only int field; the rest are strings.
     */
    public int current;
}
