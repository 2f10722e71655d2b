/*
 * Per-capability callbacks: one fills a caller-supplied status object for a URI, the other handles
 * an operation code with a URI and cookie.
 */
package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_getstatus_st;

public interface SyncmlDcmoConnectorCallbackInterface {
	int tsldcmo_cap_getstatus_cb(String pname, String uri, Tsldcmo_getstatus_st data);

	int tsldcmo_capopt_cb(String pname, int opt, String uri, int cookie);

}
