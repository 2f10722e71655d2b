/*
 * Holds a pair of connection-reference strings, pref_conref and to_conref.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_dmacc_conref_st {
  public String pref_conref;
  public String to_conref;

  /**
   * Sets both fields to def_ placeholders rather than null.
   */
  public Tsldm_dmacc_conref_st() {
    this.pref_conref = "def_pref_conref";
    this.to_conref = "def_to_conref";
  }

  public Tsldm_dmacc_conref_st(String pref_conref, String to_conref) {
    this.pref_conref = pref_conref;
    this.to_conref = to_conref;
  }
}
