/*
 * Mirrors each callback of the interface it implements onto every client in the service's
 * mDMCallbacks list, the same list that SyncmlDMConnectorCallback and SyncmlDcmoSessionCallback
 * use. Every method fetches the service singleton, opens a snapshot with beginBroadcast, and calls
 * the matching client method with its arguments. A RemoteException from one client is printed and
 * skipped so the rest still get the call, and each method closes with finishBroadcast. Two methods
 * reshape input: the descriptor callback spreads its structure into fields, and the UI alert
 * callback unpacks the alert structure after a type check. Nothing is returned to the caller.
 */
package com.samsung.syncservice.dm;

import android.os.RemoteException;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.dm.Interface.SyncmlFumoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tslfumo_dd;
import com.samsung.syncservice.SyncmlService;

public class SyncmlFumoConnectorCallback implements SyncmlFumoConnectorCallbackInterface {

    private static final String LOG_TAG = "SyncmlFumoConnectorCallback";

    @Override
    public void tslfumo_fota_reset_device() {
        Logger.d(LOG_TAG, "tslfumo_fota_reset_device");
        SyncmlService mService = SyncmlService.getInstance();
        // With no clients N is 0 and the reset request reaches nobody; there is no fallback here
        // like the shutdown event in SyncmlDMConnectorCallback.
        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_fota_reset_device();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // finishBroadcast must follow every beginBroadcast, or the next broadcast on this list
        // cannot begin.
        mService.mDMCallbacks.finishBroadcast();
    }
    
    @Override
    public void tslfumo_notify_complete_cb(int ses_id) {
        Logger.d(LOG_TAG, "tslfumo_notify_complete_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // Only ses_id is sent; clients get no status with this completion.
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_notify_complete_cb(ses_id);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();
    }
    
    @Override
    public void tslfumo_notify_dl_complete_cb(int ses_id, int err_code, int exec) {
        Logger.d(LOG_TAG, "tslfumo_notify_dl_complete_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // err_code and exec go to clients as received; this class does not interpret
                // either.
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_notify_dl_complete_cb(ses_id, err_code, exec);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();        
    }
    
    @Override
    public void tslfumo_notify_dl_prog_cb(int ses_id, int recvd_size,
            int total_size) {
        Logger.d(LOG_TAG, "tslfumo_notify_dl_prog_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // recvd_size and total_size are forwarded raw, so any percentage is left to
                // clients; for example, 512 of 2048 arrives as those two numbers, not as 25.
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_notify_dl_prog_cb(ses_id, recvd_size, total_size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();        
    }
    
    @Override
    public void tslfumo_req_dd_cb(int uiAlertType, Tslfumo_dd ddpkg) {
        Logger.d(LOG_TAG, "tslfumo_req_dd_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // ddpkg is spread into type, size, name, desc, vendor and install_param, so it
                // must be non-null whenever at least one client is registered; with no clients it
                // is never read.
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_req_dd_cb(uiAlertType, ddpkg.type, ddpkg.size, ddpkg.name, ddpkg.desc, ddpkg.vendor, ddpkg.install_param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();       
    }
    
    @Override
    public void tslfumo_req_dl_cb(int exec) {
        Logger.d(LOG_TAG, "tslfumo_req_dl_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_req_dl_cb(exec);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();       
    }
    
    @Override
    public void tslfumo_req_interrupt_cb(int reason, int exec) {
        Logger.d(LOG_TAG, "tslfumo_req_interrupt_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // The interrupt is only relayed; unlike SyncmlDcmoSessionCallback, no task is
                // cancelled here.
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_req_interrupt_cb(reason, exec);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();
    }

    @Override
    public void tslfumo_req_result_cb(int exec, int tracking_id) {
        Logger.d(LOG_TAG, "tslfumo_req_result_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_req_result_cb(exec, tracking_id);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();   
    }
    
    @Override
    public void tslfumo_req_update_cb(int exec) {
        Logger.d(LOG_TAG, "tslfumo_req_update_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_req_update_cb(exec);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();   
    }
    
    @Override
    public void tslfumo_notify_newdl_cb(int exec, int status_code) {
        Logger.d(LOG_TAG, "tslfumo_notify_newdl_cb");
        SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // status_code reaches clients unchanged, after exec.
                mService.mDMCallbacks.getBroadcastItem(i).tslfumo_notify_newdl_cb(exec, status_code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();   
    }
    
    @Override
    public void tslfumo_uialert_notify_fp_void(int ses_id, int type,
            Object tslDMAuthParam, Object authCookie) {
        Logger.d(LOG_TAG, "tslfumo_uialert_notify_fp_void");
        SyncmlService mService = SyncmlService.getInstance();
        // A null parameter fails the instanceof test as well, and a parameter of another type ends
        // the call before any broadcast.
        if(tslDMAuthParam != null && tslDMAuthParam instanceof Tsldm_uialert_noti_st){
            Tsldm_uialert_noti_st tslDMDataParam = (Tsldm_uialert_noti_st)tslDMAuthParam;
            int N = mService.mDMCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    // The method's own type argument is not sent; clients get ses_id followed by
                    // the type field of the alert structure, and opt and items must be non-null.
                    mService.mDMCallbacks.getBroadcastItem(i).tslfumo_uialert_notify_fp(
                            ses_id,
                            tslDMDataParam.type,
                            tslDMDataParam.title,
                            tslDMDataParam.opt.max_dt,
                            tslDMDataParam.opt.min_dt,
                            tslDMDataParam.opt.max_len,
                            tslDMDataParam.opt.input_type,
                            tslDMDataParam.opt.echo_type,
                            tslDMDataParam.opt.def_resp, 
                            tslDMDataParam.items.nbr_items,
                            tslDMDataParam.items.items);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Reached only inside the type check, matching the beginBroadcast above.
            mService.mDMCallbacks.finishBroadcast();
        }
    }

}
