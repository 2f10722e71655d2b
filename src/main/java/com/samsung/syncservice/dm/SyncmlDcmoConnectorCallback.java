/*
 * Answers device capability management requests from a SyncML DM core for Bluetooth, camera, GPS
 * and WLAN, by reading device state or changing it. tsldcmo_cap_getstatus_cb turns a capability
 * name and node URI into numeric ids and writes a status string into the caller's structure.
 * tsldcmo_capopt_cb records the requested operation in a static per-capability field and runs the
 * matching enable or disable routine. Bluetooth and WLAN power changes finish asynchronously: the
 * routine returns TSLDCMO_ASYNC_RESP, a broadcast receiver and a 30-second timer are armed, and
 * whichever fires first reports the final status through SyncmlService. Successful outcomes are
 * stored as a per-capability enabled flag in shared preferences.
 */
package com.samsung.syncservice.dm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothStatusCodes;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.provider.Settings;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_getstatus_st;
import com.samsung.syncmlport.dm.SyncmlDcmoStatus;
import com.samsung.syncservice.SyncmlService;

import java.time.Duration;
import java.util.List;
import java.util.Set;

/**
 * Most state is static, so every instance shares the pending operations, the adapter and the
 * context, while the receivers and timers belong to the instance that started the operation.
 */
public class SyncmlDcmoConnectorCallback 
		implements SyncmlDcmoConnectorCallbackInterface{	
	 
	private static final String TAG = "SynDcCCback";

	/**
	 * The tick interval equals the total, so each timer acts as a one-shot 30000 ms timeout; the
	 * onTick bodies are empty and only onFinish matters.
	 */
	private final long DCMO_RESPONSE_TIMEOUT = 30000;// 30 seconds
	private final long DCMOTIMER_CALLBACK_INTERVAL =  30000;//30 Seconds
	
	

	/**
	 * These are the values reported in status strings, so a query answers "0" or "1".
	 */
	private static final int DISABLED = 0;
	private static final int ENABLED = 1;

	/**
	 * Node ids are unique from 0 to 9, but tsldcmo_cap_getstatus_cb accepts a node only under its
	 * own capability's switch.
	 */
	private static final int BT_ATTACHED_ID = 0;
	private static final int BT_ENABLED_ID = 1;
	private static final int BT_PAIREDDEVLIST_ID = 2;
	private static final int BT_DISCOVERMODE_ID = 3;
	private static final int CAM_ATTACHED_ID = 4;
	private static final int CAM_ENABLED_ID = 5;
	private static final int GPS_ATTACHED_ID = 6;
	private static final int GPS_ENABLED_ID = 7;
	private static final int WLAN_ATTACHED_ID = 8;
	private static final int WLAN_ENABLED_ID = 9;

	/**
	 * Pending operation per capability; TSLDCMO_OPT_NONE means no result is owed. Receivers and
	 * timers compare against NONE to decide whether to report, so each one must be reset once its
	 * result is sent.
	 */
	private static int mBTCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
	private static int mCamCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
	private static int mGpsCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
	private static int mWlanCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
	/**
	 * Wi-Fi state read just before a change is requested; the WLAN receiver ignores broadcasts
	 * that repeat it, and it is reset to 0 after each result.
	 */
	private static int mWlanpreviousState = 0 ;      
	
	// Declare Variables globally
	public static final int	DCMOCAP_BT = 0;
	public static final int	DCMOCAP_CAMERA = 1;
	public static final int	DCMOCAP_GPS = 2;
	public static final int DCMOCAP_WLAN = 3;	
	
	/**
	 * The adapter is fetched once and then shared; mCtx is overwritten by each new instance, so
	 * every instance works with the most recent context.
	 */
	private static BluetoothAdapter mBtAdapter=null;
	private static Context mCtx=null;	
	
	BroadcastReceiver mBTDiscoverStateReceiver=null;
	BroadcastReceiver mBTStateReceiver=null;
	BroadcastReceiver mWlanBroadcastReceiver = null;
	private CountDownTimer mWlanRespTimer = null;
	private CountDownTimer mBtRespTimer = null;
	private CountDownTimer mBtDiscRespTimer = null;
	
	public SyncmlDcmoConnectorCallback(Context ctx) {		
		mCtx = ctx;
		if(mBtAdapter == null) {
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();
			Logger.i(TAG, "Get the local Bluetooth adapter is success");
		}
    }
	

	/**
	 * Matching is exact and case-sensitive, e.g. "WLAN" gives 3 but "wlan" gives -1. A null or
	 * unknown name returns -1, which lands in the callers' default branches and yields
	 * TSLDCMO_ERROR; a null name is not logged.
	 */
	public static int getCapabilityId(String pname) {
		int cid = -1; // invalid Id
		if(null != pname) {
			if (pname.equals("Bluetooth"))
				cid = DCMOCAP_BT;
			else if (pname.equals("Camera"))
				cid = DCMOCAP_CAMERA;
			else if (pname.equals("GPS"))
				cid = DCMOCAP_GPS;
			else if (pname.equals("WLAN"))
				cid = DCMOCAP_WLAN;
			Logger.i(TAG, "getCapabilityId" + pname + "cid:" + cid);
		}
		return cid;
	}

	public static void allowBluetooth(Context ctx, boolean userEnable) {
		 Logger.i(TAG, "There is no BLUETOOTH_ENABLED by jdoe VZW");
	}

	public static void allowWLAN(Context ctx, boolean userEnable) {
		 Logger.i(TAG, "There is no WIFI_ENABLED by jdoe VZW");
	}

	public static void allowCamera(boolean userEnable) {
	}

	public static void allowGPS(Context ctx, boolean userEnable) {
	}

	private boolean isCameraEnabled() {
		// This functionality is implemented to bypass Camera Dcmo checking. 
		return true;
	}
	
	/**
	 * The full URI must match exactly, e.g. "Bluetooth/Enabled" gives 1. A pair that doesn't
	 * agree, such as pname "GPS" with uri "WLAN/Enabled", gives node 9 under capability 2 and ends
	 * in the GPS default branch as an error.
	 */
	private int getNodeId(String pname) {
		int cid = -1; // invalid Id
		if (null != pname) {
			if (pname.equals("Bluetooth/Attached"))
				cid = BT_ATTACHED_ID;
			else if (pname.equals("Bluetooth/Enabled"))
				cid = BT_ENABLED_ID;
			else if (pname.equals("Bluetooth/DCMOConfig/PairedDevList"))
				cid = BT_PAIREDDEVLIST_ID;
			else if (pname.equals("Bluetooth/Ext/DiscMode"))
				cid = BT_DISCOVERMODE_ID;
			else if (pname.equals("Camera/Enabled"))
				cid = CAM_ENABLED_ID;
			else if (pname.equals("Camera/Attached"))
				cid = CAM_ATTACHED_ID;
			else if (pname.equals("GPS/Attached"))
				cid = GPS_ATTACHED_ID;
			else if (pname.equals("GPS/Enabled"))
				cid = GPS_ENABLED_ID;
			else if (pname.equals("WLAN/Attached"))
				cid = WLAN_ATTACHED_ID;
			else if (pname.equals("WLAN/Enabled"))
				cid = WLAN_ENABLED_ID;
			Logger.i(TAG, "getNodeId" + pname + "cid:" + cid);
		}
		return cid;
	}

	/**
	 * Attached only means a default adapter was found at construction; the radio's power state is
	 * not checked.
	 */
	private int getBluetoothAttachedState()
	{
		int ret;
		if (mBtAdapter == null)
			ret = DISABLED;
		else
			ret = ENABLED;
		Logger.i(TAG, "getBluetoothAttachedStateret:" + ret);
		return ret;
	}

	/**
	 * TURNING_ON also counts as enabled, so a query right after an accepted enable request already
	 * reports "1".
	 */
	private int getBluetoothEnabledState()
	{
		int ret = DISABLED;

		if (mBtAdapter != null)
		{
			if (mBtAdapter.getState() == BluetoothAdapter.STATE_ON || mBtAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON)
				ret = ENABLED;
			Logger.i(TAG, "getBluetoothEnabledStateret:" + ret);
		}

		return ret;
	}

	/**
	 * Only the connectable and discoverable scan mode reports "1"; connectable only and no
	 * scanning both report "0".
	 */
	private int getBluetoothDiscoverModeState()
	{
		int ret = DISABLED;

		if (mBtAdapter != null)
		{				
			if(mBtAdapter.getScanMode()==BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
				ret = ENABLED;
			else if(mBtAdapter.getScanMode()==BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
				// connectable only: discover mode stays disabled
			}
			Logger.i(TAG, "getBluetoothDiscoverModeStateret:" + ret);
		}
		return ret;
	}

	/**
	 * Joins the bonded devices' names with "++" in the set's iteration order, e.g. devices A and B
	 * give "A++B". No bonded devices give an empty string, and only a missing adapter gives null.
	 */
	private String getBluetoothPairedDeviceList()
	{	
		Logger.i(TAG, "getBluetoothPairedDeviceList ");
		String pairedDevicesList = null;
		if (mBtAdapter == null) {
			pairedDevicesList = null;
		}
		else{
			Set<BluetoothDevice> mPairedDevices = mBtAdapter.getBondedDevices();	
			if(mPairedDevices.size() > 0)
			{			
				StringBuffer pairDev=new StringBuffer();
				// fTime keeps the separator off the first name, so n names get n-1 separators.
				boolean fTime=true;		
				for (BluetoothDevice device : mPairedDevices)
				{
					if(fTime!=true)
						pairDev.append("++");
					pairDev.append(device.getName());
					fTime=false;
					Logger.i(TAG, "getBluetoothPairedDeviceList:" + pairDev);
				}
				pairedDevicesList=pairDev.toString();
			}
			else { 
				// we return empty list to follow PAIREDDEVLIST
				// requirement by VZW
				Logger.i(TAG, "getBluetoothPairedDeviceList: return empty list  ");
				pairedDevicesList= "";
			}
		}
		return pairedDevicesList;

	}
	
	/**
	 * Expects mBtAdapter to be non-null, which tsldcmo_capopt_cb checks before calling. The
	 * receiver is registered before the power check so a quick state broadcast cannot be missed.
	 */
	private int enableBluetooth(){
		int ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		allowBluetooth(mCtx, true);
		registerBtStateReceiver();

		// Already on: the receiver is dropped and the pending operation cleared, because SUCCESS
		// is returned at once and no asynchronous result will follow.
		if(mBtAdapter.isEnabled()==true)
		{			
			Logger.i(TAG, "enableBluetooth: Already enabled ");			
			unregisterBtStateReceiver();
			mBTCapOperation = SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
		}
 
		else
		{
			// If the request is refused, ERROR is returned and the receiver removed. If it is
			// accepted, ASYNC_RESP is returned and BTStateReceiver or the timeout sends the final
			// status.
			if(!mBtAdapter.enable())
			{
				Logger.i(TAG, "enableBluetooth: enable failed ");
				unregisterBtStateReceiver();
				ret = SyncmlDcmoStatus.TSLDCMO_ERROR;	
				return ret;
			}	
			else
			{
				ret = SyncmlDcmoStatus.TSLDCMO_ASYNC_RESP;		
				startBluetoothResponseTimer();
				Logger.i(TAG, "enableBluetoothret:" + ret);
			}
		}
		return ret;
	}

	/**
	 * If the radio is on, a power-off is requested and ASYNC_RESP is returned, with the same
	 * disable call whether or not the pending operation is a partial disable. If it is already
	 * off, SUCCESS is returned without registering a receiver.
	 */
	private int disableBluetooth(boolean denyUserEnable)
	{
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;

		allowBluetooth(mCtx, !denyUserEnable);
		if(mBtAdapter.isEnabled()==true)
		{
			registerBtStateReceiver();
			if (mBTCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_PARTIALDISABLE) {
				if(!(mBtAdapter.disable()))
				{
					unregisterBtStateReceiver();
					Logger.i(TAG, "disableBluetooth: disable failed ");
					return ret;
				}
			} else {
			if (!mBtAdapter.disable())
			{
					unregisterBtStateReceiver();
					Logger.i(TAG, "disableBluetooth: disable failed ");
				return ret;
			}
			}

			ret = SyncmlDcmoStatus.TSLDCMO_ASYNC_RESP;
			startBluetoothResponseTimer();
			
		}
		else {
			Logger.i(TAG, "disableBluetooth: Already disabled ");
			ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		}
		Logger.i(TAG, "disableBluetoothret:" + ret);
		return ret;
	}

	/**
	 * Does nothing if a receiver is already held, so repeated calls register at most one.
	 * Registration goes through the SyncmlService instance, and unregisterBtStateReceiver must use
	 * the same instance.
	 */
	private void registerBtStateReceiver(){
		if(mBTStateReceiver==null){
			IntentFilter bFliter = new IntentFilter (BluetoothAdapter.ACTION_STATE_CHANGED);
			mBTStateReceiver = new BTStateReceiver ();
			SyncmlService.getInstance().registerReceiver(mBTStateReceiver,bFliter);
			Logger.i(TAG, "registerBtStateReceiver is success");

		}
	}
	
	private void unregisterBtStateReceiver(){
		if(mBTStateReceiver!=null)
		{
			SyncmlService.getInstance().unregisterReceiver(mBTStateReceiver);
			mBTStateReceiver=null;
			Logger.i(TAG, "unregisterBtStateReceiver is success");
		}
	}
	
	/**
	 * The flag is stored from mBTCapOperation before that field is cleared; reversing the order
	 * would always store enabled. The timer reference is dropped here, and callers either stop it
	 * first or are the timer's own onFinish.
	 */
	private void sendBluetoothResult(int status) {
		// SET/Reset the dcmo capability to LAWMO
		if(SyncmlDcmoStatus.TSLDCMO_SUCCESS==status)
			setDcmoEnable("Bluetooth",mBTCapOperation);
		mBTCapOperation = SyncmlDcmoStatus.TSLDCMO_OPT_NONE;	
		SyncmlService.getInstance().dcmocapabilityResponse("Bluetooth",status);
		unregisterBtStateReceiver();		 
		mBtRespTimer=null;	
		Logger.i(TAG, "sendBluetoothResult: status" + status);

	}

	/**
	 * Cancels any earlier timer so only one is outstanding. On expiry it reports ERROR only if an
	 * operation is still pending, i.e. no STATE_ON or STATE_OFF broadcast arrived within 30000 ms.
	 */
	private void startBluetoothResponseTimer() {
		Logger.i(TAG, "startBluetoothResponseTimer  is called");
		if(mBtRespTimer!=null)
		{
			Logger.i(TAG, "mBtRespTimer is not null");
			mBtRespTimer.cancel();
		}
		mBtRespTimer = new CountDownTimer(DCMO_RESPONSE_TIMEOUT, DCMOTIMER_CALLBACK_INTERVAL) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Logger.i(TAG, "startBluetoothResponseTimer: onFinish is called");
				if (mBTCapOperation != SyncmlDcmoStatus.TSLDCMO_OPT_NONE) {
					// We have not received any response. Send failed response.
					Logger.i(TAG, "BluetoothResponseTimer timeout. sending failed response");
					int rsp = SyncmlDcmoStatus.TSLDCMO_ERROR;
					sendBluetoothResult(rsp);
				}
				stopBluetoothResponseTimer();
			}
		}.start();
	}

	private void stopBluetoothResponseTimer() {
		Logger.i(TAG, "stopBluetoothResponseTimer: called");
		if (mBtRespTimer != null) {
			mBtRespTimer.cancel();
			mBtRespTimer = null;		
		}
	}
	
	/**
	 * Runs synchronously, with no receiver or timer. It fails while the radio is off and sets a
	 * 120-second discoverable timeout before switching the scan mode; any status code other than
	 * BluetoothStatusCodes.SUCCESS is treated as failure.
	 */
	private int enableBluetoothDiscoverMode(){
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;

		if(mBtAdapter.isEnabled()==false){
			Logger.i(TAG, "enableBluetoothDiscoverMode: Blootooth switched off... ");
		}else if (mBtAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			Logger.i(TAG, "enableBluetoothDiscoverMode: Already enabled ");	
			ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		} else {
			mBtAdapter.setDiscoverableTimeout(Duration.ofSeconds(120));
			if (mBtAdapter.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) != BluetoothStatusCodes.SUCCESS)
			{
				Logger.i(TAG, "startDiscovery failed ");		
			}else {
				ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
				Logger.i(TAG, "enableBluetoothDiscoverModeret:" + ret);
			}
		}
		return ret;
	}

    /**
     * With the radio off the device cannot be discoverable, so that case counts as success;
     * otherwise discoverable mode is dropped back to connectable only.
     */
    private int disableBluetoothDiscoverMode(){
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;
		if(mBtAdapter.isEnabled()==false){
			Logger.i(TAG, "disableBluetoothDiscoverMode: Blootooth switched off... ");
			ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		}else {
			if (mBtAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
				Logger.i(TAG, "disableBluetoothDiscoverMode: Already disabled ");									
				ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
			} else{ 
				if(mBtAdapter.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE) != BluetoothStatusCodes.SUCCESS)
				{
					Logger.i(TAG, "stopDiscovery failed ");
				}else{
					ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
					Logger.i(TAG, "disableBluetoothDiscoverModeret:" + ret);
				}
			}
		}
		return ret;
	}

	/**
	 * Reports under the "Bluetooth" name but, unlike sendBluetoothResult, stores no enabled flag.
	 */
	private void sendBluetoothdiscoverResult(int status) {
		mBTCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
		SyncmlService.getInstance().dcmocapabilityResponse("Bluetooth",status);
		unregisterBtDiscoverReceiver();
		mBtDiscRespTimer=null;		
		Logger.i(TAG, "sendBluetoothdiscoverResult: status" + status);
		
	}
	
	private void startBluetoothdiscoverResponseTimer() {
		Logger.i(TAG, "startBluetoothdiscoverResponseTimer  is called");
		if (mBtDiscRespTimer != null) {
			Logger.i(TAG, "mBtRespTimer is not null");
		}
		mBtRespTimer = new CountDownTimer(DCMO_RESPONSE_TIMEOUT, DCMOTIMER_CALLBACK_INTERVAL) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Logger.i(TAG, "startBluetoothdiscoverResponseTimer: onFinish is called");
				if (mBTCapOperation != SyncmlDcmoStatus.TSLDCMO_OPT_NONE) {
					// We have not received any response. Send failed response.
					Logger.i(TAG, "startBluetoothdiscoverResponseTimer timeout. sending failed response");
					int rsp = SyncmlDcmoStatus.TSLDCMO_ERROR;
					sendBluetoothdiscoverResult(rsp);
				}
				stopBluetoothdiscoverResponseTimer();
			}
		}.start();
	}

	private void stopBluetoothdiscoverResponseTimer() {
		Logger.i(TAG, "stopBluetoothdiscoverResponseTimer: called");
		if (mBtDiscRespTimer != null) {
			mBtDiscRespTimer.cancel();
			mBtDiscRespTimer = null;		
		}
	}

	@SuppressWarnings("unused")
	private void registerBtDiscoverReceiver()
	{
		if(mBTDiscoverStateReceiver==null)
		{
			IntentFilter fliter = new IntentFilter (BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			mBTDiscoverStateReceiver = new BTDiscoverBroadcastReceiver ();
			SyncmlService.getInstance().registerReceiver(mBTDiscoverStateReceiver,fliter);
			Logger.i(TAG, "registerBtDiscoverReceiver is success");
		}		
	}

	@SuppressWarnings("unused")
	private void unregisterBtDiscoverReceiver()
	{
		if(mBTDiscoverStateReceiver!=null)
		{
			SyncmlService.getInstance().unregisterReceiver(mBTDiscoverStateReceiver);
			mBTDiscoverStateReceiver=null;
			Logger.i(TAG, "unregisterBtDiscoverReceiver is success");			
		}
	}

	@SuppressWarnings("unused")
	private void postEventFromNative(int evt)
	{
		SyncmlService.getInstance().postEvent(evt);
	}

	// methods to deal with Camera

	private int getCameraAttachedState() {
		int ret = ENABLED;
		Logger.i(TAG, "getCameraAttachedStateret:" + ret);
		return ret;
	}

	private int getCameraEnabledState() {
		// Whatever isCameraEnabled returns decides the value, mapped to "1" or "0".
		int enabled = isCameraEnabled() ? ENABLED : DISABLED;
		Logger.i(TAG, "getCameraEnabledStateret:" + enabled);
		return enabled;
	}

	/**
	 * Both camera operations finish synchronously with SUCCESS, so tsldcmo_capopt_cb stores the
	 * flag at once.
	 */
	private int enableCamera() {
		allowCamera(true);
		int ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		Logger.i(TAG, "enableCameraret:" + ret);
		return ret;
	} 

	private int disableCamera(boolean denyUserEnable) {
		allowCamera(!denyUserEnable);
		int ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		Logger.i(TAG, "disableCameraret:" + ret);
		return ret;
	}

	// Methods to deal with GPS

	private int getGPSAttachedState() {
		int ret = ENABLED;
		Logger.i(TAG, "getGPSAttachedStateret:" + ret);
		return ret;
	}
	// Now we are trying to search the content node of enable&disable
	private int getGPSEnabledState() { 
		int returnState = DISABLED;
		// Starts for VZW location
		boolean vzw_gps_status = Settings.Secure.isLocationProviderEnabled(mCtx.getContentResolver(),
				LocationManager.GPS_PROVIDER);		
		
		if(vzw_gps_status==true) {
			returnState = ENABLED;
			Logger.i(TAG, "getVzwEnabledState state : true");
		} else {
			String str = "vzw_lbs";
			Logger.i(TAG, "getVzwEnabledState VZW Laocation vzw_lbs");
			boolean vzw_lbs_status = Settings.Secure.isLocationProviderEnabled(mCtx.getContentResolver(), str);		
			if (vzw_lbs_status==true) {
				returnState = ENABLED;
				Logger.i(TAG, "getVzwEnabledState state 2 : true");
			} else {
				returnState = DISABLED;
				Logger.i(TAG, "getVzwEnabledState state : false");
			}
		}
		
		return returnState;
	}
	
	// Method to enable/Disable GPS
	private int setGPS(boolean enable){
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;
		boolean isSuccess = false;
		LocationManager LocMgr = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
		if (LocMgr == null)
		{
			Logger.e(TAG,"setGPS:LocationManager is null");
		} else {
		List<String> LocProviders = LocMgr.getAllProviders();
			if (LocProviders == null) {
				Logger.e(TAG,"setGPS:LocProviders is null");
			} else {
				Intent ii = new Intent("android.settings.GPS_CHANGED");
				// gps is handled here and passive is skipped; both are dropped from the list
				for (int i=0; i< LocProviders.size();){
					Logger.e(TAG,"setGPS:"+LocProviders.get(i));
					if (LocProviders.get(i).equals("gps")){
						Logger.e(TAG,"setGPS:"+LocProviders.get(i));
						Settings.Secure.setLocationProviderEnabled(mCtx.getContentResolver(), LocationManager.GPS_PROVIDER, enable);
						mCtx.sendBroadcast(ii);
						LocProviders.remove(i);
					}
					else if (LocProviders.get(i).equals("passive")){
						LocProviders.remove(i);
					}
					else i++;
				}


				// Whatever survived the first loop is set here, so GPS is set once and passive is
				// never set.
				for (String provider : LocProviders) {
					Logger.i(TAG, "setGPS " + provider);
					Settings.Secure.setLocationProviderEnabled(mCtx.getContentResolver(), provider, enable);
					mCtx.sendBroadcast(ii);
				}
				// Reached once the list is non-null, so success does not depend on any provider
				// actually changing.
				isSuccess = true; 

				//Starts to handle VZW Location Provider
				String str = "vzw_lbs";
				Logger.i(TAG, "getGPS VZW Laocation vzw_lbs");
				Logger.i(TAG, "setGPS " + str);
				// The extra provider is written only when its current state differs from the
				// request, which avoids a redundant broadcast.
				if( Settings.Secure.isLocationProviderEnabled(mCtx.getContentResolver(), str) != enable ) {
					Settings.Secure.setLocationProviderEnabled(mCtx.getContentResolver(), str, enable);
					mCtx.sendBroadcast(ii);
				} else {
					if(enable) {
						Logger.i(TAG, "setGPS Already enabled");
					} else {
					Logger.i(TAG, "setGPS Already disabled"); 					
					}
				}
				// Ends to handle VZW Location Provider

			}
		}

		if(isSuccess){			
			ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;			
			Logger.i(TAG, "setGPS ret: " + ret);
		} 
		return ret;
	}

	/**
	 * GPS changes finish synchronously, so the result of setGPS goes straight back to
	 * tsldcmo_capopt_cb.
	 */
	private int enableGPS()
	{
		Logger.i(TAG, "enableGPS......... ");
		allowGPS(mCtx, true);
		return setGPS(true);
	}
	
	private int disableGPS(boolean denyUserEnable){
		Logger.i(TAG, "disableGPS......... ");
		allowGPS(mCtx, !denyUserEnable);    		
		return setGPS(false);
	}

	// Function to deal with WLAN

	private int registerWlanBroadcastReceiver()
	{   
		int ret=ENABLED;   
		if(null != mWlanBroadcastReceiver)
		{
			Logger.i(TAG, "registerWlanBroadcastReceiver is already registered");
		} else{
			IntentFilter wlanFliter = new IntentFilter (WifiManager.WIFI_STATE_CHANGED_ACTION);
			mWlanBroadcastReceiver = new WlanBroadcastReceiver ();
			SyncmlService.getInstance().registerReceiver(mWlanBroadcastReceiver,wlanFliter);
			Logger.i(TAG, "registerWlanBroadcastReceiver is success");
		}
		return ret;
	}

	private int unregisterWlanBroadcastReceiver()
	{ 		
		int ret=ENABLED;
		if(null != mWlanBroadcastReceiver ){
			SyncmlService.getInstance().unregisterReceiver(mWlanBroadcastReceiver);
			mWlanBroadcastReceiver=null;
			Logger.i(TAG, "unregisterWlanBroadcastReceiver is success");		
		} else 
		{
			Logger.i(TAG, "unregisterWlanBroadcastReceiver:mWlanBroadcastReceiver "+" is null");
		}	
		return ret;
	}

	/**
	 * The flag is stored from mWlanCapOperation before the field is cleared. The timer is not
	 * stopped here: the receiver stops it before calling, and the timer's onFinish calls
	 * stopWlanResponseTimer afterwards.
	 */
	private void sendWlanResult(int status)
	{           
		// SET/Reset the dcmo capability to LAWMO
		if(SyncmlDcmoStatus.TSLDCMO_SUCCESS==status)
			setDcmoEnable("WLAN",mWlanCapOperation);
		mWlanCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
		SyncmlService.getInstance().dcmocapabilityResponse("WLAN",status);
		mWlanCapOperation=SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
		mWlanpreviousState=0;
		unregisterWlanBroadcastReceiver();		
		Logger.i(TAG, "sendWlanResult: status" + status);
	}

	/**
	 * Unlike the Bluetooth timer, an existing WLAN timer is left running and no new one is made,
	 * so a repeated request shares the first 30000 ms window.
	 */
	private void startWlanResponseTimer() {
		Logger.i(TAG, "startWlanResponseTimer  is called");		
		if(null != mWlanRespTimer)
		{
			Logger.i(TAG, "mWlanRespTimer is not null");
		} else {
			mWlanRespTimer = new CountDownTimer(DCMO_RESPONSE_TIMEOUT, DCMOTIMER_CALLBACK_INTERVAL) {
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
					Logger.i(TAG, "mWlanRespTimer: onFinish is called");
					if (mWlanCapOperation != SyncmlDcmoStatus.TSLDCMO_OPT_NONE) {
						// We have not received any response. Send failed response.
						Logger.i(TAG, "WlanResponseTimer timeout. sending failed response");
						int rsp = SyncmlDcmoStatus.TSLDCMO_ERROR;
						sendWlanResult(rsp);
					}
					stopWlanResponseTimer();
				}
			}.start();
		}	
	}

	private void stopWlanResponseTimer() {
		Logger.i(TAG, "stopWlanResponseTimer: called");
		if (mWlanRespTimer != null) {
			mWlanRespTimer.cancel();
			mWlanRespTimer = null;		
		}
	}

	private int getWLANAttachedState() {
		int ret = ENABLED;
		Logger.i(TAG, "getWLANAttachedStateret:" + ret);
		return ret;
	}

	/**
	 * Reports "1" only when isWifiEnabled is true; a missing WifiManager reports "0".
	 */
	private int getWLANEnabledState() {
		int ret = DISABLED;
		WifiManager wifiMgr = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);
		if(wifiMgr==null)
		{
			Logger.e(TAG, "wifi manager is Null");		
		}else {
			if (wifiMgr.isWifiEnabled()) {
				ret = ENABLED;
			}
			Logger.i(TAG, "getWLANEnabledStateret:" + ret);			 
		}

		return ret;
	}  

	/**
	 * The current state is saved before the request so the receiver can ignore a broadcast that
	 * repeats it. ENABLED or ENABLING counts as already done and returns SUCCESS; an accepted
	 * request returns ASYNC_RESP and arms the receiver and timer.
	 */
	private int enableWLAN(){
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;
		allowWLAN(mCtx,true);
		WifiManager wifiMgr = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);
		if(wifiMgr==null)
		{
			Logger.e(TAG, "wifi manager is Null");		
		} else{
			mWlanpreviousState = wifiMgr.getWifiState();
			if(mWlanpreviousState !=WifiManager.WIFI_STATE_ENABLED && mWlanpreviousState != WifiManager.WIFI_STATE_ENABLING)
			{
				if(0 == registerWlanBroadcastReceiver()){
					Logger.e(TAG, "registerWlanBroadcastReceiver failed");				
				} else if(!wifiMgr.setWifiEnabled(true)) {
					Logger.e(TAG, "masterWLANEnable: failed ");
					unregisterWlanBroadcastReceiver();	
				} else {					
					ret = SyncmlDcmoStatus.TSLDCMO_ASYNC_RESP;
					startWlanResponseTimer();
					Logger.i(TAG, "enableWLANret:" + ret);
				}
			} else {
				Logger.e(TAG, "wifi allready enabled: state:" + mWlanpreviousState);
				ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
			}
		}
	
		return ret;
	}

	/**
	 * Mirrors enableWLAN: DISABLED or DISABLING returns SUCCESS at once, and an accepted request
	 * returns ASYNC_RESP with the receiver and timer armed.
	 */
	private int disableWLAN(boolean denyUserEnable)
	{
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;
		allowWLAN(mCtx,(!denyUserEnable));
		WifiManager wifiMgr = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);
		if(wifiMgr==null)
		{
			Logger.e(TAG, "wifi manager is Null"); 
		} else{
          
			mWlanpreviousState = wifiMgr.getWifiState();
			if(mWlanpreviousState !=WifiManager.WIFI_STATE_DISABLED && mWlanpreviousState != WifiManager.WIFI_STATE_DISABLING)
			{
				if(0 == registerWlanBroadcastReceiver()){
					Logger.e(TAG, "registerWlanBroadcastReceiver failed");				
				} else if(!wifiMgr.setWifiEnabled(false)) {
					Logger.e(TAG, "disableWLANFailed");
					unregisterWlanBroadcastReceiver(); 
				} else {					
					ret = SyncmlDcmoStatus.TSLDCMO_ASYNC_RESP;
					startWlanResponseTimer();
					Logger.i(TAG, "disableWLANret:" + ret);
				}
			} else {
				Logger.e(TAG, "wifi allready disabled: state:" + mWlanpreviousState);
				ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
			}
		}		 
		return ret;
	}

	/* This function can be extended to include other device features*/
	public int tsldcmo_cap_getstatus_cb(String pname, String uri, Tsldcmo_getstatus_st data)
	{
		// Null arguments fail before any lookup. Every successful branch writes a status of length
		// 1 ("0" or "1"), apart from the paired-device list.
		int ret = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
		
		if(pname == null || uri==null){
			ret=SyncmlDcmoStatus.TSLDCMO_ERROR;
			return ret;
		}
		Logger.i(TAG, "tsldcmo_cap_getstatus_cb" + pname + "uri:" + uri);
		int cid = getCapabilityId(pname);
		int node_id = getNodeId(uri);

		switch(cid) {
			case DCMOCAP_BT:
				switch(node_id){	
					case BT_ATTACHED_ID:
					{
						int st = getBluetoothAttachedState();
						String rData = Integer.toString(st);
						int len = rData.length();
						data.Tsldcmo_Setgetstatus_st(0, len, rData);
						break;
					}
					case BT_ENABLED_ID:
					{
						int st = getBluetoothEnabledState();
						String rData = Integer.toString(st);
						int len = rData.length();
						data.Tsldcmo_Setgetstatus_st(0, len, rData);
						break;
					}
					case BT_PAIREDDEVLIST_ID:
					{
						String rData = getBluetoothPairedDeviceList();
						// The list is null only without an adapter; its length is then reported as
						// 0.
						int len = (rData == null) ? 0 : rData.length();
						data.Tsldcmo_Setgetstatus_st(0, len, rData);
						break;
					}
					case BT_DISCOVERMODE_ID:
					{
						int st = getBluetoothDiscoverModeState();
						String rData = Integer.toString(st);
						int len = rData.length();
						data.Tsldcmo_Setgetstatus_st(0, len, rData);
						break;
					}
					default:
					{
						// An unknown node returns at once, so data is left untouched and the
						// closing log line is skipped.
						return SyncmlDcmoStatus.TSLDCMO_ERROR;
					}
				}
				break;
			case DCMOCAP_CAMERA:
				switch(node_id) {
				case CAM_ATTACHED_ID:
				{
					int st = getCameraAttachedState();
					String rData = Integer.toString(st);
					int len = rData.length();
					data.Tsldcmo_Setgetstatus_st(0, len, rData);
					break;
				}
				case CAM_ENABLED_ID:
				{
					int st = getCameraEnabledState();
					String rData = Integer.toString(st);
					int len = rData.length();
					data.Tsldcmo_Setgetstatus_st(0, len, rData);
					break;
				}
				default:
					return SyncmlDcmoStatus.TSLDCMO_ERROR;
				}
				break;
			case DCMOCAP_GPS:
				switch(node_id){
				case GPS_ATTACHED_ID:
					{
						int st = getGPSAttachedState();
						String rData = Integer.toString(st);
						int len = rData.length();
						data.Tsldcmo_Setgetstatus_st(0,len, rData);
						break;
					}
				case GPS_ENABLED_ID:
					{
						int st = getGPSEnabledState();
						String rData = Integer.toString(st);
						int len = rData.length();						
						data.Tsldcmo_Setgetstatus_st(0,len, rData);
						break;
					}
				default:
					return SyncmlDcmoStatus.TSLDCMO_ERROR;
				}
				 break;
			case DCMOCAP_WLAN:
				switch(node_id){
				case WLAN_ATTACHED_ID:
					{
						int st = getWLANAttachedState();
						String rData = Integer.toString(st);
						int len = rData.length();
						data.Tsldcmo_Setgetstatus_st(0,len, rData);
						break;
					}
				case WLAN_ENABLED_ID:
					{
						int st = getWLANEnabledState();
						String rData = Integer.toString(st);
						int len = rData.length();						
						data.Tsldcmo_Setgetstatus_st(0,len, rData);
						break;
					}
				default:
					return SyncmlDcmoStatus.TSLDCMO_ERROR;
				}
				break;
			default:
					return SyncmlDcmoStatus.TSLDCMO_ERROR;
			} 
		Logger.i(TAG, "tsldcmo_cap_getstatus_cb" + pname +"ret:" + ret);
		return ret;
		}

	// Stores whether the capability is enabled; operations 2 and 3 mean disabled
	public void setDcmoEnable(String pname,int opt)
	{
		boolean enabled=true;
		if(opt==SyncmlDcmoStatus.TSLDCMO_OPT_DISABLE||opt==SyncmlDcmoStatus.TSLDCMO_OPT_PARTIALDISABLE)
			enabled=false;

		SharedPreferences sp = mCtx.getSharedPreferences("SVC_PREFS",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(pname+"_ENABLED",enabled);
		edit.commit();

	}

	public int tsldcmo_capopt_cb(String pname, int opt, String uri, int cookie)
	{
		int ret = SyncmlDcmoStatus.TSLDCMO_ERROR;
		if(pname == null || uri==null){
			return ret;
		}
		// Only a full DISABLE passes denyUserEnable as true; PARTIALDISABLE leaves it false.
		boolean denyUserEnable = (opt == SyncmlDcmoStatus.TSLDCMO_OPT_DISABLE) ? true : false;

		int cid = getCapabilityId(pname); 
		Logger.i(TAG, "tsldcmo_capopt_cb: name " + pname + "opt:" + opt + "uri:" + uri +"cookie:" + cookie);
		switch(cid) {
		case DCMOCAP_BT:
			if(mBtAdapter==null){				
				Logger.i(TAG,"Bluetooth Adapter is NULL  ");
				return ret;
			}
			// Set before the routine runs, because the receivers and timers read it to judge the
			// outcome.
			mBTCapOperation = opt;
			// Under ENABLE only the exact "Bluetooth/Operations/Enable" URI toggles power, and any
			// other URI turns on discoverable mode. Any operation other than ENABLE takes the
			// disable path, where likewise only "Bluetooth/Operations/Disable" toggles power.
			if(opt == SyncmlDcmoStatus.TSLDCMO_OPT_ENABLE){
				if(uri.equals("Bluetooth/Operations/Enable")){
					ret = enableBluetooth();
				}else
					ret = enableBluetoothDiscoverMode();
			}
			else{
				if(uri.equals("Bluetooth/Operations/Disable")){
					ret = disableBluetooth(denyUserEnable);
				}else
					ret = disableBluetoothDiscoverMode();
			}
			break;
		case DCMOCAP_CAMERA:
			mCamCapOperation=opt;
			if(opt==SyncmlDcmoStatus.TSLDCMO_OPT_ENABLE)
				ret=enableCamera();
			else
				ret=disableCamera(denyUserEnable);
			break;
		case DCMOCAP_GPS:
			mGpsCapOperation=opt;
			if(opt==SyncmlDcmoStatus.TSLDCMO_OPT_ENABLE)
				ret=enableGPS();
			else 
				ret=disableGPS(denyUserEnable);
			break;
		case DCMOCAP_WLAN:
			mWlanCapOperation=opt;
			if(opt==SyncmlDcmoStatus.TSLDCMO_OPT_ENABLE)
				ret = enableWLAN();
			else
				ret = disableWLAN(denyUserEnable);
			// Without an asynchronous result nothing is pending, so the state is cleared; a stray
			// Wi-Fi broadcast then meets the NONE check in WlanBroadcastReceiver and is dropped.
			if (ret != SyncmlDcmoStatus.TSLDCMO_ASYNC_RESP) {
				// Initialize all the variables if we dont get the response success.
				mWlanpreviousState = 0;
				mWlanCapOperation = SyncmlDcmoStatus.TSLDCMO_OPT_NONE;
			}
			break;

		default:
			return SyncmlDcmoStatus.TSLDCMO_ERROR;	
		}	 

		// Only immediate SUCCESS is stored here; ASYNC_RESP results are stored later in
		// sendBluetoothResult or sendWlanResult, and ERROR stores nothing.
		if(SyncmlDcmoStatus.TSLDCMO_SUCCESS==ret)
		{   
			// We should not modify Dcmo policy based on BT Discoverable option ..
			if(!"Bluetooth".equals(pname)||"Bluetooth/Operations/Enable".equals(uri)||"Bluetooth/Operations/Disable".equals(uri))
				setDcmoEnable(pname,opt);
		}
		Logger.i(TAG, "tsldcmo_capopt_cb: ret:" + ret);
		return ret;

	}    

	/**
	 * Turns Wi-Fi state broadcasts into one final WLAN result for the pending operation.
	 */
	private class WlanBroadcastReceiver extends BroadcastReceiver {   
		public void onReceive(Context context, Intent intent) {
			Logger.i(TAG, "WlanBroadcastReceiver  onReceive");
			
			//Get the current Wifi Operation state
			if ( intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) ) {
				int status = DISABLED;
				int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				Logger.i(TAG, "WifiManager.WIFI_STATE_CHANED_ACTION: state " + state);

				// With nothing pending, the receiver and timer are torn down without reporting
				// anything.
				if(mWlanCapOperation==SyncmlDcmoStatus.TSLDCMO_OPT_NONE||mWlanBroadcastReceiver==null){
					Logger.e(TAG, "mWlanBroadcastReceiver not expecting event from Wlan");
					unregisterWlanBroadcastReceiver();
					stopWlanResponseTimer();
				} else if(mWlanpreviousState==state){
					Logger.e(TAG, "Wlan event ignored: mWlanpreviousState&new state are same" + mWlanpreviousState+state);
				} else {
					// Only the two final states report a result. For example, a disable requested
					// from ENABLED ignores DISABLING and succeeds on DISABLED, while reaching
					// ENABLED during a disable reports ERROR. Intermediate states fall to default
					// and keep waiting until the timeout.
					switch(state) {					
						case WifiManager.WIFI_STATE_DISABLED:
							if ((mWlanCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_DISABLE) || (mWlanCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_PARTIALDISABLE))
							{
								status = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
							} else {
								status = SyncmlDcmoStatus.TSLDCMO_ERROR;
							}
							Logger.e(TAG, "state"+state+"mWlanCapOperation" + mWlanCapOperation+"status" + status);
							stopWlanResponseTimer();
							sendWlanResult(status);
							break;
						case WifiManager.WIFI_STATE_ENABLED:
							if (mWlanCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_ENABLE) {
								status = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
							} else {
								status = SyncmlDcmoStatus.TSLDCMO_ERROR;
							}
							Logger.e(TAG, "state"+state+"mWlanCapOperation" + mWlanCapOperation+"status" + status);
							stopWlanResponseTimer();
							sendWlanResult(status);
							break;
						default:  
							break;
					}	
				}
			}
		}
	} 

   public class BTDiscoverBroadcastReceiver extends BroadcastReceiver
   {  
		public void onReceive(Context context, Intent intent)
		{  
    
		 Logger.i(TAG, "BTDiscoverBroadcastReceiveronReceive" );
		 
		  stopBluetoothdiscoverResponseTimer(); 
		  int status =SyncmlDcmoStatus.TSLDCMO_SUCCESS; 
		  sendBluetoothdiscoverResult(status);
     
		}
	}

    /**
     * Turns adapter power broadcasts into the final Bluetooth result, with no check for a pending
     * operation. TURNING_ON and TURNING_OFF fall to default and keep the wait going.
     */
    public class BTStateReceiver extends BroadcastReceiver
    {  
		 public void onReceive(Context context, Intent intent)
		{  

			// Both extras default to 0 when absent; only curState drives the decision, and
			// prvState is just logged.
			int curState=intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0);         
			int prvState=intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE,0);      
			Logger.i(TAG, "BTOpterationBroadcastReceiver: onReceivecurState:" + curState + "prvState:"+prvState);
			Logger.i(TAG, "BTOpterationBroadcastReceiver: current BT state"+curState);
                
			switch(curState){
				case BluetoothAdapter.STATE_OFF:
					// check if the status of mBT Adapter is same as the state broadcasted
					// If the opearion received is Enable - we can post failure event
					// Similarly, if the operation received is disble and api failed earlier
					// just in case we need to mark as failure 
					int status = DISABLED;
					// Reaching OFF counts as success only for a disable or partial disable; an
					// enable that ends in OFF reports ERROR.
					if ((mBTCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_DISABLE) || (mBTCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_PARTIALDISABLE))
					{
						status = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
					} else {
						status = SyncmlDcmoStatus.TSLDCMO_ERROR;
					}
					stopBluetoothResponseTimer();
					sendBluetoothResult(status);
					break;
				case BluetoothAdapter.STATE_ON:
					// Reaching ON counts as success only for ENABLE; a disable that ends in ON
					// reports ERROR.
					if(mBTCapOperation == SyncmlDcmoStatus.TSLDCMO_OPT_ENABLE)
						status = SyncmlDcmoStatus.TSLDCMO_SUCCESS;
					else
					{
						status = SyncmlDcmoStatus.TSLDCMO_ERROR;
					}
					stopBluetoothResponseTimer();
					sendBluetoothResult(status);
					break;
				default: 
					break;
			}
		}
    }
}
