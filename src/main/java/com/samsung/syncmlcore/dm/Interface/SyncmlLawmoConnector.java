/*
 * Exposes native entry points for lock-and-wipe handling: config setup with a callback size, wipe
 * handler registration paired with a listener, deregistration, result reporting, a state check and
 * cleanup.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.cmn.Interface.SyncmlServiceInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.TslLawmoWipeHandlerInfo;

public class SyncmlLawmoConnector {
	private static final String TAG = "SyncmlLawmoConnector";

	public SyncmlLawmoConnector(SyncmlServiceInterface svc) {
		this.svc = svc;
	}

	public native int tslLawmo_cleanup();

	public native boolean tslLawmo_ResultCallback(int status, int exitcode);

	public native void tslLawmo_config_init(int tslLawmo_callback_sz);

	/**
	 * Registration takes the handler description and its listener together, while deregistration
	 * takes only an identifier string.
	 */
	public native boolean tslLawmo_registerWipeHandler(TslLawmoWipeHandlerInfo wipeHandler,
			SyncmlLawmoConnectorCallbackInterface cbfp);

	public native void tslLawmo_lawmo_check_state();

	public native boolean tslLawmo_deRegisterWipeHandler(String pIdentifier);

	private SyncmlServiceInterface svc;
}
