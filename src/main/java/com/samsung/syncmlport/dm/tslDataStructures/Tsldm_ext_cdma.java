/*
 * Holder that pairs an untyped data value with its size, id and format.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_ext_cdma {
  public Object data;
  public int size;
  public int id;
  public int format;
}
