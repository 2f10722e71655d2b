/*
 * Holder that pairs an int id with a String data value.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

/*Dssparams data*/
public class Tsldm_ext_dss {
  public int id;
  public String data;
}
