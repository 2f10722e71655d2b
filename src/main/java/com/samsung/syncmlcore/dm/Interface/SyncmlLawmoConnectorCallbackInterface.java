/*
 * Listener for lock, unlock, reset and wipe requests, UI state and alerts; only wipeActionfp
 * returns a result, a boolean per wipe id.
 */
package com.samsung.syncmlcore.dm.Interface;

public interface SyncmlLawmoConnectorCallbackInterface {
	void notifyCompleteCb();

	boolean wipeActionfp(int wipeId);
	
	void lawmo_ExtResetReq();
	
	void lawmo_FullyLockReq();
	
	void lawmo_PartialLockReq();
	
	void lawmo_UnlockReq();
	
	void lawmo_FactoryResetReq();
	
	void uiCallBackfp(int state);
	
	void uiAlertCb(int ses_id, int type, Object data);
}
