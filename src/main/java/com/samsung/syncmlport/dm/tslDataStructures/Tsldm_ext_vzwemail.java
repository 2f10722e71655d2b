/*
 * Holder that pairs an int id with a String data value.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_ext_vzwemail {
  public int id;
  public String data;
}
