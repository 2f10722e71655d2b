/*
 * Drives the DCMO capability callbacks the way the engine would and checks two things: what the
 * bound service reports to a registered client, and what it stores in the SVC_PREFS preferences.
 * Each test starts the host, binds ISyncmlDMService and registers a RecordingCallback before
 * calling into the engine-side callback object. Bluetooth and WLAN enable/disable requests return
 * 7 at once. They finish later, either on a state-change broadcast or on a 30-second timer, so the
 * tests advance the main looper to let one of those paths run. Synchronous operations return 1 and
 * write the matching <capability>_ENABLED flag straight away.
 */
package com.samsung.syncservice.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_getstatus_st;
import com.samsung.syncservice.Host;
import com.samsung.syncservice.RecordingCallback;

import engine.ShadowSyncmlDcmoConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DcmoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ISyncmlDMService dm;
    private RecordingCallback client;
    /**
     * The callback handed to the engine with the Bluetooth capability, which the tests also use
     * for Camera, GPS, WLAN and NFC requests.
     */
    private SyncmlDcmoConnectorCallbackInterface engine;
    private SharedPreferences svcPrefs;

    @Before
    public void start() throws Exception {
        // a fresh process: the callback takes this run's Bluetooth adapter
        ReflectionHelpers.setStaticField(SyncmlDcmoConnectorCallback.class, "mBtAdapter", null);
        Host.start(Host.DEVICE_ID);
        dm = Host.bind();
        client = RecordingCallback.registeredWith(dm);
        engine = ShadowSyncmlDcmoConnector.capabilities.get("Bluetooth").mcapst;
        svcPrefs = app.getSharedPreferences("SVC_PREFS", 0);
    }

    /**
     * Returns st.mdata only when the callback returns 1; any other code becomes "ret N", so a
     * success value and a failure code can be compared as one string.
     */
    private String status(String cap, String node) {
        Tsldcmo_getstatus_st st = new Tsldcmo_getstatus_st();
        int ret = engine.tsldcmo_cap_getstatus_cb(cap, node, st);
        return ret == 1 ? st.mdata : "ret " + ret;
    }

    /**
     * Queued broadcasts and delayed messages only run when the main looper's clock is moved
     * forward, so the timer paths below depend on this.
     */
    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void statusQueriesAnswerForEachNode() {
        // Bluetooth off and Wi‑Fi on, so the answers below separate "attached" from "enabled".
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        List<String> answers = new ArrayList<>();
        for (String node : new String[] { "Bluetooth/Attached", "Bluetooth/Enabled",
                "Bluetooth/DCMOConfig/PairedDevList", "Bluetooth/Ext/DiscMode" }) {
            answers.add(status("Bluetooth", node));
        }
        answers.add(status("Camera", "Camera/Attached"));
        answers.add(status("Camera", "Camera/Enabled"));
        answers.add(status("GPS", "GPS/Attached"));
        answers.add(status("WLAN", "WLAN/Attached"));
        answers.add(status("WLAN", "WLAN/Enabled"));
        // In order: Bluetooth attached 1, enabled 0 (adapter off), an empty paired-device list and
        // discovery mode 0. Then Camera attached and enabled, GPS attached, and WLAN attached and
        // enabled (1, because Wi‑Fi was turned on).
        assertEquals(List.of("1", "0", "", "0", "1", "1", "1", "1", "1"), answers);

        // Code 2 comes back for a capability with no handler (NFC), for a node of another
        // capability asked under Camera, and for a node that is not a status leaf.
        assertEquals("ret 2", status("NFC", "NFC/Enabled"));
        assertEquals("ret 2", status("Camera", "GPS/Enabled"));
        assertEquals("ret 2", status("WLAN", "WLAN/Operations"));
    }

    @Test
    public void bluetoothEnableIsReportedByTheStateBroadcastOrTheTimer() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        // 7 means the request was accepted and its result comes later, so the client has no call
        // yet.
        assertEquals(7, engine.tsldcmo_capopt_cb("Bluetooth", 1, "Bluetooth/Operations/Enable", 0));
        // A STATE_ON broadcast finishes the request: the client sees a result call with 1 as its
        // second argument, and Bluetooth_ENABLED is stored as true.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        runFor(1);
        assertEquals(List.of("tsldcmo_req_result_cb(Bluetooth, 1, 0, 0, null)"), client.calls);
        assertTrue(svcPrefs.getBoolean("Bluetooth_ENABLED", false));

        // This time no broadcast arrives. After 29 seconds nothing has been reported, and at 30
        // the timer reports the request with 2 where the broadcast path gave 1.
        shadowOf(adapter).setEnabled(false);
        assertEquals(7, engine.tsldcmo_capopt_cb("Bluetooth", 1, "Bluetooth/Operations/Enable", 0));
        runFor(29);
        assertEquals(1, client.calls.size());
        runFor(1);
        assertEquals("tsldcmo_req_result_cb(Bluetooth, 2, 0, 0, null)", client.calls.get(1));
    }

    @Test
    public void bluetoothDiscoverModeOperationsKeepTheDeviceConnectable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter already on, discovery-mode operations complete synchronously. Enable
        // makes the adapter connectable and discoverable, while disable removes only
        // discoverability.
        shadowOf(adapter).setEnabled(true);
        assertEquals(1, engine.tsldcmo_capopt_cb("Bluetooth", 1, "Bluetooth/Ext/DiscMode/Operations/Enable", 0));
        assertEquals(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE, adapter.getScanMode());
        assertEquals(1, engine.tsldcmo_capopt_cb("Bluetooth", 2, "Bluetooth/Ext/DiscMode/Operations/Disable", 0));
        assertEquals(BluetoothAdapter.SCAN_MODE_CONNECTABLE, adapter.getScanMode());
    }

    @Test
    public void wlanDisableIsReportedByTheStateBroadcastOrTheTimer() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        // The disable request waits like Bluetooth's. A WIFI_STATE_DISABLED broadcast completes it
        // with 1 and stores WLAN_ENABLED false.
        assertEquals(7, engine.tsldcmo_capopt_cb("WLAN", 2, "WLAN/Operations/Disable", 0));
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        runFor(1);
        assertEquals(List.of("tsldcmo_req_result_cb(WLAN, 1, 0, 0, null)"), client.calls);
        assertFalse(svcPrefs.getBoolean("WLAN_ENABLED", true));

        // Timer path in one step: 30 seconds with no broadcast yields the result call with 2.
        wifi.setWifiEnabled(false);
        assertEquals(7, engine.tsldcmo_capopt_cb("WLAN", 1, "WLAN/Operations/Enable", 0));
        runFor(30);
        assertEquals("tsldcmo_req_result_cb(WLAN, 2, 0, 0, null)", client.calls.get(1));
    }

    @Test
    public void synchronousOperationsStoreThePolicy() {
        // Camera disable completes at once and persists false. NFC has no handler, so the request
        // returns 2 and no NFC_ENABLED key is written.
        assertEquals(1, engine.tsldcmo_capopt_cb("Camera", 2, "Camera/Operations/Disable", 0));
        assertFalse(svcPrefs.getBoolean("Camera_ENABLED", true));
        assertEquals(2, engine.tsldcmo_capopt_cb("NFC", 1, "NFC/Operations/Enable", 0));
        assertFalse(svcPrefs.contains("NFC_ENABLED"));
    }

    @Test
    public void gpsOperationsSwitchTheLocationProvider() {
        // GPS starts enabled, and each operation changes the status query's answer and the stored
        // GPS_ENABLED flag together.
        assertEquals("1", status("GPS", "GPS/Enabled"));
        assertEquals(1, engine.tsldcmo_capopt_cb("GPS", 2, "GPS/Operations/Disable", 0));
        assertEquals("0", status("GPS", "GPS/Enabled"));
        assertFalse(svcPrefs.getBoolean("GPS_ENABLED", true));
        assertEquals(1, engine.tsldcmo_capopt_cb("GPS", 1, "GPS/Operations/Enable", 0));
        assertEquals("1", status("GPS", "GPS/Enabled"));
        assertTrue(svcPrefs.getBoolean("GPS_ENABLED", false));
    }

    @Test
    public void sessionCallbacksAndCapabilitiesThroughTheBinder() throws Exception {
        // Register and deregister each return 0 the first time. A duplicate registration and a
        // deregistration of an unknown name return -1.
        assertEquals(0, dm.dcmoCapabilityRegister("NFC", "Near field", "NFC", 1));
        assertEquals(-1, dm.dcmoCapabilityRegister("NFC", "Near field", "NFC", 1));
        // The response is relayed to the client as a tsldcmo_req_result_cb call for NFC with
        // result 1, which appears first in the final list.
        assertEquals(0, dm.dcmoCapabilityResponse("NFC", 1));
        assertEquals(0, dm.dcmoCapabilityDeRegister("NFC"));
        assertEquals(-1, dm.dcmoCapabilityDeRegister("NFC"));

        // An engine interrupt cancels the named capability's task instead of reaching the client.
        // A UI alert is answered with 406 and no client call, while notify_complete is relayed.
        ShadowSyncmlDcmoConnector.session.tsldcmo_req_interrupt_cb("Camera", 1, 0, 0);
        assertEquals(List.of("cancel:Camera"), ShadowSyncmlDcmoConnector.tasks);
        ShadowSyncmlDcmoConnector.session.tsldcmo_notify_complete_cb(0);
        assertEquals(406, ShadowSyncmlDcmoConnector.session.tsldcmo_notify_uialert_cb(1, 1101, null, null));
        assertEquals(List.of("tsldcmo_req_result_cb(NFC, 1, 0, 0, null)", "tsldcmo_notify_complete_cb()"),
                client.calls);
    }
}
