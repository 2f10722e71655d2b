/*
 * Callbacks keyed by session id: one takes a status, one returns an authentication string for a
 * challenge scheme value.
 */
package com.samsung.syncmlcore.dm.Interface;

public interface SyncmlCpConnectorCallbackInterface {
	public int prov_sess_progress(int SessionId, int SessionStatus);
	public String prov_get_auth(int SessionId, int ChallengeSchemeVal);
}
