/*
 * Implements the LAWMO connector callback interface: it carries out remote lock, unlock, reset and
 * wipe requests, and passes completion and UI-alert events on to the service's registered remote
 * callbacks. wipeActionfp queues a wipe as numeric IDs in wipeIdList, and mHandler drives it as a
 * chain of messages. ID 101 unmounts, formats and remounts external storage on background threads.
 * ID 102 then clears user data package by package, each clear's completion posting the next step,
 * and finally deletes leftover database files. When no known ID remains, the device is silenced,
 * the result is stored in the SVC_PREFS preferences and the device reboots. A partial wake lock is
 * held during the chain, and any message that reaches the handler during a call is dropped until
 * the call ends and the wipe is restarted.
 */
package com.samsung.syncservice.dm;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.IMountService;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.provider.CallLog;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.samsung.app.util.Logger;
import com.samsung.syncmlcore.cmn.Interface.SyncmlServiceInterface;
import com.samsung.syncmlcore.dm.Interface.SyncmlLawmoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlLawmoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;
import com.samsung.syncmlport.dm.SyncmlLawmoStatus;
import com.samsung.syncservice.SyncmlService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The lawmo_*Req methods act at once on the caller's thread, while wipes go through wipeActionfp
 * and mHandler; notifyCompleteCb, reqResultCb and uiAlertCb only forward to the service's remote
 * callback list.
 */
public class SyncmlLawmoConnectorCallback implements SyncmlLawmoConnectorCallbackInterface 
{
    private static final String LOG_TAG = "SyncmlLawmoConCb";

    /**
     * Delay in milliseconds before a queued LAWMO_START runs, and before LAWMO_END or the
     * idle-screen phase runs, so 3000 gives a three-second pause each time.
     */
    private static final long MESSAGE_DELAY = 3000;
    /**
     * The wake lock taken in wipeActionfp releases itself after 90 * 1000 = 90000 ms if no path
     * releases it first; each new wipe request re-acquires it for a fresh 90 seconds.
     */
    private static final long WAKELOCK_TIMEOUT = 90 * 1000;
    private TelephonyManager mTelMgr = null;
    private PowerManager.WakeLock mPartialWl = null; 
    /**
     * Stays null unless the constructor's context implements SyncmlServiceInterface; the lock,
     * unlock and cleanup paths call into it.
     */
    SyncmlLawmoConnector mLawmoConnector;
    
    /**
     * True from a ringing or off-hook call state until the next idle state; while it is set,
     * handleMessage discards every message, which halts the wipe chain.
     */
    private boolean inCall = false;
    /**
     * Set when the data connection reports disconnected; the handler only logs it, and nothing
     * sets it back to false.
     */
    private boolean cleanup = false;
    /**
     * Stored as the wipeResult preference by finishWipe; it starts true, and failWipe writes false
     * to the preference directly rather than changing this field.
     */
    private boolean wipeResult = true;
    /**
     * Set by the WIPE_TEST broadcast so that finishWipe skips recording a result; finishWipe
     * clears it again afterwards.
     */
    private boolean wipeTest = false;
    private Context mContext;
    
    /**
     * Dispatch state: it picks the next phase from wipeIdList, external storage (101) before
     * internal (102).
     */
    private final static int LAWMO_START                                    = 0;
    
    /**
     * The internal phases run in this order: non-idle-screen packages, then idle-screen packages,
     * then lastPackageList. Each START resets pkgIdx, and each NEXT advances it after the previous
     * clear has completed.
     */
    private static final int LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_START   = 1;
    private static final int LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_NEXT    = 2;    
    private static final int LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_START = 3;
    private static final int LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_NEXT = 4;
    private static final int LAWMO_INT_CLEAR_LAST_APPS_START                = 5;
    private static final int LAWMO_INT_CLEAR_LAST_APPS_NEXT                 = 6;
    
    /**
     * Entry to the internal wipe: it clears the call log and message threads, then hands over to
     * the non-idle-screen phase.
     */
    private static final int LAWMO_INT_REMOVE_START                         = 7;
    private static final int LAWMO_INT_REMOVE_NEXT                          = 8;
    
    /**
     * Entry to the external wipe; the formatting thread posts LAWMO_START when it finishes.
     */
    private static final int LAWMO_EXT_REMOVE_START                         = 9;
    
    /**
     * Final state: it clears wipeIdList and calls finishWipe, which reboots.
     */
    private static final int LAWMO_END                                      = 10; 
    
    /**
     * Token passed to the AsyncQueryHandler delete of all message threads; the completion
     * callbacks do not check it.
     */
    private static final int DELETE_CONVERSATION_TOKEN                      = 1801;
    
    /**
     * One observer is created on the first clear and then reused, with its callback message
     * replaced before each clear. This works because the chain starts a clear only after the
     * previous one has reported back.
     */
    private ClearUserDataObserver mClearDataObserver;
    private ThreadListQueryHandler mQueryHandler;

    /**
     * Positions in pkgList, filled by InitializeWipeList, of packages whose process is not in
     * idleScreenProcessList; the next field holds the positions of those whose process is.
     */
    private ArrayList<Integer> nonHomeScreenCrashList = null;
    private ArrayList<Integer> homeScreenCrashList = null;

    private static String[] wipePackageList = null;

    /**
     * Package names, also matched against file and directory names in recursiveSearchAndDelete;
     * matching packages are left out of every clearing phase, and matching entries survive the
     * database-tree deletion.
     */
    private static final String[] omitPackageList = {
        "com.samsung.sdm",
        "com.samsung.syncservice",
        "com.android.providers.settings",
        "com.android.providers.telephony",
        "com.sec.android.internal.ims",
    };

    /**
     * Packages taken out of pkgList and cleared one by one, in this array order, in the last
     * internal phase after all other packages.
     */
    private static final String[] lastPackageList = {
        "com.android.inputmethod.latin",
        "com.sec.android.app.twlauncher",
        "com.sec.android.app.dialertab",
        "com.android.contacts",
        "com.android.globalsearch",
        "com.android.setupwizard",
        "com.sec.android.app.setupwizard",
        "com.nuance.android.vsuite.vsuiteapp",
        "com.android.phone",
        "com.samsung.phoneinfo",
        "android",
        "com.android.launcher",
        "com.samsung.Dun",
        "com.sec.android.app.callsetting",
        "com.samsung.mttwo.service.mttwoe",
        "com.wipereceiver",
        "com.samsung.sec.android.application.csc",
        "com.android.stk",
        "com.samsung.crashnotifier",
        "com.android.samsungtest.DataCreate",
        "com.samsung.vvmapp",
        "com.android.providers.media",
        "com.samsung.simdetachnotifier",
        "com.android.email",
    };

    /**
     * Process names; a package running in one of these is cleared in the idle-screen phase, after
     * the rest, and isProcessWipeable returns false for them.
     */
    private static final String[] idleScreenProcessList = {
        "android.process.acore",
        "com.sec.android.widgetapp.calendarclock",
        "com.sec.android.widgetapp.weatherclock",
        "com.sec.android.provider.logsprovider",
        "com.sec.android.widgetapp.stockclock",
        "com.sec.android.widgetapp.buddiesnow",
        "com.sec.android.widgetapp.digitalclock1",
        "com.sec.android.widgetapp.infoalarm",
        "com.sec.android.widgetapp.analogclock4",
        "com.sec.android.widgetapp.analogclock1",
        "com.sec.android.widgetapp.analogclock2",
        "com.sec.android.widgetapp.analogclock3",
        "com.samsung.sec.android.appwidget.programmonitorwidget",
        "com.samsung.vvm",
        "com.sec.android.widgetapp.programmonitorwidget",
        "com.sec.android.widgetapp.feedsandupdate",
        "com.android.providers.userdictionary",
        "com.android.providers.contacts",
        "com.android.providers.applications",
        "com.sec.android.widgetapp.days",
        "com.sec.android.app.servicemodeapp"
    };

    /**
     * Cursor shared by all three clearing phases; it indexes the current phase's crash list, or
     * lastPackageList in the last phase.
     */
    private int pkgIdx = 0;
    /**
     * Pending wipe IDs; duplicates are allowed, and remove(Integer) drops only the first copy, so
     * a second 102 queued before the first finishes makes the internal wipe run again.
     */
    private ArrayList<Integer> wipeIdList = new ArrayList<Integer>();
    /**
     * Installed packages minus the omitted and last-list ones, built by InitializeWipeList; both
     * crash lists store positions in this list.
     */
    private List<PackageInfo> pkgList = null;

    private static final String PKG_COM_ANDROID_PROVIDERS_CONTACTS = "com.android.providers.contacts";
    private static final String PKG_VVM ="com.samsung.vvmapp";
    private static final String CLS_VVM="com.samsung.vvmapp.VVMApplication";

    // Observer for clearApplicationUserData; posts the callback message when done.
    class ClearUserDataObserver extends IPackageDataObserver.Stub {
        private Message mCallbackMessage = null;
        
        public ClearUserDataObserver(Message msg) {
            mCallbackMessage = msg;
        }

        /**
         * Repoints the reused observer at the next step's message before each clear.
         */
        public void setCallbackMessage(Message msg) {
            mCallbackMessage = msg;
        }
        
        /**
         * Called on a binder thread; it posts the stored message to mHandler whether or not the
         * clear succeeded, so a failed clear still advances the chain.
         */
        public void onRemoveCompleted(final String packageName, final boolean succeeded) {
            Logger.i(LOG_TAG,"onRemoveCompleted : "+ packageName + " succeeded " + succeeded);
            mHandler.sendMessage(mCallbackMessage);
        }
    }
    /**
     * Deletes all message threads asynchronously.
     */
    final private class ThreadListQueryHandler extends AsyncQueryHandler {
        public ThreadListQueryHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // No query is started through this handler, so this only logs.
            Logger.i(LOG_TAG,"onQueryComplete called with unknown token " + token);
        }

        /**
         * The delete result is ignored; the wipe chain moves on without waiting for the deletion.
         */
        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
        }
    } 
    
    // Message Handler
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Logger.i(LOG_TAG, "handleMessage" + msg.what);
            Logger.i(LOG_TAG, "inCall " + inCall);
            // Every message, including chain steps, is dropped during a call; the chain does not
            // resume where it stopped but is restarted through wipeActionfp(103) when the call
            // ends.
            if(!inCall)
            {
                Logger.i(LOG_TAG, "cleanup " + cleanup);
                switch(msg.what)
                {
                    case  LAWMO_START:
                        // 101 is checked first, so with both IDs queued, external storage is
                        // formatted before internal data is cleared; the format thread posts
                        // LAWMO_START again to reach 102.
                        if(wipeIdList.contains(new Integer(101)))
                        {
                            sendMessage(obtainMessage(LAWMO_EXT_REMOVE_START));
                        }
                        else if(wipeIdList.contains(new Integer(102)))
                        {
                            // Rebuilds pkgList and the crash lists from the currently installed
                            // packages, so a restart after a call begins the internal wipe from
                            // the start.
                            InitializeWipeList();
                            sendMessage(obtainMessage(LAWMO_INT_REMOVE_START));
                        }
                        else 
                        {
                            // Reached when neither 101 nor 102 remains, including when only the
                            // 103 from a finished call is left.
                            sendMessageDelayed(obtainMessage(LAWMO_END),MESSAGE_DELAY);
                        }
                        break;
                    
                    case  LAWMO_END:
                        wipeIdList.clear();
                        finishWipe();
                        break;
                        
                    case LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_START:
                        Logger.i(LOG_TAG, "Clearing Internal Memory crash Start");
                        // Precondition: homeScreenCrashList holds at least one position when this
                        // phase starts.
                        pkgIdx = 0;
                        clearIdleScreenCrashPackages(homeScreenCrashList.get(pkgIdx));
                        break;
                    
                    case LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_NEXT:
                        Logger.i(LOG_TAG, "Clearing Internal Memory crash Next");
                        // Worked example: with three idle-screen positions, the NEXT messages see
                        // pkgIdx 1, 2 and then 3, and 3 moves on to the last-app phase.
                        pkgIdx++;
                        if(pkgIdx < homeScreenCrashList.size())
                        {
                            clearIdleScreenCrashPackages(homeScreenCrashList.get(pkgIdx));
                        }
                        else 
                        {
                            sendMessage(obtainMessage(LAWMO_INT_CLEAR_LAST_APPS_START));
                        }
                        break;
                    
                    case  LAWMO_INT_REMOVE_START: 
                        Logger.i(LOG_TAG, "Removing Internal Memory Start");
                        // These three steps do not report completion, so the chain continues at
                        // once; the thread delete runs on AsyncQueryHandler's worker thread in
                        // parallel.
                        removeNotifications();
                        deleteCallLog();
                        deleteAllThreads();
                        sendMessage(obtainMessage(LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_START));
                        break;
                    
                    case LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_START:
                        Logger.i(LOG_TAG, "Clearing AccountsInfo");
                        // removeAccountsInfo only logs account names and types.
                        removeAccountsInfo();
                        Logger.i(LOG_TAG, "Clearing Internal Memory non crash Start");
                        pkgIdx = 0;
                        // Precondition: nonHomeScreenCrashList holds at least one position when
                        // this phase starts.
                        clearNonIdleScreenCrashPackages(nonHomeScreenCrashList.get(pkgIdx));
                        break;
                    
                    case LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_NEXT:
                        Logger.i(LOG_TAG, "Clearing Internal Memory non crash Next");
                        pkgIdx++;
                        if(pkgIdx < nonHomeScreenCrashList.size())
                        {
                            clearNonIdleScreenCrashPackages(nonHomeScreenCrashList.get(pkgIdx));
                        }
                        else
                        {
                             // The idle-screen phase starts 3000 ms later rather than immediately.
                             sendMessageDelayed(obtainMessage(LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_START),MESSAGE_DELAY);
                        }
                        break;
                    
                    case LAWMO_INT_CLEAR_LAST_APPS_START:
                        Logger.i(LOG_TAG, "Clearing Internal Memory Last Start");
                        pkgIdx = 0;
                        Logger.i(LOG_TAG, "Removing data of package : " + lastPackageList[pkgIdx]);
                        // Clears lastPackageList[0]; each completion posts
                        // LAWMO_INT_CLEAR_LAST_APPS_NEXT, which walks the rest of the array.
                        initiateClearUserDataForSysPkg(lastPackageList[pkgIdx], mHandler.obtainMessage(LAWMO_INT_CLEAR_LAST_APPS_NEXT));
                        break;
                    
                    case LAWMO_INT_CLEAR_LAST_APPS_NEXT:
                        Logger.i(LOG_TAG, "Clearing Internal Memory Last Next");
                        pkgIdx++;
                        if(pkgIdx < lastPackageList.length)
                        {
                            Logger.i(LOG_TAG, "Removing data of package : " + lastPackageList[pkgIdx]);
                            initiateClearUserDataForSysPkg(lastPackageList[pkgIdx], mHandler.obtainMessage(LAWMO_INT_CLEAR_LAST_APPS_NEXT));
                        }
                        else
                        {
                            // After all 24 last packages: reset the voicemail badge, delete files
                            // under /dbdata/databases, restart the contacts provider, then drop
                            // one 102 and return to dispatch. Dispatch now ends the wipe unless
                            // another 101 or 102 is queued.
                            clearVVM();
                            // An empty suffix matches every file name, so every file not skipped
                            // by the name, link or directory rules is deleted.
                            recursiveSearchAndDelete("/dbdata/databases", "");
                            restartRunningTasks();
                            wipeIdList.remove(new Integer(102));
                            sendMessage(obtainMessage(LAWMO_START));
                        }
                        break;
                    
                    case LAWMO_EXT_REMOVE_START:
                        Logger.i(LOG_TAG, "Check if External Memory is present");
                        Logger.i(LOG_TAG, "Clearing External Memory");
                        // Without mounted external storage the whole wipe fails; failWipe clears
                        // wipeIdList, so a queued 102 does not run either.
                        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                        {
                            failWipe(); 
                            break;
                        }
                        // Returns as soon as the unmount thread has started; 101 is removed now,
                        // and the storage listener posts LAWMO_START later.
                        formatInternalAndExternalSDCards();
                        wipeIdList.remove(new Integer(101));
                        break;
                }
            }
        }
    };

    // Constructor
    public SyncmlLawmoConnectorCallback(Context ctx) 
    {
        Logger.d(LOG_TAG, "SyncmlLawmoConnectorCallback()");
        
        mContext = ctx;
        
        // The WIPE_TEST broadcast is accepted only from senders holding MASTER_CLEAR. It queues
        // 101 and 102 as a test wipe, and the second wipeActionfp call replaces the first call's
        // pending LAWMO_START, so one dispatch runs 3000 ms later with both IDs queued.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WIPE_TEST");
        mContext.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                Logger.d(LOG_TAG, "onReceive " + action);

                if(action.equals("WIPE_TEST"))
                {
                    wipeTest = true;
                    wipeActionfp(101);
                    wipeActionfp(102);
                }
            }
         }, filter, android.Manifest.permission.MASTER_CLEAR, null);
         
        if(ctx instanceof SyncmlServiceInterface)
            mLawmoConnector = new SyncmlLawmoConnector((SyncmlServiceInterface)ctx);
        mTelMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // Created here but acquired only in wipeActionfp, always with a timeout.
        mPartialWl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SDM_Wipe_Partial_WakeLock");
    }

    /**
     * Tells the connector to clean up, stops phone listening, clears the sendWipeGA flag, lets the
     * service start again, releases the wake lock and reboots.
     */
    private void cleanupLawmo()
    {
        Logger.i(LOG_TAG, "cleanupLawmo()"); 
        
        mLawmoConnector.tslLawmo_cleanup();
        wipeIdList.clear();
        mTelMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        
        // reset flag
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("sendWipeGA", false);
        ed.commit();
        
        SyncmlService.getInstance().setIsOkToStart(true);
         if(mPartialWl.isHeld()) 
             mPartialWl.release();


        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // A null reason asks for a plain reboot.
        pm.reboot(null);
    }
    
    /**
     * Ends a wipe without rebooting: it records sendWipeGA true and wipeResult false, lets the
     * service start again, releases the wake lock and posts LAWMO_RUN to the service. The storage
     * worker threads call it as well as the handler.
     */
    private void failWipe()
    {
        wipeIdList.clear();
        mTelMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        
        Logger.i(LOG_TAG, "mHandler LAWMO_EXT_REMOVE_START No SDCard to wipe");
        
        // record the failed wipe
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("sendWipeGA", true);
        ed.putBoolean("wipeResult", false);
        ed.commit();
        
        SyncmlService.getInstance().setIsOkToStart(true);
        if(mPartialWl.isHeld()) 
            mPartialWl.release();
        SyncmlService.getInstance().postEvent(SyncmlService.EventTypes.LAWMO_RUN);   
    }

    /**
     * Only logs each account's name and type; no account is removed.
     */
    private void removeAccountsInfo()
    {
        AccountManager am = AccountManager.get(mContext);
        Account[] accs = am.getAccounts();
        for (int i = 0; i < accs.length; i++)
        {
            Logger.i(LOG_TAG, "Account Name " + accs[i].name);
            Logger.i(LOG_TAG, "Account Type " + accs[i].type);
        }
    }

    /**
     * Returns false when pkg exactly equals an omitPackageList entry; recursiveSearchAndDelete
     * passes file names here too, so a file named like an omitted package is kept.
     */
    private boolean isPackageWipeable(String pkg)
    {
        Logger.i(LOG_TAG, "isPackageWipeable : " + pkg);
        for(String str : omitPackageList)
        {
            if(pkg.equals(str)) return false;
        }

        return true;
    }

    /**
     * Exact, case-sensitive match against lastPackageList.
     */
    private boolean isInLastPackageList(String pkg)
    {
        Logger.i(LOG_TAG, "isInLastPackageList : " + pkg);
        for(String str : lastPackageList)
        {
            if(pkg.equals(str)) return true;
        }

        return false;
    }
    
    /**
     * Returns false for any name in idleScreenProcessList and true otherwise.
     */
    private boolean isProcessWipeable(String process)
    {
        Logger.i(LOG_TAG, "isProcessWipeable : " + process);
        for(String str : idleScreenProcessList)
        {
            if(process.equals(str)) return false;
        }

        return true;
    }

    /**
     * Looks up the name in pkgList and returns true when that package's application process name
     * is in idleScreenProcessList; a name not found in pkgList gives false.
     */
    private boolean willPackageCrashIdleScreen(String pkg)
    {
        Logger.i(LOG_TAG,"willPackageCrashIdleScreen : " + pkg);
        for(PackageInfo pkgInfo : pkgList)
        {
            if(pkg.equals(pkgInfo.packageName))
            {
                for(String process : idleScreenProcessList)
                {
                    if(process.equals(pkgInfo.applicationInfo.processName))
                    {
                        Logger.i(LOG_TAG, "package will crash idle screen");
                        return true;
                    }
                }
            }
        }

        return false;
    }
    
    /**
     * Only packages flagged FLAG_SYSTEM are reported as not removable; if the lookup throws, for
     * example because the package is gone, the method returns true.
     */
    private boolean isPackageRemovable(String pkg)
    {
        Logger.i(LOG_TAG, "isPackageRemovable : " + pkg);
        try 
        {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo( pkg, PackageManager.GET_UNINSTALLED_PACKAGES );
            if (( ai.flags & ApplicationInfo.FLAG_SYSTEM ) != 0 )
            {
                Logger.i(LOG_TAG,"System package : " + pkg );
                return false;
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        return true;
    }
    
    /**
     * Saves the current ringer mode under ringerMode, switches to silent and sets enableSound true
     * next to the saved mode, then sleeps 4000 ms on the calling thread before returning.
     */
    private void disableSound()
    {
        Logger.i(LOG_TAG, "disableSound() __ENTRY__");
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        AudioManager am = ((AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE));
        int ringerMode = am.getRingerMode();
        Logger.i(LOG_TAG,"disableSound() " + ringerMode);
        ed.putInt("ringerMode", ringerMode);

        am.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        ed.putBoolean("enableSound", true);
        ed.commit();
        try
        {
            // Blocks the caller for 4 seconds; called from finishWipe, that is mHandler's thread,
            // so the reboot waits as well.
            Thread.sleep(4000);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Flags sendFactoryResetGA and makes sure the boot-sound marker file exists with rwx
     * permission for owner, group and others. It then silences the device and launches the
     * settings factory-reset activity with extra FACTORY set to TRUE.
     */
    public void lawmo_FactoryResetReq()
    {
        Logger.i(LOG_TAG, "lawmo_FactoryResetReq");
        
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("sendFactoryResetGA", true);
        ed.commit();   
        // Create the /data/factory/.bootsound_resetverify marker file
        try
        {
            File fp = new File( "/data/factory/.bootsound_resetverify"); 
            if (!fp.exists())
            {
                Logger.i(LOG_TAG, "lawmo_FactoryResetReq creating file /data/factory/.bootsound_resetverify");
                // createNewFile returns false if the file appeared in the meantime; permissions
                // are set either way, and a uid and gid of -1 leave the owner unchanged.
                boolean res = fp.createNewFile();
                Logger.i(LOG_TAG, "lawmo_FactoryResetReq File Create result " + res);   
                //setting permissions for the file to rwxrwxrwx
                FileUtils.setPermissions(fp.getPath(), FileUtils.S_IRWXU | FileUtils.S_IRWXG | FileUtils.S_IRWXO, -1, -1);
            }
        }
        catch(IOException e)
        {
            Logger.i(LOG_TAG, "lawmo_FactoryResetReq: Unable to create the file : " + e);
        }   
        
        // Runs before the activity starts, so its 4-second sleep delays the launch.
        disableSound(); 
        Intent intent = new Intent("android.intent.action.MAIN ");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The component is named explicitly, so only that activity receives the intent.
        intent.setComponent(new ComponentName ("com.android.settings", "com.android.settings.SecFactoryReset"));
        intent.putExtra("FACTORY", "TRUE");
        mContext.startActivity(intent); 
    }

    /**
     * Turns adb off, calls enablePhoneLock with full set to false, a fixed PIN and three attempts,
     * then reports SUCCEEDED for the fully-lock action.
     */
    public void lawmo_FullyLockReq()
    {
        Logger.i(LOG_TAG, "lawmo_FullyLockReq");
        disableUSB();
        enablePhoneLock(false, "01234567", 3);
        mLawmoConnector.tslLawmo_ResultCallback(SyncmlLawmoStatus.TSLLAWMO_ACTION_IND.TSL_LAWMO_ACTIONIND_FULLY_LOCK, SyncmlLawmoStatus.TSLLAWMO_RESULTS.TSLLAWMO_RESULT_SUCCEEDED);
    }

    /**
     * Same sequence as the full lock, but passes full as true and reports the partial-lock action.
     */
    public void lawmo_PartialLockReq()
    {
        Logger.i(LOG_TAG, "lawmo_PartialLockReq");
        disableUSB();
        enablePhoneLock(true, "01234567", 3);
        mLawmoConnector.tslLawmo_ResultCallback(SyncmlLawmoStatus.TSLLAWMO_ACTION_IND.TSL_LAWMO_ACTIONIND_PARTIAL_LOCK, SyncmlLawmoStatus.TSLLAWMO_RESULTS.TSLLAWMO_RESULT_SUCCEEDED);
    }

    public void lawmo_UnlockReq()
    {
        Logger.i(LOG_TAG, "lawmo_UnlockReq");
        // Restores the adb setting seen before the lock.
        enableUSB();
        disablePhoneLock();
        
        // SUCCEEDED is reported right after adb is restored and disablePhoneLock returns.
        mLawmoConnector.tslLawmo_ResultCallback(SyncmlLawmoStatus.TSLLAWMO_ACTION_IND.TSL_LAWMO_ACTIONIND_UNLOCK, SyncmlLawmoStatus.TSLLAWMO_RESULTS.TSLLAWMO_RESULT_SUCCEEDED);
    }
    
    /**
     * Sets sendResetGA and reboots at once; no storage is touched here.
     */
    public void lawmo_ExtResetReq()
    {
        Logger.i(LOG_TAG, "lawmo_ExtResetReq");
        
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("sendResetGA", true);
        ed.commit();   

        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        pm.reboot(null);
    }
    
    /**
     * Only logs the event value.
     */
    public void uiCallBackfp(int uiEvent)
    {
        Logger.i(LOG_TAG, "uiCallBackfp : uiEvent =" + uiEvent);
        
    }
    
    
    
    /**
     * Calls tsllawmo_notify_complete_cb on each callback registered in the service's mDMCallbacks
     * list.
     */
    public void notifyCompleteCb()
    {
	    Logger.d(LOG_TAG, "notifyCompleteCb");
	    SyncmlService svc = SyncmlService.getInstance();
	    // beginBroadcast returns the callback count and must be paired with finishBroadcast, which
	    // runs after the loop; a RemoteException from one callback is logged and the loop goes on
	    // to the next.
	    int N = svc.mDMCallbacks.beginBroadcast();
	    for (int i=0; i<N; i++) {
	        try {
		    svc.mDMCallbacks.getBroadcastItem(i).tsllawmo_notify_complete_cb();
	        } catch (RemoteException e) {
	            e.printStackTrace();
	        }
	    }
	    svc.mDMCallbacks.finishBroadcast();
    }

    /**
     * Same broadcast pattern as notifyCompleteCb, calling tsllawmo_req_result_cb on each
     * registered callback.
     */
    public void reqResultCb()
    {
	Logger.d(LOG_TAG, "reqResultCb");
	SyncmlService svc = SyncmlService.getInstance();
	int N = svc.mDMCallbacks.beginBroadcast();
	for (int i=0; i<N; i++) {
	    try {
		svc.mDMCallbacks.getBroadcastItem(i).tsllawmo_req_result_cb();
	    } catch (RemoteException e) {
		e.printStackTrace();
	    }
	}
	svc.mDMCallbacks.finishBroadcast();
    }

    /**
     * Flattens a Tsldm_uialert_noti_st into the arguments of tsllawmo_uialert_notify_fp for each
     * registered callback, passing ses_id through; the struct's own type is sent, not the type
     * argument.
     */
    public void uiAlertCb(int ses_id, int type, Object data)
    {
	Logger.d(LOG_TAG, "uiAlertCb");
	SyncmlService svc = SyncmlService.getInstance();
        
        // Null or any other data type returns before beginBroadcast, so no finishBroadcast is
        // needed on that path.
        if (data==null || !(data instanceof Tsldm_uialert_noti_st)) return;

	Tsldm_uialert_noti_st param = (Tsldm_uialert_noti_st)data;
	int N = svc.mDMCallbacks.beginBroadcast();
	for (int i=0; i<N; i++) {
	    try {
		svc.mDMCallbacks.getBroadcastItem(i).tsllawmo_uialert_notify_fp(
			ses_id, param.type, param.title, param.opt.max_dt, 
			param.opt.min_dt, param.opt.max_len, param.opt.input_type, 
			param.opt.echo_type, param.opt.def_resp, 
			param.items.nbr_items, param.items.items);				
	    } catch (RemoteException e) {
		e.printStackTrace();
	    }
	}
	svc.mDMCallbacks.finishBroadcast();
    }
    
    /**
     * Returns true without inspecting storage; LAWMO_EXT_REMOVE_START checks
     * Environment.getExternalStorageState instead.
     */
    private boolean externalMemExists()
    {
        Logger.i(LOG_TAG, "externalMemExists()");
        Logger.i(LOG_TAG, "There is no getExternalStorageState() by jdoe VZW");
        return true;
    }

    
    /**
     * Queues wipeId and restarts the dispatch: it renews the wake lock, tells the service not to
     * start, and replaces any pending LAWMO_START with one 3000 ms later, so requests arriving
     * close together share one dispatch. It returns true in every case.
     */
    public boolean wipeActionfp(int wipeId)
    {
        Logger.i(LOG_TAG, "wipeActionfp : wipeId =" + wipeId);
        
        if(mPartialWl.isHeld()) 
            mPartialWl.release();
        mPartialWl.acquire(WAKELOCK_TIMEOUT);
        SyncmlService svc = SyncmlService.getInstance();
        svc.setIsOkToStart(false);

        wipeIdList.add(wipeId);
        
        mHandler.removeMessages(LAWMO_START);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(LAWMO_START),MESSAGE_DELAY);
        // Call and data-connection changes are watched only while a wipe is pending; finishWipe,
        // failWipe and cleanupLawmo stop the listening.
        mTelMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        return true;
    }
    
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() 
    {
        public void onDataConnectionStateChanged(int state) 
        {
            Logger.d(LOG_TAG, "onDataConnectionStateChanged " + state);
            switch(state)
            {
                // Other data states are ignored.
                case TelephonyManager.DATA_DISCONNECTED: 
                    cleanup = true;
                    break;
            }
        }

        public void onCallStateChanged(int state, String incomingNumber) 
        {
            Logger.d(LOG_TAG, "onCallStateChanged " + state +" " + incomingNumber);
            switch (state) 
            {
                case TelephonyManager.CALL_STATE_IDLE:

                    // Only an idle state after a ringing or off-hook one restarts the wipe; an
                    // idle report with no call seen does nothing.
                    if(inCall)
                    {
                        inCall = false;
                        // 103 matches neither dispatch branch; it only brings in a new
                        // LAWMO_START, so any remaining 101 or 102 runs again, and otherwise the
                        // wipe ends.
                        wipeActionfp(103);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    // Ringing counts as a call even if it is never answered.
                    inCall = true;
                    break;
            }
        }
    };
         
    /**
     * i is a position in pkgList taken from homeScreenCrashList; the clear's completion posts
     * LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_NEXT.
     */
    private void clearIdleScreenCrashPackages(int i)
    {
        Logger.i(LOG_TAG, "clearIdleScreenCrashPackages() : " + i);

        PackageInfo pkInfo = pkgList.get(i);
        Logger.i(LOG_TAG, "Checking package : " + pkInfo.packageName);
        Logger.i(LOG_TAG, "Removing data of package : " + pkInfo.packageName);
        initiateClearUserDataForSysPkg(pkInfo.packageName, mHandler.obtainMessage(LAWMO_INT_CLEAR_IDLE_SCREEN_CRASH_APPS_NEXT));
    }

    /**
     * i is a position in pkgList taken from nonHomeScreenCrashList; the clear's completion posts
     * LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_NEXT.
     */
    private void clearNonIdleScreenCrashPackages(int i)
    {
        Logger.i(LOG_TAG, "clearNonIdleScreenCrashPackages() : " + i);

        PackageInfo pkInfo = pkgList.get(i);
        Logger.i(LOG_TAG, "Checking package : " + pkInfo.packageName);
        Logger.i(LOG_TAG, "Removing data of package : " + pkInfo.packageName);
        initiateClearUserDataForSysPkg(pkInfo.packageName, mHandler.obtainMessage(LAWMO_INT_CLEAR_NON_IDLE_SCREEN_CRASH_APPS_NEXT));
    }
    
    /**
     * Hands position i in pkgList to removeAllDownloadedAPK.
     */
    private void removePackages(int i)
    {
        Logger.i(LOG_TAG, "removePackages() : " + i);
        Logger.i(LOG_TAG, "Checking package : " + pkgList.get(i).packageName);
        removeAllDownloadedAPK(i);
    }
    
    /**
     * Broadcasts the VVM count action, then sets badgecount to 0 in the com.sec.badge apps row for
     * the VVM package and class, if that row exists; a null cursor skips the update.
     */
    private void clearVVM()
    {
 	   	Logger.i(LOG_TAG,"clearVVM() : Called ++++");
        Intent i= new Intent("Intent.action.RECEIVE_VVM_COUNT");
    	mContext.sendBroadcast(i);
    	 	
 	   	String BADGE_AUTHORITY="com.sec.badge";
 	   	String BADGE_TABLE_APPS="apps";
		String BADGE_APPS_PACKAGE="package";
		String BADGE_APPS_CLASS="class";
		String BADGE_APPS_COUNT="badgecount";
 		
 		ContentValues newValues = new ContentValues();      
            	newValues.put(BADGE_APPS_PACKAGE,PKG_VVM);      
            	newValues.put(BADGE_APPS_CLASS,CLS_VVM);      
            	newValues.put(BADGE_APPS_COUNT, 0);      
 					
 		// The filter matches the exact package and class strings; the same text is rebuilt below
 		// for the update.
 		String where = BADGE_APPS_PACKAGE + "='"+PKG_VVM+"' AND "+BADGE_APPS_CLASS+"='"+CLS_VVM+"'";
 		Cursor isValidCursor = mContext.getContentResolver().query(
                 Uri.parse("content://"+BADGE_AUTHORITY+"/"+BADGE_TABLE_APPS), null, where, null, null);
         if( isValidCursor != null && isValidCursor.getCount() > 0)
         {
           	Logger.i(LOG_TAG,"clearVVM() :Inside If condition ");
			
 			where = BADGE_APPS_PACKAGE + "='"+PKG_VVM+"' AND "+BADGE_APPS_CLASS+"='"+CLS_VVM+"'";
 			mContext.getContentResolver().update(
                     Uri.parse("content://"+BADGE_AUTHORITY+"/"+BADGE_TABLE_APPS), newValues, where, null);
 			
         }
         if (isValidCursor != null)
             isValidCursor.close();
    }

    /**
     * Stops phone listening, stores sendWipeGA and wipeResult unless this was a test wipe,
     * silences the device, then reboots; the wake-lock release after the reboot runs only if
     * reboot returns.
     */
    private void finishWipe()
    {
        mTelMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        
        Logger.i(LOG_TAG, "finishWipe");
        // record the wipe result unless this is a test wipe
        if(!wipeTest) 
        {
            SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean("sendWipeGA", true);
            ed.putBoolean("wipeResult", wipeResult);
            ed.commit();
        }
        else wipeTest = false;
        disableSound();
         
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);         
        pm.reboot(null);
        
        if(mPartialWl.isHeld()) 
            mPartialWl.release();
    }
    
    public void masterClear()
    {
    
    }
    
    /**
     * Deletes every call log row, since both selection and arguments are null; it runs
     * synchronously on the caller's thread.
     */
    public void deleteCallLog()
    {
        mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI,null,null);
    }
    
    /**
     * Starts an asynchronous delete of all rows under Telephony.Threads.CONTENT_URI and returns
     * immediately; each call creates a new handler.
     */
    public void deleteAllThreads()
    {
        mQueryHandler = new ThreadListQueryHandler(mContext.getContentResolver());
        mQueryHandler.startDelete(DELETE_CONVERSATION_TOKEN, null, Telephony.Threads.CONTENT_URI, null, null);	
    }
     
    /**
     * Asks ActivityManager to clear packageName's data and arranges for msg to reach mHandler when
     * done. The observer posts it when the request is accepted, and this method posts it directly
     * when clearApplicationUserData returns false, so the chain advances either way.
     */
    private void initiateClearUserDataForSysPkg(String packageName, Message msg) {
        Logger.i(LOG_TAG, "initiateClearUserDataForSysPkg()");

        if (mClearDataObserver == null) {
            mClearDataObserver = new ClearUserDataObserver(msg);
        } else {
            mClearDataObserver.setCallbackMessage(msg);
        }
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        Logger.i(LOG_TAG, "Clearing UserData for package : "+ packageName);
        if (am.clearApplicationUserData(packageName, mClearDataObserver)) {
            Logger.e(LOG_TAG, "Cleared Userdata for : "+ packageName);
        }
        else {
            Logger.e(LOG_TAG, "Unable to clear Userdata for : "+ packageName);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Posts LAWMO_INT_REMOVE_NEXT after each deletion, whatever the return code.
     */
    class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
        @Override
        public void packageDeleted(String packageName, int returnCode) {
            Logger.i(LOG_TAG,"packageDeleted(): packageName = " + packageName + ", returnCode = "+ returnCode);
            mHandler.sendMessage(mHandler.obtainMessage(LAWMO_INT_REMOVE_NEXT));
        }
    }

    /**
     * i is a position in pkgList; the observer or the direct posts below report completion.
     */
    private void removeAllDownloadedAPK(int i)
    {
        Logger.i(LOG_TAG, "removeAllDownloadedAPK() : " + i);

        Logger.i(LOG_TAG, "Checking package : " + pkgList.get(i).packageName);
        PackageDeleteObserver observer = new PackageDeleteObserver();
        // A package is deleted only when it has a versionName and isPackageRemovable returns true;
        // every other case posts LAWMO_INT_REMOVE_NEXT directly.
        if ((pkgList.get(i)).versionName != null)
        {
            if(isPackageRemovable(pkgList.get(i).packageName))
            {
                Logger.i(LOG_TAG, "Removing package: " + pkgList.get(i).packageName);
                mContext.getPackageManager().deletePackage(pkgList.get(i).packageName, observer, 0);
            }
            else mHandler.sendMessage(mHandler.obtainMessage(LAWMO_INT_REMOVE_NEXT));
        }
        else mHandler.sendMessage(mHandler.obtainMessage(LAWMO_INT_REMOVE_NEXT));
    }
    
    
    /**
     * Recursively deletes the files ending with the suffix below the path,
     * skipping omitted packages and links.
     * @param pathname pathname
     * @param suffix suffix
     */
    public void recursiveSearchAndDelete(String pathname, String suffix)
    {
        Logger.i(LOG_TAG,"recursiveSearchAndDelete()");
        
        // A path that is not a readable directory gives a null listing, and the method returns
        // without deleting anything.
        File fp = new File(pathname);
        File[] file_list = fp.listFiles();

        Logger.i(LOG_TAG,"recursiveSearchAndDelete : fp = "+ fp);
        Logger.i(LOG_TAG,"recursiveSearchAndDelete : file_list = "+ file_list); 
        if(fp != null && file_list != null )
        {
            Logger.i(LOG_TAG,"recursiveSearchAndDelete : file_list count = "+ file_list.length); 
            try
            {
                for (File c:file_list) 
                {
                    Logger.i(LOG_TAG, "File: " + c.getName());
                    // Names in omitPackageList are skipped, whether they are files or directories.
                    if (!isPackageWipeable(c.getName()))
                    {
                        Logger.i(LOG_TAG,"recursiveSearchAndDelete : The file " + c.getName() + " is in the OmitPackageList");
                    }
                    else if (c.isFile()) 
                    {                     
                        // Matching uses the lower-cased name, so with suffix .db a file named A.DB
                        // is deleted; the empty suffix used by the wipe matches every file.
                        String name = c.getName().toLowerCase();
                        Logger.i(LOG_TAG, "File: " + c.getName().toLowerCase());
                        if(name.endsWith(suffix)) 
                        {
                            Logger.i(LOG_TAG, "delete file: " + name);
                            c.delete();
                        }
                    }
                    else if (isLink(c))
                    {
                        // Links, and entries that isLink cannot resolve, are neither followed nor
                        // deleted.
                        Logger.i(LOG_TAG, "Link : " + c.getName());
                    }
                    else if (c.isDirectory())
                    {
                        String folderPath = c.getAbsolutePath();
                        // The settings provider's folder is kept whole; any other directory is
                        // emptied by the recursive call, which also deletes it at its end.
                        if(!(folderPath.equals("/dbdata/databases/com.android.providers.settings")))
                        {
                            Logger.i(LOG_TAG, "Directory : "  + folderPath);
                            recursiveSearchAndDelete(folderPath,suffix);
                            Logger.i(LOG_TAG, "delete directory: " + c.getAbsolutePath());
                        }
                    }
                }
                // Deletes the directory itself, which succeeds only when nothing is left in it, so
                // a folder that still holds a skipped entry survives; any exception stops the loop
                // for this directory.
                fp.delete();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Treats a file as a link when its absolute and canonical paths differ. A file that does not
     * exist, such as a dangling symlink, or one whose canonical path cannot be resolved, also
     * counts as a link.
     */
    public static boolean isLink(File file)
    {
        try 
        {
            if (file.exists())
            {
                String cnnpath = file.getCanonicalPath();
                String abspath = file.getAbsolutePath();
    
                return !abspath.equals(cnnpath);
            }
        }
        catch (IOException e)
        {
            Logger.e(LOG_TAG, e.getMessage());
        }
        return true;
    }
        
    private void disableUSB()
    {
        Logger.i(LOG_TAG, "disableUSB");
        // The Settings.Global ADB_ENABLED key is written through Settings.Secure; 0 turns adb off
        // and enableUSB writes back the value that the first lock found (1 if none was kept).
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        // A second lock before an unlock would otherwise save the 0 written below.
        if(!sp.contains("adbBeforeLock"))
            sp.edit().putInt("adbBeforeLock", Settings.Secure.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0)).commit();
        Settings.Secure.putInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
    }

    /**
     * Writes back the saved adb value, or 1 when none was saved, then removes the key so the next
     * lock records afresh.
     */
    private void enableUSB()
    {
        Logger.i(LOG_TAG, "enableUSB");
        SharedPreferences sp = mContext.getSharedPreferences("SVC_PREFS", Context.MODE_PRIVATE);
        Settings.Secure.putInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, sp.getInt("adbBeforeLock", 1));
        sp.edit().remove("adbBeforeLock").commit();
    }

    private synchronized void enablePhoneLock(boolean full, String pin, int numattempts)
    {
    }
        
    private synchronized void disablePhoneLock()
    {
    }

    /**
     * Filters the installed-package list in place and records each kept package's position in one
     * of the two crash lists. Example: for [A omitted, B, C last-list, D], removing A gives [B, C,
     * D]; B stays at 0; removing C gives [B, D]; D stays at 1. Removals only happen after a
     * recorded position, so positions 0 and 1 remain valid.
     */
    private void InitializeWipeList()
    {        
        pkgList = mContext.getPackageManager().getInstalledPackages(0);
        Logger.i(LOG_TAG, "InitializeWipeList : number of packages = " + pkgList.size());
        nonHomeScreenCrashList = new ArrayList<Integer>();
        homeScreenCrashList = new ArrayList<Integer>();

        // i advances only when an entry is kept, because a removal shifts the next entry into
        // position i.
        for(int i = 0; i < pkgList.size();)
        {
            if(!isPackageWipeable(pkgList.get(i).packageName))
            {
                pkgList.remove(i);
            }
            else if(isInLastPackageList(pkgList.get(i).packageName))
            {
                pkgList.remove(i);
            }
            else
            {
                if(willPackageCrashIdleScreen(pkgList.get(i).packageName))
                {
                    homeScreenCrashList.add(i);
                }
                else
                {
                    nonHomeScreenCrashList.add(i);
                }
                i++;
            }
        }
    } 
    
    private void removeNotifications() {
    } 

    /**
     * Restarts the contacts provider package once the database files have been deleted.
     */
    private void restartRunningTasks()
    {
        Logger.i(LOG_TAG, "restartRunningTasks() : Contacts provider");
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.restartPackage(PKG_COM_ANDROID_PROVIDERS_CONTACTS);
    }
    
    /**
     * Cached by getMountService.
     */
    private IMountService mMountService = null; 
    /**
     * Set lazily by formatInternalAndExternalSDCards before the listener is registered, because
     * the listener unregisters itself through it.
     */
    private StorageManager mStorageManager = null; 

    /**
     * Reacts only to the external storage path going from mounted to unmounted, which the unmount
     * in formatInternalAndExternalSDCards causes; other paths and transitions are logged and
     * ignored.
     */
    private StorageEventListener mStorageListener = new StorageEventListener() {
        @Override
        public void onStorageStateChanged(String path, String oldState, String newState) {
            Logger.d(LOG_TAG, "++onStorageStateChanged");
            Logger.d(LOG_TAG, "path=" + path + ", oldState=" + oldState
                    + ", newState=" + newState);
            final String exterStoragePath = Environment.getExternalStorageDirectory().toString();
            if (path.equals(exterStoragePath)) {                
                if (oldState.equals(Environment.MEDIA_MOUNTED)
                        && newState.equals(Environment.MEDIA_UNMOUNTED)) {
                    // Unregisters first so that later state changes of the card do not start
                    // another format.
                    mStorageManager.unregisterListener(mStorageListener);  
                    // format and remount the unmounted card off the listener thread
                    new Thread() {
                        public void run() {
                            // The format goes through a freshly looked-up mount service and the
                            // remount through the cached one; both come from the same mount
                            // service name.
                            IMountService mountService = getMountService();
                            IMountService mVoldService = IMountService.Stub.asInterface(ServiceManager.getService("mount"));
                            if (mVoldService != null) {
                                try {
                                    mVoldService.formatVolume(exterStoragePath);
                                    Logger.d(LOG_TAG, "PATH = format " + exterStoragePath);
                                        // remount after formatting
                                        mountService.mountVolume(exterStoragePath);
                                        Logger.d(LOG_TAG, "PATH = mount " + exterStoragePath);
                                        // LAWMO_START is posted only after both format and mount
                                        // succeed; if either throws, the wipe fails.
                                        mHandler.sendMessage(mHandler.obtainMessage(LAWMO_START));
                                    } catch (Exception e) {
                                        Logger.w(LOG_TAG, "Unable to invoke IMountService.formatMedia()");
                                        failWipe();
                                    }

                                }

                            }
                                }.start();
			}
		}
		Logger.d(LOG_TAG, "--onStorageStateChanged");
		}
	};

    /**
     * Looks up the mount service once and caches it; it returns null when the service is not
     * registered, and the lookup is retried on the next call.
     */
    private IMountService getMountService() {
    Logger.d(LOG_TAG, "getMountService ::");
		if (mMountService == null) {
			IBinder service = ServiceManager.getService("mount");
			if (service != null) {
				mMountService = IMountService.Stub.asInterface(service);
			} else {
				Logger.e(LOG_TAG, "Can't get mount service");
				}
			}
		return mMountService;
		}

    /**
     * Starts the external wipe: on a new thread it registers mStorageListener and unmounts
     * external storage, leaving formatting to the listener; failing to find or use the mount
     * service ends in failWipe.
     */
    public void formatInternalAndExternalSDCards() {

	final IMountService mountService = getMountService();
	final String exterStoragePath = Environment.getExternalStorageDirectory().toString();
	if (mStorageManager == null) { // Initialize mStorageManager because it's used
	    						   // in onStorageStateChanged().
	        mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
	        if (mStorageManager == null) {
	            Logger.w(LOG_TAG, "Failed to get StorageManager");
	        }   
	    }   
        // The null check is on this lookup, while the thread uses mountService from
        // getMountService; both come from the mount service name.
        IMountService mVoldService = IMountService.Stub.asInterface(ServiceManager.getService("mount"));
	if (mVoldService != null) {
	    // unmount off the caller's thread; the listener formats once unmounted
	    new Thread() {
	        public void run() {	
	    		// Registered before the unmount so that the mounted-to-unmounted change cannot be
	    		// missed.
	    		mStorageManager.registerListener(mStorageListener);	 
	            try {
				mountService.unmountVolume(exterStoragePath, true, false);
	                Logger.d(LOG_TAG, "PATH = unmount " + exterStoragePath);
	            } catch (Exception e) {
	                Logger.w(LOG_TAG, "Unable to invoke IMountService.formatMedia()");
	                // On failure the listener is removed before the wipe is failed, so a later
	                // unmount cannot start a format.
	                mStorageManager.unregisterListener(mStorageListener);
	                failWipe();
	            }
	        }
	    }.start(); 
	}
	else
	{
	    Logger.w(LOG_TAG, "Unable to locate IMountService");
	    failWipe();
	} 
    }
        
}
