/*
 * Exposes native entry points for a DCMO engine: engine setup and run, a pending check, session
 * callback setup, per-request resume and cancel by request id string, and capability registration,
 * deregistration and response.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_devcapability;

public class SyncmlDcmoConnector {
	private static final String TAG = "SyncmlDcmoConnector";
	static boolean mNativeEnabled = true;

	static {
		// The flag is read once, during class initialization, so changing it later neither skips
		// nor repeats the loads; syncml_port is loaded before syncml_core.
		if (mNativeEnabled) {
			System.loadLibrary("syncml_port");
			System.loadLibrary("syncml_core");
		}
	}

	public native int tsldcmo_init();

	public native int tsldcmo_is_pending();

	public native int tsldcmo_run();

	public native void tsldcmo_setup_session(SyncmlDcmoSessionCallbackInterface cbfp);

	public native int tsldcmo_resume_task(String req_id);

	public native int tsldcmo_cancel_task(String req_id);

	public native int tsldcmo_capabilityregister(Tsldcmo_devcapability cap, int tsldcmo_cap_notify_type);

	public native int tsldcmo_capabilityderegister(String cap_name);

	public native int tsldcmo_capabilityresponse(String cap_name, int statusCode);
}
