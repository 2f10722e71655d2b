/*
 * Holds constants for a sync and device-management service: a build-type flag, integer codes for
 * UI alert kinds and their results, shared-preference file and key names, and default strings for
 * a device-management account and CDMA settings. The nested classes only group values, and the
 * build flag is the only value read from the platform.
 */
package com.samsung.syncservice;

import android.os.Build;

public class Constants {
	/**
	 * True only when Build.TYPE is exactly "user"; the comparison is case-sensitive, so
	 * "userdebug" or "eng" give false.
	 */
	public static final boolean USER_BUILD = Build.TYPE.equals("user") ? true : false;

	
	/**
	 * Alert type codes form the contiguous range 1100 through 1104.
	 */
	public static class tsldm_uialert_type_t {
		public static final int TSLDM_UI_DISP_TYPE = 1100;
		public static final int TSLDM_UI_CONF_TYPE = 1101;
		public static final int TSLDM_UI_INPUT_TYPE = 1102;
		public static final int TSLDM_UI_SINGLE_TYPE = 1103;
		public static final int TSLDM_UI_MULTI_TYPE = 1104;
	}
	
	/**
	 * Unlike the type codes, these status codes are not contiguous.
	 */
	public static class tsldm_uialert_stat_t {
		public static final int TSLDM_UI_ACCEPT_STAT = 200;
		public static final int TSLDM_UI_REJECT_STAT = 304;
		public static final int TSLDM_UI_CANCEL_STAT = 214;
		public static final int TSLDM_UI_NOSUPPORT_STAT = 406;
	}
	
	public static final class SyncMLSvcPrefs{
		/**
		 * SVC_PREFS and PHONE_DATA_PREFS name preference files; the other fields here are key
		 * names.
		 */
		public static final String SVC_PREFS = "SVC_PREFS";
		
		public static final String enableSound = "enableSound";
		public static final String ringerMode = "ringerMode";
		
		public static final String wipeResult = "wipeResult";

		public static final String sendWipeGA = "sendWipeGA";
		public static final String sendResetGA = "sendResetGA";
		public static final String sendFactoryResetGA = "sendFactoryResetGA";

		public static final String PHONE_DATA_PREFS = "PHONE_DATA";
	}
	
	public static final class DefaultDMAcc {
		public static final String DEF_NAME = "Carrier";
		public static final String DEF_SRVR_ID = "carrier";
		public static final String DEF_SRVR_PWD = "0000000000000000";
		public static final String DEF_CLI_NONCE = "MTIzNDU=";
		public static final String DEF_SRVR_NONCE = "MTIzNDU=";
		public static final String DEF_CLI_PWD = "0000000000000000";
		public static final String DEF_USER_NAME = "A0000000000000";
		/**
		 * Ports are stored as strings, so callers must parse them to get numbers.
		 */
		public static final String DEF_PORT = "443";
		public static final String DEF_ADDR = "https://oma.dm-provider.example/oma";
		public static final String DEF_CON_REF = "DM Profile";
		public static final String DEF_AUTH_PREF = "HMAC";
		public static final String DEF_OMADM_SPRINTPROXYADDR = "oma.dm-provider.example";
		public static final String DEF_OMADM_SPRINTPROXYPORT = "80";
	}
	
	
	public static final class DefaultCDMAParams {
		public static final String DEF_HFA_NUMRETRIES = "5";
		public static final String DEF_HFA_RETRYINTERVAL = "60";
		public static final String DEF_OMADM_PROXYADDR = "";
		public static final String DEF_OMADM_PROXYPORT = "80";
	}

	
	
}
