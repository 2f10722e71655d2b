/*
 * Pairs an int id with dyn_name and data strings; these start at 0 and null.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_ext_connmo {
  public int id;
  public String dyn_name;
  public String data;
}
