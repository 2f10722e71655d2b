/*
 * Lets a user add or edit one DM account and its proxy address and port. Without intent extras,
 * onCreate treats the screen as a new account. With extras, it reads ACCOUNT_ID, may hide most
 * fields when DMTOOL is set, and fills the form through updateAccount. The OK button runs
 * validateInput first, and only then saveAccount. validateInput trims the fields and builds an
 * error bitmask, which handle_error turns into a toast. saveAccount writes the account through
 * DMAccountMgr and stores the proxy values in default SharedPreferences, keyed by a
 * resource-string prefix plus the server id; the screen closes only when both steps succeed.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.util.Logger;
import com.samsung.syncservice.R;
import com.samsung.syncservice.SyncmlService;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Edit an account
 */
public class AccountEdit extends Activity {
	/**
	 * Shared manager instance through which every account read, insert, update and delete on this
	 * screen goes.
	 */
	private DMAccountMgr _accMgr = DMAccountMgr.getInstance();
	private static final String TAG = "AccountEdit";

	private Button ok_button, cancel_button;

	private EditText t_name, t_server_id, t_addr, t_port, t_username, t_client_pwd, t_client_nonce, t_server_pwd,
			t_server_nonce, t_con_ref, t_pref_conref, t_proxyaddr, t_proxyport;

	/**
	 * Needs an http or https scheme, then a host containing neither slash nor colon, then an
	 * optional path starting with a slash. A colon right after the host therefore fails the match,
	 * since it can only appear inside the path part.
	 */
	private static final String httpURIREGExp = "^(http|https)://([^/:]+)(/.*)?$";
	/**
	 * Used after trimming, and only on non-blank text, so in practice it accepts one to six
	 * digits: "8080" passes, "80a" fails.
	 */
	private static final String httpPORTREGExp = "^(\\d{0,6}+)?$";
	/**
	 * String.matches must match the whole text, so this is true only for an empty or
	 * whitespace-only string.
	 */
	private static final String whiteSpaceREGEXP = "^\\s*";

	private Spinner spinnerAuthType;

	/**
	 * The id the screen was opened with; saveAccount compares it with the edited server id to
	 * choose between an in-place update and delete-then-insert.
	 */
	private String acc_id = null;
	private boolean new_account = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_edit);

		boolean dmtool = false;

		Bundle extras = getIntent().getExtras();
		// Any extras at all select update mode, even if ACCOUNT_ID is absent, in which case acc_id
		// stays null.
		if (extras == null) {
			new_account = true; // add
		} else {
			new_account = false; // update
			acc_id = extras.getString("ACCOUNT_ID");
			dmtool = extras.getBoolean("DMTOOL");
			Logger.e(TAG, "tool?" + dmtool);
		}

		ok_button = (Button) findViewById(R.id.account_edit_ok);
		ok_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                try { // just print device id
                    Logger.i(TAG, " #################  " + SyncmlService.getInstance().mPhoneService.getDeviceId());
				}
				catch(Exception e) {
					Logger.i(TAG, e.getMessage());
				}
				// The && order matters: validateInput trims the field texts in place before
				// saveAccount reads them, and saveAccount never runs on invalid input. finish is
				// reached only if both return true, so any error keeps the form open.
				if (validateInput() && saveAccount()) {
					finish();
				}
			}
		});

		cancel_button = (Button) findViewById(R.id.account_edit_cancel);
		cancel_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		spinnerAuthType = (Spinner) findViewById(R.id.account_edit_spinner);
		// The same R.array.auth strings are matched again in updateAccount to restore a stored
		// choice, so the stored value must equal one of these entries exactly.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.auth,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerAuthType.setAdapter(adapter);

		t_name = (EditText) findViewById(R.id.account_edit_name_input);
		t_server_id = (EditText) findViewById(R.id.account_edit_server_id_input);
		t_addr = (EditText) findViewById(R.id.account_edit_addr_input);
		t_port = (EditText) findViewById(R.id.account_edit_port_input);
		t_username = (EditText) findViewById(R.id.account_edit_username_input);
		t_client_pwd = (EditText) findViewById(R.id.account_edit_pwd_input);
		t_client_nonce = (EditText) findViewById(R.id.account_edit_nonce_input);
		t_server_pwd = (EditText) findViewById(R.id.account_edit_server_pwd_input);
		t_server_nonce = (EditText) findViewById(R.id.account_edit_server_nonce_input);
		t_con_ref = (EditText) findViewById(R.id.account_edit_ref_input);
		t_pref_conref = (EditText) findViewById(R.id.account_edit_pref_ref_input);

		t_proxyaddr = (EditText) findViewById(R.id.account_edit_proxyaddr_input);
		t_proxyport = (EditText) findViewById(R.id.account_edit_proxyport_input);
		
		
		// DM tool mode: only the address and port fields stay visible
		if(dmtool) {
			spinnerAuthType.setVisibility(View.GONE);
			
			t_name.setVisibility(View.GONE);
			t_server_id.setVisibility(View.GONE);
			
			t_username.setVisibility(View.GONE);
			t_client_pwd.setVisibility(View.GONE);
			t_client_nonce.setVisibility(View.GONE);
			t_server_pwd.setVisibility(View.GONE);
			t_server_nonce.setVisibility(View.GONE);
			t_con_ref.setVisibility(View.GONE);
			t_pref_conref.setVisibility(View.GONE);
			t_proxyaddr.setVisibility(View.GONE);
			t_proxyport.setVisibility(View.GONE);
			
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.account_edit_blue);
			rl.setVisibility(View.GONE);
			
			TextView tv = (TextView)findViewById(R.id.account_edit_title);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_auth_pref);
			tv.setVisibility(View.GONE);
			
			tv = (TextView)findViewById(R.id.account_edit_name);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_server_id);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_username);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_pwd);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_nonce);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_server_pwd);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_server_nonce);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_ref);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_pref_ref);
			tv.setVisibility(View.GONE);
			
			tv = (TextView)findViewById(R.id.account_edit_proxyaddr);
			tv.setVisibility(View.GONE);
			tv = (TextView)findViewById(R.id.account_edit_proxyport);
			tv.setVisibility(View.GONE);

		}

		// This runs after the visibility changes, so in tool mode the hidden fields are still
		// filled from the stored account. validateField and saveAccount still read them, so their
		// values are written back unchanged.
		if (!new_account) {
			updateAccount(acc_id);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Writes the form to the account manager and the proxy settings to preferences. It relies on
	 * validateField having trimmed the field texts. If the account manager fails, nothing is written
	 * to preferences and false is returned, so the screen stays open.
	 */
	private boolean saveAccount() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String server_id = t_server_id.getText().toString();
		String name = t_name.getText().toString();

		String addr = t_addr.getText().toString();
		String port = t_port.getText().toString();

		String username = t_username.getText().toString();
		String client_pwd = t_client_pwd.getText().toString();
		String client_nonce = t_client_nonce.getText().toString();
		String server_pwd = t_server_pwd.getText().toString();
		String server_nonce = t_server_nonce.getText().toString();
		String con_ref = t_con_ref.getText().toString();
		String pref_conref = t_pref_conref.getText().toString();
		// The selected item's text is stored as the auth preference, which is what lets
		// updateAccount find it again by string comparison.
		String auth_pref = spinnerAuthType.getSelectedItem().toString();

		// The editor is created before the try so that the old-id removals in the rename branch
		// are committed together with the new keys at commit. On RemoteException the method
		// returns before commit, and those removals are dropped.
		SharedPreferences.Editor edit = prefs.edit();
		Logger.i(TAG, " saveAccount... new_account - "+new_account+" acc_id - "+acc_id+" server_id - "+server_id);
		try {
			if (new_account) {
				_accMgr.putDmAccount(name, server_id, addr, port, username, client_pwd, client_nonce, server_pwd,
						server_nonce, con_ref, pref_conref, auth_pref);
			}
			else {
				// Example: opened with "srvA" and saved as "srvA" updates in place. Changed to
				// "srvB", the account "srvA" is deleted, its proxy keys are removed, the account
				// is inserted as "srvB", and the proxy values are then stored under the prefix
				// plus "srvB".
				if(server_id.equals(acc_id)) {
					_accMgr.updateDmAccount(acc_id, name, server_id, addr, port, username, client_pwd, client_nonce, server_pwd,
							server_nonce, con_ref, pref_conref, auth_pref);
				}
				else {
					// server_id was updated - account re-insert
					_accMgr.deleteDmAcc(acc_id);
					// the proxy settings of the old id are removed here as well
					edit.remove(getString(R.string.dmacc_proxyaddr) + acc_id);
					edit.remove(getString(R.string.dmacc_proxyport) + acc_id);

					_accMgr.putDmAccount(name, server_id, addr, port, username, client_pwd, client_nonce, server_pwd,
							server_nonce, con_ref, pref_conref, auth_pref);
				}
			}
		} catch (RemoteException e) {
			Logger.e(TAG, "saveAccount failed " + e);
			Toast.makeText(this, "Account not saved", Toast.LENGTH_LONG).show();
			return false;
		}

		// These keys use the same prefix-plus-id form that updateAccount reads and
		// AccountList.deleteAccount removes, so changing the key format must be done in all three
		// places.
		edit.putString(getString(R.string.dmacc_proxyaddr) + server_id, t_proxyaddr.getText().toString());
		edit.putString(getString(R.string.dmacc_proxyport) + server_id, t_proxyport.getText().toString());

		edit.commit();
		return true;
	}

	/**
	 * Fills the form from the account stored under acc_id. If getDmAcc throws, it returns early
	 * and the fields stay empty.
	 */
	private void updateAccount(String acc_id) {
		// load from dms first
		
		List<String> listOfAccounts = null;
		
		try {
			listOfAccounts = _accMgr.getDmAcc(acc_id);
		}catch(Exception e) {
			Logger.i(TAG, " _accMgr.getDmAcc failed ");
			return;
		}

		// Relies on getDmAcc returning at least twelve entries in this fixed order: name, server
		// id, address, port, user, client password and nonce, server password and nonce, two
		// connection references, and auth preference.
		String acc_name = listOfAccounts.get(0);
		String acc_server_id = listOfAccounts.get(1);
		String acc_address = listOfAccounts.get(2);
		String acc_port_number = listOfAccounts.get(3);
		String acc_user_name = listOfAccounts.get(4);
		String acc_client_pwd = listOfAccounts.get(5);
		String acc_client_nonce = listOfAccounts.get(6);
		String acc_server_pwd = listOfAccounts.get(7);
		String acc_server_nonce = listOfAccounts.get(8);
		String acc_con_ref = listOfAccounts.get(9);
		String acc_pref_conref = listOfAccounts.get(10);
		String acc_auth_pref = listOfAccounts.get(11);

		// load from settings
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// An empty string is the default, so an account that never had proxy values shows blank
		// proxy fields.
		String acc_proxyaddr = prefs.getString(getString(R.string.dmacc_proxyaddr) + acc_id, "");
		String acc_proxyport = prefs.getString(getString(R.string.dmacc_proxyport) + acc_id, "");

		// now update fields
		t_name.setText(acc_name);
		t_server_id.setText(acc_server_id);
		t_addr.setText(acc_address);
		t_port.setText(acc_port_number);
		t_username.setText(acc_user_name);
		t_client_pwd.setText(acc_client_pwd);
		t_client_nonce.setText(acc_client_nonce);
		t_server_pwd.setText(acc_server_pwd);
		t_server_nonce.setText(acc_server_nonce);
		t_con_ref.setText(acc_con_ref);
		t_pref_conref.setText(acc_pref_conref);
		t_proxyaddr.setText(acc_proxyaddr);
		t_proxyport.setText(acc_proxyport);

		String[] auth_temp = getResources().getStringArray(R.array.auth);

		// Selects the first entry equal to the stored value. If none matches, the spinner keeps
		// its current selection.
		for (int i = 0; i < auth_temp.length; i++) {
			if (acc_auth_pref.equals(auth_temp[i])) {
				spinnerAuthType.setSelection(i);
				break;
			}
		}
	}

	/**
	 * Each flag is a distinct power of two, so validateField can OR several together and
	 * handle_error can test each one. Example: empty name plus invalid port gives 1 | 0x100 =
	 * 0x101, logged as binary 100000001.
	 */
	private static final int VALIDATION_OK = 0;
	private static final int EMPTY_NAME_FIELD = 1;
	private static final int EMPTY_SERVERID_FIELD = 2;
	private static final int EMPTY_URL_FIELD = 4;
	private static final int EMPTY_PORT_FIELD = 8;
	private static final int EMPTY_USER_NAME_FIELD = 16;
	private static final int EMPTY_CLI_PWD_FIELD = 32;
	private static final int EMPTY_SRVR_PWD_FIELD = 64;
	private static final int INVALID_URI = 0x80;
	private static final int INVALID_PORT = 0x100;
	private static final int INVALID_PROXY_URI = 0x200; 
	private static final int INVALID_PROXY_PORT = 0x400;

	/**
	 * Returns true only when validateField reports no flags; otherwise it shows the combined error
	 * toast and returns false.
	 */
	private boolean validateInput() {
		boolean valid = false;
		int validFieldStatus = validateField();

		Logger.i(TAG, "Validation status " + Integer.toBinaryString(validFieldStatus));

		if (validFieldStatus != VALIDATION_OK) {
			handle_error(validFieldStatus);
		} else
			valid = true;

		return valid;
	}

	/**
	 * Checks each field in turn, ORs a flag for each problem, and writes trimmed text back into
	 * fields that pass. Name, server id, address and port are required; user name and both
	 * passwords are only trimmed; the proxy port is checked only when filled. Client nonce, server
	 * nonce, both references and proxy address are not read here.
	 */
	private int validateField() {

		int validation_status = VALIDATION_OK;

		String text = t_name.getText().toString();
		// Whitespace-only text counts as empty: "   " sets EMPTY_NAME_FIELD and leaves the field
		// untouched.
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			validation_status = validation_status | EMPTY_NAME_FIELD;
			Logger.i(TAG, "Empty NAME");
		} else {
			text = text.trim();
			t_name.setText(text);
		}

		text = t_server_id.getText().toString();
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			validation_status = validation_status | EMPTY_SERVERID_FIELD;
			Logger.i(TAG, "Empty SERVER ID");
		} else {
			text = text.trim();
			t_server_id.setText(text);
		}

		text = t_addr.getText().toString();
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			validation_status = validation_status | EMPTY_URL_FIELD;
			Logger.i(TAG, "Empty URL");
		} else {
			text = text.trim();
			// Only a matching address is written back trimmed. A non-matching one keeps its
			// original text and sets INVALID_URI.
			if (Pattern.matches(httpURIREGExp, text)) {
				t_addr.setText(text);
			} else {
				Logger.i(TAG, "Invalid URL");
				validation_status = validation_status | INVALID_URI;
			}
		}

		text = t_port.getText().toString();
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			validation_status = validation_status | EMPTY_PORT_FIELD;
			Logger.i(TAG, "Empty PORT");
		} else {
			text = text.trim();
			if (Pattern.matches(httpPORTREGExp, text)) {
				t_port.setText(text);
			} else {
				Logger.i(TAG, "Invalid PORT");
				validation_status = validation_status | INVALID_PORT;
			}
		}

		text = t_username.getText().toString();
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			Logger.i(TAG, "Empty USERNAME");
		} else {
			text = text.trim();
			t_username.setText(text);
		}

		text = t_client_pwd.getText().toString();
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			Logger.i(TAG, "Empty USERNAME");
		} else {
			text = text.trim();
			t_client_pwd.setText(text);
		}

		text = t_server_pwd.getText().toString();
		if (text == null || text.matches(whiteSpaceREGEXP)) {
			Logger.i(TAG, "Empty USERNAME");
		} else {
			text = text.trim();
			t_server_pwd.setText(text);
		}

		// proxy port is optional; only checked when given
		text = t_proxyport.getText().toString();
		if (text != null && !text.matches(whiteSpaceREGEXP)) {
			text = text.trim();
			if (Pattern.matches(httpPORTREGExp, text)) {
				t_proxyport.setText(text);
			} else {
				Logger.i(TAG, "Invalid PORT");
				validation_status = validation_status | INVALID_PROXY_PORT;
			}
		}
		return validation_status;
	}

	/**
	 * Builds one numbered toast. Each format error gets its own numbered line; all remaining
	 * empty-field flags share one further number as a list of field names. Example: 0x103 (name
	 * and server id empty, invalid port) yields "1 . " plus the invalid-port text on one line,
	 * then "2 . " plus name and server id followed by the multifieldsempty text.
	 */
	private void handle_error(int errCode) {

		StringBuffer errorBuffer = new StringBuffer();
		int totalerrorCount = 0;

		// errors that should display individually
		if ((errCode & INVALID_URI) != 0) {
			totalerrorCount++;
			errorBuffer.append(totalerrorCount).append(" . ").append(getString(R.string.invalid_url)).append("\n");
			// Clearing each handled bit leaves only empty-field flags in errCode, which the
			// errCode != 0 test below relies on to decide whether a list number is needed.
			errCode = errCode & ~INVALID_URI;
		}
		if ((errCode & INVALID_PORT) != 0) {
			totalerrorCount++;
			errorBuffer.append(totalerrorCount).append(" . ").append(getString(R.string.invalid_port)).append("\n");
			errCode = errCode & ~INVALID_PORT;
		}
		if ((errCode & INVALID_PROXY_URI) != 0) {
			totalerrorCount++;
			errorBuffer.append(totalerrorCount).append(" . ").append(getString(R.string.invalid_proxy_url)).append("\n");
			errCode = errCode & ~INVALID_PROXY_URI;
		}

		if ((errCode & INVALID_PROXY_PORT) != 0) {
			totalerrorCount++;
			errorBuffer.append(totalerrorCount).append(" . ").append(getString(R.string.invalid_proxy_port)).append("\n");
			errCode = errCode & ~INVALID_PROXY_PORT;
		}

		if (errCode != 0) {
			// error list starts here
			totalerrorCount++;
			errorBuffer.append(totalerrorCount).append(" . ");
		}

		int fieldErrorCount = 0;

		if ((errCode & EMPTY_NAME_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.name)).append(" ,");
		}

		if ((errCode & EMPTY_SERVERID_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.server_id)).append(" ,");
		}

		if ((errCode & EMPTY_URL_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.addr)).append(" ,");
		}
		if ((errCode & EMPTY_PORT_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.port)).append(" ,");
		}
		if ((errCode & EMPTY_USER_NAME_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.user)).append(" ,");
		}
		if ((errCode & EMPTY_CLI_PWD_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.clientpwd)).append(" ,");
		}
		if ((errCode & EMPTY_SRVR_PWD_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.server_pwd)).append(" ,");
		}
		if ((errCode & EMPTY_CLI_PWD_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.clientpwd)).append(" ,");
		}
		if ((errCode & EMPTY_SRVR_PWD_FIELD) != 0) {
			fieldErrorCount++;
			errorBuffer.append(getString(R.string.server_pwd)).append(" ,");
		}

		// deleteCharAt drops only the trailing comma, leaving the space from " ," before the
		// appended suffix text.
		if (fieldErrorCount >= 2) {
			errorBuffer.deleteCharAt(errorBuffer.length() - 1);
			errorBuffer.append(getString(R.string.multifieldsempty));
		}

		if (fieldErrorCount == 1) {
			errorBuffer.deleteCharAt(errorBuffer.length() - 1);
			errorBuffer.append(getString(R.string.singlefieldempty));
		}

		Toast.makeText(getBaseContext(), errorBuffer.toString(), Toast.LENGTH_LONG).show();

	}

}
