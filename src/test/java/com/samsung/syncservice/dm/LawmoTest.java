/*
 * Exercises the LAWMO handlers by calling the engine-facing callbacks directly: lock and unlock,
 * wipes, resets and UI alerts. Each test then reads device state held by Robolectric: the ADB
 * setting, cleared app data, ringer mode, reboot reasons, started activities and flags in
 * SVC_PREFS. Wipe handlers are fetched by key, 101 or 102, from the map the engine connector
 * keeps, and the 102 handler also serves the lock, reset and alert requests. Wipes proceed on
 * timers and a call-state listener, so tests advance the main looper and check isOkToStart, which
 * stays false while a wipe is under way.
 */
package com.samsung.syncservice.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.samsung.syncmlcore.dm.Interface.SyncmlLawmoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_item_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_opt_st;
import com.samsung.syncservice.Host;
import com.samsung.syncservice.RecordingCallback;

import engine.ShadowSyncmlLawmoConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LawmoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ISyncmlDMService dm;
    private SyncmlLawmoConnectorCallbackInterface engine;
    private SharedPreferences svcPrefs;

    @Before
    public void start() {
        Host.start(Host.DEVICE_ID);
        dm = Host.bind();
        engine = ShadowSyncmlLawmoConnector.wipeHandlers.get(102);
        svcPrefs = app.getSharedPreferences("SVC_PREFS", 0);
        // External storage is reported missing unless a test changes it, which makes wipes that
        // need storage fail at their first step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    }

    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int adb() {
        // -1 when the setting has never been written.
        return Settings.Secure.getInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, -1);
    }

    private List<String> reboots() {
        // Each reboot request is recorded with its reason, so the size counts reboots.
        return shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons();
    }

    @Test
    public void locksTurnAdbOffAndUnlockRestoresIt() throws Exception {
        // The state check is only forwarded to the engine once.
        dm.tslLawmoCheckState();
        assertEquals(1, ShadowSyncmlLawmoConnector.stateChecks);
        // ADB is off before the first lock, so unlock has to restore off, not switch it on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        engine.lawmo_FullyLockReq();
        engine.lawmo_UnlockReq();
        assertEquals(0, adb());
        // a second lock keeps the value that the first one found
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        engine.lawmo_PartialLockReq();
        engine.lawmo_FullyLockReq();
        assertEquals(0, adb());
        engine.lawmo_UnlockReq();
        assertEquals(1, adb());
        // One result per request, in call order. The first number differs by request kind (full
        // lock 1, unlock 4, partial lock 2) and the second is 1 every time.
        assertEquals(List.of("1/1", "4/1", "2/1", "1/1", "4/1"), ShadowSyncmlLawmoConnector.results);
    }

    @Test
    public void anInternalWipeRunsItsStepsAndReboots() throws Exception {
        // One ordinary app and one whose process is android.process.acore, so the order in which
        // the wipe clears them can be observed.
        PackageInfo app1 = new PackageInfo();
        app1.packageName = "com.example.notes";
        app1.versionName = "1.0";
        app1.applicationInfo = new ApplicationInfo();
        app1.applicationInfo.packageName = app1.packageName;
        app1.applicationInfo.processName = app1.packageName;
        PackageInfo widget = new PackageInfo();
        widget.packageName = "com.example.clockwidget";
        widget.applicationInfo = new ApplicationInfo();
        widget.applicationInfo.packageName = widget.packageName;
        widget.applicationInfo.processName = "android.process.acore";
        shadowOf(app.getPackageManager()).installPackage(app1);
        shadowOf(app.getPackageManager()).installPackage(widget);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Vibrate before the wipe, to show the prior ringer mode is saved rather than assumed.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        // The wipe starts at once, returns true and closes the session gate; 20 seconds of looper
        // time covers every step through to the reboot.
        assertTrue(engine.wipeActionfp(102));
        assertFalse(dm.isOkToStart());
        runFor(20);

        // the other apps' data first, apps of the home screen's processes next, the last list at the end
        List<String> cleared = ((ShadowApplicationPackageManager) Shadow.extract(app.getPackageManager()))
                .getClearedApplicationUserDataPackages();
        assertEquals(List.of("com.example.notes", "com.example.clockwidget", "com.android.inputmethod.latin"),
                cleared.subList(0, 3));
        // Whatever else is cleared, com.android.email comes last.
        assertEquals("com.android.email", cleared.get(cleared.size() - 1));
        assertTrue(svcPrefs.getBoolean("sendWipeGA", false));
        assertTrue(svcPrefs.getBoolean("wipeResult", false));
        // The earlier ringer mode and an enableSound flag are stored, and the device is left
        // silent.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, svcPrefs.getInt("ringerMode", -1));
        assertTrue(svcPrefs.getBoolean("enableSound", false));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(1, reboots().size());
    }

    @Test
    public void anExternalWipeThatCannotRunFailsAndLetsSessionsStart() throws Exception {
        // no storage, then storage but no mount service
        for (String storage : new String[] { Environment.MEDIA_REMOVED, Environment.MEDIA_MOUNTED }) {
            ShadowEnvironment.setExternalStorageState(storage);
            // Preferences are cleared each pass so the flags checked below come from this pass
            // alone.
            svcPrefs.edit().clear().commit();
            SyncmlLawmoConnectorCallbackInterface wiper = ShadowSyncmlLawmoConnector.wipeHandlers.get(101);
            // The handler's private wake lock, read so the test can see it held during the wipe
            // and released after.
            PowerManager.WakeLock wakeLock = ReflectionHelpers.getField(wiper, "mPartialWl");
            wiper.wipeActionfp(101);
            assertFalse(dm.isOkToStart());
            assertTrue(wakeLock.isHeld());
            // Four seconds is enough for the failure to be reported: the result flag is false,
            // sessions may start again and the wake lock is released.
            runFor(4);
            assertTrue(storage, svcPrefs.getBoolean("sendWipeGA", false));
            assertFalse(svcPrefs.getBoolean("wipeResult", true));
            assertTrue(dm.isOkToStart());
            assertFalse(wakeLock.isHeld());
        }
    }

    @Test
    public void aCallHoldsTheWipeUntilItEnds() throws Exception {
        engine.wipeActionfp(101);
        // An off-hook call stalls the wipe, so no wipeResult is written during 10 seconds. Once
        // the call goes idle, the wipe fails within 4 seconds as it does without storage.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        runFor(10);
        assertFalse(svcPrefs.contains("wipeResult"));

        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        runFor(4);
        assertFalse(svcPrefs.getBoolean("wipeResult", true));
    }

    @Test
    public void wipeTestBroadcastStartsAWipe() {
        shadowOf(app).grantPermissions(Manifest.permission.MASTER_CLEAR);
        app.sendBroadcast(new Intent("WIPE_TEST"));
        runFor(4);
        // no external storage: the test wipe fails at its first step, like a real one
        assertTrue(svcPrefs.getBoolean("sendWipeGA", false));
        assertFalse(svcPrefs.getBoolean("wipeResult", true));
    }

    @Test
    public void factoryAndExternalResetsAreRecorded() {
        // An external reset flags sendResetGA and reboots once. A factory reset instead flags
        // sendFactoryResetGA and starts a Settings activity with FACTORY set to the string "TRUE".
        engine.lawmo_ExtResetReq();
        assertTrue(svcPrefs.getBoolean("sendResetGA", false));
        assertEquals(1, reboots().size());

        engine.lawmo_FactoryResetReq();
        assertTrue(svcPrefs.getBoolean("sendFactoryResetGA", false));
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.settings", reset.getComponent().getPackageName());
        assertEquals("TRUE", reset.getStringExtra("FACTORY"));
    }

    @Test
    public void lawmoAlertsAndResultsReachEveryClient() throws Exception {
        RecordingCallback first = RecordingCallback.registeredWith(dm);
        RecordingCallback second = RecordingCallback.registeredWith(dm);

        // The first alert is flattened into one client call with its text, options and items. The
        // alert with a null notification produces no client call at all.
        engine.uiAlertCb(9, 1101, new Tsldm_uialert_noti_st(1101, "Lock?",
                new Tsldm_uialert_opt_st(60, 0, 0, 0, 0, "no"), new Tsldm_uialert_item_st(0, null)));
        engine.uiAlertCb(9, 1101, null);
        ((SyncmlLawmoConnectorCallback) engine).reqResultCb();
        engine.notifyCompleteCb();

        List<String> expected = List.of("tsllawmo_uialert_notify_fp(9, 1101, Lock?, 60, 0, 0, 0, 0, no, 0, null)",
                "tsllawmo_req_result_cb()", "tsllawmo_notify_complete_cb()");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }
}
