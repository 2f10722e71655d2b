/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): firmware update
 * (FUMO). Keeps the registered UI listener, through which the engine raises FUMO events, and
 * records each task-control call with its arguments.
 */
package engine;

import com.samsung.syncmlcore.dm.Interface.SyncmlFumoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlFumoConnectorCallbackInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(value = SyncmlFumoConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlFumoConnector {
    public static volatile SyncmlFumoConnectorCallbackInterface listener;
    /** The task-control calls that reached the engine, as "name(arg, ...)". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void reset() {
        listener = null;
        calls.clear();
    }

    private static int record(String name, int... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
        return 0;
    }

    @Implementation
    protected int tslfumo_init() {
        return record("tslfumo_init");
    }

    @Implementation
    protected int tslfumo_register_uilistener(SyncmlFumoConnectorCallbackInterface cbfp) {
        listener = cbfp;
        return 0;
    }

    @Implementation
    protected int tslfumo_is_pending() {
        return record("tslfumo_is_pending");
    }

    @Implementation
    protected int tslfumo_run() {
        return record("tslfumo_run");
    }

    @Implementation
    protected void tslfumo_cleanup(int pkg_random) {
        record("tslfumo_cleanup", pkg_random);
    }

    @Implementation
    protected int tslfumo_terminate(int pkg_random) {
        return record("tslfumo_terminate", pkg_random);
    }

    @Implementation
    protected int tslfumo_resume_task(int pkg_random) {
        return record("tslfumo_resume_task", pkg_random);
    }

    @Implementation
    protected int tslfumo_cancel_task(int pkg_random) {
        return record("tslfumo_cancel_task", pkg_random);
    }

    @Implementation
    protected int tslfumo_cancel_task_with_error_code(int pkg_random, int error_code) {
        return record("tslfumo_cancel_task_with_error_code", pkg_random, error_code);
    }

    @Implementation
    protected int tslfumo_pause_task(int pkg_random) {
        return record("tslfumo_pause_task", pkg_random);
    }
}
