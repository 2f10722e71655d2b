/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): device capability
 * management (DCMO). Keeps the session callback and the registered capabilities by name; a
 * capability response is reported to the session callback's result callback.
 */
package engine;

import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoSessionCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldcmo_devcapability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(value = SyncmlDcmoConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlDcmoConnector {
    public static volatile SyncmlDcmoSessionCallbackInterface session;
    public static final Map<String, Tsldcmo_devcapability> capabilities = new ConcurrentHashMap<>();
    /** Requests whose task was resumed or cancelled, as "resume:<id>" and "cancel:<id>". */
    public static final List<String> tasks = new CopyOnWriteArrayList<>();

    public static void reset() {
        session = null;
        capabilities.clear();
        tasks.clear();
    }

    @Implementation
    protected int tsldcmo_init() {
        return 0;
    }

    @Implementation
    protected int tsldcmo_is_pending() {
        return 0;
    }

    @Implementation
    protected int tsldcmo_run() {
        return 0;
    }

    @Implementation
    protected void tsldcmo_setup_session(SyncmlDcmoSessionCallbackInterface cbfp) {
        session = cbfp;
    }

    @Implementation
    protected int tsldcmo_resume_task(String req_id) {
        tasks.add("resume:" + req_id);
        return 0;
    }

    @Implementation
    protected int tsldcmo_cancel_task(String req_id) {
        tasks.add("cancel:" + req_id);
        return 0;
    }

    @Implementation
    protected int tsldcmo_capabilityregister(Tsldcmo_devcapability cap, int notify_type) {
        return capabilities.putIfAbsent(cap.mcap_name, cap) == null ? 0 : -1;
    }

    @Implementation
    protected int tsldcmo_capabilityderegister(String cap_name) {
        return capabilities.remove(cap_name) == null ? -1 : 0;
    }

    @Implementation
    protected int tsldcmo_capabilityresponse(String cap_name, int statusCode) {
        SyncmlDcmoSessionCallbackInterface cb = session;
        if (!capabilities.containsKey(cap_name) || cb == null) {
            return -1;
        }
        cb.tsldcmo_req_result_cb(cap_name, statusCode, 0, 0, null, 0);
        return 0;
    }
}
