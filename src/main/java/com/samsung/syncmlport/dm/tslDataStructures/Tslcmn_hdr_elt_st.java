/*
 * Holds one header element: an int field-name code, an int type, and value slots for a string, an
 * 8-bit value kept in a char, a 32-bit int, and a par string.
 */
package com.samsung.syncmlport.dm.tslDataStructures;



   

        public class Tslcmn_hdr_elt_st
        {
        	
        	/**
        	 * These type codes are instance finals numbered 1 to 4, and type starts at 0, which
        	 * matches none of them until set.
        	 */
        	public final int hdrtypeother = 1;
        	public final int hdrtypestring = 2;
        	public final int hdrtypeint8 = 3;
        	public final int hdrtypeint32 = 4;
        	

        	public  int fname = 0;// Field
                                        // name
                                        // code
                                        // page
                                        // 1
                                        // WSP
            public  int type = 0;
           
            public  String str = "";
            public  char uint8 = 0;
            public  int uint32 = 0;
            public String par = "";
        }
