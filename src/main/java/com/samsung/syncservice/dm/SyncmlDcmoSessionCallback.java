/*
 * Receives session callbacks from the interface it implements, logs them, and either acts locally
 * or relays them to each client in the service's mDMCallbacks list. Result and completion events
 * go out through reqResultCb and notifyCompleteCb, which use the same beginBroadcast, per-client
 * call, finishBroadcast pattern. Interrupts cancel the named task on a connector built in the
 * constructor. A deny-user-enable event may change a device capability, but only when stored
 * preferences mark the component as not enabled. The context arguments on the callbacks are not
 * used.
 */
package com.samsung.syncservice.dm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.RemoteException;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoSessionCallbackInterface;
import com.samsung.syncservice.Constants;
import com.samsung.syncservice.SyncmlService;

public class SyncmlDcmoSessionCallback implements SyncmlDcmoSessionCallbackInterface {

    private static final String TAG ="SyncmlDcmoSessionCb";
    /**
     * Static, so every constructor call replaces the Context that all instances read, including
     * the preferences lookup in tsldcmo_notify_deny_user_enable_cb.
     */
    private static Context mContext;
    private PowerManager.WakeLock mPartialWl = null;

    private SyncmlDcmoConnector mDcmoConnector;

    public SyncmlDcmoSessionCallback(Context context) {
        mContext = context;
        // This connector is the one tsldcmo_req_interrupt_cb uses to cancel tasks.
        mDcmoConnector = new SyncmlDcmoConnector();
        PowerManager pw = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mPartialWl = pw.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SDM_Dcmo_Partial_WakeLock");
    }

    /**
     * Only logs; the name, status and exec values reach no client.
     */
    public void tsldcmo_notify_ui_cb(String componentName, int component_status, int exec, int context) {
        Logger.i(TAG, "tsldcmo_notify_ui_cb : " + componentName);
        Logger.i(TAG, "tsldcmo_notify_ui_cb : " + component_status);
        Logger.i(TAG, "tsldcmo_notify_ui_cb : " + exec);
    }

    public void tsldcmo_notify_deny_user_enable_cb(String componentName, int allow_flag, int context) {
        Logger.i(TAG, "tsldcmo_notify_deny_user_enable_cb : " + componentName);
        Logger.i(TAG, "tsldcmo_notify_deny_user_enable_cb : " + allow_flag);

        SharedPreferences preference = mContext.getSharedPreferences(
                "SVC_PREFS", Context.MODE_PRIVATE);
        // A missing key counts as enabled, so nothing changes unless the key for this component
        // was stored as false.
        boolean enabled = preference.getBoolean(componentName + "_ENABLED", true);

        if (!enabled) {
            boolean allow = true;

            // An allow_flag of 1 denies and every other value allows; for example, a stored false
            // for a component whose id is DCMOCAP_CAMERA, with allow_flag 1, leads to
            // allowCamera(false).
            if (1 == allow_flag) {
                allow = false;
            } else {
                allow = true;
            }

            Logger.w(TAG, "tsldcmo_notify_deny_user_enable_cb  allow : " + allow);

            int cid = SyncmlDcmoConnectorCallback.getCapabilityId(componentName);

            // Ids that match none of the four cases fall through with no action.
            switch(cid) {

                case SyncmlDcmoConnectorCallback.DCMOCAP_BT:
                    SyncmlDcmoConnectorCallback.allowBluetooth(mContext, allow);
                    Logger.w(TAG, "allowBluetooth : " + allow);
                    break;

                case SyncmlDcmoConnectorCallback.DCMOCAP_CAMERA:
                    SyncmlDcmoConnectorCallback.allowCamera(allow);
                    Logger.w(TAG, "allowCamera : " + allow);
                    break;

                case SyncmlDcmoConnectorCallback.DCMOCAP_GPS:
                    SyncmlDcmoConnectorCallback.allowGPS(mContext, allow);
                    Logger.w(TAG, "allowGPS : " + allow);
                    break;

                case SyncmlDcmoConnectorCallback.DCMOCAP_WLAN:
                    SyncmlDcmoConnectorCallback.allowWLAN(mContext, allow);
                    Logger.w(TAG, "allowWLAN : " + allow);
                    break;
            }
        }

    }

    public void tsldcmo_req_result_cb(String componentName, int status,
            int exec, int notify_user, String message, int context) {
        Logger.i(TAG, "tsldcmo_req_result_cb : " + componentName);
        Logger.i(TAG, "tsldcmo_req_result_cb : " + status);
        reqResultCb(componentName, status, exec, notify_user, message);
    }

    public void tsldcmo_notify_complete_cb(int context) {
        Logger.i(TAG, "tsldcmo_notify_complete_cb : ");
        notifyCompleteCb();
    }

    public void tsldcmo_req_interrupt_cb(String componentName, int reason,
            int notify_user, int context) {
        Logger.i(TAG, "tsldcmo_req_interrupt_cb : " + componentName);
        Logger.i(TAG, "tsldcmo_req_interrupt_cb : " + reason);
        Logger.i(TAG, "tsldcmo_req_interrupt_cb : " + notify_user);
        // Interrupts are not broadcast; only the local connector cancels the named component's
        // task.
        mDcmoConnector.tsldcmo_cancel_task(componentName);
    }

    public int tsldcmo_notify_uialert_cb(int ses_id, int uiAlertType,
            Object authParam, Object authCookie) {
        Logger.d(TAG,"tsldcmo_notify_uialert_cb");
        // Always answers not supported and broadcasts nothing, so no DCMO UI alert reaches
        // clients from here.
        return Constants.tsldm_uialert_stat_t.TSLDM_UI_NOSUPPORT_STAT;
    }

    public void reqResultCb(String moduleName , final int status, final int exec, final int notify_user, final String regid) {
        Logger.d(TAG,"reqResultCb moduleName "+moduleName);

        final SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // The message argument from tsldcmo_req_result_cb arrives here as regid and is
                // passed on as the last argument.
                mService.mDMCallbacks.getBroadcastItem(i).tsldcmo_req_result_cb(moduleName, status, exec, notify_user, regid);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();
    }

    public void notifyCompleteCb() {
        Logger.d(TAG,"notifyCompleteCb");

        final SyncmlService mService = SyncmlService.getInstance();

        int N = mService.mDMCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                // Carries no arguments, so the context value from tsldcmo_notify_complete_cb does
                // not reach clients.
                mService.mDMCallbacks.getBroadcastItem(i).tsldcmo_notify_complete_cb();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mService.mDMCallbacks.finishBroadcast();
    }
}
