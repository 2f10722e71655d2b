/*
 * Runs the Android service that hosts the SyncML device-management client and exposes it to other
 * apps through the ISyncmlDMService binder. onCreate builds the connectors for DM sessions, fumo,
 * lawmo, dcmo and provisioning, registers their callbacks and handlers, and binds the phone data
 * service; once that service connects, checkSetDefaultDMAcc creates or refreshes the built-in DM
 * account. Session start and shutdown, and native core events, are posted as messages to one
 * background handler thread and handled there in order. The volatile isOkToStart flag is cleared
 * when a start is handled and set again after a shutdown, and binder callers read it. The
 * connectors are static fields shared by the service, the handler and the binder.
 */
package com.samsung.syncservice;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.samsung.app.util.Logger;
import com.samsung.dmexthandler.IPhoneDataService;
import com.samsung.dmexthandler.SyncmlDMExtHandlerConnector;
import com.samsung.syncmlcore.cmn.Interface.SyncmlServiceInterface;
import com.samsung.syncmlcore.cmn.Interface.SyncmlSvcConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlCpConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlDMConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlDMSANConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlFumoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlLawmoConnector;
import com.samsung.syncmlcore.dm.tslDataStructures.TslLawmoWipeHandlerInfo;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_devcapability;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ui_alert_res;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_item_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_rsp_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tslprov_ses_st;
import com.samsung.syncservice.dm.ISyncmlDMService;
import com.samsung.syncservice.dm.ISyncmlServiceCpCallback;
import com.samsung.syncservice.dm.ISyncmlServiceDMCallback;
import com.samsung.syncservice.dm.SyncmlCpConnectorCallback;
import com.samsung.syncservice.dm.SyncmlDMConnectorCallback;
import com.samsung.syncservice.dm.SyncmlDcmoConnectorCallback;
import com.samsung.syncservice.dm.SyncmlDcmoSessionCallback;
import com.samsung.syncservice.dm.SyncmlFumoConnectorCallback;
import com.samsung.syncservice.dm.SyncmlLawmoConnectorCallback;
import com.samsung.syncservice.dm.hiddenmenu.AccountList;
import com.samsung.syncservice.dm.hiddenmenu.DMAccountMgr;

import java.util.List;

/**
 * The connector fields are static and are assigned only in onCreate, so the post methods, the
 * binder and getInstance all rely on onCreate having run first; getInstance returns null before
 * that.
 */
public class SyncmlService extends Service implements SyncmlServiceInterface {
    private static final String LOG_TAG = "SyncmlService";
    /**
     * The handler for the background thread started in onCreate; every post method enqueues onto
     * it, so events are handled one at a time in the order they were queued.
     */
    private static ServiceHandler mServiceHandler;
    private static Looper mServiceLooper;
    private static SyncmlSvcConnector mSvcConnector = null;
    private static SyncmlService syncmlsvc = null;
    private static SyncmlDMConnector mDMConnector = null;
    private static SyncmlDMSANConnector mSanConnector = null;
    private static SyncmlFumoConnector mFumoConnector = null;
    private static SyncmlLawmoConnector mLawmoConnector = null;
    private static SyncmlDMExtHandlerConnector mDMExtHandler = null;
    private static SyncmlDcmoConnector mDcmoConnector = null;
    private static SyncmlCpConnector mCpConnector = null;

    /**
     * Appended as the last part of the user-agent string built by getuseragentinfo.
     */
    public static String DM_VER = "1.2";

    /**
     * Cleared on the handler thread when EVT_DM_START is handled and set again after
     * EVT_DM_SHUTDOWN; binder threads read it through isOkToStart(). Because these are different
     * threads, the field is volatile so readers see the latest write.
     */
    private volatile boolean isOkToStart = true;

    public static SyncmlService getInstance() {
        return syncmlsvc;
    }

    /**
     * RemoteCallbackList keys clients by their binder and drops an entry when the client's process
     * dies. The binder's registerDMCallback and unregisterDMCallback add and remove entries,
     * ignoring null.
     */
    public final RemoteCallbackList<ISyncmlServiceDMCallback> mDMCallbacks
            = new RemoteCallbackList<ISyncmlServiceDMCallback>();

    private final SyncmlDMConnectorCallback mDMConnectorCallback = new SyncmlDMConnectorCallback();

    private final SyncmlFumoConnectorCallback mFumoConnectorCallback =
            new SyncmlFumoConnectorCallback();

    /**
     * Needs the service instance, so it is assigned in onCreate before the lawmo wipe handlers are
     * registered with it.
     */
    private SyncmlLawmoConnectorCallback mLawmoConnectorCallback = null;

    /**
     * Assigned in onCreate before dcmoRegister, because dcmoClientInit passes it to
     * tsldcmo_setup_session.
     */
    private SyncmlDcmoSessionCallback mDcmoSessionCallback = null;

    private final SyncmlDcmoConnectorCallback mDcmoConnectorCallback = new SyncmlDcmoConnectorCallback(this);

    private final SyncmlCpConnectorCallback mCpConnectorCallback = new SyncmlCpConnectorCallback();
    /**
     * Provisioning clients, filled by registerProvCallback and emptied by unregisterProvCallback;
     * null callbacks are ignored.
     */
    public final RemoteCallbackList<ISyncmlServiceCpCallback> mCpCallbacks
            = new RemoteCallbackList<ISyncmlServiceCpCallback>();

    /**
     * Null until the phone data service connects and again after it disconnects. Readers check for
     * null and fall back to an empty id, false or -1 instead of calling it.
     */
    public IPhoneDataService mPhoneService = null;
    private ServiceConnection mPhoneConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger.d(LOG_TAG, "onPhoneServiceConnected()");
            mPhoneService = IPhoneDataService.Stub.asInterface(service);
            // Account setup runs here rather than in onCreate so the device id used as the account
            // username, and in both passwords, can be read from the now-connected phone service.
            checkSetDefaultDMAcc();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mPhoneService = null;
        }
    };

    @Override
    public void onCreate() {
        Logger.i(LOG_TAG, "onCreate ");

        // Handler messages run on this background-priority thread, not on the main thread, so long
        // session calls do not block the service's main thread.
        HandlerThread thread = new HandlerThread("SyncmlService",
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        mSvcConnector = new SyncmlSvcConnector(this);
        syncmlsvc = this;
        mDMConnector = new SyncmlDMConnector(this);
        mDMExtHandler = new SyncmlDMExtHandlerConnector(this);
        // Attaches the ext handler to the DM connector before any session can start; the binder's
        // CDMA, PRL and result queries read the same instance.
        mDMConnector.tsldm_register_ext_handler_connector(mDMExtHandler);
        mSanConnector = new SyncmlDMSANConnector();
        mFumoConnector = new SyncmlFumoConnector(this);
        mLawmoConnector = new SyncmlLawmoConnector(this);
        // lawmo client initialization
        mLawmoConnectorCallback = new SyncmlLawmoConnectorCallback(this);
        //dcmo
        mDcmoSessionCallback = new SyncmlDcmoSessionCallback(this);
        mDcmoConnector = new SyncmlDcmoConnector();
        mCpConnector =  new SyncmlCpConnector();

        // Both registrations use connectors created just above, so they must stay after those
        // assignments.
        fumoRegister();
        dcmoRegister();
        // LAWMO wipe handlers: 101 external memory, 102 internal memory
        mLawmoConnector.tslLawmo_registerWipeHandler(new TslLawmoWipeHandlerInfo("ExternalMemory", "External memory", 101, true), mLawmoConnectorCallback);
        mLawmoConnector.tslLawmo_registerWipeHandler(new TslLawmoWipeHandlerInfo("InternalMemory", "Internal memory", 102, true), mLawmoConnectorCallback);

        // The intent names the IPhoneDataService interface, and BIND_AUTO_CREATE starts that
        // service if needed; setup continues asynchronously in
        // mPhoneConnection.onServiceConnected.
        bindService(new Intent(IPhoneDataService.class.getName()), mPhoneConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Forwards the level to the DM connector and always returns 0, whatever the connector does.
     */
    public int updateLogLevel(int loglevel) {
        Logger.i(LOG_TAG, "updateLogLevel");
        mDMConnector.tsldm_update_log_level(loglevel);
        return 0;
    }

    /**
     * Returns an empty string when the phone service is unbound, when the remote call throws, or
     * when it returns null, so callers never get null from here.
     */
    public String getPhoneDeviceId() {
      String ret = "";
      if (mPhoneService != null) {
          try {
              ret = mPhoneService.getDeviceId();
          } catch(RemoteException e) {
              e.printStackTrace();
          }
      }
 
      if (ret == null)
        ret = "";
 
      return ret;
    }
    /**
     * Makes sure the built-in account id exists and is active, then caches the active id in
     * AccountList.acc. A missing account, where the first listed name is "EMPTY" or the list lacks
     * the id, is created with the device id as username and the derived passwords. Proxy address
     * and port "80" are stored under preference keys made of a resource string plus the id, and
     * the account is activated. An existing account only has its credentials refreshed. Any
     * exception, including get(0) on an empty list, is logged and swallowed, which can leave
     * AccountList.acc unchanged.
     */
    public void checkSetDefaultDMAcc()
    {
            Logger.i(LOG_TAG, "CheckSetDefaultDMAcc");
            DMAccountMgr _accMgr = DMAccountMgr.getInstance();

            try
            {
                    List<String> nameList = _accMgr.getDmAccs();
                    Logger.i(LOG_TAG, nameList.get(0));
                    // Example: a list of just "EMPTY", or one holding only other ids, leads to
                    // creation; a list that contains the built-in id and does not start with
                    // "EMPTY" takes the refresh branch.
                    if(nameList.get(0).equals("EMPTY") || !nameList.contains("sprint"))
                    {
                        Logger.i(LOG_TAG, "NO DM ACCOUNT" );
                        _accMgr.putDmAccount("Sprint", "sprint", "https://oma.dmserver.example/oma", "443",  "" + getPhoneDeviceId(), getClientPwd(), "MTIzNDU=", getServerPwd(), "MTIzNDU=", "DM Profile", "DM Profile", "HMAC");

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor edit = prefs.edit();

			edit.putString(getString(R.string.dmacc_proxyaddr) + "sprint", "oma.dmserver.example");
			edit.putString(getString(R.string.dmacc_proxyport) + "sprint", "80");
			// commit writes synchronously, so the proxy keys exist before the account is activated
			// and before getproxyaddr or getproxyport read them.
			edit.commit();

                        _accMgr.activateDmAcc("sprint");
                    }
                    else
                    {
                            // account exists: refresh its credentials from the device id
                            if (mPhoneService != null) {
                                String userName = "" + getPhoneDeviceId();	
                                // Prefixing with an empty string turns a null into the text
                                // "null", which is why that literal is tested alongside the empty
                                // string; with no usable id the stored credentials are left as
                                // they are.
                                if("null".equals(userName) || "".equals(userName))
                                {
                                              Logger.i(LOG_TAG, "checkSetDefaultDMAcc :checkDmAccUserName getDeviceId returning NULL");
                                }
                                else
                                {
                                    _accMgr.checkDmAccUserName("sprint", userName, getClientPwd(), getServerPwd());
                                }
                            }
                    }
                    // AccountList.acc is a shared static that getproxyaddr, getproxyport and the
                    // EVT_DM_START handler use to pick the account.
                    AccountList.acc = _accMgr.getActive();
		    Logger.i(LOG_TAG, "checkSetDefaultDMAcc : active account " + AccountList.acc);

            }
            catch(Exception ex)
            {
                    Logger.i(LOG_TAG, "FATAL EXCEPTION Occurs");
            }
    }
    /**
     * Builds the client password as a base64 MD5 digest, computed by the SAN connector, of device
     * id, then server id, then a fixed string. An empty or null digest falls back to a fixed
     * sixteen-character string; an exception is logged and null is returned.
     */
    private String getClientPwd() {
		String return_value = null;
		try {
			String dev_id = getPhoneDeviceId();
			Logger.i(LOG_TAG, "getClientPwd.... dev_id : " + dev_id );
			String server_id = "sprint";
			Logger.i(LOG_TAG, "getClientPwd.... server_id : " + server_id );
			String secret = "DM_SECRET_PLACEHOLDER";

			if(dev_id != null)
			{
                                // The concatenation order is what sets the client and server
                                // passwords apart: getServerPwd hashes server id before device id,
                                // so the same inputs give two different digests.
                                String s = mSanConnector.tslutil_md5_digest_inb64(dev_id + server_id + secret);
                                if((s == null) || (s.length() == 0))
                                {
                                    return_value = "0000000000000000";
                                }
                                else
                                {
                                    return_value = s;
                                }
			}
			else
				return_value = "0000000000000000";
		} catch(Exception e) {
			Logger.i(LOG_TAG, e.getMessage());
		}

		return return_value;
    }

    /**
     * Mirrors getClientPwd with the server id first; both passwords are recomputed on every call
     * from the current device id, so they change if that id changes.
     */
    private String getServerPwd() {
		String return_value = null;
		try {
			String  server_id = "sprint";
			Logger.i(LOG_TAG, "getServerPwd.... server_id : " + server_id );
			String  dev_id = getPhoneDeviceId();
			Logger.i(LOG_TAG, "getServerPwd.... dev_id : " + dev_id );
			String secret = "DM_SECRET_PLACEHOLDER";

			if(dev_id != null)
			{
                                String s = mSanConnector.tslutil_md5_digest_inb64(server_id + dev_id + secret);
                                if((s == null) || (s.length() == 0))
                                {
                                    return_value = "0000000000000000";
                                }
                                else
                                {
                                    return_value = s;
                                }
			}
			else
				return_value = "0000000000000000";
		} catch(Exception e) {
			Logger.i(LOG_TAG, e.getMessage());
		}

		return return_value;
    }

    /**
     * The connector is initialised before the UI listener is registered; this is the only place
     * either happens, since the binder's tslfumoInit and tslfumoRegisterUilistener just return 1.
     */
    private void fumoRegister() {
        Logger.i(LOG_TAG, "fumoRegister...");
        mFumoConnector.tslfumo_init();
        mFumoConnector.tslfumo_register_uilistener(mFumoConnectorCallback);
    }

    /**
     * dcmoClientInit runs first so the dcmo session exists before any capability is registered.
     * Four capabilities are then registered with cookies 1 to 4 as the second argument of
     * tsldcmo_capabilityregister, the same position where the binder's dcmoCapabilityRegister
     * passes its platform value.
     */
    private void dcmoRegister(){

    	String pname1 = "Bluetooth";
    	String pname2 = "GPS";
    	String pname3 = "Camera";
    	String pname4 = "WLAN";

    	String group = null;
    	String desc = null;

    	int btcookie =1;
    	int gpscookie =2;
    	int camcookie = 3;
    	int wlancookie = 4;

    	dcmoClientInit();

    	//for BT
    	Tsldcmo_devcapability capdata1 = new Tsldcmo_devcapability(pname1, group, desc, 0,1, mDcmoConnectorCallback);
    	mDcmoConnector.tsldcmo_capabilityregister(capdata1,btcookie);

    	//for GPS
    	Tsldcmo_devcapability capdata2 = new Tsldcmo_devcapability(pname2, group, desc, 0,0, mDcmoConnectorCallback);
    	mDcmoConnector.tsldcmo_capabilityregister(capdata2,gpscookie);

    	//for Camera
    	Tsldcmo_devcapability capdata3 = new Tsldcmo_devcapability(pname3, group, desc, 0,1, mDcmoConnectorCallback);
    	mDcmoConnector.tsldcmo_capabilityregister(capdata3,camcookie);

      //for WLAN
      Tsldcmo_devcapability capdata4 = new Tsldcmo_devcapability(pname4, group, desc, 0,0, mDcmoConnectorCallback);
      mDcmoConnector.tsldcmo_capabilityregister(capdata4,wlancookie);
     }

    /**
     * Quitting the looper ends the handler thread, and Looper.quit discards messages still queued.
     * The static connectors are not cleared here.
     */
    @Override
    public void onDestroy() {
        mServiceLooper.quit();
        unbindService(mPhoneConnection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.i(LOG_TAG, "onBind ");
        // Only an intent whose action equals the ISyncmlDMService class name receives the binder;
        // any other bind gets null.
        return ISyncmlDMService.class.getName().equals(intent.getAction()) ? mDMBinder : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.i(LOG_TAG, "onUnBind");
        // Returning false means onRebind is not called when clients bind again later.
        return false;
    }

    /**
     * Same call as the binder's dcmoCapabilityResponse, for code holding the service instance
     * instead of the binder.
     */
    public int dcmocapabilityResponse(String pname, int response) {
            return mDcmoConnector.tsldcmo_capabilityresponse( pname,  response);
    }


    /**
     * Initialises the dcmo connector and sets up its session with mDcmoSessionCallback;
     * dcmoRegister needs this order, while the binder's dcmoInit repeats only the first step.
     */
    public void dcmoClientInit() {

    	mDcmoConnector.tsldcmo_init();
        mDcmoConnector.tsldcmo_setup_session(
           mDcmoSessionCallback
        );
    }

    /**
     * Hands an opaque core event to the handler thread, where SyncmlSvcConnector.handleEvent
     * processes it. Returns 0 once the event is queued, not once it is handled.
     */
    public int postNativeEvent(Object evt_data) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = EventTypes.EVT_CORE_NATIVE;
        msg.obj = evt_data;
        mServiceHandler.sendMessage(msg);
        return 0;
    }

    /**
     * The postEvent overloads append to the back of the queue, so events run after everything
     * already queued; each returns 0 whether or not the event is later handled.
     */
    public int postEvent(int evt_id) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = evt_id;
        mServiceHandler.sendMessage(msg);
        return 0;
    }

    public int postEvent(int evt_id, int data) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = evt_id;
        msg.arg1 = data;
        mServiceHandler.sendMessage(msg);
        return 0;
    }

    /**
     * Puts the event at the front of the queue so it runs before anything already waiting.
     * Example: with a start already queued, a shutdown posted here is handled first.
     * shutdownDMSession uses this path.
     */
    public int postPriorityEvent(int evt_id, int data) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = evt_id;
        msg.arg1 = data;
        mServiceHandler.sendMessageAtFrontOfQueue(msg);
        return 0;
    }

    public int postPriorityEvent(int evt_id, int data, int data2) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = evt_id;
        msg.arg1 = data;
        msg.arg2 = data2;
        mServiceHandler.sendMessageAtFrontOfQueue(msg);
        return 0;
    }

    public int postEvent(int evt_id, int data1, int data2) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = evt_id;
        msg.arg1 = data1;
        msg.arg2 = data2;
        mServiceHandler.sendMessage(msg);
        return 0;
    }

    public int postEvent(int evt_id, int data1, Object data2) {
        Message msg = mServiceHandler.obtainMessage();
        msg.what = evt_id;
        msg.arg1 = data1;
        msg.obj = data2;
        mServiceHandler.sendMessage(msg);
        return 0;
    }

    /**
     * External override of the flag that the handler also writes on start and shutdown; whichever
     * write comes last wins.
     */
    public void setIsOkToStart(boolean val) {
        Logger.i(LOG_TAG, "setIsOkToStart : " + val);
        isOkToStart = val;
    }

    /**
     * Looks up the key made of the proxy-address resource string plus AccountList.acc. The value
     * is trimmed, and a missing or blank value gives null rather than an empty string.
     */
    public String getproxyaddr()
    {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    String proxyadd = ( prefs.getString(getString(R.string.dmacc_proxyaddr) + AccountList.acc , "")).trim();
								    
                    if("".equals(proxyadd))
                    {
                        proxyadd = null;
                    }
		    return proxyadd;
    }


    /**
     * Missing key: default "80" gives 80. Stored blank: the trimmed "" gives 0. Stored " 8080 ":
     * trimmed and parsed, giving 8080.
     */
    public int getproxyport()
    {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    String proxyportstr = ( prefs.getString(getString(R.string.dmacc_proxyport) +AccountList.acc , "80")).trim();

                    int proxyport = 0;
					    
                    if("".equals(proxyportstr))
                    {
                        proxyport = 0;
                    }
                    else
                    {
                        proxyport = Integer.parseInt(proxyportstr);
                    }
		    return proxyport;
    }

    /**
     * Example: manufacturer M, model X and device id 123 give "M/X MEID/123 M/1.2". With the phone
     * service unbound the MEID part is empty, giving "M/X  M/1.2" with two spaces.
     */
    public String getuseragentinfo()
    {
        String manufacturer = "";
        String model = "";
        String meid = "";
        try
        {
                if (null != mPhoneService) {
                    meid = "MEID/" + mPhoneService.getDeviceId();
                }
                Logger.d(LOG_TAG, "getuseragentinfo MEID is " + meid);
        }
        catch (Exception e)
	{
                e.printStackTrace();
        }

        // Falls back to a fixed default when the property is unset; the model lookup below has no
        // default.
        manufacturer = SystemProperties.get("ro.product.manufacturer", "Samsung");
        Logger.d(LOG_TAG, "getuseragentinfo Manufacturer is " + manufacturer);

        model = SystemProperties.get("ro.product.model");
        Logger.d(LOG_TAG, "getuseragentinfo Model is " + model);

        String dm_info = manufacturer + "/" + model + " " + meid + " " + manufacturer + "/" + DM_VER;

	return dm_info;

    }

    /**
     * Runs on the background looper created in onCreate, so the session start, stop and shutdown
     * calls below never overlap one another.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.d(LOG_TAG, "handleMessage " + msg.what);
            switch(msg.what) {
                // Native core events posted by postNativeEvent are passed on unchanged to the svc
                // connector.
                case EventTypes.EVT_CORE_NATIVE:
                {
                    Logger.d(LOG_TAG, "EVT_CORE_NATIVE handling start");
                    SyncmlSvcConnector.handleEvent(msg.obj);
                    Logger.d(LOG_TAG, "EVT_CORE_NATIVE handling over");
                    break;
                }
                case EventTypes.EVT_DM_START:

                    // Cleared before any other work, so binder callers already see false while
                    // credentials are refreshed and the session starts.
                    isOkToStart = false;
                    Logger.d(LOG_TAG, " EVT_DM_START set isOkToStart : " + isOkToStart);

		    Logger.i(LOG_TAG, "checkSetDefaultDMAcc : active account " + AccountList.acc);

		    // For the built-in account only, the username and passwords are refreshed from the
		    // current device id before every session. Any failure, including an unbound phone
		    // service, is logged, and the session still starts.
		    if(AccountList.acc.equals("sprint"))
		    {
		        try{
                                // mPhoneService is called directly here; a null result becomes the
                                // text "null" through concatenation, which the check below
                                // catches.
                                String userName = "" + mPhoneService.getDeviceId();
                                if("null".equals(userName) || "".equals(userName))
                                {
                                    Toast.makeText(SyncmlService.this, AccountList.acc + "account username(Device ID) is null.... ", Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    DMAccountMgr _accMgr = DMAccountMgr.getInstance();
                                    _accMgr.checkDmAccUserName("sprint", userName, getClientPwd(), getServerPwd());
                                }
                        }
                        catch(Exception ex)
                        {
                            Logger.i(LOG_TAG, "FATAL EXCEPTION Occurs");
                        }
		    }

                    // The ext handler's result is cleared before every session start, so
                    // getExtHandlerResult reads what the handler holds from this start onward.
                    mDMExtHandler.clearResult();
                    // arg1 is the session id and obj the start parameters, as packed by
                    // startDMSession through postEvent(int, int, Object).
                    mDMConnector.tsldm_start_session(msg.arg1, (Tsldm_start_parm_st)msg.obj);
                    break;
                case EventTypes.EVT_DM_STOP:
                    // arg1 is the session id and arg2 the cleanup flag, as packed by
                    // postEvent(int, int, int).
                    mDMConnector.tsldm_stop_session(msg.arg1, msg.arg2);
                    break;
                case EventTypes.EVT_DM_SHUTDOWN:
                    mDMConnector.tsldm_shutdown_session(msg.arg1);
                    // The flag is set only after the shutdown call returns, so a new start is
                    // reported as allowed only once the old session is torn down.
                    isOkToStart = true;
                    Logger.d(LOG_TAG, " EVT_DM_SHUTDOWN set isOkToStart : " + isOkToStart);
                    break;
            }
        }
    }

    /**
     * handleMessage acts only on codes 1 to 4; any other code posted to the handler is dequeued
     * and ignored.
     */
    public static final class EventTypes {
        public static final int EVT_CORE_NATIVE = 1;
        public static final int EVT_DM_START = 2;
        public static final int EVT_DM_STOP = 3;
        public static final int EVT_DM_SHUTDOWN = 4;
        public static final int LAWMO_INIT = 5;
        public static final int LAWMO_WIPE = 6;
        public static final int LAWMO_RUN = 7;
        public static final int EVT_APN_CHANGED = 8;
        public static final int EVT_APN_LISTEN = 9;

    }

    /**
     * Binder methods run on binder threads. Session start and shutdown are moved onto the handler
     * thread, while all other methods call the connectors or the phone service directly on the
     * calling thread.
     */
    private final ISyncmlDMService.Stub mDMBinder = new ISyncmlDMService.Stub() {

        // Copies the parcelled response into the core structure, wrapping the item list only when
        // it is present. Returns -1 if the connector throws, otherwise the connector's result.
        public int sendUIAlertResp(int sess_id, int alert_id, int respcode, Tsldm_ui_alert_res resp) throws RemoteException {
             Tsldm_uialert_item_st item_st = null;
             if(resp.items != null) {
                item_st = new Tsldm_uialert_item_st(resp.items.nbr_items, resp.items.items);
             }
             Tsldm_uialert_rsp_st resp_st =
                new Tsldm_uialert_rsp_st(resp.type, resp.status, item_st, resp.input);
             int ret = -1;
             try {
                ret = mDMConnector.tsldm_ui_alert_resp(sess_id, resp_st);
             } catch (Exception ex) {
                ex.printStackTrace();
             }
             return ret;
        }
        /**
         * @throws RemoteException
         * @see com.samsung.syncservice.dm.ISyncmlDMService#isOkToStart()
         */
        public boolean isOkToStart() throws RemoteException {
            // Reports the volatile flag without any locking, so the value can change right after
            // it is read.
            Logger.i(LOG_TAG, "isOkToStart : " + isOkToStart);
            return isOkToStart;
        }

        /**
         * @throws RemoteException
         * @see com.samsung.syncservice.dm.ISyncmlDMService#registerDMCallback()
         */
        public void registerDMCallback(ISyncmlServiceDMCallback callback) throws RemoteException {
            Logger.i(LOG_TAG,"registerDMCallback " + callback);
            if (callback != null) {
                mDMCallbacks.register(callback);
            }
        }

        /* (non-Javadoc)
         * @see com.samsung.syncservice.dm.ISyncmlDMService#setupDMSession()
         */
        public int setupDMSession(Tsldm_ses_opt sess_opt) throws RemoteException {
            Logger.i(LOG_TAG, "setupDMSession " + sess_opt);
            // Registers mDMConnectorCallback as the session's callback and returns the connector's
            // result synchronously, unlike start and shutdown, which are queued.
            return mDMConnector.tsldm_setup_session(mDMConnectorCallback, sess_opt);
        }

        /* (non-Javadoc)
         * @see com.samsung.syncservice.dm.ISyncmlDMService#shutdownDMSession()
         */
        public int shutdownDMSession(int sess_id) throws RemoteException {
            Logger.i(LOG_TAG, "shutdownSession ");
            // Queued at the front, ahead of pending starts; returns 0 before the shutdown actually
            // runs.
            postPriorityEvent(EventTypes.EVT_DM_SHUTDOWN, sess_id);
            return 0;
        }

        /* (non-Javadoc)
         * @see com.samsung.syncservice.dm.ISyncmlDMService#startDMSession()
         */
        public int startDMSession(int sess_id, Tsldm_start_parm_st start_param) throws RemoteException {
            Logger.i(LOG_TAG, "startDMSession ");
            // Returns 0 as soon as the start is queued; the session's real outcome and the change
            // of isOkToStart happen later on the handler thread.
            postEvent(EventTypes.EVT_DM_START, sess_id, start_param);
            return 0;
        }

        /* (non-Javadoc)
         * @see com.samsung.syncservice.dm.ISyncmlDMService#stopDMSession()
         */
        public int stopDMSession(int sess_id, int should_cleanup) throws RemoteException {
            Logger.i(LOG_TAG, "stopDMSession ");
            // Calls the connector on the binder thread instead of queuing EVT_DM_STOP, so the stop
            // does not wait behind queued events.
            mDMConnector.tsldm_stop_session(sess_id, should_cleanup);
            return 0;
        }

        /* (non-Javadoc)
         * @see com.samsung.syncservice.dm.ISyncmlDMService#unregisterDMCallback()
         */
        public void unregisterDMCallback(ISyncmlServiceDMCallback callback) throws RemoteException {
            Logger.i(LOG_TAG, "unregisterDMCallback " + callback);
            if (callback != null) {
                mDMCallbacks.unregister(callback);
            }
        }

        /**
         * fumo
         */
        public int tslfumoCancelTask(int sess_id) throws RemoteException {
            Logger.i(LOG_TAG, "tslfumoCancelTask ");
            return mFumoConnector.tslfumo_cancel_task(sess_id);
        }

        public int tslfumoCancelTaskWithErrorCode(int sess_id, int use_err_code) throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoCancelTask ");
            return mFumoConnector.tslfumo_cancel_task_with_error_code(sess_id, use_err_code);
        }


        // Returns 1 without touching the connector; the real initialisation happened once in
        // onCreate through fumoRegister.
        public int tslfumoInit() throws RemoteException {
            Logger.i(LOG_TAG, "tslfumoInit ");
            return 1;
        }

        public int tslfumoRegisterUilistener() throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoRegisterUilistener ");
            return 1;

        }

        public int tslfumoIsPending() throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoIsPending ");
            return mFumoConnector.tslfumo_is_pending();

        }

        public int tslfumoPauseTask(int sess_id) throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoPauseTask ");
            return mFumoConnector.tslfumo_pause_task(sess_id);

        }

        public int tslfumoResumeTask(int sess_id) throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoResumeTask ");
            return mFumoConnector.tslfumo_resume_task(sess_id);

        }

        public int tslfumoRun() throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoRun ");
            return mFumoConnector.tslfumo_run();

        }

        public int tslfumoTerminate(int sess_id) throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoTerminate ");
            return mFumoConnector.tslfumo_terminate(sess_id);
        }

        public void tslfumoCleanup(int error) throws RemoteException{
            Logger.i(LOG_TAG, "tslfumoCleanup ");
            mFumoConnector.tslfumo_cleanup(error);
        }

        /**
         * lawmo
         */
        public void tslLawmoCheckState() throws RemoteException{
        	Logger.i(LOG_TAG, "tslLawmoCheckState ");
            mLawmoConnector.tslLawmo_lawmo_check_state();
        }

        // Only logs; no configuration work is done.
        public void tslLawmoConfigInit() throws RemoteException{
            Logger.i(LOG_TAG, "tslLawmoConfigInit: NO-OP ");
        }

        // Only logs the entry and returns.
        public void tslLawmoResultCallback() throws RemoteException{
            Logger.i(LOG_TAG, "tslLawmoResultCallback: __ENTRY__");
        }

        /**
         * DCMO
         */

        public int dcmoInit()  throws RemoteException{
        	// Calls only tsldcmo_init, without the session setup that dcmoClientInit also
        	// performs.
        	return mDcmoConnector.tsldcmo_init();
        }

        public int dcmoRun()  throws RemoteException{
        	return mDcmoConnector.tsldcmo_run();
        }

        public int dcmoResumeTask(String pProfileName)  throws RemoteException{
             return mDcmoConnector.tsldcmo_resume_task(pProfileName);
        }
        //to check the session running
        public int dcmoIsPending()  throws RemoteException{
            return mDcmoConnector.tsldcmo_is_pending();
        }

        public int dcmoCapabilityRegister(String pname, String desc, String pprofile, int platform) throws RemoteException{
        	// Uses the four-argument capability constructor, and platform becomes the cookie
        	// argument where dcmoRegister passes 1 to 4.
        	Tsldcmo_devcapability capdata = new Tsldcmo_devcapability(pname, desc, pprofile, mDcmoConnectorCallback);
        	return mDcmoConnector.tsldcmo_capabilityregister(capdata,platform);

        }

        public int dcmoCapabilityDeRegister(String pname) throws RemoteException{
        	return mDcmoConnector.tsldcmo_capabilityderegister(pname);
        }

        public int dcmoCapabilityResponse(String pname, int status) throws RemoteException{
        	return mDcmoConnector.tsldcmo_capabilityresponse(pname, status);
        }

        /**
         * Cp Impl
         */
        public int provInit() throws RemoteException{
            Logger.i(LOG_TAG, "provInit() ");
		return mCpConnector.prov_init();
        }
        public  int prov_startsession(int doc_type, int doc_len, byte[] doc) throws RemoteException{
            Logger.i(LOG_TAG, "prov_startsession ");
		int ret = 0;
		// A null document skips the session entirely and returns 0; doc_len is passed through as
		// given.
		if(null != doc) {
			Tslprov_ses_st prov_ses_st = new Tslprov_ses_st(doc_type,doc_len, doc, mCpConnectorCallback);
			ret = mCpConnector.prov_startsession(prov_ses_st);
		}
	    return ret;
        }

        /* SyncML Start Up
         *
         */
        public boolean SyncmlStartUp() throws RemoteException{
            Logger.i(LOG_TAG, "SyncmlStartUp ");
            // Always reports false after logging.
            return false;

        }

        /*
         * Methods to register callback for PROV FUNCTIONALITY
         */
        public void registerProvCallback(ISyncmlServiceCpCallback callback) throws RemoteException {
            Logger.i(LOG_TAG,"registerProvCallback " + callback);
            if (callback != null) {
                mCpCallbacks.register(callback);
            }
	}

		public void unregisterProvCallback(ISyncmlServiceCpCallback callback) throws RemoteException {
			Logger.i(LOG_TAG,"unregisterProvCallback " + callback);
            if (callback != null) {
                mCpCallbacks.unregister(callback);
            }
		}

		public String getActiveAccountServerId() throws RemoteException{
			Logger.i(LOG_TAG,"getActiveAccountServerId ");
			DMAccountMgr  DMAccMgr  = DMAccountMgr.getInstance();
			// Reads the account manager directly rather than the cached AccountList.acc, so it
			// reflects the current active account.
			return DMAccMgr.getActive();
 		}

        // Same behaviour as getPhoneDeviceId: an empty string on an unbound service, a remote
        // failure or a null result.
        public String getDeviceId() {
            String ret = "";
            if (mPhoneService != null) {
                try {
                    ret = mPhoneService.getDeviceId();
                } catch(RemoteException e) {
                    e.printStackTrace();
                }
            }

            if (ret == null) ret = "";

            return ret;
        }
        // Returns false when the phone service is unbound or the remote call throws, and true once
        // the call completes.
        public boolean setCdmaMode(int mode) {
            Logger.i(LOG_TAG, "setCdmaMode mode " + mode);
            if (mPhoneService == null) {
                return false;
            }
            try {
                mPhoneService.setCdmaMode(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        // Returns 0 when no ext handler exists; otherwise whatever the handler holds since
        // clearResult ran at the last session start.
        public int getExtHandlerResult() {
            int ret = 0;
            if(mDMExtHandler != null) {
                ret = mDMExtHandler.getResult();
            }
            return ret;
        }
        public boolean hasPrlChanged() {
            boolean ret = false;

            if(mDMExtHandler != null) {
                ret = mDMExtHandler.hasPrlChanged();
            }
            Logger.v(LOG_TAG, "hasPrlChanged returns " + ret);
            return ret;
        }
        public void setNetworkTypeUsed(int network_type) {
            if(mDMExtHandler != null) {
                mDMExtHandler.setNetworkTypeUsed(network_type);
            }
        }
        public int getCdmaMode() {
            int ret = 0;

            // Forwards to the ext handler created in onCreate and logs the value returned.
            ret = mDMExtHandler.getCdmaMode();
            Logger.i(LOG_TAG, "getCdmaMode returns " + ret);
            return ret;
        }
        public String getMin() {
            String mystr = "";

            mystr = mDMExtHandler.getMin();
            Logger.i(LOG_TAG, "getMin returns " + mystr);
            return mystr;
        }
        public String getMdn() {
            String mystr = "";

            mystr = mDMExtHandler.getMdn();
            Logger.i(LOG_TAG, "getMdn returns " + mystr);
            return mystr;
        }

        public int radioReset() {
            int ret = 0;

            Logger.i(LOG_TAG, "attempting radioReset ");
            // The PRL result is cleared right after the reset call returns, whatever value the
            // reset returned.
            ret = mDMExtHandler.radioReset();
            mDMExtHandler.clearPrlResult();
            Logger.i(LOG_TAG, "radioReset returns " + ret);
            return ret;
        }
        public int applyChanges() {
            int ret = 0;

            ret = mDMExtHandler.applyChanges();
            Logger.i(LOG_TAG, "applyChanges returns " + ret);
            return ret;
        }

        public int setPreferredNetworkType(int network_type) {
            // Returns -1 when the phone service is unbound or the remote call throws, and 0 once
            // the call completes.
            int ret = -1;
            if (null != mPhoneService) {
                try {
                    mPhoneService.setPreferredNetworkType(network_type);
                    ret = 0;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return ret;
        }

        public boolean needCIDC() {
            boolean ret = false;

            if(mDMExtHandler != null) {
                ret = mDMExtHandler.needCIDC();
            }
            Logger.d(LOG_TAG, "needCIDC returns " + ret);
            return ret;
        }

        public int getKoreaMode() {
                            // Starts at -1, so callers get -1 when no ext handler exists.
                            int ret = -1;

                                    if(mDMExtHandler != null) {
                                            ret = mDMExtHandler.getKoreaMode();
                                    }
                                    Logger.d(LOG_TAG, "getKoreaMode returns " + ret);
                                    return ret;
                        }
    };


}
