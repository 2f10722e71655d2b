/*
 * Carries header bytes and message bytes with their lengths, plus a PIN, MAC string and auth type,
 * and is Serializable.
 */
package com.samsung.syncmlport.dm.tslDataStructures;

import java.io.Serializable;


    public class Tslcmn_wsp_data_st implements Serializable
    {

        public  byte[] hdr;
        /**
         * hdrlen and msglen are kept apart from the arrays, so callers set both; each array starts
         * null.
         */
        public  int hdrlen = 0;
        public  byte[] msg;
        public  int msglen = 0; 
        public  String userpin = ""; 
        public  int userpinlen = 0;
        public  String mac = "";
        public  int authtype = 0;
    }
