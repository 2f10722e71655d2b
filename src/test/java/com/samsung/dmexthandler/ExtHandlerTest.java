/*
 * Tests the DM extension handler two ways: as the engine calls it, through the handler
 * ShadowSyncmlDMConnector captured at start-up, and as a client calls it, through the bound
 * ISyncmlDMService. Each test starts a fresh device with Host.start and binds the DM service. It
 * then writes LTE or CDMA nodes, calls applyChanges where needed, and checks the results. The
 * results are APN rows in the telephony provider, shared preferences, account connector values, or
 * result broadcasts. APN rows are only checked after applyChanges, so set, apply and query must
 * run in that order. The main looper is advanced by hand so that timeouts fire.
 */
package com.samsung.dmexthandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Build;
import android.os.Looper;
import android.provider.Telephony;

import com.samsung.syncmlport.dm.Interface.SyncmlDMAccConnector;
import com.samsung.syncmlport.dm.Interface.TsldmExtHandlerInterface;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_cdma;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_lte;
import com.samsung.syncservice.Host;
import com.samsung.syncservice.dm.ISyncmlDMService;

import engine.ShadowSyncmlDMConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtHandlerTest {
    /**
     * A complete enabled LTE APN value of nine comma-separated fields, ending with auth type, user
     * and password. Its bearer field LTE|EHRPD makes applyChanges write one row per bearer.
     */
    private static final String APN0 =
            "1,internet,internet.example,ipv6,30,LTE|EHRPD,PAP,user,secret";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The DM service as a client sees it, bound by its action.
     */
    private ISyncmlDMService dm;
    /**
     * The handler the service gave the engine; tests call it the way the engine would.
     */
    private TsldmExtHandlerInterface ext;

    /**
     * Resets the connectors, installs the APN provider and starts both services, so every test
     * begins with an empty APN table and default node values.
     */
    @Before
    public void start() {
        Host.start(Host.DEVICE_ID);
        dm = Host.bind();
        ext = ShadowSyncmlDMConnector.extHandler;
    }

    /**
     * Writes one LTE node; the id selects the node and data is the raw comma-separated value. It
     * returns the handler's status: 0 on success, and -1 when the value is refused, as the tests
     * show.
     */
    private int setLte(int id, String data) {
        Tsldm_ext_lte lte = new Tsldm_ext_lte();
        lte.id = id;
        lte.data = data;
        return ext.setLteParams(lte);
    }

    /**
     * Writes one CDMA node, with size set to the value's length in chars.
     */
    private int setCdma(int id, String data) {
        Tsldm_ext_cdma cdma = new Tsldm_ext_cdma();
        cdma.id = id;
        cdma.data = data;
        cdma.size = data.length();
        return ext.setCdmaParams(cdma);
    }

    /**
     * Reads every APN row, ordered by name, as the nine listed columns joined by '|'. Empty user
     * and password therefore show as "||".
     */
    private List<String> apnRows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(Telephony.Carriers.CONTENT_URI,
                new String[] { "name", "apn", "protocol", "authtype", "user", "password", "type", "bearer", "numeric" },
                null, null, "name")) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(c.getString(0));
                for (int i = 1; i < c.getColumnCount(); i++) {
                    row.append('|').append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void lteApnNodesAreAppliedToTheApnTable() throws Exception {
        // A fresh device reports needCIDC; it is false once node 3 has also been applied below.
        assertTrue(dm.needCIDC());
        // Three fields are too few for an enabled APN, so the write is refused with -1.
        assertEquals(-1, setLte(2, "1,internet,internet.example"));
        assertEquals(0, setLte(2, APN0));
        assertEquals(APN0, ext.getLteParams(2));
        assertEquals(0, dm.applyChanges());
        // The LTE|EHRPD bearer yields two rows, APN0 EHRPD and APN0 LTE, with bearer 13 and 14.
        // The name internet gives type default,mms, ipv6 is stored upper-cased as IPV6, and PAP is
        // stored as auth type 1.
        assertEquals(List.of(
                "APN0 EHRPD internet|internet.example|IPV6|1|user|secret|default,mms|13|310120",
                "APN0 LTE internet|internet.example|IPV6|1|user|secret|default,mms|14|310120"), apnRows());
        assertTrue(dm.hasPrlChanged());

        // Node 3 becomes a second APN, APN1, with type fota; its literal null fields are stored
        // empty.
        assertEquals(0, setLte(3, "1,ota,ota.example,IP,0,EHRPD,null,null,null"));
        dm.applyChanges();
        assertFalse(dm.needCIDC());

        // Rewriting node 2 with the single bearer LTE replaces both of its rows with one. CHAP is
        // stored as 2, and the null user and password are stored as empty.
        assertEquals(0, setLte(2, "1,internet,internet2.example,IP,30,LTE,CHAP,null,null"));
        dm.applyChanges();
        assertEquals(List.of("APN0 LTE internet|internet2.example|IP|2|||default,mms|14|310120",
                "APN1 EHRPD ota|ota.example|IP|0|||fota|13|310120"), apnRows());

        // A value of 0 disables node 2: it reads back as empty, and the next apply deletes its
        // row, leaving only APN1.
        assertEquals(0, setLte(2, "0"));
        assertEquals("", ext.getLteParams(2));
        dm.applyChanges();
        assertEquals(List.of("APN1 EHRPD ota|ota.example|IP|0|||fota|13|310120"), apnRows());
    }

    @Test
    public void cdmaNodesReadBackWhatWasWritten() throws Exception {
        // Nodes 19 and 20 start at 5 and 60, and written values read back as the same strings.
        assertEquals("5", ext.getCdmaParams(19).data);
        assertEquals("60", ext.getCdmaParams(20).data);
        assertEquals(0, setCdma(19, "3"));
        assertEquals(0, setCdma(20, "120"));
        assertEquals("3", ext.getCdmaParams(19).data);
        assertEquals("120", ext.getCdmaParams(20).data);
        // eHRPD/Enabled is kept for applyChanges; reading it asks the modem for the CDMA mode
        assertEquals(0, setCdma(18, "0"));
        // The value is checked in the PHONE_DATA preferences rather than by reading node 18 back.
        assertEquals("0", app.getSharedPreferences("PHONE_DATA", 0).getString("eHRPD_enabled", null));

        // Node 21 starts with the default account's proxy address. Writing nodes 21 and 22 also
        // changes what SyncmlDMAccConnector reports to the engine.
        assertEquals("oma.dmserver.example", ext.getCdmaParams(21).data);
        assertEquals(0, setCdma(21, "proxy.example"));
        assertEquals(0, setCdma(22, "8080"));
        assertEquals("proxy.example", ext.getCdmaParams(21).data);
        assertEquals("8080", ext.getCdmaParams(22).data);
        assertEquals("proxy.example", SyncmlDMAccConnector.getproxyaddr());
        assertEquals(8080, SyncmlDMAccConnector.getproxyport());
        // The URIs table maps each CDMA node constant to its tree path.
        assertEquals("OMADM/ProxyAddr", SyncmlDMExtHandlerConstants.CDMA.URIs[SyncmlDMExtHandlerConstants.CDMA.CDMA_OMADM_PROXYADDR]);
        assertEquals("EHRPD/Enabled", SyncmlDMExtHandlerConstants.CDMA.URIs[SyncmlDMExtHandlerConstants.CDMA.CDMA_EHRPD_ENABLED]);
    }

    @Test
    public void withoutThePhoneServiceWritesAndLteChangesFail() throws Exception {
        // the last answer was a success
        app.sendBroadcast(new Intent("com.samsung.syncservice.SET_CDMA_PARAM_RESULT").putExtra("result", 0));
        // Delivers the success broadcast before the phone service goes away.
        shadowOf(Looper.getMainLooper()).idle();
        // Tells every bound connection that the phone service has disconnected, so later work has
        // no service to call.
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            c.onServiceDisconnected(new ComponentName(app, PhoneDataService.class));
        }
        // The CDMA write now fails with -1 and the service reports 1001, even though the last
        // broadcast reported success.
        assertEquals(-1, setCdma(5, "1"));
        assertEquals(1001, dm.getExtHandlerResult());
        assertFalse(dm.hasPrlChanged());

        // LTE writes are still accepted, node 0 taking "on", but applyChanges then returns -1.
        assertEquals(0, setLte(1, "1"));
        assertEquals(0, setLte(0, "on"));
        assertEquals(-1, dm.applyChanges());
    }

    @Test
    public void devDetailAndUrlConnectRouting() throws Exception {
        // Sets the build and model properties that the detail nodes read. Node 8 joins the part of
        // the model after its dash with the part of the build after its dot: SPH-L710 and S.FF02
        // give L710.FF02.
        ShadowSystemProperties.override("ro.build.PDA", "S.FF02");
        ShadowSystemProperties.override("ro.product.model", "SPH-L710");
        assertEquals("MEID:" + Host.DEVICE_ID, ext.getDevDetail(0));
        assertEquals(Build.MANUFACTURER, ext.getDevDetail(1));
        assertEquals("SPH-L710", ext.getDevDetail(2));
        assertEquals("L710.FF02", ext.getDevDetail(8));
        assertEquals(Build.VERSION.RELEASE, ext.getDevDetail(9));
        // Node 10 reads Unknown here, and node 3 reads ERROR.
        assertEquals("Unknown", ext.getDevDetail(10));
        assertEquals("ERROR", ext.getDevDetail(3));

        ext.tsldmNotifyXportUrlconnect("localhost");
        assertEquals(0, dm.getExtHandlerResult());
        ext.tsldmNotifyXportUrlconnect("0.0.0.0");
        assertEquals(602, dm.getExtHandlerResult());
    }

    @Test
    public void phoneQueriesThroughTheBinderWithoutAModem() throws Exception {
        // The ids come from what Host.start set up. With no writes yet, the result is 0 and no PRL
        // change is flagged.
        assertEquals(Host.DEVICE_ID, dm.getDeviceId());
        assertEquals("sprint", dm.getActiveAccountServerId());
        assertEquals(0, dm.getExtHandlerResult());
        assertFalse(dm.hasPrlChanged());
    }

    @Test
    public void aRilRequestWithNoAnswerIsAnsweredAfterFiveSecondsWithMinusOne() throws Exception {
        // Binds the phone service directly by its interface name, which Host registered.
        IPhoneDataService phone = IPhoneDataService.Stub.asInterface(Host.bind(IPhoneDataService.class.getName()));
        assertEquals(Host.DEVICE_ID, phone.getDeviceId());
        try {
            phone.getKoreaMode();
        } catch (LinkageError noModem) {
            // Android 15's Phone has no OEM RIL request: the request never reaches a modem
        }
        // At four seconds no result has been broadcast yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, results("com.samsung.syncservice.GET_KOREA_MODE_RESULT").size());
        // One more second reaches the five-second limit, and the request is answered with -1 by
        // broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(-1), results("com.samsung.syncservice.GET_KOREA_MODE_RESULT"));
    }

    @Test
    public void aPrlWriteThatTimesOutLeavesTheNextWriteItsOwnData() throws Exception {
        ShadowSystemProperties.override("runtime.sdm.debug", "I");
        IPhoneDataService phone = IPhoneDataService.Stub.asInterface(Host.bind(IPhoneDataService.class.getName()));
        // A 300-byte write and then a 10-byte write, each left five seconds to time out.
        for (int size : new int[] { 300, 10 }) {
            try {
                phone.setCdmaParam(0, 3, new byte[size]);
            } catch (LinkageError noModem) {
                // no modem: the chunk is never answered
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // Both writes time out with -2.
        assertEquals(List.of(-2, -2), results("com.samsung.syncservice.REPLACE_PRL_RESULT"));
        List<String> chunks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneDataService")) {
            if (item.msg.contains(" bytes. Sending ")) {
                chunks.add(item.msg);
            }
        }
        // The first write sends only 200 of its 300 bytes. The second sends its own 10, so nothing
        // left over from the first is carried into it.
        assertEquals(List.of("(300/0) bytes. Sending 200 bytes", "(10/0) bytes. Sending 10 bytes"), chunks);
    }

    /**
     * Collects the result extra of every broadcast with this action, in send order; a missing
     * extra counts as 0.
     */
    private List<Integer> results(String action) {
        List<Integer> results = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                results.add(i.getIntExtra("result", 0));
            }
        }
        return results;
    }
}
