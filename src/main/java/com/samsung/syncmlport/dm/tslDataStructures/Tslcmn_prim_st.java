/*
 * Holds one value in several slots: byte, 16-bit char, int, string and byte array.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

public class Tslcmn_prim_st
{
	
	 public byte int8 = 0;	
	 public char char16 = 0;
	 public int int32 = 0;
	 public String str = "";
	 /**
	  * arrint8 starts null, unlike the string, which starts empty.
	  */
	 public byte[] arrint8;
}
