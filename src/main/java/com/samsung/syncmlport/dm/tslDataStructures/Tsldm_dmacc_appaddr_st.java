/*
 * Holds one application-address entry as four strings: node name, address, address type and port
 * number, with the port kept as text.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_dmacc_appaddr_st {
  public String  nodename; 
  public String  addr; 
  public String  addr_type; 
  public String  port_nbr;

  /**
   * Fills every field with a def_ placeholder string, so a default object has no null fields.
   */
  public Tsldm_dmacc_appaddr_st() {
    this.nodename = "def_nodename";
    this.addr = "def_addr";
    this.addr_type = "def_addr_type";
    this.port_nbr = "def_port_nbr";
  }

  /**
   * Stores the arguments as given, nulls included.
   */
  public Tsldm_dmacc_appaddr_st(String nodename, String addr, String addr_type, String port_nbr) {
    this.nodename = nodename;
    this.addr = addr;
    this.addr_type = addr_type;
    this.port_nbr = port_nbr;
  }
}
