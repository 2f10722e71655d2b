/*
 * Listener for firmware update events: a new download, its progress and completion, requests for a
 * download descriptor, update, result or interruption, overall completion, device reset and UI
 * alerts. Most methods take the package identifier as their first argument.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.dm.tslDataStructures.Tslfumo_dd;

public interface SyncmlFumoConnectorCallbackInterface {
	void tslfumo_notify_complete_cb(int result_code);

	void tslfumo_fota_reset_device();
	
	void tslfumo_req_dl_cb(int pg_random);
	
	void tslfumo_notify_newdl_cb(int pg_random, int pkgSize);

	void tslfumo_notify_dl_prog_cb(int pg_random, int size_received, int total_size);

	void tslfumo_notify_dl_complete_cb(int pg_random, int err, int param);

	void tslfumo_req_interrupt_cb(int pg_random, int pkgState);
	
	void tslfumo_req_dd_cb(int pg_random, Tslfumo_dd dd_data);
	
	void tslfumo_req_update_cb(int pg_random);
	
	void tslfumo_req_result_cb(int pg_random, int result);
	
	void tslfumo_uialert_notify_fp_void(int session_id, int alertType, Object param, Object user_param);
}
