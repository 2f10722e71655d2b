package com.samsung.syncmlport.dm.tslDataStructures;

//******* DYNAMIC NODE SUPPORT **********
/*Conparams data*/
public class Tsldm_ext_con {
  /**
   * Pairs a node id with its value for setConParams.
   */
  public int id;
  public String data;
}
