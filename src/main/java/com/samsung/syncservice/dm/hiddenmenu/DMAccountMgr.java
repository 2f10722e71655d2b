/*
 * Wraps a device-management account connector in a lazily created singleton so hidden-menu screens
 * can add, update, delete, activate and list accounts by id. For writes, flat string parameters
 * are packed into connection-reference, application-address, client-auth and server-auth
 * structures. Those are then combined into one entry structure and handed to the connector. Reads
 * go the other way, unpacking a fetched entry into a twelve-item string list. A -1 return from a
 * connector lookup marks a failed or empty read, which the read methods turn into a one-item list
 * holding "EMPTY".
 */
package com.samsung.syncservice.dm.hiddenmenu;

import android.os.RemoteException;

import com.samsung.app.util.Logger;
import com.samsung.syncmlport.dm.Interface.SyncmlDMAccConnector;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_accs;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_appaddr_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_auth_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_conref_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_entry_st;

import java.util.ArrayList;
import java.util.List;

public class DMAccountMgr {

	private final static String TAG ="AccountMgr";

	/**
	 * Set by the first getInstance call and kept afterwards, so every caller shares the same
	 * connector.
	 */
	private static DMAccountMgr _mInstance =null;

	/**
	 * Every account operation in this class goes through this one connector instance.
	 */
	SyncmlDMAccConnector mDMAccConnector = null;

	private DMAccountMgr(){
		mDMAccConnector = new SyncmlDMAccConnector();
	}

	public static DMAccountMgr getInstance(){
		if(_mInstance == null){
			_mInstance = new DMAccountMgr();
		}
		return _mInstance;
	}

	/**
	 * The same server_id is passed in three positions of the entry and also as the server-auth
	 * name, while the literal tags and the trailing 0 are fixed for every account. The connector's
	 * return code is only logged, so the caller learns nothing about whether the add succeeded.
	 */
	public void putDmAccount(
			String name,
			String server_id,
			String address,
			String port_number,
			String user_name,
			String client_pwd,
			String client_nonce,
			String server_pwd,
			String server_nonce,
			String con_ref,
			String pref_conref,
			String auth_pref) throws RemoteException{
		Logger.i(TAG, "putDmAccount ");

		Tsldm_dmacc_conref_st conref = new Tsldm_dmacc_conref_st(pref_conref, con_ref);
		Tsldm_dmacc_appaddr_st app_addr =
			new Tsldm_dmacc_appaddr_st("DefaultAddr", address, "URI", port_number);

		Tsldm_dmacc_auth_st client_auth =
			new Tsldm_dmacc_auth_st("client", user_name, auth_pref, "client", client_pwd, client_nonce);

		Tsldm_dmacc_auth_st server_auth =
			new Tsldm_dmacc_auth_st("server", server_id, auth_pref, "server", server_pwd, server_nonce);

		Tsldm_dmacc_entry_st entry = new Tsldm_dmacc_entry_st(
				server_id,
				name,
				server_id,
				server_id,
				auth_pref,
				conref,
				app_addr,
				client_auth,
				server_auth,
				0
		);
		int ret = mDMAccConnector._tsldm_acc_add_entry(entry);
		Logger.i(TAG, "return code =  " + ret);
	}

	public void deleteDmAcc(String id) throws RemoteException{
		mDMAccConnector._tsldm_acc_del_entry(id);
	}

	public void activateDmAcc(String id) throws RemoteException{
		mDMAccConnector._tsldm_acc_set_active(id);
	}

	public String getActive() throws RemoteException{
		return SyncmlDMAccConnector._tsldm_acc_get_active();
	}

	public List<String> getDmAccs() throws RemoteException{
		List<String> list = new ArrayList<String>();
		Tsldm_accs accs = new Tsldm_accs();
		// The connector fills accs in place, and -1 stops the loop from reading it.
		if(mDMAccConnector._tsldm_acc_get_accids(accs) == -1){
			list.add("EMPTY");
		}else{
			// Only the first acc_cnt slots of ids are copied, with acc_cnt set by the call above.
			for(int i = 0; i < accs.acc_cnt; i++){
				list.add(accs.ids[i]);
				Logger.i(TAG, accs.ids[i]);
			}
		}
		return list;
	}

	/**
	 * The list order follows putDmAccount's parameters, so callers read fields by position. For
	 * example, index 0 is name, 3 is port_number, 5 is the client password and 11 is auth_pref.
	 */
	public List<String> getDmAcc(String id) throws RemoteException{
		List<String> list = new ArrayList<String>();
		Tsldm_dmacc_entry_st acc = new Tsldm_dmacc_entry_st();
		int ret = mDMAccConnector._tsldm_acc_get_entry(id, acc);
		if(ret == -1){
			list.add("EMPTY");
		}else{
			String name = acc.name;
			String server_id = acc.server_id;
			String address = acc.app_addr.addr;
			String port_number = acc.app_addr.port_nbr;
			String user_name = acc.client_auth.user_name;
			String client_pwd = acc.client_auth.pw;
			String client_nonce = acc.client_auth.nonce;
			String server_pwd = acc.server_auth.pw;
			String server_nonce = acc.server_auth.nonce;
			String con_ref = acc.conref.to_conref;
			String pref_conref = acc.conref.pref_conref;
			String auth_pref = acc.auth_pref;

			list.add(name);
			list.add(server_id);
			list.add(address);
			list.add(port_number);
			list.add(user_name);
			list.add(client_pwd);
			list.add(client_nonce);
			list.add(server_pwd);
			list.add(server_nonce);
			list.add(con_ref);
			list.add(pref_conref);
			list.add(auth_pref);
		}
		return list;
	}

	/**
	 * Builds the entry exactly as putDmAccount does, then has the connector replace the entry
	 * stored under acc_id. The connector's return code is discarded.
	 */
	public void updateDmAccount(
			String acc_id,
			String name,
			String server_id,
			String address,
			String port_number,
			String user_name,
			String client_pwd,
			String client_nonce,
			String server_pwd,
			String server_nonce,
			String con_ref,
			String pref_conref,
			String auth_pref) throws RemoteException{

		Tsldm_dmacc_conref_st conref = new Tsldm_dmacc_conref_st(pref_conref, con_ref);
		Tsldm_dmacc_appaddr_st app_addr =
			new Tsldm_dmacc_appaddr_st("DefaultAddr", address, "URI", port_number);

		Tsldm_dmacc_auth_st client_auth =
			new Tsldm_dmacc_auth_st("client", user_name, auth_pref, "client", client_pwd, client_nonce);

		Tsldm_dmacc_auth_st server_auth =
			new Tsldm_dmacc_auth_st("server", server_id, auth_pref, "server", server_pwd, server_nonce);

		Tsldm_dmacc_entry_st entry = new Tsldm_dmacc_entry_st(
				server_id,
				name,
				server_id,
				server_id,
				auth_pref,
				conref,
				app_addr,
				client_auth,
				server_auth,
				0
		);
		mDMAccConnector._tsldm_acc_update_entry(acc_id, entry);
	}

	/**
	 * A null UserName, a failed lookup (-1) or a matching stored client user name leaves the
	 * account unchanged. For example, if "a" is stored and "b" is given, the entry is written back
	 * with "b" and the two new passwords.
	 */
	public void checkDmAccUserName(
			String acc_id,
			String UserName,
			String CliPassword,
			String SvrPassword) throws RemoteException{
		Logger.i(TAG, "checkDmAccUserName __ENTRY__ ");
		if(UserName == null){
			Logger.i(TAG, "checkDmAccUserName UserName is null ");
		}else{
			Tsldm_dmacc_entry_st acc = new Tsldm_dmacc_entry_st();
			if(mDMAccConnector._tsldm_acc_get_entry(acc_id, acc) != -1){
				String user_name = acc.client_auth.user_name;
				Logger.i(TAG, "checkDmAccUserName UserName : " + UserName);
				Logger.i(TAG, "checkDmAccUserName user_name : " + user_name);
				if(UserName.equals(user_name)){
					Logger.i(TAG, "checkDmAccUserName UserName is matches ");
					return;
				}else{
					// The rest of the fetched entry is kept, so the update writes back the whole
					// entry with only these three fields changed.
					acc.client_auth.user_name = UserName;
					acc.client_auth.pw = CliPassword;
					acc.server_auth.pw = SvrPassword;

					mDMAccConnector._tsldm_acc_update_entry(acc_id, acc);
					return;
				}
			}
		}
	}

}
