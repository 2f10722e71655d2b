/*
 * Wraps native entry points for a firmware update engine: setup, run and a pending check, plus
 * per-task cleanup, terminate, resume, pause and cancel calls keyed by an int package identifier.
 * A single native call registers the UI listener that receives the engine's events.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.cmn.Interface.SyncmlServiceInterface;

public class SyncmlFumoConnector {
	private static final String TAG = "SyncmlFumoConnector";

	public SyncmlFumoConnector(SyncmlServiceInterface svc) {
		this.svc = svc;
	}

	public native int tslfumo_init();

	public native int tslfumo_is_pending();

	public native int tslfumo_run();

	public native void tslfumo_cleanup(int pkg_random);

	public native int tslfumo_terminate(int pkg_random);

	public native int tslfumo_resume_task(int pkg_random);

	public native int tslfumo_cancel_task(int pkg_random);

	/**
	 * Like the plain cancel call for the same package identifier, but also hands an error code to
	 * the native side.
	 */
	public native int tslfumo_cancel_task_with_error_code(int pkg_random, int error_code);
	
	public native int tslfumo_register_uilistener(SyncmlFumoConnectorCallbackInterface cbfp);

	public native int tslfumo_pause_task(int pkg_random);

	private SyncmlServiceInterface svc;
}
