/*
 * Groups WSP header field codes, content-type codes, an application id code, parameter codes and
 * push-type codes, together with a cursor over a byte buffer. In that cursor, data holds the
 * bytes, length their count and pos the current offset. Every code is an instance final int, not
 * static, so reading one needs an object of this class.
 */
package com.samsung.syncmlport.dm.tslDataStructures;



    public class Tslcmn_wsp_st
    {
        	
        
        public final int fieldcontenttype = 0x11;                      
                                                            // Content-Type
                                                            // 17
        public final int fieldxwapappid = 0x2F;                  
                                                            // x-wap-application-id
                                                            // 47

                                                            //Content-Type
        public final int mimeappvndwapconnectivitywbxml = 0x36;     
                                                            /*
                                                             *  application/vnd.wap.connectivity-wbxml
                                                             * 54
                                                             */
        public final int mimeappvndsyncmldmnoti = 0x44;             /*
                                                             *  application/vnd.syncml.dm.notification
                                                             * 68
                                                             */
        public final int mimeappvndsyncmldsnoti = 0x4E;             /*
                                                             *  application/vnd.syncml.dsnotification
                                                             * 78
                                                             */
        public final int mimeappvndsyncmldmwbxml = 0x42;            /*
                                                             *  application/vnd.syncml.dm+wbxml
                                                             * 66
                                                             */
                                                            //x-wap-application-id
        public final int xwapappidsyncmldm = 0x07;                  // "w7"
                                                                                                // 7

                                                            //field Parameter Code Page 0x00
        public final int wspparamq = 0x00;                      
        /**
         * wspparamsecure, wspparamsec and wspparammac take the consecutive codes 0x10 to 0x12 on
         * the same code page as wspparamq.
         */
        public final int wspparamsecure = 0x10;                                
        public final int wspparamsec = 0x11;                      
        public final int wspparammac = 0x12;                      


        /**
         * length and pos start at 0 and data starts null; nothing here checks that pos stays below
         * length or that length equals data.length.
         */
        public  int length = 0;
        public  int pos = 0;
        public  byte[] data;

 
       
       	/**
       	 * pushnonetype through pushtextbootstraptype run 0 to 3, a numbering separate from the
       	 * MIME and field codes above.
       	 */
       	public final int pushnonetype = 0;            // Content parameter
       	public final int pushnotitype = 1;  
       	public final int pushbootstraptype = 2; 
       	public final int pushtextbootstraptype = 3; 
       	
       	/**
       	 * The value 6 is a PDU type code and is unrelated to the push-type numbers 0 to 3 above.
       	 */
       	public final int wsppdupush = 6;               // WAP PDU push 
    }
