/*
 * Relays two provisioning callbacks to each client in the service's mCpCallbacks list and returns
 * one client's answer. Each method snapshots the list with beginBroadcast, calls every client,
 * prints and skips a RemoteException, and then calls finishBroadcast, which must pair with each
 * beginBroadcast before the list can be broadcast again.
 */
package com.samsung.syncservice.dm;

import android.os.RemoteException;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.dm.Interface.SyncmlCpConnectorCallbackInterface;
import com.samsung.syncservice.SyncmlService;

public class SyncmlCpConnectorCallback implements SyncmlCpConnectorCallbackInterface {
    
    private static final String LOG_TAG = "SyncmlCpConnectorCb";

    public String prov_get_auth(int acc_id, int auth_type) {
        Logger.d(LOG_TAG, "prov_get_auth");
        SyncmlService mService = SyncmlService.getInstance();
        String res = null;

        int N = mService.mCpCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                res = mService.mCpCallbacks.getBroadcastItem(i).prov_get_auth_cb(
                        acc_id, auth_type);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mCpCallbacks.finishBroadcast();
        // res is overwritten on each successful call, so the last client to answer wins; with no
        // clients, or if every call throws, null is returned.
        return res;     
    }

    public int prov_sess_progress(int acc_id, int status) {
        Logger.d(LOG_TAG, "prov_sess_progress");
        SyncmlService mService = SyncmlService.getInstance();
        int res = 0;

        int N = mService.mCpCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                res = mService.mCpCallbacks.getBroadcastItem(i).prov_sess_progress_cb(
                        acc_id, status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mCpCallbacks.finishBroadcast();
        // Follows the same rule as prov_get_auth: the last successful answer, or 0 when there is
        // none.
        return res;
    }
}
