/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): DM sessions.
 * A started session asks for the connection settings (proxy address, proxy port, user agent) as
 * the engine does before it connects, makes no network traffic, and reports its progress to the
 * session callback, ending in the end state.
 */
package engine;

import com.samsung.syncmlcore.dm.Interface.SyncmlDMConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlDMConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_uialert_rsp_st;
import com.samsung.syncmlport.dm.Interface.SyncmlDMAccConnector;
import com.samsung.syncmlport.dm.Interface.TsldmExtHandlerInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = SyncmlDMConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlDMConnector {
    /** Session states reported to tsldm_ses_prog_fp: connecting, connected, exchanging, end. */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_EXCHANGING = 3;
    public static final int STATE_DONE = 5;
    public static final int STATE_STOPPED = 6;

    /** One DM session the engine holds. */
    public static class Session {
        public final SyncmlDMConnectorCallbackInterface callback;
        public final Tsldm_ses_opt options;
        public Tsldm_start_parm_st start;
        public Tsldm_uialert_rsp_st lastAlertResponse;
        public String proxyAddr;
        public int proxyPort;
        public String userAgent;

        Session(SyncmlDMConnectorCallbackInterface callback, Tsldm_ses_opt options) {
            this.callback = callback;
            this.options = options;
        }
    }

    public static volatile TsldmExtHandlerInterface extHandler;
    public static volatile int logLevel = -1;
    public static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private static int lastSessionId = 0;

    public static synchronized void reset() {
        extHandler = null;
        logLevel = -1;
        sessions.clear();
    }

    @Implementation
    protected int tsldm_register_ext_handler_connector(TsldmExtHandlerInterface ext_handler) {
        extHandler = ext_handler;
        return 0;
    }

    @Implementation
    protected int tsldm_update_log_level(int level) {
        logLevel = level;
        return 0;
    }

    @Implementation
    protected int tsldm_setup_session(SyncmlDMConnectorCallbackInterface cb, Tsldm_ses_opt op) {
        synchronized (ShadowSyncmlDMConnector.class) {
            int id = ++lastSessionId;
            sessions.put(id, new Session(cb, op));
            return id;
        }
    }

    @Implementation
    protected int tsldm_start_session(int sessionId, Tsldm_start_parm_st s) {
        final Session session = sessions.get(sessionId);
        if (session == null) {
            return -1;
        }
        session.start = s;
        ShadowSyncmlSvcConnector.post(() -> {
            session.proxyAddr = SyncmlDMAccConnector.getproxyaddr();
            session.proxyPort = SyncmlDMAccConnector.getproxyport();
            session.userAgent = SyncmlDMAccConnector.getuseragentinfo();
            session.callback.tsldm_ses_prog_fp(sessionId, STATE_CONNECTING, 0, null, null);
        });
        for (int state : new int[] { STATE_CONNECTED, STATE_EXCHANGING, STATE_DONE }) {
            ShadowSyncmlSvcConnector.post(
                    () -> session.callback.tsldm_ses_prog_fp(sessionId, state, 0, null, null));
        }
        return 0;
    }

    @Implementation
    protected int tsldm_stop_session(int sessionId, int reason) {
        final Session session = sessions.get(sessionId);
        if (session == null) {
            return -1;
        }
        ShadowSyncmlSvcConnector.post(
                () -> session.callback.tsldm_ses_prog_fp(sessionId, STATE_STOPPED, reason, null, null));
        return 0;
    }

    @Implementation
    protected int tsldm_ui_alert_resp(int sessionId, Tsldm_uialert_rsp_st rsp) {
        Session session = sessions.get(sessionId);
        if (session == null) {
            return -1;
        }
        session.lastAlertResponse = rsp;
        return 0;
    }

    @Implementation
    protected int tsldm_shutdown_session(int sessionId) {
        return sessions.remove(sessionId) == null ? -1 : 0;
    }
}
