/*
 * Checks the FUMO and provisioning (CP) paths of the bound DM service. Calls made through the
 * binder must reach the engine connector unchanged and in order, and events the engine raises must
 * be relayed to every registered client callback. The engine-package connector classes record what
 * they receive and expose the listener or session the service gave them. That lets each test drive
 * one side and read the other. For provisioning, several callbacks are registered, and the test
 * fixes which client's answer wins when the engine asks for one.
 */
package com.samsung.syncservice.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.syncmlcore.dm.Interface.SyncmlFumoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_item_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_noti_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_opt_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tslfumo_dd;
import com.samsung.syncservice.Host;
import com.samsung.syncservice.RecordingCallback;

import engine.ShadowSyncmlCpConnector;
import engine.ShadowSyncmlFumoConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FumoAndCpTest {
    private ISyncmlDMService dm;

    @Before
    public void start() {
        Host.start(Host.DEVICE_ID);
        dm = Host.bind();
    }

    @Test
    public void fumoTaskControlReachesTheEngine() throws Exception {
        // Init and UI-listener registration both return 1. The other calls only have to arrive in
        // the same order with their arguments intact. Listener registration itself leaves no entry
        // in the recorded list.
        assertEquals(1, dm.tslfumoInit());
        assertEquals(1, dm.tslfumoRegisterUilistener());
        dm.tslfumoRun();
        dm.tslfumoIsPending();
        dm.tslfumoPauseTask(7);
        dm.tslfumoResumeTask(7);
        dm.tslfumoCancelTask(7);
        dm.tslfumoCancelTaskWithErrorCode(7, 410);
        dm.tslfumoTerminate(7);
        dm.tslfumoCleanup(3);
        assertEquals(List.of("tslfumo_init()", "tslfumo_run()", "tslfumo_is_pending()", "tslfumo_pause_task(7)",
                "tslfumo_resume_task(7)", "tslfumo_cancel_task(7)", "tslfumo_cancel_task_with_error_code(7, 410)",
                "tslfumo_terminate(7)", "tslfumo_cleanup(3)"), ShadowSyncmlFumoConnector.calls);
    }

    @Test
    public void fumoEventsReachEveryClient() throws Exception {
        // Two clients, to show that every event is fanned out to all registered callbacks rather
        // than only the latest one.
        RecordingCallback first = RecordingCallback.registeredWith(dm);
        RecordingCallback second = RecordingCallback.registeredWith(dm);

        SyncmlFumoConnectorCallbackInterface engine = ShadowSyncmlFumoConnector.listener;
        engine.tslfumo_req_dd_cb(7, new Tslfumo_dd("application/octet-stream", 2048, "fw", "Update", "Vendor", "-r"));
        engine.tslfumo_req_dl_cb(7);
        engine.tslfumo_notify_newdl_cb(7, 2048);
        engine.tslfumo_notify_dl_prog_cb(7, 1024, 2048);
        engine.tslfumo_notify_dl_complete_cb(7, 0, 1);
        engine.tslfumo_req_update_cb(7);
        engine.tslfumo_req_interrupt_cb(7, 2);
        engine.tslfumo_req_result_cb(7, 200);
        engine.tslfumo_notify_complete_cb(7);
        engine.tslfumo_fota_reset_device();
        // The alert structs are flattened into the client call's arguments: the text, the five
        // option values and the default string, then the item count and items. The client method
        // name drops the _void suffix.
        engine.tslfumo_uialert_notify_fp_void(7, 1100, new Tsldm_uialert_noti_st(1100, "Installing",
                new Tsldm_uialert_opt_st(30, 0, 0, 0, 0, null), new Tsldm_uialert_item_st(0, null)), null);

        List<String> expected = List.of(
                "tslfumo_req_dd_cb(7, application/octet-stream, 2048, fw, Update, Vendor, -r)",
                "tslfumo_req_dl_cb(7)", "tslfumo_notify_newdl_cb(7, 2048)", "tslfumo_notify_dl_prog_cb(7, 1024, 2048)",
                "tslfumo_notify_dl_complete_cb(7, 0, 1)", "tslfumo_req_update_cb(7)",
                "tslfumo_req_interrupt_cb(7, 2)", "tslfumo_req_result_cb(7, 200)", "tslfumo_notify_complete_cb(7)",
                "tslfumo_fota_reset_device()",
                "tslfumo_uialert_notify_fp(7, 1100, Installing, 30, 0, 0, 0, 0, null, 0, null)");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }

    /** A CP client app's callback that answers with its own name. */
    private static class CpClient extends ISyncmlServiceCpCallback.Stub {
        /**
         * Static, so it shows the order in which clients of every instance were asked. It must be
         * cleared before a check that counts its entries.
         */
        static final List<String> answered = new CopyOnWriteArrayList<>();
        final List<String> calls = new CopyOnWriteArrayList<>();
        final String name;

        CpClient(String name) {
            this.name = name;
        }

        /**
         * The reply carries this client's name, so the caller's returned PIN shows whose answer
         * was kept.
         */
        public String prov_get_auth_cb(int accId, int authType) {
            calls.add("auth(" + accId + ", " + authType + ")");
            answered.add(name);
            return name + "-pin";
        }

        /**
         * Returns the name's length, giving each client a distinct reply: "first" gives 5 and
         * "second" gives 6.
         */
        public int prov_sess_progress_cb(int accId, int status) {
            calls.add("progress(" + accId + ", " + status + ")");
            answered.add(name);
            return name.length();
        }
    }

    @Test
    public void provisioningSessionsReachEveryCpClient() throws Exception {
        // provInit returns 0 and initialises the engine connector exactly once.
        assertEquals(0, dm.provInit());
        assertEquals(1, ShadowSyncmlCpConnector.inits);
        CpClient first = new CpClient("first");
        CpClient last = new CpClient("second");
        dm.registerProvCallback(first);
        dm.registerProvCallback(last);

        // A zero-length document is refused with 0 and starts no engine session.
        assertEquals(0, dm.prov_startsession(1, 0, null));
        assertNull(ShadowSyncmlCpConnector.lastSession);
        byte[] doc = { 3, 1, 0x6a, 0 };
        // A non-empty document yields a positive session id. Host.settle lets the session's
        // progress reports 1 and 2 reach both clients in order.
        int session = dm.prov_startsession(1, doc.length, doc);
        assertTrue(session > 0);
        Host.settle();
        assertEquals(List.of("progress(" + session + ", 1)", "progress(" + session + ", 2)"), first.calls);
        assertEquals(first.calls, last.calls);

        // each client is asked; the answer of the client asked last is the one returned
        CpClient.answered.clear();
        String pin = ShadowSyncmlCpConnector.lastSession.mProvCbInterface.prov_get_auth(session, 2);
        // Both clients answered, and the returned PIN belongs to the second entry of answered. The
        // progress reply follows the same rule, giving that client's name length.
        assertEquals(2, CpClient.answered.size());
        assertEquals(CpClient.answered.get(1) + "-pin", pin);
        assertEquals("auth(" + session + ", 2)", first.calls.get(2));
        assertEquals(CpClient.answered.get(1).length(),
                ShadowSyncmlCpConnector.lastSession.mProvCbInterface.prov_sess_progress(session, 3));

        // With one client unregistered, the remaining one alone answers, so its PIN is returned.
        dm.unregisterProvCallback(last);
        assertEquals("first-pin", ShadowSyncmlCpConnector.lastSession.mProvCbInterface.prov_get_auth(session, 2));
    }
}
