/*
 * Checks the DM service as the engine and its clients see it once Host has started the app. It
 * covers what the service registers with each connector, the default account it writes, how a
 * restart refreshes credentials, and how progress, alerts and download progress reach every
 * registered callback. It also covers which proxy settings the engine reads. The engine side is
 * driven through the sessions and callbacks ShadowSyncmlDMConnector keeps, and Host.settle runs
 * queued work before the assertions.
 */
package com.samsung.syncservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_cli_ses_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ui_alert_res;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_item_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_opt_st;
import com.samsung.syncmlport.dm.Interface.SyncmlDMAccConnector;
import com.samsung.syncservice.dm.ISyncmlDMService;
import com.samsung.syncservice.dm.hiddenmenu.AccountList;
import com.samsung.syncservice.dm.hiddenmenu.DMAccountMgr;

import engine.ShadowSyncmlDMConnector;
import engine.ShadowSyncmlDcmoConnector;
import engine.ShadowSyncmlFumoConnector;
import engine.ShadowSyncmlLawmoConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncmlServiceTest {
    /**
     * The shared account manager, read directly; Host.start leaves the default account in it.
     */
    private final DMAccountMgr accounts = DMAccountMgr.getInstance();

    @Test
    public void startUpRegistersWithTheEngineAndCreatesTheDefaultAccount() throws Exception {
        SyncmlService service = Host.start(Host.DEVICE_ID);

        // Each connector holds what the service registered during its create.
        assertNotNull(ShadowSyncmlDMConnector.extHandler);
        assertNotNull(ShadowSyncmlFumoConnector.listener);
        assertNotNull(ShadowSyncmlDcmoConnector.session);
        assertEquals(4, ShadowSyncmlDcmoConnector.capabilities.size());
        assertTrue(ShadowSyncmlLawmoConnector.wipeHandlers.keySet().containsAll(Arrays.asList(101, 102)));

        // The account indexes used here: 0 is the display name, 4 the user name (the device id),
        // 11 the auth type, and 5 and 7 the two passwords. The passwords differ from each other
        // and from sixteen zeros.
        List<String> acc = accounts.getDmAcc("sprint");
        assertEquals("Sprint", acc.get(0));
        assertEquals(Host.DEVICE_ID, acc.get(4));
        assertEquals("HMAC", acc.get(11));
        assertNotEquals("0000000000000000", acc.get(5));
        assertNotEquals(acc.get(5), acc.get(7));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        // Proxy address and port are stored in default preferences, with the account id appended
        // to the key.
        assertEquals("oma.dmserver.example", prefs.getString("dmacc_proxyaddrsprint", null));
        assertEquals("80", prefs.getString("dmacc_proxyportsprint", null));
        assertEquals("sprint", accounts.getActive());
        assertEquals("sprint", AccountList.acc);
    }

    @Test
    public void aLaterStartRefreshesUserNameAndPasswords() throws Exception {
        Host.start(Host.DEVICE_ID);
        List<String> before = accounts.getDmAcc("sprint");

        // A restart with a new device id keeps the single account but rewrites its user name and
        // both passwords.
        Host.restart("A0000099999999");
        List<String> after = accounts.getDmAcc("sprint");
        assertEquals(Arrays.asList("sprint"), accounts.getDmAccs());
        assertEquals("A0000099999999", after.get(4));
        assertNotEquals(before.get(5), after.get(5));
        assertNotEquals(before.get(7), after.get(7));
    }

    @Test
    public void aClientSessionReportsToEveryClient() throws Exception {
        Host.start(Host.DEVICE_ID);
        ISyncmlDMService dm = Host.bind();
        RecordingCallback first = RecordingCallback.registeredWith(dm);
        RecordingCallback second = RecordingCallback.registeredWith(dm);

        int session = dm.setupDMSession(new Tsldm_ses_opt());
        assertTrue(session > 0);
        dm.startDMSession(session, new Tsldm_start_parm_st(
                Tsldm_start_parm_st.TSLDM_CLIENT_START, new Tsldm_cli_ses_st()));
        Host.settle();
        // Both clients see the same progress steps 1, 2, 3 and 5, each with the session id as
        // first argument.
        List<String> expected = Arrays.asList("tsldm_ses_prog_fp(" + session + ", 1, 0)",
                "tsldm_ses_prog_fp(" + session + ", 2, 0)", "tsldm_ses_prog_fp(" + session + ", 3, 0)",
                "tsldm_ses_prog_fp(" + session + ", 5, 0)");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
        // isOkToStart stays false while a session is open, and is true again once shutdown has
        // removed the session from the engine.
        assertFalse(dm.isOkToStart());

        Tsldm_ui_alert_res resp = new Tsldm_ui_alert_res();
        resp.type = Constants.tsldm_uialert_type_t.TSLDM_UI_CONF_TYPE;
        resp.status = Constants.tsldm_uialert_stat_t.TSLDM_UI_ACCEPT_STAT;
        // The response reaches the engine's record for that session, while an unknown session id
        // is refused with -1.
        assertEquals(0, dm.sendUIAlertResp(session, 1, 0, resp));
        assertEquals(resp.status, ShadowSyncmlDMConnector.sessions.get(session).lastAlertResponse.status);
        assertEquals(-1, dm.sendUIAlertResp(session + 100, 1, 0, resp));

        dm.shutdownDMSession(session);
        Host.settle();
        assertTrue(dm.isOkToStart());
        assertFalse(ShadowSyncmlDMConnector.sessions.containsKey(session));
    }

    @Test
    public void engineAlertsAndDownloadProgressReachEveryClient() throws Exception {
        Host.start(Host.DEVICE_ID);
        ISyncmlDMService dm = Host.bind();
        RecordingCallback first = RecordingCallback.registeredWith(dm);
        RecordingCallback second = RecordingCallback.registeredWith(dm);
        int session = dm.setupDMSession(new Tsldm_ses_opt());

        ShadowSyncmlDMConnector.Session engine = ShadowSyncmlDMConnector.sessions.get(session);
        // The engine callback is called directly; the alert's options are flattened into
        // handleUIAlert's arguments in order.
        engine.callback.tsldm_uialert_notify_fp_void(session, new Tsldm_uialert_noti_st(1101, "Update?",
                new Tsldm_uialert_opt_st(60, 5, 10, 0, 0, "yes"),
                new Tsldm_uialert_item_st(2, new String[] { "yes", "no" })), null);
        engine.callback.tsldm_internal_download_prog_fp(3, "./FUMO/Pkg", 100, 400, null);
        // A payload that is not an alert structure is dropped, so no third call is recorded.
        engine.callback.tsldm_uialert_notify_fp_void(session, "not an alert", null);

        List<String> expected = Arrays.asList(
                "handleUIAlert(1101, Update?, 60, 5, 10, 0, 0, yes, 2, [yes, no])",
                "tsldm_internal_download_prog_fp(3, ./FUMO/Pkg, 100, 400)");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }

    @Test
    public void theEngineGetsConnectionSettingsFromTheService() throws Exception {
        Host.start(Host.DEVICE_ID);
        // Before any session, the connector reports the default account's proxy with port 80, and
        // a user agent carrying the MEID and ending in /1.2.
        assertEquals("oma.dmserver.example", SyncmlDMAccConnector.getproxyaddr());
        assertEquals(80, SyncmlDMAccConnector.getproxyport());
        String agent = SyncmlDMAccConnector.getuseragentinfo();
        assertTrue(agent, agent.contains(" MEID/" + Host.DEVICE_ID + " ") && agent.endsWith("/1.2"));

        ISyncmlDMService dm = Host.bind();
        int session = dm.setupDMSession(new Tsldm_ses_opt());
        dm.startDMSession(session, new Tsldm_start_parm_st(
                Tsldm_start_parm_st.TSLDM_CLIENT_START, new Tsldm_cli_ses_st()));
        Host.settle();
        // The session started afterwards received the same proxy address.
        assertEquals("oma.dmserver.example", ShadowSyncmlDMConnector.sessions.get(session).proxyAddr);

        // an active account with no proxy settings: no proxy, the default port
        accounts.putDmAccount("Lab", "lab", "https://lab.example/dm", "443", "u", "p", "n", "sp", "sn",
                "DM Profile", "DM Profile", "HMAC");
        // Setting the active account id directly makes the connector read the new account's
        // settings.
        AccountList.acc = "lab";
        assertNull(SyncmlDMAccConnector.getproxyaddr());
        assertEquals(80, SyncmlDMAccConnector.getproxyport());
    }
}
