/*
 * Adds, deletes and counts rows in the telephony carriers table for LTE and EHRPD data profiles
 * described by Tsldm_ext_lte objects. modifyLteApn is the public entry for changes: it deletes the
 * old profile's rows by name pattern and then inserts the new ones, so row names built in
 * addLteApn must keep the form that removeLteApn matches. The SIM operator numeric property
 * supplies mcc and mnc for inserted rows and for the factory-default count.
 */
package com.samsung.dmexthandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Telephony;
import android.telephony.ServiceState;

import com.samsung.app.util.Logger;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_lte;

public class APNManager {
	private static final String LOG_TAG = "APNManager";

	/**
	 * Row count at or below which isFactoryDefault reports true.
	 */
	private static int DEFAULT_APN_COUNT = 2;
	private static String DEFAULT_SPRINT_NUMERIC = "310120";
	private static String DEFAULT_SPRINT_MCC = "310";
	private static String DEFAULT_SPRINT_MNC = "120";

	private Context mContext = null;

	public APNManager(Context context) {
		mContext = context;
	}

	/**
	 * Returns -1 for a null or data-less profile and 0 otherwise, even when an insert returns no
	 * URI; insert failures are only logged. apn.id must be a valid index into the label table.
	 */
	private int addLteApn(Tsldm_ext_lte apn, boolean setLte, boolean setEhrpd) {
		if (apn == null || apn.mApnData == 0)
			return -1;

		// Add LTE APN
		Logger.d(LOG_TAG, "LTE: Adding " + apn.mApnNameType);
		String label = SyncmlDMExtHandlerConstants.LTE.Prefs[apn.id];
		ContentValues values = new ContentValues();

		String numeric = SystemProperties.get("gsm.sim.operator.numeric",
				DEFAULT_SPRINT_NUMERIC);
		String mcc = DEFAULT_SPRINT_MCC;
		String mnc = DEFAULT_SPRINT_MNC;
		int numericLen = numeric.length();

		// Splits the operator code after its third digit: "310120" gives mcc "310" and mnc "120".
		// A shorter value keeps the default mcc and mnc, while numeric itself stays short.
		if (numericLen >= 3) {
			mcc = numeric.substring(0, 3);
			mnc = numeric.substring(3);
		}
		values.put("apn", apn.mApnNI);
		values.put("user", apn.mUsername);
		values.put("mmsc", apn.mMmsc);
		values.put("mcc", mcc);
		values.put("mnc", mnc);
		values.put("numeric", numeric);
		values.put("mmsproxy", apn.mMmsProxy);
		values.put("mmsport", apn.mMmsPort);
		values.put("protocol", apn.mPdnType);
		values.put("roaming_protocol", apn.mPdnType);
		values.put("authtype", apn.mAuthType);
		values.put("type", apn.mType);
		values.put("password", apn.mPassword);

		// Both inserts reuse the same values; the second one only overwrites name and bearer. The
		// name format "<label> LTE <type>" is what removeLteApn's LIKE pattern matches.
		if (apn.isLte() && setLte) {
			values.put("name", label + " LTE " + apn.mApnNameType);
			values.put("bearer", ServiceState.RIL_RADIO_TECHNOLOGY_LTE);

			Uri uri = mContext.getContentResolver().insert(
					Telephony.Carriers.CONTENT_URI, values);
			if (uri != null) {
				Logger.d(LOG_TAG, "LTE added uri " + uri.getPath());
			} else {
				Logger.w(LOG_TAG, "LTE added LTE error ");
			}
		}
		if (apn.isEhrpd() && setEhrpd) {
			values.put("name", label + " EHRPD " + apn.mApnNameType);
			values.put("bearer", ServiceState.RIL_RADIO_TECHNOLOGY_EHRPD);

			Uri uri = mContext.getContentResolver().insert(
					Telephony.Carriers.CONTENT_URI, values);
			if (uri != null) {
				Logger.d(LOG_TAG, "LTE added uri " + uri.getPath());
			} else {
				Logger.w(LOG_TAG, "LTE added EHRPD error");
			}
		}
		return 0;
	}

	/**
	 * Returns -1 for null and 0 otherwise; deleted row counts are only logged. A profile whose
	 * data is empty deletes nothing.
	 */
	private int removeLteApn(Tsldm_ext_lte apn, boolean setLte, boolean setEhrpd) {
		if (apn == null) {
			Logger.w(LOG_TAG, "LTE: Removing null apn");
			return -1;
		}

		Logger.d(LOG_TAG, "LTE: Removing " + apn.mApnNameType);
		if (apn.data.equals("")) {
			Logger.d(LOG_TAG, "LTE: no data. Skip!");
			return 0;
		}

		String label = SyncmlDMExtHandlerConstants.LTE.Prefs[apn.id];

		// Remove LTE APN
		if (setLte) {
			// This deletes every row whose name contains label followed later by "LTE", including
			// rows not added here. EHRPD names don't contain "LTE", so they survive this delete.
			String lte_query = "name LIKE '%" + label + "%LTE%'";
			Logger.v(LOG_TAG, "LTE: query " + lte_query);
			int lte_cnt = mContext.getContentResolver().delete(
					Telephony.Carriers.CONTENT_URI, lte_query, null);
			Logger.d(LOG_TAG, "LTE: Removed " + lte_cnt + " LTE "
					+ apn.mApnNameType);
		}

		// Matches label followed later by "EHRPD", so the LTE rows left by the previous delete are
		// not touched.
		if (setEhrpd) {
			String ehrpd_query = "name LIKE '%" + label + "%EHRPD%'";
			Logger.v(LOG_TAG, "LTE: query " + ehrpd_query);
			int ehrpd_cnt = mContext.getContentResolver().delete(
					Telephony.Carriers.CONTENT_URI, ehrpd_query, null);
			Logger.d(LOG_TAG, "LTE: Removed " + ehrpd_cnt + " EHRPD "
					+ apn.mApnNameType);
		}
		return 0;
	}

	/**
	 * Removal runs before insertion: when both profiles map to the same label, the reverse order
	 * would delete the rows just added. The return values of both steps are ignored, so 0 only
	 * means both arguments were non-null.
	 */
	public int modifyLteApn(Tsldm_ext_lte oldApn, Tsldm_ext_lte newApn) {
		if (oldApn == null || newApn == null)
			return -1;

		Logger.d(LOG_TAG, "LTE: Modifying " + newApn.mApnNameType);
		boolean setLte = true;
		boolean setEhrpd = true;

		removeLteApn(oldApn, setLte, setEhrpd);
		addLteApn(newApn, setLte, setEhrpd);

		return 0;
	}

	public boolean isFactoryDefault() {
		boolean Default = false;

		String numeric = SystemProperties.get("gsm.sim.operator.numeric",
				DEFAULT_SPRINT_NUMERIC);
		String mcc = DEFAULT_SPRINT_MCC;
		String mnc = DEFAULT_SPRINT_MNC;
		int numericLen = numeric.length();

		if (numericLen >= 3) {
			mcc = numeric.substring(0, 3);
			mnc = numeric.substring(3);
		}

		String query = "mcc = '" + mcc + "'" + " AND mnc = '" + mnc + "'";
		Cursor cursor = mContext.getContentResolver().query(
				Telephony.Carriers.CONTENT_URI, null, query, null, null);
		Logger.d(LOG_TAG, "LTE: Total APN count: " + cursor.getCount());
		// Counts every row for the current mcc and mnc, not just the rows inserted here: two rows
		// give true, three give false.
		if (cursor.getCount() <= DEFAULT_APN_COUNT) {
			Default = true;
		}
		cursor.close();
		Logger.i(LOG_TAG, "LTE: isFactoryDefault " + Default);
		return Default;
	}
}
