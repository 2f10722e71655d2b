/*
 * Declares the native DM entry points: registering an extension handler, setting the log level,
 * and a session lifecycle. In that lifecycle, tsldm_setup_session takes a callback interface and
 * options, and the start, stop, UI alert response and shutdown calls take an int. The class loads
 * no library itself, so these methods can be called only once a library holding them has been
 * loaded.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.cmn.Interface.SyncmlServiceInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_rsp_st;
import com.samsung.syncmlport.dm.Interface.TsldmExtHandlerInterface;

public class SyncmlDMConnector {
	
	private SyncmlServiceInterface svc;

	private static final String TAG = "SyncmlDMConnector";

	public SyncmlDMConnector(SyncmlServiceInterface svc) {		
		this.svc = svc;		
	}

	// Native interfaces
	public native int tsldm_register_ext_handler_connector(
			TsldmExtHandlerInterface ext_handler);
	public native int tsldm_update_log_level(int level);

	public native int tsldm_setup_session(
			SyncmlDMConnectorCallbackInterface dmCbInterface, Tsldm_ses_opt op);
	public native int tsldm_start_session(int sessionId, Tsldm_start_parm_st s);
	public native int tsldm_stop_session(int arg, int reason);
	public native int tsldm_ui_alert_resp(int sessionId, Tsldm_uialert_rsp_st rsp);
	public native int tsldm_shutdown_session(int sessionId);
}
