package com.samsung.syncmlcore.dm.Interface;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_getstatus_st;

/**
 * Per-capability callbacks. An instance is stored in Tsldcmo_devcapability.mcapst when a
 * capability is registered.
 */
public interface SyncmlDcmoConnectorCallbackInterface {
	int tsldcmo_cap_getstatus_cb(String req_id, String cap_group, Tsldcmo_getstatus_st getstatus_st);

	int tsldcmo_capopt_cb(String req_id, int cap_opt, String value, int value_len);

}
