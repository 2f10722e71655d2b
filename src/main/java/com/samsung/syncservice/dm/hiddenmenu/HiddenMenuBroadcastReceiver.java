/*
 * Handles hidden-menu test broadcasts, but only on non-user builds. A secret-code broadcast opens
 * the hidden-menu activity. Other custom actions show a toast and then either send a simulated WAP
 * push or post a test notification. Each push helper builds an intent with the WAP push-received
 * action, a fixed transaction id and an empty data array, then broadcasts it.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.samsung.app.util.Logger;
import com.samsung.syncservice.Constants;

public class HiddenMenuBroadcastReceiver extends BroadcastReceiver {

	private final static String LOG_TAG = "";
	/**
	 * These action strings are matched exactly, and any action not listed falls through every
	 * branch and is ignored.
	 */
	public final static String NI_ACTION = "BROADCAST_NI_WAPPUSH";
	public final static String TBS_ACTION = "BROADCAST_TBS_WAPPUSH";
	public final static String CP_ACTION = "BROADCAST_CP_WAPPUSH";
	public final static String NOTI_ACTION = "BROADCAST_NOTIFICATION_SEND";
	public final static String SECRET_CODE_ACTION = "android.provider.Telephony.SECRET_CODE";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d(LOG_TAG,"onReceive " + intent);

		// On user builds the method returns before reading the action, so no test path runs.
		if( Constants.USER_BUILD == true ) return;



		if(intent.getAction().equals(SECRET_CODE_ACTION)) {
			// The host is only logged, so any code arriving with this action opens the menu.
			String host = intent.getData().getHost();
			Logger.i(LOG_TAG,"host is " + host);



			// Should launch hidden menu
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setClass(context, OMADMHiddenMenu.class);
			// A receiver's context is not an activity, so starting an activity from it needs a new
			// task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		}else if(intent.getAction().equals(NI_ACTION)){
			Toast.makeText(context, "Broadcasting NI WAP_PUSH message",Toast.LENGTH_SHORT).show();
			//NI WAP PUSH for PRL update
			broadcastNIPRL(context);	
			
		}
		else if(intent.getAction().equals(TBS_ACTION )){
			Toast.makeText(context, "Broadcasting TBS WAP_PUSH message",Toast.LENGTH_SHORT).show();			
			broadcastTBS(context);
			
		} else if(intent.getAction().equals(CP_ACTION)){
			// This branch only shows a toast and sends no push.
			Toast.makeText(context, "Broadcasting NI WAP_PUSH message",Toast.LENGTH_SHORT).show();
			
		} else if(intent.getAction().equals(NOTI_ACTION )){
			Toast.makeText(context, "Sending Notification",Toast.LENGTH_SHORT).show();
			NotificationManager mgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notify = new Notification(android.R.drawable.ic_dialog_alert, "Test Notification", System.currentTimeMillis());
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("")); 
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
			notify.setLatestEventInfo(context, "Test Notification", "Hello there!" , pi);
			mgr.notify(777, notify);
			// The receiver is kept for 10 seconds off the main thread.
			final PendingResult pending = goAsync();
			new Thread() {
				public void run() {
					try {
						Thread.sleep(10000);
					} catch (Exception e) {
						Logger.e("SleepException 1s", e.getMessage(), e);
					}
					pending.finish();
				}
			}.start();
		}

	}

	
	/**
	 * Differs from broadcastNIPRL only in the type it sets on the intent.
	 */
	public void broadcastTBS(Context context){
		Intent i = new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED");
		i.setType("");
		i.putExtra("transactionId", 10);
		i.putExtra("", 2);
		byte[] wbxml_data = {};
		i.putExtra("data", wbxml_data);	
		context.sendBroadcast(i);
	}
	
	public void broadcastNIPRL(Context context){
		Intent i = new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED");
		i.setType("application/vnd.syncml.notification");
		i.putExtra("transactionId", 10);
		i.putExtra("", 2);
		byte[] wbxml_data = {};
		i.putExtra("data", wbxml_data);	
		context.sendBroadcast(i);
	}
	
	
	/**
	 * Builds and sends the same intent as broadcastNIPRL.
	 */
	public void broadcastNIFUMO(Context context){
		Intent i = new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED");
		i.setType("application/vnd.syncml.notification");
		i.putExtra("transactionId", 10);
		i.putExtra("", 2);
		byte[] wbxml_data = {};
		i.putExtra("data", wbxml_data);	
		context.sendBroadcast(i);
	}
	
}
