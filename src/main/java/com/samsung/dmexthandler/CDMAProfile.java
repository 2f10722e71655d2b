/*
 * Collects CDMA 3GPD profile values as strings and serializes them into a fixed 256-byte record.
 * Callers set fields by id through set, starting from the constructor defaults, and then call
 * encode. encode parses the numeric fields only at that point, so bad values surface there as
 * NumberFormatException. Multi-byte integers and IP addresses are written least significant byte
 * first.
 */
package com.samsung.dmexthandler;

import com.samsung.app.util.Logger;

import java.nio.ByteBuffer;

public class CDMAProfile {
	public String mUserName;
    public String mHaSpi;
    public String mAaaSpi;
    public String mReverseTunneling;
    public String mDeviceIP;
    public String mPriHomeIP;
    public String mSecHomeIP;
    public String mAaaPwd;
    public String mHaPwd;
    public String mAuthAAA;
    public String mAuthHA;
	
	private static final String LOG_TAG = "CDMAProfile";
    /**
     * Counts every set call, including calls with an unrecognized id, and is used only in log
     * output.
     */
    public int mSetCount = 0;

    public CDMAProfile () {
		mUserName = "";
    	mHaSpi = "";
    	mAaaSpi = "";
    	mReverseTunneling = "1";
    	mDeviceIP = "0.0.0.0";
    	mPriHomeIP = "";
    	mSecHomeIP = "";
    	mAaaPwd = "";
    	mHaPwd = "";
    	mAuthAAA = "MD5";
    	mAuthHA = "MD5";
    	mSetCount = 0;
    }
    
    /**
     * Ids not matched by a case change nothing but still raise mSetCount; both password ids are
     * masked in the log line.
     */
    public void set(int id, String val) {
    	
    	mSetCount++;
    	switch (id) {
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_NAI: mUserName = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_REVTUNNEL: mReverseTunneling = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_MOBILEIPADDR: mDeviceIP = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_AUTHALGOHA: mAuthHA = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_AUTHALGOAAA: mAuthAAA = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_PASSWDHA: mHaPwd = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_PASSWDAAA: mAaaPwd = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_PRIHAIP: mPriHomeIP = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_SECHAIP: mSecHomeIP = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_SPIHA: mHaSpi = val; break;
    		case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_SPIAAA: mAaaSpi = val; break;
    	}
		Logger.d(LOG_TAG, "setting # " + mSetCount + " item : " + (id == SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_PASSWDHA || id == SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1_PASSWDAAA ? "****" : val));
    }
    
    /**
     * Reports every profile as complete, whichever fields were set.
     */
    public boolean isComplete() {
        return true;
    }

    public byte[] encode() {
    	
		// The whole 256-byte array is returned, with unused tail bytes left zero; len only feeds
		// the log lines. Content past 256 bytes throws BufferOverflowException.
		ByteBuffer bytedata = ByteBuffer.allocate(256);
		int len = 0;

       	// The length prefix is the character count truncated to one byte, so a 300-character name
       	// writes 44. It equals the number of bytes written next only when each character encodes
       	// to a single byte in the default charset.
       	bytedata.put(Integer.valueOf(this.mUserName.length()).byteValue());
       	len++;
       	if( this.mUserName.length()>0 ) {
       		bytedata.put(this.mUserName.getBytes());
       	}
        len = len + this.mUserName.length();

		ByteBuffer temp_bytedata = ByteBuffer.allocate(64);
		// mHaSpi must be empty (0) or parse as a decimal int, or Integer.valueOf throws
		// NumberFormatException. The same applies to mAaaSpi; mReverseTunneling must parse.
		temp_bytedata.putInt(Integer.valueOf(this.mHaSpi.isEmpty() ? "0" : this.mHaSpi).intValue());
		byte[] newBytes = temp_bytedata.array();
		
        // Only the first four bytes are used: SPI "1" is put as 00 00 00 01 and written reversed
        // as 01 00 00 00.
        bytedata.put(byteArrayconv(newBytes));
        len = len + 4;
        Logger.i(LOG_TAG, "HA : " + this.mHaSpi);

		ByteBuffer temp_bytedata2 = ByteBuffer.allocate(64);
		temp_bytedata2.putInt(Integer.valueOf(this.mAaaSpi.isEmpty() ? "0" : this.mAaaSpi).intValue());
		byte[] newBytes2 = temp_bytedata2.array();
		
        bytedata.put(byteArrayconv(newBytes2));        
        len = len + 4;
        Logger.i(LOG_TAG, "AAA : " + this.mAaaSpi);

        // Writes the low eight bits of the parsed value; the default "1" gives the single byte 1.
        bytedata.put(Integer.valueOf(this.mReverseTunneling).byteValue());
        len = len + 1;
        
        String[] IP_temp;
        IP_temp = this.mDeviceIP.split("[.]", 4);
        for (int i = 0; i < IP_temp.length; i++) {
            int add = Integer.valueOf(IP_temp[IP_temp.length-i-1]);
            if(add>=0 && add<=255)
            	bytedata.put(Integer.valueOf(IP_temp[IP_temp.length - i - 1]).byteValue());
        }
        len = len + 4;

        IP_temp = (this.mPriHomeIP.isEmpty() ? "0.0.0.0" : this.mPriHomeIP).split("[.]", 4);
        for (int i = 0; i < IP_temp.length; i++) {
            int add = Integer.valueOf(IP_temp[IP_temp.length-i-1]);
            if(add>=0 && add<=255)
            	bytedata.put(Integer.valueOf(IP_temp[IP_temp.length - i - 1]).byteValue());
        }
        len = len + 4;

        IP_temp = (this.mSecHomeIP.isEmpty() ? "0.0.0.0" : this.mSecHomeIP).split("[.]", 4);
        for (int i = 0; i < IP_temp.length; i++) {
            int add = Integer.valueOf(IP_temp[IP_temp.length-i-1]);
            if(add>=0 && add<=255)
            	bytedata.put(Integer.valueOf(IP_temp[IP_temp.length - i - 1]).byteValue());
        }
        len = len + 4;

        // The AAA password comes before the HA password, each written as a one-byte length
        // followed by its bytes.
        bytedata.put(Integer.valueOf(this.mAaaPwd.length()).byteValue());
        len++;
        if( this.mAaaPwd.length()>0 ) {
        	bytedata.put(this.mAaaPwd.getBytes());
        }
        len = len + this.mAaaPwd.length();

        bytedata.put(Integer.valueOf(this.mHaPwd.length()).byteValue());
        len++;
        if( this.mHaPwd.length()>0 ) {
        	bytedata.put(this.mHaPwd.getBytes());
        }
        len = len + this.mHaPwd.length();
        
        Logger.i(LOG_TAG, "after HA_PSD_len :" + len);
        // A fixed zero byte comes before the two algorithm flags.
        bytedata.put(Integer.valueOf(0).byteValue());
        len++;

        // Only the exact string "MD5" gives 1; any other value, including "md5", gives 0.
        if (this.mAuthAAA.equals("MD5")) {
            bytedata.put(Integer.valueOf(1).byteValue());
        } else {
            bytedata.put(Integer.valueOf(0).byteValue());
        }
        len = len + 1;
        Logger.i(LOG_TAG, "after AAA_PSD_len :" + len);
        if (this.mAuthHA.equals("MD5")) {
            bytedata.put(Integer.valueOf(1).byteValue());
        } else {
            bytedata.put(Integer.valueOf(0).byteValue());
        }
        len = len + 1;
        Logger.i(LOG_TAG, "after HA_PSD_len :" + len);

		return bytedata.array();
    }
    
    // Reverses the first four bytes (big-endian int to little-endian)
    private static byte[] byteArrayconv(byte[] intByte) {
    	// Reads indices 0 to 3 only, so the input must hold at least four bytes.
    	byte[] reByte = new byte[4];
    	for(int i=0; i<4; i++) {
    		reByte[i] = intByte[4-i-1];
    	}

    	return reByte;
    }

}
