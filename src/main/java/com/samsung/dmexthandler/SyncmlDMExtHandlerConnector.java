/*
 * Connects a device-management engine's extension hooks to the phone, reading and writing device
 * details, CDMA parameters and LTE settings. Requests that need the radio go through the bound
 * IPhoneDataService interface. Most answers come back as broadcasts: mResultReceiver turns each
 * one into a NOTIFY_WAIT_EXT_HANDLER message, and mHandler copies its arg1 into mRilResponseResult
 * and calls notifyAll on mCurrentOpLock, which wakes the caller blocked in wait(RESPONSE_TIMEOUT).
 * LTE, APN and eHRPD values are first staged in the PHONE_DATA preferences and flagged in
 * mChangesPending, and applyChanges later pushes them to the modem. The outcome flags mResultCode
 * and mPrlUpdated build up across calls until clearResult or clearPrlResult resets them.
 */
package com.samsung.dmexthandler;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.preference.PreferenceManager;

import com.android.internal.telephony.PhoneStateIntentReceiver;
import com.samsung.app.util.Logger;
import com.samsung.syncmlport.TSLFormat;
import com.samsung.syncmlport.dm.Interface.TsldmExtHandlerInterface;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_cdma;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_con;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_connmo;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_dss;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_dynname;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_lte;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_vzwemail;
import com.samsung.syncservice.R;
import com.samsung.syncservice.dm.hiddenmenu.AccountList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Every request to the radio follows the same order: reset the shared result, take mCurrentOpLock,
 * send the request, then wait. The synchronized methods allow only one such request per instance
 * at a time, so one shared result field and one lock are enough to carry each answer back to its
 * caller.
 */
public class SyncmlDMExtHandlerConnector implements TsldmExtHandlerInterface {
    private static final String LOG_TAG = "SyncmlDMExtHandler";
    private Context mContext;
    private APNManager mApnManager = null;
    /**
     * The only message code mHandler acts on; every result broadcast is turned into a message with
     * this code.
     */
    private static final int NOTIFY_WAIT_EXT_HANDLER = 400;
    private static int PREF_MODE = Context.MODE_PRIVATE;
    /**
     * Monitor that requesting threads wait on and that mHandler notifies when a response arrives.
     */
    final Object mCurrentOpLock = new Object();
    /**
     * Static, so every instance shares it. Callers set it to TSL_ERROR before a request, so if no
     * answer arrives within RESPONSE_TIMEOUT the method returns -1.
     */
    private static int mRilResponseResult = 0;
    /**
     * String answer of the last getCdmaParam request; it stays empty when nothing answers.
     */
    private String mGetCDMAParamResult = "";
    /**
     * Hybrid-mode codes: getEhrpdEnabled treats 4 and 5 as eHRPD on, and setEhrpdEnabled writes 4
     * for on and 1 for off.
     */
    private static final int IPC_HYBRID_MODE_HYBRID = 1;
    private static final int IPC_HYBRID_MODE_EHRPD_ONLY = 5;
    private static final int IPC_HYBRID_MODE_EHRPD_1X = 4;
    /**
     * Preference file that holds the PRL version, HFA retry values, staged LTE/eHRPD values and
     * the APN shadow copies ending in "_OLD".
     */
    private static final String PREF = "PHONE_DATA";
    /**
     * Set by the setters that stage LTE or eHRPD values; applyChanges acts only while it is true.
     */
    private boolean mChangesPending = false;
    /**
     * Sticky error code reported by getResult; it is set on DNS or profile-write failure and
     * cleared only by clearResult.
     */
    private int mResultCode = 0;
    /**
     * Set by a successful PRL write or by any APN change that applyChanges pushes to the modem.
     */
    private boolean mPrlUpdated = false;
    private PhoneStateIntentReceiver mPhoneStateReceiver;
    private IntentFilter mIntentFilter;
    /**
     * ConnectivityManager network type used for route requests; it stays 0 until
     * setNetworkTypeUsed is called.
     */
    private int mNetworkTypeUsed = 0;
    private static final int MAX_WRITE_RETRY = 3;
    // Longest wait for a phone data service answer; a whole PRL write is answered once.
    private static final long RESPONSE_TIMEOUT = 60000;
    private static final int TSL_OK = 0;
    private static final int TSL_ERROR = -1;

    /**
     * Null until onServiceConnected runs and again after a disconnect. Every caller checks it and
     * skips the request when it is null, so the method returns its preset default.
     */
    private IPhoneDataService mPhoneService = null;
    
    /**
     * Field initializers run before this body, so mHandler and mResultReceiver already exist when
     * they are handed out here. Binding is asynchronous, so mPhoneService is still null for any
     * request made right after construction.
     */
    public SyncmlDMExtHandlerConnector(Context context) {
        mContext = context;

        mApnManager = new APNManager(mContext);
        // mHandler was created without an explicit Looper, so it is bound to the thread that
        // builds this object. Requests that wait on mCurrentOpLock must run on a different thread,
        // or the wake-up message can only be handled after the wait has timed out.
        mPhoneStateReceiver = new PhoneStateIntentReceiver(mContext, mHandler);
        mPhoneStateReceiver.registerIntent();

        mIntentFilter = new IntentFilter();

        mIntentFilter.addAction("com.samsung.syncservice.PRL_VERSION");
        mIntentFilter.addAction("com.samsung.syncservice.SET_CDMA_PARAM_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.GET_CDMA_PARAM_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.REPLACE_PRL_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.SET_CDMA_MODE_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.GET_CDMA_MODE_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.RADIO_RESET_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.GET_KOREA_MODE_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.SET_PREF_NETWORK_TYPE_RESULT");
        mIntentFilter.addAction("com.samsung.syncservice.GET_PREF_NETWORK_TYPE_RESULT");
        // The receiver is registered before the service is started and bound, so no result
        // broadcast can arrive before there is a listener for it.
        context.registerReceiver(mResultReceiver, mIntentFilter);
        // Starting the service as well as binding to it keeps it running on its own lifecycle. The
        // bind call then delivers its interface through mPhoneConnection.
        context.startService(new Intent("com.samsung.dmexthandler.PhoneDataService"));
        context.bindService(new Intent(IPhoneDataService.class.getName()), mPhoneConnection, Context.BIND_AUTO_CREATE);
        
    }

    /**
     * Reports APNManager.isFactoryDefault. The false branch applies only if the manager is absent,
     * and the constructor always creates one.
     */
    public boolean needCIDC() {
        return mApnManager != null ? mApnManager.isFactoryDefault() : false;
    }

    private ServiceConnection mPhoneConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger.d(LOG_TAG, "onPhoneServiceConnected()");
            mPhoneService = IPhoneDataService.Stub.asInterface(service);
        }
        public void onServiceDisconnected(ComponentName className) {
            Logger.d(LOG_TAG, "onServiceDisconnected()");
            mPhoneService = null;
        }
    };

    /**
     * Runs on the constructing thread's Looper. It stores the answer before notifying, inside the
     * lock, so a woken caller always reads the new value.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Logger.v(LOG_TAG, "handleMessage msg.what " + msg.what);
            switch (msg.what) {
                case NOTIFY_WAIT_EXT_HANDLER:
                    mRilResponseResult = msg.arg1;
                    // Taking the lock here blocks until the requester has entered wait, because
                    // the requester holds the lock from sending the request until wait releases
                    // it. This means the notify cannot fire between the request and the wait.
                    synchronized (mCurrentOpLock) {
                        mCurrentOpLock.notifyAll();
                    }
                    break;
                default:
                    Logger.w(LOG_TAG, "Unknown msg");
                    break;
            }
        }
    };

    // Receives the results of the phone data service requests and wakes up the waiting caller
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d(LOG_TAG, "onReceive() : " + action);
            // The PRL version is only cached in preferences and no caller is woken. It is skipped
            // when the extra is null or trims to "ne".
            if (action.equals("com.samsung.syncservice.PRL_VERSION")) {
                String prl_ver = intent.getStringExtra("prl_ver");
                Logger.d(LOG_TAG, "prl version " + prl_ver);
                if (prl_ver != null && !"ne".equals(prl_ver.trim())) {
                    SharedPreferences sp = mContext.getSharedPreferences(PREF, PREF_MODE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("PRL_VERSION", "" + prl_ver);
                    edit.commit();
                }
            } else if (action.equals("com.samsung.syncservice.SET_CDMA_PARAM_RESULT")) {
                int result = intent.getIntExtra("result", 0);
                Logger.i(LOG_TAG, "handleMessage setCdmaParamResponse result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            } else if (action.equals("com.samsung.syncservice.GET_CDMA_MODE_RESULT")) {
                int result = intent.getIntExtra("result", 0);
                Logger.i(LOG_TAG, "handleMessage getCdmaModeResponse result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            } else if (action.equals("com.samsung.syncservice.GET_CDMA_PARAM_RESULT")) {
                // The string answer goes to mGetCDMAParamResult. The message carries no arg1, so
                // mRilResponseResult is also set to 0.
                String result = intent.getStringExtra("result");
                Logger.i(LOG_TAG, "handleMessage getCdmaParamResponse result is " + result);
                mGetCDMAParamResult = result;
                mHandler.sendMessage(mHandler.obtainMessage(NOTIFY_WAIT_EXT_HANDLER));
            } else if (action.equals("com.samsung.syncservice.REPLACE_PRL_RESULT")) {
                int result = intent.getIntExtra("result", 0);
                Logger.i(LOG_TAG, "handleMessage setCdmaParamResponse result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            } else if (action.equals("com.samsung.syncservice.RADIO_RESET_RESULT")) {
                int result = intent.getIntExtra("result", 0);
                Logger.i(LOG_TAG, "handleMessage radio reset result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            } else if (action.equals("com.samsung.syncservice.GET_KOREA_MODE_RESULT")) {
                // This result defaults to -1 rather than 0, so a missing extra matches TSL_ERROR.
                int result = intent.getIntExtra("result", -1);
                Logger.i(LOG_TAG, "handleMessage getKoreaModeRsponse result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            } else if (action.equals("com.samsung.syncservice.SET_PREF_NETWORK_TYPE_RESULT")) {
                int result = intent.getIntExtra("result", 0);
                Logger.i(LOG_TAG, "handleMessage set preferred network type result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            } else if (action.equals("com.samsung.syncservice.GET_PREF_NETWORK_TYPE_RESULT")) {
                int result = intent.getIntExtra("result", 0);
                Logger.i(LOG_TAG, "handleMessage get preferred network type result is " + result);
                Message msg = mHandler.obtainMessage();
                msg.what = NOTIFY_WAIT_EXT_HANDLER;
                msg.arg1 = result;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Returns the answered value. It returns -1 when the service is unbound, when sending throws,
     * or when no answer arrives within RESPONSE_TIMEOUT.
     */
    public synchronized int getKoreaMode(){
        mRilResponseResult = TSL_ERROR;
        try {
            if(mPhoneService != null){
                synchronized (mCurrentOpLock) {
                    mPhoneService.getKoreaMode();
                    mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                    Logger.d(LOG_TAG, "mPhoneService.getKoreaMode responded mRilResponseResult is " + mRilResponseResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRilResponseResult;
    }
    /**
     * Same request-and-wait pattern as getKoreaMode, using the GET_CDMA_MODE_RESULT broadcast.
     */
    public synchronized int getCdmaMode(){
        mRilResponseResult = TSL_ERROR;
        try {
            if(mPhoneService != null){
                synchronized (mCurrentOpLock) {
                    mPhoneService.getCdmaMode();
                    mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                    Logger.d(LOG_TAG, "mPhoneService.getCdmaMode responded mRilResponseResult is " + mRilResponseResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRilResponseResult;
    }
    /**
     * Blocks until RADIO_RESET_RESULT arrives or the timeout passes, and returns -1 when either
     * the service or the answer is missing.
     */
    public synchronized int radioReset(){
        Logger.i(LOG_TAG,"radioReset");
        mRilResponseResult = TSL_ERROR;
        try {
            if(mPhoneService != null){
                synchronized (mCurrentOpLock) {
                    mPhoneService.radioReset();
                    mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                    Logger.d(LOG_TAG, "mPhoneService.radioReset responded mRilResponseResult is " + mRilResponseResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRilResponseResult;
    }

	@Override
    public synchronized String getDevDetail(int id) {
        Logger.i(LOG_TAG, "getDevDetail " + id);
        String result = "";
        switch (id) {
            case 1:
            {
                result = SystemProperties.get("ro.product.manufacturer", "Samsung");
                Logger.d(LOG_TAG, "getDevDetail Manufacturer is " + result);
                break;
            }
            case 2:
            {
                result = SystemProperties.get("ro.product.model");
                Logger.d(LOG_TAG, "getDevDetail Model is " + result);
                break;
            }
            case 0:
            {
                try {
                    if (mPhoneService != null) {
                        // The device id gets a "MEID:" prefix. When the service is unbound the
                        // result stays the empty string.
                        result = "MEID:" + mPhoneService.getDeviceId();
                    }
                    Logger.d(LOG_TAG, "getDevDetail MEID is " + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Builds "<model suffix>.<build suffix>". For example, a PDA value "X100.EF2" yields
            // "EF2" (the part after the first dot) and a model "AB-CD12" yields "CD12" (the part
            // after the first hyphen), giving "CD12.EF2".
            case 8:
            {
                String pda = SystemProperties.get("ro.build.PDA", "Unknown");
                Logger.d(LOG_TAG, "ro.build.PDA " + pda);

                String version = "";
                String temp[] = pda.split("\\.");

                if (temp.length > 1) {
                    version = temp[1];
                }
                else if (pda.length() > 9) {
                    version = pda.substring(9, pda.length());
                }

                String model_num = SystemProperties.get("ro.product.model");
                Logger.d(LOG_TAG, "model_num  " + model_num);

                String model = "";
                temp = model_num.split("-");
                if (temp.length > 1) {
                    model = temp[1];
                }
                else if (model_num.length() > 4) {
                    model = model_num.substring(4, model_num.length());
                }
                result = model + "." + version;
                Logger.d(LOG_TAG, "getDevDetail FwVer " + result);
                break;
            }
            case 9:
                result = SystemProperties.get("ro.build.version.release", "Unknown");
                Logger.d(LOG_TAG, "getDevDetail SwVer " + result);
                break;
            case 10:
                result = SystemProperties.get("ril.hw_ver", "Unknown");
                Logger.d(LOG_TAG, "getDevDetail FwVer " + result);
                break;

            default:
            {
                Logger.d(LOG_TAG, "getDevDetail: Error" + " Default Case" );
                result = "ERROR";
                break;
            }
        }

        return result;
    }

    private int lookupHost(String hostname) {
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(hostname);
        } catch (UnknownHostException e) {
            return -1;
        }
        byte[] addrBytes;
        int addr;
        addrBytes = inetAddress.getAddress();
        addr = ((addrBytes[3] & 0xff) << 24)
        | ((addrBytes[2] & 0xff) << 16)
        | ((addrBytes[1] & 0xff) << 8)
        |(addrBytes[0] & 0xff);
        Logger.d(LOG_TAG, "lookupHost inetAddress is "+inetAddress);

        return addr;
    }

	@Override
	public void tsldmNotifyXportUrlconnect(String url) {
        Logger.d(LOG_TAG, "tsldmNotifyXportUrlconnect : url" + " = " + url);

        if (url != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            int addr = lookupHost(url);
            if (addr == -1) {
                Logger.e(LOG_TAG, "Can not find host: " + url);
            } else {
                boolean result = cm.requestRouteToHost(mNetworkTypeUsed, addr);
                if (!result) {
                	 Logger.w(LOG_TAG, "Network(" + ConnectivityManager.getNetworkTypeName(mNetworkTypeUsed) + "): Can not route to " + url);
                } else {
                	Logger.w(LOG_TAG, "Network(" + ConnectivityManager.getNetworkTypeName(mNetworkTypeUsed) + "): Routing to " + url + " is sucessfull");
                }

                // check if dns fails
                if (url.equals("0.0.0.0")) {
                	Logger.w(LOG_TAG, " DNS resolution failure!");
                    mResultCode = SyncmlDMExtHandlerConstants.TSLDM_ERR_DNS_RESOLVE;
                }
            }
        }
	}

    /**
     * Reads the value through getCdmaParams and casts its data to String.
     */
    public String getMin() {        
        Tsldm_ext_cdma result = getCdmaParams(SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_CDMANAM);
        return (String)result.data;
    }

    /**
     * Same as getMin, but for the MDN id.
     */
    public String getMdn() {
        Tsldm_ext_cdma result = getCdmaParams(SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_MDN);
        return (String)result.data;
    }

    @Override
    public synchronized Tsldm_ext_cdma getCdmaParams(int id) {

        Logger.d(LOG_TAG, "Enter getCdmaParams id : " + id);
        Tsldm_ext_cdma cdmaresult = new Tsldm_ext_cdma();

        if (cdmaresult == null) {
            return null;
        }

        SharedPreferences sp = mContext.getSharedPreferences(PREF, PREF_MODE);
        switch(id) {
        // These five ids return an empty result object whose id, data, size and format are never
        // set.
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_PREFROAMLIST:
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_PRL_MAXPRLSIZE:
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_PRL_PRLID:
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_IMSI:
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_3GPD_PROFILE1:
            break;

        case SyncmlDMExtHandlerConstants.CDMA.CDMA_EHRPD_ENABLED:
            String s = "0";
            if (getEhrpdEnabled()) {
                s = "1";
            }
            cdmaresult.id = id;
            cdmaresult.data = s;
            cdmaresult.size = s.length();
            cdmaresult.format = TSLFormat.TSLDM_FMT_CHR;
            break;
        // Falls back to "5" when no value has been stored. The data is kept as a string but is
        // reported as a 4-byte integer.
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_HFA_RETRYCOUNT:
            String hfanumretries = sp.getString(mContext.getString(R.string.hfa_numretries), "5");
                cdmaresult.id = id;
                cdmaresult.data = hfanumretries;
                cdmaresult.size = 4;
                cdmaresult.format = TSLFormat.TSLDM_FMT_INT;
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_HFA_RETRYINTERVAL:
            // Falls back to "60". It is reported as a 4-byte integer, the same way as the retry
            // count.
            String hfaretryinterval = sp.getString(mContext.getString(R.string.hfa_retryinterval), "60");
                cdmaresult.id = id;
                cdmaresult.data = hfaretryinterval;
                cdmaresult.size = 4;
                cdmaresult.format = TSLFormat.TSLDM_FMT_INT;
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_OMADM_PROXYADDR:
            // Stored per DM account: the preference key is the resource string with
            // AccountList.acc appended. It falls back to an empty string.
            String proxyaddr = PreferenceManager.getDefaultSharedPreferences(mContext).getString(mContext.getString(R.string.dmacc_proxyaddr) + AccountList.acc, "").trim();
            cdmaresult.id = id;
            cdmaresult.data = proxyaddr;
            cdmaresult.size = proxyaddr.length();
            cdmaresult.format = TSLFormat.TSLDM_FMT_CHR;
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_OMADM_PROXYPORT:
            // Uses the same per-account key scheme as the proxy address and falls back to "80".
            String proxyport = PreferenceManager.getDefaultSharedPreferences(mContext).getString(mContext.getString(R.string.dmacc_proxyport) + AccountList.acc, "80");
            cdmaresult.id = id;
            cdmaresult.data = proxyport;
            cdmaresult.size = 4;
            cdmaresult.format = TSLFormat.TSLDM_FMT_INT;
            break;

        default:
            try {
                if (mPhoneService != null) {
                    synchronized (mCurrentOpLock) {
                        // Cleared first so that a timeout returns an empty string rather than the
                        // previous call's answer.
                        mGetCDMAParamResult = "";
                        mPhoneService.getCdmaParam(id);
                        mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                        Logger.d(LOG_TAG, "mPhoneService.getCdmaParams responded mGetCDMAParamResult is " + mGetCDMAParamResult);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cdmaresult.id = id;
            cdmaresult.data = mGetCDMAParamResult;
            cdmaresult.size = mGetCDMAParamResult.length();
            cdmaresult.format = TSLFormat.TSLDM_FMT_CHR;
            break;
        }
        Logger.i(LOG_TAG, "getCdmaParams : " + cdmaresult);
        if(cdmaresult != null) {
            Logger.i(LOG_TAG, "getCdmaParams : " + cdmaresult.data);
            Logger.i(LOG_TAG, "getCdmaParams : " + cdmaresult.size);
            Logger.i(LOG_TAG, "getCdmaParams : " + cdmaresult.format);
        }
        return cdmaresult;
    }

    @Override
    public synchronized int setCdmaParams(Tsldm_ext_cdma cdma) {

        Logger.d(LOG_TAG, "Enter setCdmaParams id : " + cdma.id + " URI is "
                + SyncmlDMExtHandlerConstants.CDMA.URIs[cdma.id]);
        Logger.d(LOG_TAG, "setCdmaParams size : " + cdma.size);
        Logger.d(LOG_TAG, "setCdmaParams format: " + cdma.format);

        SharedPreferences sp = mContext.getSharedPreferences(PREF, PREF_MODE);
        SharedPreferences.Editor edit = sp.edit();

        int ret = TSL_OK;
        switch (cdma.id) {
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_EHRPD_ENABLED:
            // eHRPD is only staged here, together with mChangesPending. applyChanges later
            // compares it with the modem's mode and writes the mode if they differ.
            edit.putString("eHRPD_enabled", (String)cdma.data);
            edit.commit();

            Logger.d(LOG_TAG, "LTE: saving " + cdma.data + " to " + "eHRPD_enabled");
            mChangesPending = true;
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_HFA_RETRYCOUNT:
                edit.putString(mContext.getString(R.string.hfa_numretries), (String)cdma.data);
                edit.commit();
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_HFA_RETRYINTERVAL:
                edit.putString(mContext.getString(R.string.hfa_retryinterval), (String)cdma.data);
                edit.commit();
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_OMADM_PROXYADDR:
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(mContext.getString(R.string.dmacc_proxyaddr) + AccountList.acc, (String)cdma.data).commit();
            break;
        case SyncmlDMExtHandlerConstants.CDMA.CDMA_OMADM_PROXYPORT:
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(mContext.getString(R.string.dmacc_proxyport) + AccountList.acc, (String)cdma.data).commit();
            break;

        default:        
            byte[] value = null;
            // The format field carries both a flag for whether the data is held in a file and the
            // real data format. Only the real format is sent to the service.
            boolean inFile = TSLFormat.isDataInFile(cdma.format);
            int format = TSLFormat.getDataFormat(cdma.format);

            Logger.d(LOG_TAG, "setCdmaParams real data format is " + format);
            if(inFile){
                try{
                    // When the data is in a file, cdma.data is a file name relative to the app's
                    // data directory, and the file's full length is read into one buffer.
                    File file = new File("/data/data/com.samsung.syncservice", (String) cdma.data);
                    FileInputStream fin = new FileInputStream(file);
                    value = new byte[(int) file.length()];
                    fin.read(value);
                    fin.close();
                } catch (FileNotFoundException fe) {
                    Logger.e(LOG_TAG, "setCdmaParams: File not found" + fe );
                } catch (IOException ioe) {
                    Logger.e(LOG_TAG, "setCdmaParams: Exception while reading the file " + ioe );
                }
            } else {
                // For inline data the switch matches the full format value. CHR text is encoded
                // with the platform default charset, and BIN data must already be a byte array.
                switch(cdma.format){
                    case TSLFormat.TSLDM_FMT_CHR:
                        value = ((String)cdma.data).getBytes();
                        break;
                    case TSLFormat.TSLDM_FMT_BIN:
                        value = (byte[])cdma.data;
                        break;
                    default:
                        Logger.d(LOG_TAG, "setCdmaParams unknown format " + cdma.format);
                        break;
                }
            }

            // An unreadable file or an unknown format fails at once, without sending anything to
            // the service.
            if (value == null) {
                ret = TSL_ERROR;
                break;
            }

            // Up to three attempts, with a one-second pause after each failure, including the
            // last. The worst case is about 3 × (60 s + 1 s) = 183 s. An unbound service counts as
            // a failure on every attempt.
            for (int i = 0; i < MAX_WRITE_RETRY; i++) {
                mRilResponseResult = TSL_ERROR;
                try {
                    if (mPhoneService != null) {
                    	synchronized (mCurrentOpLock) {
                            mPhoneService.setCdmaParam(cdma.id, format, value);
                            mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                            Logger.d(LOG_TAG, "mPhoneService.setCdmaParams responded mRilResponseResult is " + mRilResponseResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only an answer of exactly 0 counts as success. A successful PRL write also
                // raises mPrlUpdated.
                if (mRilResponseResult == 0) {
                    Logger.d(LOG_TAG, "setCdmaParams success");
                    if (cdma.id == SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_PREFROAMLIST) {
                        Logger.d(LOG_TAG, "setCdmaParams PRL updated successfully");
                        mPrlUpdated = true;
                    }
                    ret = TSL_OK;
                    return ret;
                } else {
                    try {
                        Logger.d(LOG_TAG, "setCdmaParams sleeps 1 second before retrying");
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Logger.e(LOG_TAG, "setCdmaParams failed to sleep for 1 second");
                    }
                }
            }
            Logger.d(LOG_TAG, "setCdmaParams failure: " + mRilResponseResult);
            // A failed PRL write returns TSL_ERROR but leaves mResultCode unchanged; other ids
            // record a profile write failure.
            if (cdma.id != SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_PREFROAMLIST) {
                mResultCode = SyncmlDMExtHandlerConstants.TSLEXT_ERR_PROFILE_WRITE_FAILURE;
            }
            ret = TSL_ERROR;

            break;
        }
        return ret;
    }

    /**
     * Starts from IPC_HYBRID_MODE_EHRPD_1X, so an unbound service reads as enabled, and an
     * exception also returns true. Modes 4 and 5 mean enabled; for example, mode 1 (hybrid)
     * returns false.
     */
    private synchronized boolean getEhrpdEnabled() {
        boolean enabled = true;
        int cdmaMode = IPC_HYBRID_MODE_EHRPD_1X;
        try {
            if (mPhoneService != null) {
            	synchronized (mCurrentOpLock) {
                    mPhoneService.getCdmaMode();
                    mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                    Logger.d(LOG_TAG, "mPhoneService.getCdmaMode responded result is " + mRilResponseResult);
                    cdmaMode = mRilResponseResult;
                }
            }
        } catch (Exception e) {
            Logger.w(LOG_TAG, "getEhrpdEnabled failed to get cdma mode");
            return enabled;
        }
        enabled = (cdmaMode == IPC_HYBRID_MODE_EHRPD_1X
                   || cdmaMode == IPC_HYBRID_MODE_EHRPD_ONLY);
        Logger.d(LOG_TAG, "getEhrpdEnabled returns " + enabled);
        return enabled;
    }

    /**
     * Maps true to mode 4 and false to mode 1. It sends the request without waiting for any
     * response, and returns true in every path.
     */
    private synchronized boolean setEhrpdEnabled(boolean enabled) {
        int cdmaMode = IPC_HYBRID_MODE_HYBRID;

        if (enabled) {
            cdmaMode = IPC_HYBRID_MODE_EHRPD_1X;
        }

        try {
            if (mPhoneService != null) {
                mPhoneService.setCdmaMode(cdmaMode);
            }
        } catch (Exception e) {
            Logger.w(LOG_TAG, "setEhrpdEnabled failed to set cdma mode");
            return true;
        }
        return true;
    }

    /**
     * Uses a direct call to the service with no broadcast wait. It returns 1 when the setting
     * equals 7, 0 for any other value (including 0 from an unbound service), and -1 only if the
     * call throws.
     */
    private synchronized int getLteEnabled() {
        // enabled, not enabled, or failed to get enabled
        int enabled = -1;
        try {
            int returnValue = 0;
            if (mPhoneService != null) {
                returnValue = mPhoneService.getPreferredNetworkTypeSetting();
            }
            enabled = returnValue == 7 ? 1 : 0;
        } catch (Exception e) {
            Logger.w(LOG_TAG, "getLteEnabled failed to get preferred network type");
            return enabled;
        }
        return enabled;
    }

    /**
     * LTE_SERVICE_ENABLED reports the live setting, where both 0 and -1 give "0".
     * LTE_SERVICE_FORCED comes from a system property. APN slots come from staged preferences with
     * "0" as the fallback. Any other id returns null.
     */
    public String getLteParams(int id) {
        Logger.d(LOG_TAG, "Enter getLteParams id : " + id);
        String result = null;
        switch (id) {
        case SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_ENABLED:
            int enabled = getLteEnabled();
            if (enabled == 1) {
                result = "1";
            } else {
                result = "0";
            }
            break;
        case SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_FORCED:
            result = SystemProperties.get("persist.sys.LTE_Forced", "0");
            break;
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_0:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_1:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_2:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_3:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_4:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_5:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_6:
        case SyncmlDMExtHandlerConstants.LTE.LTE_APN_7:
            SharedPreferences sp = mContext.getSharedPreferences(PREF, PREF_MODE);
            // LTE.Prefs is indexed by the LTE id, so each APN slot has its own preference key.
            String key = SyncmlDMExtHandlerConstants.LTE.Prefs[id];
            result = sp.getString(key, "0");
            break;
        default:
            break;
        }
        Logger.i(LOG_TAG, "LTE: getLteParams : " + result);
        return result;
    }

    /**
     * Pushes the staged LTE_SERVICE_ENABLED value only when it differs from the live one. For
     * example, staged "1" with a live 0 sets type 7, and staged "0" sets type 4. A non-numeric
     * staged value fails before any request is sent.
     */
    private synchronized int updateLteEnabled() {
        int ret = TSL_OK;
        SharedPreferences sp = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String key = SyncmlDMExtHandlerConstants.LTE.Prefs[SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_ENABLED];
        String data = sp.getString(key, "0");

        int enabled = getLteEnabled();
        try {
            int newEnabled = Integer.parseInt(data);
            Logger.d(LOG_TAG, "LTE: newEnable: " + newEnabled + " enabled: " + enabled);

            if (newEnabled == enabled) {
                return ret;
            }
            int type = 4;
            if (newEnabled == 1) {
                type = 7;
            }

            Logger.i(LOG_TAG, "LTE: setLteEnabled set preferred network type to " + type);

            if (mPhoneService != null) {

                synchronized (mCurrentOpLock) {
                    mPhoneService.setPreferredNetworkType(type);
                    mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                    Logger.d(LOG_TAG, "mPhoneService.setPreferredNetworkType responded mRilResponseResult is " + mRilResponseResult);
                }

                // After the set request it polls up to five times, pausing one second between
                // tries, until the reported type equals the one requested.
                for (int i = 0; i < 5; i++) {
                    synchronized (mCurrentOpLock) {
                        mPhoneService.getPreferredNetworkType();
                        mCurrentOpLock.wait(RESPONSE_TIMEOUT);
                        Logger.d(LOG_TAG, "mPhoneService.setPreferredNetworkType responded mRilResponseResult is " + mRilResponseResult);
                        int currType = mRilResponseResult;
                        if (currType == type) {
                            break;
                        }
                    }
                    Thread.sleep(1000);
                }
            }
        } catch (NumberFormatException e) {
            Logger.w(LOG_TAG, "LTE: setLteEnabled LTE_SERVICE_ENABLED invalid value: " + data);
            ret = TSL_ERROR;
        } catch (RemoteException e) {
            Logger.w(LOG_TAG, "LTE: setLteEnabled failed to set preferred network type: " + data);
            ret = TSL_ERROR;
        } catch (InterruptedException e) {
            e.printStackTrace();
            ret = TSL_ERROR;
        }
        return ret;
    }

    private int updateLteForced() {
        SharedPreferences sp = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String key = SyncmlDMExtHandlerConstants.LTE.Prefs[SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_FORCED];
        sp.getString(key, "0");

        return 0;
    }

    /**
     * The preference key is looked up from lte.id before the switch, so even an unsupported id
     * must index LTE.Prefs. Values are only staged here; applyChanges sends them to the modem.
     */
    public int setLteParams(Tsldm_ext_lte lte) {
        Logger.d(LOG_TAG, "Enter setLteParams id : " + lte.id);
        Logger.d(LOG_TAG, "Enter setLteParams data : " + lte.data);

        SharedPreferences sp = mContext.getSharedPreferences(PREF, PREF_MODE);
        String key = SyncmlDMExtHandlerConstants.LTE.Prefs[lte.id];
        SharedPreferences.Editor edit = sp.edit();

        int ret = TSL_OK;
        String s = null;
        switch (lte.id) {
            case SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_ENABLED:
            case SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_FORCED:
                edit.putString(key, lte.data);
                Logger.d(LOG_TAG, "LTE: saving " + lte.data + " to " + key);
                mChangesPending = true;
                break;
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_0:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_1:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_2:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_3:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_4:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_5:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_6:
            case SyncmlDMExtHandlerConstants.LTE.LTE_APN_7:
                // extractApn parses lte.data and fills fields such as mApnData. If the data does
                // not parse, nothing is written to the key.
                boolean valid = lte.extractApn();
                if (!valid) {
                    Logger.w(LOG_TAG, "LTE: setLteParams invalid apn data: " + lte.data);
                    ret = TSL_ERROR;
                    break;
                }
                // When mApnData is 0, an empty string is stored in place of the data, and
                // updateLteApn then treats the slot as changed from its old value.
                if (lte.mApnData == 0) {
                    s = "";
                } else {
                    s = lte.data;
                }
                edit.putString(key, s);
                Logger.i(LOG_TAG, "LTE: saiving " + key + " " + s);
                mChangesPending = true;
                break;
            default:
                ret = TSL_ERROR;
                break;
        }
        // Commits on every path, including error paths where nothing was put.
        edit.commit();
        Logger.i(LOG_TAG, "setLteParams finish ret " + ret);
        return ret;
    }

    /**
     * Each APN slot has a shadow key ending in "_OLD" that holds the last value pushed to the
     * modem. For example, a slot with old "" and staged "x" is modified; on success its shadow
     * becomes "x" and the count rises by one.
     */
    private int updateLteApn() {
        int updated = 0;
        SharedPreferences sp = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);

        for (int apnId = SyncmlDMExtHandlerConstants.LTE.LTE_APN_0; apnId <= SyncmlDMExtHandlerConstants.LTE.LTE_APN_7; apnId++) {
            String oldKey = SyncmlDMExtHandlerConstants.LTE.Prefs[apnId] + "_OLD";
            String key = SyncmlDMExtHandlerConstants.LTE.Prefs[apnId];
            SharedPreferences.Editor edit = sp.edit();

            String oldApn = sp.getString(oldKey, "");
            String newApn = sp.getString(key, "");
            Logger.d(LOG_TAG, "LTE: " + oldKey + " is " + oldApn);
            Logger.d(LOG_TAG, "LTE: " + key + " is " + newApn);

            if (!oldApn.equals(newApn)) {
                Tsldm_ext_lte oldLte = new Tsldm_ext_lte(oldApn);
                Tsldm_ext_lte newLte = new Tsldm_ext_lte(newApn);
                oldLte.id = apnId;
                newLte.id = apnId;

                int ret = mApnManager.modifyLteApn(oldLte, newLte);
                if (ret == 0) {
                    // The shadow is updated only when modifyLteApn returns 0, so a slot that
                    // failed still differs and is tried again on the next applyChanges.
                    edit.putString(oldKey, newApn);
                    Logger.i(LOG_TAG, "LTE: " + oldKey + " changed to " + newApn);
                    edit.commit();
                    updated++;
                    mPrlUpdated = true;
                }
            }
        }
        return updated;
    }

    /**
     * Does nothing unless something has been staged. APNs are pushed on every pass, but the
     * LTE-enabled and eHRPD steps run only when the staged forced value is not "0".
     */
    public int applyChanges() {
        int ret = TSL_OK;
        int result = TSL_OK;

        Logger.i(LOG_TAG, "applyChanges start mChangesPending:" + mChangesPending);

        if (mChangesPending) {
            ret = updateLteApn();
            if (ret == 0) {
                Logger.w(LOG_TAG, "LTE: no APN updated!");
            }

            SharedPreferences sp = mContext.getSharedPreferences(PREF, PREF_MODE);
            String key = SyncmlDMExtHandlerConstants.LTE.Prefs[SyncmlDMExtHandlerConstants.LTE.LTE_SERVICE_FORCED];
            // mChangesPending is cleared only inside this branch. While forced stays "0", later
            // calls run the APN pass again.
            if (!sp.getString(key, "0").equals("0")) {
                ret = updateLteForced();
                if (ret != 0) {
                    Logger.w(LOG_TAG, "LTE: failed to update LTE/Forced node ret " + ret);
                }

                boolean forcedUpdated = true;
                ret = updateLteEnabled();
                if (ret != 0) {
                    Logger.w(LOG_TAG, "LTE: failed to update LTE/Enabled node");
                    // Only a failure from updateLteEnabled reaches the return value; the APN count
                    // and the forced result are only logged.
                    result = ret;
                }
                if (!forcedUpdated) {
                    ret = updateLteForced();
                    if (ret != 0) {
                        Logger.w(LOG_TAG, "LTE: failed to update LTE/Forced node ret " + ret);
                    }
                }
                key = "eHRPD_enabled";
                // An eHRPD value that was never staged counts as "1". The mode is written only
                // when it differs from what getEhrpdEnabled reports.
                boolean enabled = sp.getString(key, "1").equals("1");
                if (enabled != getEhrpdEnabled()) {
                    Logger.d(LOG_TAG, "LTE: set eHRPD enabled to " + enabled);
                    setEhrpdEnabled(enabled);
                }

                mChangesPending = false;
            }
        }
        return result;
    }

    public void triggerModem(int dummy) {
        
    }

    /**
     * Resets both sticky outcome flags; clearPrlResult resets only the PRL flag.
     */
    public void clearResult() {
        mResultCode = 0;
        mPrlUpdated = false;
    }

    public void clearPrlResult() {
        mPrlUpdated = false;
    }

    /**
     * Returns 0, the DNS-resolve error or the profile-write error, whichever was set last since
     * clearResult.
     */
    public int getResult() {
        Logger.d(LOG_TAG, "result is " + mResultCode);
        return mResultCode;
    }

    /**
     * True after a successful PRL write or any APN update that applyChanges pushed, until cleared.
     */
    public boolean hasPrlChanged() {
        return mPrlUpdated;
    }

    /**
     * Must be set before tsldmNotifyXportUrlconnect for the route to be requested on the intended
     * network.
     */
    public void setNetworkTypeUsed(int networkType) {
        mNetworkTypeUsed = networkType;
    }

	/**
	 * The connection, DSS, ConnMO, IMS, diagnostics, email and FUMO hooks from here on do no work.
	 * Getters return an empty string, and setters return a fixed TSL_OK or -1 whatever they are
	 * given.
	 */
	@Override
	public String getConParams(int id) {
		Logger.d(LOG_TAG, "Enter getConParams id : " + id);
        return "";
	}

	@Override
	public int setConParams(Tsldm_ext_con con) {
		Logger.d(LOG_TAG, "Enter setConParams id : " + con.id);
        return TSL_OK;
	}

	@Override
	public String getDssParams(int id) {
		Logger.d(LOG_TAG, "Enter getDssParams id : " + id);
		return "";
	}

	@Override
	public int setDssParams(Tsldm_ext_dss dss) {
		Logger.d(LOG_TAG, "Enter setDssParams id : " + dss.id);

		return TSL_OK;
	}

    /**
     * The -1 matches TSL_ERROR, so every ConnMO LTE write or exec is reported as failed.
     */
    public int setConnMOLteParams(int id, String dyn_name, String data) {
    	return -1;
    }

    public int execConnMOLteParams(int id, String dyn_name) {
    	return -1;
    }

    public String getConnMOLteParams(int id, String dyn_name) {
        Logger.d(LOG_TAG, "Enter getConnMOLteParams id: " + id + " dyn_name: " + dyn_name);
        return "";
    }

    public String readIMSSetting(String setting_uri) {
        return "";
    }

    public void updateIMSSetting(String setting_uri, String value) {
    }

    public int setConnMOIMSParams(int id, String data) {
        Logger.d(LOG_TAG, "Enter setConnMOIMSParams id: " + id + " data : " + data);
        Logger.d(LOG_TAG, "There is no ConnMDIMSPArams by jdoe VZW");
    	return -1;
    }

    public String getConnMOIMSParams(int id) {
        Logger.d(LOG_TAG, "Enter getConnMOIMSParams id: " + id);
        Logger.d(LOG_TAG, "There is no IMS Parameter by jdoe");
        return "";
    }

	@Override
	public String getConnMOParams(int id, String dyn_name) {
		Logger.d(LOG_TAG, "Enter getConnMOParams : " + id);
		return "";
	}

	@Override
	public int setConnMOParams(Tsldm_ext_connmo connmo) {
        Logger.d(LOG_TAG, "Enter setConnMOParams id : " + connmo.id + "   data  " + connmo.data);
        return -1;
	}

	@Override
	public int execConnMOParams(Tsldm_ext_connmo connmo) {
        Logger.d(LOG_TAG, "Enter execConnMOParams : " + connmo.id);
        return -1;
	}

	@Override
	public int sessDoneConnMO(int sess_status) {
		return -1;
	}

	@Override
	public int tsldm_ext_get_dynnode_names(Tsldm_ext_dynname info) {
        Logger.d(LOG_TAG, "Enter tsldm_ext_get_dynnode_names uri : " + info.uri );
		return TSL_OK;
	}

	@Override
	public String getDiagmonParams(int id) {
		Logger.d(LOG_TAG, "Enter getDiagmonParams : " + id);
		return "";
	}

	public String getVzActiveSyncParams(int id) {
    	return "";
	}

    private String GetActSyncValStr(String contenturi, String columnstr) {
        return "";
    }

    private String ExtractEmailParam(String str, int id) {
        return "";
    }

    private String GetEmailValStr(String contenturi, String columnstr) {
        return "";
    }

	@Override
	public int setVzEmailParams(Tsldm_ext_vzwemail vzwemail) {
		return -1;
	}

	@Override
	public String getVzEmailParams(int id) {
		return "";
	}

	@Override
	public int replaceFumoParams(int id, String value) {
        Logger.i(LOG_TAG, "replaceFumoParams : id = " + id + " value = " + value);
        return TSL_OK;
    }

    public String getFumoParams(int id) {
        Logger.i(LOG_TAG, "getFumoParams " + id);
    	return "";
    }

	
}
