package com.samsung.syncmlport.dm.tslDataStructures;

/**
 * This is the data structure to store APN settings for LTE devices.
 * It stores the parameters of an APN setting.
 *
 *
 */
public class Tsldm_ext_lte {

    /**
     * APN Data value. It can either be 1 or 0. 0 delete the APN exists.
     * 1 indicates adding or modifying the APN settings.
     */
    public int mApnData = 0;
    /**
     * APN name also indicates the type of APN.
     */
    public String mApnNameType = "";
    /**
     * This contains the APN value only.
     */
    public String mApnNI = "";
    /**
     * Type of IP, whether IP or IPv6.
     */
    public String mPdnType = "";
    /**
     * Inactivity timer.
     */
    public int mInactivityTimer = 0;
    /**
     * The value can either be LTE or EHRPD.
     */
    public String mRatType = "";
    /**
     * Authentication type. The value can be 0, 1, 2 or 3.
     * 0 indicates authentication is not used.
     * 1 indicates PAP, 2 indicates CHAP and 3 indicates PAP|CHAP.
     */
    public int mAuthType = 0;
    /**
     * The username to login to APN.
     */
    public String mUsername = "";
    /**
     * The password to login to APN.
     */
    public String mPassword = "";
    /**
     * Inter type, internet, ota, commwapst etc,.
     */
    public String mType = "";
    /**
     * mms proxy IP for multimedia messages.
     */
    public String mMmsProxy = "";
    /**
     * mms port for multimedia messages.
     */
    public String mMmsPort = "";
    /**
     * This is the mms uri for multimedia messages.
     */
    public String mMmsc = "";

    /**
     * the APN id corresponding to this APN.
     */
    public int id;

    /**
     * data available in APN, this field contains the same data as
     * received in response from the server.
     */
    public  String data;

    /**
     * maximum APN length possible.
     */
    private static final int MAX_APN_LENGTH = 500;

    /**
    * total number of APN parmeter fields.
    */
    private static final int NUM_OF_APN_FIELDS = 9;
    /**
     * Flag value that adds or modifies an APN.
     */
    private static final String ADD_APN_STR = "1";
    /**
     * Flag value that removes the APN.
     */
    private static final String REMOVE_APN_STR = "0";

    public Tsldm_ext_lte() {
    }

    /**
     * @param apnParams APN data as received from the server.
     */
    public Tsldm_ext_lte(String apnParams) {
        // Parses at once. The boolean result of extractApn is not kept, so the fields show the
        // outcome.
        data = apnParams;
        extractApn();
    }

    /**
     * @return
     *   Returns whether the APN has been successfully extracted from the
     *   data or not.
     */
    public boolean extractApn() {
        boolean apnExtractData = true;
        // data must be set first, since a null value throws NullPointerException. "0" only clears
        // mApnData and returns true, leaving the other fields as they were.
        if (data.equals(REMOVE_APN_STR)) {
            mApnData = 0;
        } else if (data.length() > MAX_APN_LENGTH) {
            apnExtractData = false;
        } else {
            String delims = "[,]";
            // split drops trailing empty strings, so "1,a,b,c,5,LTE,PAP,," yields 7 tokens and is
            // rejected. Empty credentials must be sent as "null".
            String[] tokens = data.split(delims);

            if (tokens.length != NUM_OF_APN_FIELDS) {
                apnExtractData = false;
            } else if (!tokens[0].equals(ADD_APN_STR)) {
                apnExtractData = false;
            } else {
                mApnData = 1;
                mApnNameType = tokens[1];
                // Checked in this order with substring matches. A name matching none leaves mType
                // unchanged, and only "internet" gets the fixed MMS settings.
                if (mApnNameType.contains("internet")) { // this is default
                    mType = "default,mms";
                    mMmsProxy = "203.0.113.7";
                    mMmsPort = "80";
                    mMmsc = "http://mms.carrier.example";

                } else if (mApnNameType.contains("ota")) {
                    mType = "fota";
                } else if (mApnNameType.contains("pam")) { // this is dun
                    mType = "dun";
                }
                mApnNI = tokens[2];
                // Upper-cased, so "ipv6" is stored as "IPV6".
                mPdnType = tokens[3].toUpperCase();

                try {
                    mInactivityTimer = Integer.parseInt(tokens[4]);
                } catch (NumberFormatException e) {
                    mInactivityTimer = 0;
                    // Fields 0 to 3 are already assigned when this returns false.
                    return false;
                }
                mRatType = tokens[5];
                // An unrecognised auth string leaves mAuthType at its previous value.
                if (tokens[6] == null || tokens[6].equals("")
                        || tokens[6].equals("null")) {
                    mAuthType = 0;
                } else if (tokens[6].equals("PAP")) {
                    mAuthType = 1;
                } else if (tokens[6].equals("CHAP")) {
                    mAuthType = 2;
                } else if (tokens[6].equals("PAP|CHAP")) {
                    mAuthType = 3;
                }
                mUsername = tokens[7];
                // The literal "null" stands for an empty credential.
                if (mUsername.equals("null")) {
                    mUsername = "";
                }
                mPassword = tokens[8];
                if (mPassword.equals("null")) {
                    mPassword = "";
                }
            }
        }
        return apnExtractData;
    }

    /**
     * @return
     *  returns whether this APN is of type LTE or not.
     */
    public boolean isLte() {
        // Substring match, so a value naming both LTE and EHRPD makes both isLte and isEhrpd true.
        return mRatType.contains("LTE");
    }

    /**
     * @return
     *  returns whether this APN is of type eHRPD or not.
     */
    public boolean isEhrpd() {
        return mRatType.contains("EHRPD");
    }
}
