/*
 * Represents one account entry: five strings, a connection-reference object, an address object,
 * two authentication objects (one for the client, one for the server) and an int acc_internal. The
 * no-arg constructor builds each nested object through that object's own no-arg constructor, so a
 * default entry has def_ placeholders everywhere and no null parts. The all-args constructor
 * instead stores whatever it receives.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_dmacc_entry_st {
  public String nodename; 
  public String name; 
  public String acc_id; 
  public String server_id; 
  public String auth_pref; 

  public Tsldm_dmacc_conref_st conref;
  public Tsldm_dmacc_appaddr_st app_addr;
  public Tsldm_dmacc_auth_st client_auth;
  public Tsldm_dmacc_auth_st server_auth;

  /**
   * The no-arg constructor never sets acc_internal, so it stays 0 there.
   */
  public int  acc_internal; 

  public Tsldm_dmacc_entry_st() {
    this.conref = new Tsldm_dmacc_conref_st();
    this.app_addr = new Tsldm_dmacc_appaddr_st();
    // client_auth and server_auth get separate instances, so editing one leaves the other
    // unchanged.
    this.client_auth = new Tsldm_dmacc_auth_st();
    this.server_auth = new Tsldm_dmacc_auth_st();
    this.nodename = "def_nodename";
    this.name = "def_name";
    this.acc_id = "def_acc_id";
    this.server_id = "def_server_id";
    this.auth_pref = "def_auth_pref";
  }

  /** All-args constructor */
  public Tsldm_dmacc_entry_st( String nodename,
                               String name,
                               String acc_id,
                               String server_id,
                               String auth_pref,
                               Tsldm_dmacc_conref_st conref,
                               Tsldm_dmacc_appaddr_st app_addr,
                               Tsldm_dmacc_auth_st client_auth,
                               Tsldm_dmacc_auth_st server_auth,
                               int acc_internal ) {

    this.nodename = nodename;
    this.name = name;
    this.acc_id = acc_id;
    this.server_id = server_id;
    this.auth_pref = auth_pref;
    // Nested objects are kept by reference, not copied, so changes made to them through another
    // holder show in this entry.
    this.conref = conref;
    this.app_addr = app_addr;
    this.client_auth = client_auth;
    this.server_auth = server_auth;
    this.acc_internal = acc_internal;
  }

}
