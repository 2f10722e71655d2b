/*
 * Plain holder for album and slideshow settings: three boolean flags and four integer values.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

//Albums related data
public class Tsldm_ext_albums_settings {
    public boolean confDel;
    public boolean ssRepeat;
    public boolean ssShuffle;
    public int ssInterval;
    public int ssTrns;
    public int sortOrder;
    public int dispSize;
}
