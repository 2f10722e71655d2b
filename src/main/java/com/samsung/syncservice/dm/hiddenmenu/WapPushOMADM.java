/*
 * Shows three buttons from the wap_push layout. Each button shows a toast and then broadcasts a
 * WAP push intent of type application/vnd.syncml.notification, the way the telephony stack would
 * on receiving a network message. The three broadcast methods build identical intents with
 * transactionId 10 and a "data" byte array, so a receiver sees the same message whichever button
 * is pressed.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.samsung.syncservice.R;

public class WapPushOMADM extends Activity {

	private static final String TAG = "WapPushOMADM";
	private Button nidc;
	private Button niprl;
	private Button nifumo;

	// OMADM View
	public static PreferenceScreen root = null;
	private KeyguardManager km = null;
	private KeyguardManager.KeyguardLock kl = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_push);
		// The buttons are looked up after setContentView; before it, findViewById would return
		// null.
		nidc = (Button) findViewById(R.id.nidc);
		nidc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(getBaseContext(),
						"Broadcasting NIDC WAP_PUSH message", Toast.LENGTH_SHORT)
						.show();
				broadcastNIDC();
			}
		});

		niprl = (Button) findViewById(R.id.niprl);
		niprl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(getBaseContext(),
						"Broadcasting NIPRL WAP_PUSH message",
						Toast.LENGTH_SHORT).show();
				broadcastNIPRL();
			}
		});
		nifumo = (Button) findViewById(R.id.nifumo);
		nifumo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(getBaseContext(),
						"Broadcasting NIFUMO WAP_PUSH message",
						Toast.LENGTH_SHORT).show();
				broadcastNIFUMO();
			}
		});
	}

	/**
	 * sendBroadcast delivers the intent to every registered receiver whose filter matches this
	 * action and MIME type; the "data" extra carries the message body as bytes.
	 */
	public void broadcastNIDC() {
		Intent i = new Intent(
				"android.provider.Telephony.WAP_PUSH_RECEIVED");
		i.setType("application/vnd.syncml.notification");
		i.putExtra("transactionId", 10);
		i.putExtra("", 2);

		byte[] hexArray = new byte[] {};
		i.putExtra("data", hexArray);

		sendBroadcast(i);
	}

	
	public void broadcastNIPRL() {
		Intent i = new Intent(
				"android.provider.Telephony.WAP_PUSH_RECEIVED");
		i.setType("application/vnd.syncml.notification");
		i.putExtra("transactionId", 10);
		i.putExtra("", 2);

		byte[] hexArray = new byte[] {};
		i.putExtra("data", hexArray);

		sendBroadcast(i);
	}

	public void broadcastNIFUMO() {
		Intent i = new Intent(
				"android.provider.Telephony.WAP_PUSH_RECEIVED");
		i.setType("application/vnd.syncml.notification");
		i.putExtra("transactionId", 10);
		i.putExtra("", 2);

		byte[] hexArray = new byte[] {};
		i.putExtra("data", hexArray);

		sendBroadcast(i);
	}

	
	
}
