/*
 * Forwards session events from the interface it implements to each client in the service's
 * mDMCallbacks list. Every forwarding method follows one pattern: fetch the service singleton,
 * take a snapshot with beginBroadcast, call each client while printing and skipping
 * RemoteException, then finishBroadcast. Parameters the clients do not take, such as tmFocus,
 * userData and authCookie, are dropped. UI alerts arrive through the void variant, which unpacks
 * the alert structure into plain arguments, and session progress can also raise a shutdown event
 * in the service.
 */
package com.samsung.syncservice.dm;

import android.os.RemoteException;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.dm.Interface.SyncmlDMConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;
import com.samsung.syncservice.SyncmlService;

public class SyncmlDMConnectorCallback implements SyncmlDMConnectorCallbackInterface {

    private static final String LOG_TAG = "SyncmlDMConnectorCb";
    
    @Override
    public void tsldm_internal_download_prog_fp(int cmdType, String uri_name, int recvdSize,
            int totalLength, Object tmFocus) {
        Logger.d(LOG_TAG, "tsldm_internal_download_prog_fp");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try{
                // tmFocus is not passed on; clients receive only the command type, the URI and the
                // two size values.
                mService.mDMCallbacks.getBroadcastItem(i).tsldm_internal_download_prog_fp(
                        cmdType, uri_name, recvdSize, totalLength);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();
    }
    
    @Override
    public int tsldm_uialert_notify_fp(int uiAlertType,
            Tsldm_uialert_noti_st authParam, Object authCookie) {
        // Do Nothing cuz its going to be handled by tsldm_uialert_notify_fp_void
        return 0;
    }
    
    @Override
    public void tsldm_uialert_notify_fp_void(int uiAlertType, Object authParam,
            Object authCookie) {
        Logger.d(LOG_TAG, "tsldm_uialert_notify_fp_void");
        SyncmlService mService = SyncmlService.getInstance();
        // The instanceof test alone already rejects null; a parameter of any other type is dropped
        // with no broadcast, so no finishBroadcast is owed.
        if(authParam != null && authParam instanceof Tsldm_uialert_noti_st){
            Tsldm_uialert_noti_st authNotifyParam = (Tsldm_uialert_noti_st)authParam;
            int N = mService.mDMCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    // The nested opt and items members are flattened into separate arguments, so
                    // both must be non-null whenever at least one client is registered.
                    mService.mDMCallbacks.getBroadcastItem(i).handleUIAlert(
                            authNotifyParam.type,
                            authNotifyParam.title,
                            authNotifyParam.opt.max_dt,
                            authNotifyParam.opt.min_dt,
                            authNotifyParam.opt.max_len,
                            authNotifyParam.opt.input_type,
                            authNotifyParam.opt.echo_type,
                            authNotifyParam.opt.def_resp, 
                            authNotifyParam.items.nbr_items,
                            authNotifyParam.items.items);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mService.mDMCallbacks.finishBroadcast();
        }
    }

    @Override
    public void tsldm_ses_prog_fp(int progress, int state, int status,
            Object userData, Object tmFocus) {
        Logger.d(LOG_TAG, "tsldm_ses_prog_fp: state = " + state);
        SyncmlService mService = SyncmlService.getInstance();
        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mService.mDMCallbacks.getBroadcastItem(i).tsldm_ses_prog_fp(progress, state, status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // When no client is bound, states 5, 6 and 7 still reach the service, as a shutdown event.
        if(N == 0 && (state == 5 || state == 6 || state == 7)){
            Logger.d(LOG_TAG, "NO BOUND APPS");
            mService.postEvent(SyncmlService.EventTypes.EVT_DM_SHUTDOWN);
        }
        // finishBroadcast runs after the shutdown check, which reads N from the snapshot taken
        // above.
        mService.mDMCallbacks.finishBroadcast();
    }
}
