/*
 * Holds one authentication entry as six strings: node name, user name, type, level, password and
 * nonce.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_dmacc_auth_st {
  public String nodename; 
  public String user_name; 
  public String type; 
  public String lvl; 
  public String pw; 
  public String nonce;

  /**
   * Fills every field with a def_ placeholder instead of null, so a default entry never has
   * missing strings.
   */
  public Tsldm_dmacc_auth_st() {
    this.nodename = "def_nodename";
    this.user_name = "def_user_name";
    this.type = "def_type";
    this.lvl = "def_lvl";
    this.pw = "def_pw";
    this.nonce = "def_nonce";
  }

  /**
   * The parameters run nodename, user_name, type, lvl, pw, nonce; the assignments run in another
   * order, but each argument lands in its own field.
   */
  public Tsldm_dmacc_auth_st(String nodename, String user_name, String type, String lvl, String pw, String nonce) {
    this.nodename = nodename;
    this.user_name = user_name;
    this.lvl = lvl;
    this.pw = pw;
    this.type = type;
    this.nonce = nonce;
  }
}
