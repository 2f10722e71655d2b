/*
 * Stand-in for the platform's com.android.internal.telephony.PhoneStateIntentReceiver, which
 * Android 15 no longer has. Only the members that SyncmlDMExtHandlerConnector calls: it listens
 * for service-state broadcasts for its handler; with no notification requested it posts nothing.
 */
package com.android.internal.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class PhoneStateIntentReceiver extends BroadcastReceiver {
    private final Context mContext;
    private final Handler mTarget;
    /**
     * The filter always holds the service-state action in this stub, whereas the platform class
     * adds actions only as notifications are requested through its notify methods, which this stub
     * lacks.
     */
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_SERVICE_STATE);

    public PhoneStateIntentReceiver(Context context, Handler target) {
        mContext = context;
        mTarget = target;
    }

    public void registerIntent() {
        mContext.registerReceiver(this, mFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // no service-state notification was requested by the caller: nothing to post to mTarget
    }
}
