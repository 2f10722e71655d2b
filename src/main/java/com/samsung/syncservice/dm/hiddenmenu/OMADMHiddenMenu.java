/*
 * Builds a hidden settings screen in code rather than from XML. onCreate installs the hierarchy
 * that createPreferenceHierarchy returns, then logs a value stored in the PHONE_DATA preferences.
 * The hierarchy holds a logging checkbox, a log-level list, an internet PDN checkbox, and screens
 * that launch other activities. The log-level list passes each new choice straight to
 * SyncmlService. The PDN checkbox copies its state into the APP_DATA preferences, which it reads
 * through getAppPrefs.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.samsung.app.util.Logger;
import com.samsung.syncservice.SyncmlService;

public class OMADMHiddenMenu extends PreferenceActivity {

	private static final String LOG_TAG = "OMADMHiddenMenu";
	public static final String PREF = "PHONE_DATA";

	private ListPreference mLogLevelPref = null;

	/**
	 * Display labels, paired by index with entryValues; the list shows a label and persists the
	 * matching value string.
	 */
	private CharSequence[] entries = { "Critical", "Error", "Warning",
			"Info", "Data", "Trace" };

	/**
	 * Each value is its label's index as text, so choosing "Info" stores "3" and the change
	 * listener parses it to 3.
	 */
	private CharSequence[] entryValues = { "0", "1", "2", "3", "4", "5" };

	private Context myCtx = null;
	private CheckBoxPreference mLog = null;
	private CheckBoxPreference nPdn = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPreferenceScreen(createPreferenceHierarchy());
		myCtx = this;

		SharedPreferences sp = getSharedPreferences(PREF, MODE_PRIVATE);
		Logger.d(LOG_TAG,
				"PRL_VERSION : " + sp.getString("PRL_VERSION", ""));
	}

	/**
	 * Children are added to the root one after another, so the order of the blocks below is the
	 * order shown on screen.
	 */
	private PreferenceScreen createPreferenceHierarchy() {
		// Root
		PreferenceScreen settingsPrefs = getPreferenceManager()
				.createPreferenceScreen(this);

		// OMA-DM Account
		PreferenceScreen acc = getPreferenceManager()
				.createPreferenceScreen(this);
		// A preference screen that carries an intent starts that activity when tapped, so this
		// entry opens AccountList instead of a sub-screen.
		Intent i = new Intent(this, AccountList.class);
		acc.setIntent(i);
		acc.setTitle("DM Account");
		acc.setSummary("DM Account Information");
		settingsPrefs.addPreference(acc);

		mLog = new CheckBoxPreference(this);
		mLog.setTitle("DM Logging");
		mLog.setSummary("Enable / Disable DM Logging");
		mLog.setPersistent(true);
		// Persisted under this key in the default shared preferences; the listener accepts every
		// change and does nothing else.
		mLog.setKey("dm_logging");
		mLog.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				return true;
			}
		});
		settingsPrefs.addPreference(mLog);

		mLogLevelPref = new ListPreference(this);
		mLogLevelPref.setPersistent(true);
		mLogLevelPref.setKey("logger_level");
		mLogLevelPref.setTitle("Logger level");
		mLogLevelPref.setEntries(entries);
		mLogLevelPref.setEntryValues(entryValues);
		mLogLevelPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						Logger.d(LOG_TAG, "Logger level is  : " + newValue);

						// newValue is always one of entryValues, so parseInt receives "0" to "5",
						// and the running service picks up the level at once.
						int level = Integer.parseInt(newValue.toString());
						SyncmlService.getInstance().updateLogLevel(level);
						return true;
					}
				});
		settingsPrefs.addPreference(mLogLevelPref);

		PreferenceScreen wap = getPreferenceManager()
				.createPreferenceScreen(this);
		Intent wapIntent = new Intent(this, WapPushOMADM.class);
		wap.setIntent(wapIntent);
		wap.setTitle("Simulate Network Messages");
		wap.setSummary("");
		settingsPrefs.addPreference(wap);


		nPdn = new CheckBoxPreference(this);
		nPdn.setTitle("Use Internet PDN");
		nPdn.setSummary("use internet PDN for LTE and eHRPD");
		nPdn.setPersistent(true);
		nPdn.setKey("pdn_settings");
		// The initial checked state comes from APP_DATA, not from this preference's own key; when
		// getAppPrefs returns null, it is not set here.
		SharedPreferences sp = getAppPrefs();
		if (sp != null) {
			nPdn.setChecked(sp.getBoolean("USE_INTERNET_PDN", false));

		}

		nPdn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				SharedPreferences sp = getAppPrefs();
				if (sp != null) {
					SharedPreferences.Editor edit = sp.edit();
					// Each branch commits synchronously, so APP_DATA holds the new value before
					// true is returned and the checkbox also persists it under "pdn_settings".
					if ((Boolean)newValue == true) {
						edit.putBoolean("USE_INTERNET_PDN", true);
						edit.commit();
						Logger.d(LOG_TAG, "USE_INTERNET_PDN :true ");
					} else {
						edit.putBoolean("USE_INTERNET_PDN", false);
						edit.commit();
						Logger.d(LOG_TAG, "USE_INTERNET_PDN : false");
					}
				}
				return true;
			}
		});

		settingsPrefs.addPreference(nPdn);

		PreferenceScreen ltemo = getPreferenceManager()
				.createPreferenceScreen(this);
		// Tapping this entry opens the system APN settings screen.
		Intent intenttwo = new Intent(android.provider.Settings.ACTION_APN_SETTINGS);
		ltemo.setIntent(intenttwo);
		ltemo.setTitle("");
		settingsPrefs.addPreference(ltemo);

		return settingsPrefs;
	}

	/**
	 * Builds a package context with createPackageContext and reads APP_DATA from it. If the
	 * package is not found, the stack trace is printed and null is returned, so both callers check
	 * for null.
	 */
	private SharedPreferences getAppPrefs() {
		Context app_context = null;
		try {
			app_context = this.createPackageContext("",
					Context.CONTEXT_INCLUDE_CODE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return app_context == null ? null : app_context.getSharedPreferences(
				"APP_DATA", MODE_PRIVATE);
	}
}
