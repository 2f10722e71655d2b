/*
 * Callbacks for session progress, UI alert notification and internal download progress; each takes
 * a session id, and most carry untyped Object slots for extra data.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;

public interface SyncmlDMConnectorCallbackInterface {
	void tsldm_ses_prog_fp(int session_id, int status_id, int status_rc, Object info, Object param);

	int tsldm_uialert_notify_fp(int ses_id, Tsldm_uialert_noti_st param, Object user_param);
	
	void tsldm_uialert_notify_fp_void(int ses_id, Object param, Object user_param);

	void tsldm_internal_download_prog_fp(int ses_id, String URI, int total_size, int downloaded_size, Object param);
}
