/*
 * Holds an account count and an array of account id strings; the no-arg constructor leaves ids
 * null.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tsldm_accs {
  public int acc_cnt = 0;
  public String[] ids = null;

  public Tsldm_accs() {
  }

  /**
   * Copies only the first acc_cnt entries of ids into a new array of that size. For example, with
   * acc_cnt 2 and three ids, the third is dropped. A shorter ids throws
   * ArrayIndexOutOfBoundsException, and a negative acc_cnt throws NegativeArraySizeException.
   */
  public Tsldm_accs(int acc_cnt, String[] ids) {
    this.acc_cnt = acc_cnt;
    this.ids = new String[acc_cnt];
    for (int i = 0; i < acc_cnt; i++) {
      this.ids[i] = ids[i];
    }
  }
}
