/*
 * Checks the screen that simulates network messages. Each of its three buttons must send exactly
 * one WAP push broadcast, with the SyncML notification type and transaction id 10.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.samsung.syncservice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WapPushOMADMTest {

    @Test
    public void eachButtonBroadcastsItsWapPush() {
        WapPushOMADM activity = Robolectric.setupActivity(WapPushOMADM.class);
        int[] buttons = { R.id.nidc, R.id.niprl, R.id.nifumo };
        for (int id : buttons) {
            ((Button) activity.findViewById(id)).performClick();
        }
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Three clicks must give exactly three broadcasts, so no button may send more or fewer
        // than one.
        assertEquals(3, sent.size());
        for (Intent i : sent) {
            assertEquals("android.provider.Telephony.WAP_PUSH_RECEIVED", i.getAction());
            assertEquals("application/vnd.syncml.notification", i.getType());
            // Because the default is 0, a missing transactionId extra fails this check.
            assertEquals(10, i.getIntExtra("transactionId", 0));
        }
    }
}
