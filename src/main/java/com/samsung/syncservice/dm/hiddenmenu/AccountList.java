/*
 * Shows the stored DM account ids in a list and lets the user add, edit, activate or delete them.
 * onStart calls checkSetDefaultDMAcc and then reloads the list, so the list is refreshed each time
 * the screen becomes visible, including on return from AccountEdit. nameList backs both the
 * adapter and the context-menu handlers, so list positions index straight into it. The
 * context-menu item ids 1, 2 and 3 created in onCreateContextMenu are the same ids dispatched in
 * onContextItemSelected.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.samsung.app.util.Logger;
import com.samsung.syncservice.R;
import com.samsung.syncservice.SyncmlService;

import java.util.List;

/**
 * List of account ids. Creates/changes/activates an account.
 */
public class AccountList extends ListActivity {

	private DMAccountMgr _accMgr = DMAccountMgr.getInstance();
	private static final String TAG = "AccountList";

	private Button add_button;
	private Button back_button;

	private static final int ACTIVITY_EDIT = 1;
	private List<String> nameList;
	
	/**
	 * Holds the id most recently chosen for activation; it is set before the activation call, so
	 * it changes even if that call fails.
	 */
	public static String acc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_list);

		add_button = (Button) findViewById(R.id.account_list_add);
		add_button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				addAccount();
			}
		});
		back_button = (Button) findViewById(R.id.account_list_back);
		back_button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		// Needed for long-press on a row to open the activate, edit and delete menu.
		registerForContextMenu(getListView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SyncmlService.getInstance().checkSetDefaultDMAcc();
		updateAccountList();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(Menu.NONE, 1, 0, getString(R.string.activate));
		menu.add(Menu.NONE, 2, 0, getString(R.string.edit));

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		int position = info.position;

		// The delete item is left out for the one name this literal compares against, so that
		// account can only be activated or edited here.
		if (!(nameList.get(position).equals("sprint"))) {
			menu.add(Menu.NONE, 3, 0, getString(R.string.delete));
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;

		switch (item.getItemId()) {
		case 1: {
			activateAccount(position);
			break;
		}
		case 2: {
			editAccount(position);
			break;
		}
		case 3: {
			deleteAccount(position);
			break;
		}
		default: {
			return super.onContextItemSelected(item);
		}

		}
		return true;
	}

	/**
	 * Loads the account ids into nameList. An exception clears the adapter, including the
	 * IndexOutOfBoundsException that get(0) throws on an empty list. A first entry of "EMPTY" also
	 * clears it.
	 */
	public void updateAccountList() {

		try {
			nameList = _accMgr.getDmAccs();
			Logger.i(TAG, nameList.get(0));
		} catch (Exception e) {
			Logger.i(TAG, "Exception");
			setListAdapter(null);
			return;
		}

		if (nameList.get(0).equals("EMPTY")) {
			Logger.i(TAG, "Exception");
			setListAdapter(null);
		} else {
			ArrayAdapter<String> actionList = new ArrayAdapter<String>(this, R.layout.list_row, nameList);
			setListAdapter(actionList);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		try {
			
			if (nameList != null) {
				Toast toast = Toast.makeText(this, "ttt"+position, Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (Exception exp) {
			Toast toast = Toast.makeText(this, exp.getMessage(), Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void editAccount(int idx) {
		// Passing ACCOUNT_ID makes AccountEdit open in update mode for this id.
		String acc_id = nameList.get(idx);
		Intent i = new Intent(this, AccountEdit.class);
		i.putExtra("ACCOUNT_ID", acc_id);
		startActivityForResult(i, ACTIVITY_EDIT);
	}

	private void activateAccount(int idx) {
		acc = nameList.get(idx);
		try {
			_accMgr.activateDmAcc(acc);
		} catch (RemoteException e) {
			Logger.e(TAG, "activateAccount: Exception") ;
		}
	}

	private void deleteAccount(int pos) {
		
		String name = nameList.get(pos);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = prefs.edit();

		// Proxy keys are removed and the toast is shown only once the account itself is deleted.
		try {
			_accMgr.deleteDmAcc(name);
			edit.remove(getString(R.string.dmacc_proxyaddr) + name);
			edit.remove(getString(R.string.dmacc_proxyport) + name);
			edit.commit();
			Toast toast = Toast.makeText(this, name + " " + getString(R.string.is_deleted), Toast.LENGTH_LONG);
			toast.show();
		} catch (Exception e) {
			Logger.e(TAG, "Exception");
		}
		// Runs whether or not the delete succeeded, so the list always reflects what the manager
		// now returns.
		updateAccountList();
	}

	private void addAccount() {
		// No extras are attached, so AccountEdit sees null extras and opens in add mode.
		Intent i = new Intent(this, AccountEdit.class);
		startActivityForResult(i, ACTIVITY_EDIT);
	}
}
