package com.samsung.syncmlport.dm.tslDataStructures;

//browser related data
public class Tsldm_ext_browser_settings {
    /**
     * Holds one browser setting, the home page string.
     */
    public String homepage;
}
