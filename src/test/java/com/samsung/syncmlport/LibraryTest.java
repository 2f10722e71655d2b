/*
 * Checks the data classes on their own, without a running service. The tests cover parsing of LTE
 * APN node strings into fields, binary encoding of a CDMA profile, the format flag helpers, parcel
 * round trips of the structures passed over the DM binder, and the level rules of both loggers.
 * Each test builds an input, calls the class once, and compares fields, bytes or captured log
 * lines. crossBinder writes a value to a Parcel and reads it back through the class's CREATOR, as
 * a call across processes would.
 */
package com.samsung.syncmlport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.samsung.app.util.Logger;
import com.samsung.dmexthandler.CDMAProfile;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_cli_ses_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_srvr_ses_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_tbs_ses_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ui_alert_res;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ui_alert_res_item;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_lte;
import com.samsung.syncservice.AppLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void lteApnStrings() {
        // The fields in order are: enable flag, name, APN, protocol, inactivity timer, bearer,
        // auth types, user and password.
        Tsldm_ext_lte apn = new Tsldm_ext_lte("1,internet,net.example,ipv4v6,45,LTE,PAP|CHAP,null,pw");
        assertTrue(apn.extractApn());
        assertEquals(1, apn.mApnData);
        // The name internet gives type default,mms; the name pam, below, gives dun.
        assertEquals("default,mms", apn.mType);
        assertEquals("IPV4V6", apn.mPdnType);
        assertEquals(45, apn.mInactivityTimer);
        // PAP|CHAP gives auth type 3, PAP alone 1, CHAP 2 and null 0; the literal null user
        // becomes empty.
        assertEquals(3, apn.mAuthType);
        assertEquals("", apn.mUsername);
        assertEquals("pw", apn.mPassword);
        assertTrue(apn.isLte());
        assertFalse(apn.isEhrpd());

        // These fields are already filled by the constructor, with no call to extractApn.
        assertEquals(1, new Tsldm_ext_lte("1,ota,o,IP,0,EHRPD,PAP,u,p").mAuthType);
        assertEquals(2, new Tsldm_ext_lte("1,pam,d,IP,0,LTE|EHRPD,CHAP,u,p").mAuthType);
        assertEquals("dun", new Tsldm_ext_lte("1,pam,d,IP,0,LTE|EHRPD,CHAP,u,p").mType);
        assertTrue(new Tsldm_ext_lte("1,pam,d,IP,0,LTE|EHRPD,CHAP,u,p").isEhrpd());
        assertEquals(0, new Tsldm_ext_lte("1,x,d,IP,0,LTE,null,u,p").mAuthType);

        // A lone 0 is a valid removal value, leaving mApnData at 0.
        Tsldm_ext_lte removal = new Tsldm_ext_lte("0");
        assertTrue(removal.extractApn());
        assertEquals(0, removal.mApnData);
        // These are refused: empty user and password fields, an enable flag of 2, a non-numeric
        // timer (which leaves the timer at 0), and a value of 501 commas.
        assertFalse(new Tsldm_ext_lte("1,internet,net.example,IP,45,LTE,PAP,,").extractApn());
        assertFalse(new Tsldm_ext_lte("2,internet,net.example,IP,45,LTE,PAP,u,p").extractApn());
        Tsldm_ext_lte badTimer = new Tsldm_ext_lte("1,internet,net.example,IP,soon,LTE,PAP,u,p");
        assertFalse(badTimer.extractApn());
        assertEquals(0, badTimer.mInactivityTimer);
        char[] tooLong = new char[501];
        Arrays.fill(tooLong, ',');
        assertFalse(new Tsldm_ext_lte(new String(tooLong)).extractApn());
    }

    @Test
    public void cdmaProfileEncoding() {
        // Level D and a DEBUG-loggable tag let the per-setting log lines be captured.
        ShadowSystemProperties.override("runtime.sdm.debug", "D");
        ShadowLog.setLoggable("CDMAProfile", Log.DEBUG);
        CDMAProfile profile = new CDMAProfile();
        // mSetCount counts every set call, including the one for 99, so nine calls give 9.
        profile.set(7, "ab");
        profile.set(16, "256");
        profile.set(17, "1");
        profile.set(9, "10.1.2.3");
        profile.set(14, "192.168.0.1");
        profile.set(15, "0.0.0.9");
        profile.set(13, "x");
        profile.set(10, "PAP");
        profile.set(99, "ignored");
        assertEquals(9, profile.mSetCount);

        // The encoding here is 256 bytes; only its first bytes are compared.
        byte[] b = profile.encode();
        assertEquals(256, b.length);
        byte[] expected = { 2, 'a', 'b', 0, 1, 0, 0, 1, 0, 0, 0, 1, 3, 2, 1, 10, 1, 0, (byte) 168, (byte) 192,
                9, 0, 0, 0, 1, 'x', 0, 0, 1, 0, 0 };
        assertArrayEquals(expected, Arrays.copyOf(b, expected.length));
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CDMAProfile")) {
            logged.add(item.msg);
        }
        // The log line for setting 7 shows **** in place of a value.
        assertTrue(logged.contains("setting # 7 item : ****"));
        assertFalse(logged.contains("setting # 7 item : x"));

        // unset home addresses and SPIs encode as zeros
        byte[] defaults = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1 };
        assertArrayEquals(defaults, Arrays.copyOf(new CDMAProfile().encode(), defaults.length));
    }

    @Test
    public void formatFlags() {
        // With the 0x080 bit set, 0x083 is data in a file whose format is TSLDM_FMT_BIN; without
        // that bit, 0x003 is data in a buffer.
        assertTrue(TSLFormat.isDataInFile(0x083));
        assertFalse(TSLFormat.isDataInFile(TSLFormat.TSLDM_FMT_BIN));
        assertTrue(TSLFormat.isDataInBuffer(0x003));
        assertFalse(TSLFormat.isDataInBuffer(0x083));
        assertEquals(TSLFormat.TSLDM_FMT_BIN, TSLFormat.getDataFormat(0x083));
        assertEquals(TSLFormat.TSLDM_FMT_INT, TSLFormat.getDataFormat(TSLFormat.TSLDM_FMT_INT));
    }

    /**
     * Rewinding to position 0 makes the read start at the first field written; recycle hands the
     * parcel back once the copy is built.
     */
    private static <T extends Parcelable> T crossBinder(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void binderStructuresCrossIntact() {
        Tsldm_ses_opt opt = new Tsldm_ses_opt();
        opt.disp_name = "Phone";
        opt.cookie = 7;
        Tsldm_ses_opt optCopy = crossBinder(opt, Tsldm_ses_opt.CREATOR);
        // Fields left unset keep their defaults across the parcel: 1, 1, 20480 and 35840.
        assertEquals(Arrays.asList(1, 1, 20480, 35840, "Phone", 7), Arrays.asList(optCopy.enc, optCopy.ver,
                optCopy.max_msg_sz, optCopy.max_obj_sz, optCopy.disp_name, optCopy.cookie));

        // The start type selects which session class the field u is rebuilt as.
        Tsldm_cli_ses_st cli = (Tsldm_cli_ses_st) crossBinder(new Tsldm_start_parm_st(
                Tsldm_start_parm_st.TSLDM_CLIENT_START, new Tsldm_cli_ses_st("Ui")), Tsldm_start_parm_st.CREATOR).u;
        assertEquals("Ui", cli.id);
        // A client session built with id Ui carries one alert of the firmware update user-request
        // type, with no source.
        assertEquals(1, cli.galerts.num);
        assertEquals("org.openmobilealliance.dm.firmwareupdate.userrequest", cli.galerts.alert[0].type);
        assertNull(cli.galerts.alert[0].src);

        Tsldm_srvr_ses_st srv = (Tsldm_srvr_ses_st) crossBinder(new Tsldm_start_parm_st(
                Tsldm_start_parm_st.TSLDM_SERVER_START, new Tsldm_srvr_ses_st(12, "srv")),
                Tsldm_start_parm_st.CREATOR).u;
        assertEquals(12, srv.ses_id);
        assertEquals("srv", srv.id);

        Tsldm_tbs_ses_st tbs = (Tsldm_tbs_ses_st) crossBinder(new Tsldm_start_parm_st(
                Tsldm_start_parm_st.TSLDM_TBS_START, new Tsldm_tbs_ses_st(new byte[] { 1, 2 }, 2, 1, "a", "1234",
                        4, 3)), Tsldm_start_parm_st.CREATOR).u;
        assertArrayEquals(new byte[] { 1, 2 }, tbs.msg);
        assertEquals(Arrays.asList(2, 1, "a", "1234", 4, 3),
                Arrays.asList(tbs.len, tbs.is_commit, tbs.auth, tbs.pin, tbs.pinlen, tbs.authtype));
        // An unknown start type, 999, comes back with u null.
        assertNull(crossBinder(new Tsldm_start_parm_st(999, new Tsldm_srvr_ses_st(1, "x")),
                Tsldm_start_parm_st.CREATOR).u);

        Tsldm_ui_alert_res res = new Tsldm_ui_alert_res();
        res.status = 200;
        res.type = 1104;
        res.input = "2";
        res.items = new Tsldm_ui_alert_res_item();
        res.items.nbr_items = 2;
        res.items.items = new String[] { "a", "b" };
        Tsldm_ui_alert_res resCopy = crossBinder(res, Tsldm_ui_alert_res.CREATOR);
        assertEquals(Arrays.asList(200, 1104, "2"), Arrays.asList(resCopy.status, resCopy.type, resCopy.input));
        assertArrayEquals(new String[] { "a", "b" }, resCopy.items.items);
        // A null item list also crosses as null.
        res.items = null;
        assertNull(crossBinder(res, Tsldm_ui_alert_res.CREATOR).items);
    }

    @Test
    public void loggers() {
        // toLevel takes a full or one-letter level name and falls back to WARN for anything else.
        assertEquals(Log.DEBUG, Logger.toLevel("Debug"));
        assertEquals(Log.VERBOSE, Logger.toLevel("V"));
        assertEquals(Log.WARN, Logger.toLevel("x"));

        // warnings and errors print on every build type by default
        Logger.w("LibraryTest", "warn");
        Throwable cause = new IllegalStateException();
        Logger.w("LibraryTest", "trace", cause);
        Logger.e("LibraryTest", "err");
        // LogD is dropped until setDebugLevel(true), and LogE shows; the expected string lists
        // what was printed, in order.
        AppLogger.LogD("LibraryTest", "hidden");
        AppLogger.LogE("LibraryTest", "shown");
        AppLogger.setDebugLevel(true);
        AppLogger.LogD("LibraryTest", "debug");
        AppLogger.setDebugLevel(false);
        StringBuilder seen = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LibraryTest")) {
            seen.append(item.msg).append(' ');
        }
        assertEquals("warn trace err shown debug ", seen.toString());
        // The second entry, from the three-argument w, keeps the throwable.
        assertEquals(cause, ShadowLog.getLogsForTag("LibraryTest").get(1).throwable);
    }
}
