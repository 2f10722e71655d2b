/*
 * Compile-time stand-in for the members of com.android.internal.telephony.Phone that
 * PhoneDataService calls and that Android 15's Phone no longer has in this form
 * (invokeOemRilRequestRaw, setPreferredNetworkType(int, Message), getPreferredNetworkType(Message)).
 * At run time Robolectric loads android-all's own Phone; PhoneFactory gives no phone there.
 */
package com.android.internal.telephony;

import android.content.Context;
import android.os.Message;

public abstract class Phone {
    public abstract String getImei();

    public abstract String getMeid();

    public abstract String getPhoneName();

    public abstract String getCdmaMin();

    public abstract Context getContext();

    public abstract void invokeOemRilRequestRaw(byte[] data, Message response);

    public abstract void setPreferredNetworkType(int networkType, Message response);

    public abstract void getPreferredNetworkType(Message response);
}
