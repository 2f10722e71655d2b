/*
 * Pairs a uri string with a dyn_name string; both start null.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_ext_dynname {
  public String uri;
  public String dyn_name;
}
