/*
 * Callbacks for DCMO request results, interruptions, UI prompts, overall completion and
 * deny/enable settings, mostly keyed by a request id string; only the UI alert callback returns a
 * value to its caller.
 */
package com.samsung.syncmlcore.dm.Interface;

public interface SyncmlDcmoSessionCallbackInterface {
	void tsldcmo_req_result_cb(String req_id, int result_code, int lresult_code, int result_state, String result_data, int result_data_len);

	void tsldcmo_req_interrupt_cb(String req_id, int next_req_opts, int result_code, int result_data_len);

	void tsldcmo_notify_ui_cb(String req_id, int ui_alert_type, int timeout, int timeout_rsp);

	void tsldcmo_notify_complete_cb(int result_code);

	void tsldcmo_notify_deny_user_enable_cb(String req_id, int deny, int enable);

	int tsldcmo_notify_uialert_cb(int ses_id, int info, Object param, Object user_param);
}
