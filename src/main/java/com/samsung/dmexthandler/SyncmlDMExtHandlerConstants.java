/*
 * Holds constants for the DM extension handler: on/off strings, response action names, result and
 * error codes, and index tables for CDMA, CON, DSS and LTE settings. In CDMA and LTE a String
 * array sits beside int constants that index it, so a setting is named by its int and resolved by
 * lookup. For example, CDMA.URIs[CDMA.CDMA_PRL_PRLID] gives "PRL/PRLID". Every field in an
 * interface is implicitly public, static and final, so none of these can be reassigned.
 */
package com.samsung.dmexthandler;

public interface SyncmlDMExtHandlerConstants {

	/**
	 * Off and on kept as strings; compare with equals, since equal strings need not be the same
	 * object.
	 */
	public String DISABLED_STR = "0";
	public String ENABLED_STR = "1";

	/**
	 * One action name per response, all under one shared prefix; a sender and a receiver match
	 * only when they use the same string.
	 */
	public String ACTION_PRL_VERSION_RESPONSE = "com.samsung.syncservice.PRL_VERSION";
	public String ACTION_GET_CDMA_MODE_RESPONSE = "com.samsung.syncservice.GET_CDMA_MODE_RESULT";
	public String ACTION_SET_CDMA_MODE_RESPONSE = "com.samsung.syncservice.SET_CDMA_MODE_RESULT";
	public String ACTION_SET_PREF_NETWORK_TYPE_RESPONSE = "com.samsung.syncservice.SET_PREF_NETWORK_TYPE_RESULT";
	public String ACTION_GET_PREF_NETWORK_TYPE_RESPONSE = "com.samsung.syncservice.GET_PREF_NETWORK_TYPE_RESULT";
	public String ACTION_GET_CDMA_PARAM_RESPONSE = "com.samsung.syncservice.GET_CDMA_PARAM_RESULT";
	public String ACTION_SET_CDMA_PARAM_RESPONSE = "com.samsung.syncservice.SET_CDMA_PARAM_RESULT";
	public String ACTION_RADIO_RESET_RESPONSE = "com.samsung.syncservice.RADIO_RESET_RESULT";
	public String ACTION_REPLACE_PRL_RESPONSE = "com.samsung.syncservice.REPLACE_PRL_RESULT";
	public String ACTION_GET_KOREA_MODE_RESPONSE = "com.samsung.syncservice.GET_KOREA_MODE_RESULT";
	
	/**
	 * RESULT_OK and RESULT_TIMEOUT are the two named result values defined beside this key.
	 */
	public static final String KEY_RESULT = "result";
	public static final int RESULT_OK = 0;
	public static final int RESULT_TIMEOUT = -1;
	
	/**
	 * Zero means no error and each write failure has its own distinct code, so callers tell them
	 * apart by equality.
	 */
	public final static int TSLEXT_ERR_NONE = 0;
	public final static int TSLEXT_ERR_PROFILE_WRITE_FAILURE = 1001;
	public final static int TSLEXT_ERR_PRL_WRITE_FAILURE = 1002;
	public final static int TSLEXT_ERR_APN_WRITE_FAILURE = 1003;
	
	public final static int TSLDM_ERR_DNS_RESOLVE = 602;
	
	public interface CDMA {
		/**
		 * Holds 23 paths at indices 0 to 22. The order is the contract with the index constants
		 * below, so inserting or moving an entry shifts every later index.
		 */
		public final static String[] URIs = {
			"PRL/PrefRoamList",			/* Preferred roaming list */
			"PRL/MaxPRLSize",			/* Max size of PRL */
			"PRL/PRLID",				/* PRL ID */
			"NAM/IMSI_S", 				/* IMSI.*/
			"NAM/MobDirNum", 			/* MDN */
			"NAM/CdmaNam",				/* CDMA NAM*/
			"3GPD/Profile1",			/* 3GPD CDMA data profile 1 */
			"3GPD/Profile1/NAI",		/* user[@domain] identifier */
			"3GPD/Profile1/ReverseTunneling",	/* Reverse tunneling */
			"3GPD/Profile1/MobileIpAddress",		/* Device mobile IP address assigned by HPA or PDSN */
			"3GPD/Profile1/AuthAlgoHA",			/* HA authentication algorithm */
			"3GPD/Profile1/AuthAlgoAAA",			/* AAA authentication algorithm */
			"3GPD/Profile1/PasswordHA",			/* HA authentication method password */
			"3GPD/Profile1/PasswordAAA",			/* AAA authentication method password */
			"3GPD/Profile1/PriHAIp",				/* Primary HA Address */
			"3GPD/Profile1/SecHAIp",				/* Secondary HA Address */
			"3GPD/Profile1/SpiHA",				/* PAP ID and CHAP ID for HA */
			"3GPD/Profile1/SpiAAA",				/* PAP ID and CHAP ID for AAA */
			"EHRPD/Enabled",			/* eHRPD enabled */
			"HFA/NumRetries",			/* # of retries before HFA is considered failure */
			"HFA/RetryInterval",			/* HFA retry interval */
			"OMADM/ProxyAddr",			/* OMA DM proxy IP address */
			"OMADM/ProxyPort"			/* OMA DM proxy port */
		};
		
		public final static int CDMA_NAM_PREFROAMLIST = 0;

		public final static int CDMA_PRL_MAXPRLSIZE = 1;
		public final static int CDMA_PRL_PRLID = 2;
        
		public final static int CDMA_NAM_IMSI = 3;
		public final static int CDMA_NAM_MDN = 4;
		public final static int CDMA_NAM_CDMANAM = 5;
		
		public final static int CDMA_3GPD_PROFILE1 = 6;
		public final static int CDMA_3GPD_PROFILE1_NAI = 7;
		public final static int CDMA_3GPD_PROFILE1_REVTUNNEL = 8;
		public final static int CDMA_3GPD_PROFILE1_MOBILEIPADDR = 9;
		public final static int CDMA_3GPD_PROFILE1_AUTHALGOHA = 10;
		public final static int CDMA_3GPD_PROFILE1_AUTHALGOAAA = 11;
		public final static int CDMA_3GPD_PROFILE1_PASSWDHA = 12;
		public final static int CDMA_3GPD_PROFILE1_PASSWDAAA = 13;
		public final static int CDMA_3GPD_PROFILE1_PRIHAIP = 14;
		public final static int CDMA_3GPD_PROFILE1_SECHAIP = 15;
		public final static int CDMA_3GPD_PROFILE1_SPIHA = 16;
		public final static int CDMA_3GPD_PROFILE1_SPIAAA = 17;
		
		/**
		 * Declared ahead of the eHRPD and HFA indices, yet still numbered by URIs order: 21 and 22
		 * are its last two entries.
		 */
		public final static int CDMA_OMADM_PROXYADDR = 21;
		public final static int CDMA_OMADM_PROXYPORT = 22;
		
		public final static int CDMA_EHRPD_ENABLED = 18;
		public final static int CDMA_HFA_RETRYCOUNT = 19;
		public final static int CDMA_HFA_RETRYINTERVAL = 20;
		
		/**
		 * Parallel to URIs by index but only 18 entries long, covering indices 0 to 17. Several
		 * entries, such as 0 to 3 and 6, are empty strings, and indexing with 18 to 22 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public final static String[] SysPropIds = {
			"",
			"",
			"",
			"",
			"1",
			"35",
			"",
			"2",
			"86",
			"87",
			"90",
			"93",
			"92",
			"43",
			"50",
			"51",
			"91",
			"94",
		};
		
		/**
		 * One default per 3GPD profile 1 field, from CDMA_3GPD_PROFILE1_NAI (7) to
		 * CDMA_3GPD_PROFILE1_SPIAAA (17).
		 */
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_NAI = "";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_REVTUNNEL = "1";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_MOBILEIPADDR = "0.0.0.0";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_AUTHALGOHA = "MD5";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_AUTHALGOAAA = "MD5";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_PASSWDHA = "";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_PASSWDAAA = "";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_PRIHAIP = "0.0.0.0";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_SECHAIP = "0.0.0.0";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_SPIHA = "1234";
		public final static String DEFAULT_CDMA_3GPD_PROFILE1_SPIAAA = "1234";
		
		/**
		 * A name for the eHRPD flag kept apart from its URIs path, "EHRPD/Enabled".
		 */
		public final static String EHRPD_ENABLED_PREF = "eHRPD_enabled";
	}
	
	/**
	 * Index constants with no table of their own in this interface; DSS follows the same pattern.
	 */
	public interface CON {
		public final static int CON_MEDIASTREAM_PREFROAMLIST_PATH = 0;
		public final static int CON_MEDIASTREAM_RTSPPROXYPORT_PATH = 1;
		public final static int CON_MEDIASTREAM_HTTPDPROXYADDR_PATH = 2;
		public final static int CON_MEDIASTREAM_HTTPDPROXYPORT_PATH = 3;
	}
	
	public interface DSS {		
		public final static int DSS_SERVERURL_PATH = 0;
		public final static int DSS_PROXYIP_PATH = 1;
		public final static int DSS_PROXYPORT_PATH = 2;
		public final static int DSS_RADIOMODE_PATH = 3;
	}

	/**
	 * Prefs holds ten names indexed by the LTE_ constants below. Indices 0 and 1 select
	 * LTE_ENABLED and LTE_FORCED, and APN n sits at index n + 2, so LTE_APN_7 is 9.
	 */
	public interface LTE {
		public final static String [] Prefs = {
			"LTE_ENABLED",
			"LTE_FORCED",
			"APN0",
			"APN1",
			"APN2",
			"APN3",
			"APN4",
			"APN5",
			"APN6",
			"APN7"
		};

		public final static int LTE_SERVICE_ENABLED = 0;
		public final static int LTE_SERVICE_FORCED = 1;
		public final static int LTE_APN_0 = 2;
		public final static int LTE_APN_1 = 3;
		public final static int LTE_APN_2 = 4;
		public final static int LTE_APN_3 = 5;
		public final static int LTE_APN_4 = 6;
		public final static int LTE_APN_5 = 7;
		public final static int LTE_APN_6 = 8;
		public final static int LTE_APN_7 = 9;
	}
}
