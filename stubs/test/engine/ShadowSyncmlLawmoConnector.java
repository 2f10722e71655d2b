/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): lock and wipe
 * (LAWMO). Keeps the registered wipe handlers with their callbacks, through which the engine
 * requests locks and wipes, and records the results reported back to it.
 */
package engine;

import com.samsung.syncmlcore.dm.Interface.SyncmlLawmoConnector;
import com.samsung.syncmlcore.dm.Interface.SyncmlLawmoConnectorCallbackInterface;
import com.samsung.syncmlcore.dm.tslDataStructures.TslLawmoWipeHandlerInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(value = SyncmlLawmoConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlLawmoConnector {
    /** The registered wipe handlers' callbacks by wipe id. */
    public static final Map<Integer, SyncmlLawmoConnectorCallbackInterface> wipeHandlers =
            new ConcurrentHashMap<>();
    /** The results reported to the engine, as "status/exitcode". */
    public static final List<String> results = new CopyOnWriteArrayList<>();
    public static volatile int stateChecks = 0;

    public static void reset() {
        wipeHandlers.clear();
        results.clear();
        stateChecks = 0;
    }

    @Implementation
    protected boolean tslLawmo_registerWipeHandler(TslLawmoWipeHandlerInfo wipeHandler,
            SyncmlLawmoConnectorCallbackInterface cbfp) {
        try {
            Field wipeId = TslLawmoWipeHandlerInfo.class.getDeclaredField("wipeId");
            wipeId.setAccessible(true);
            return wipeHandlers.putIfAbsent(wipeId.getInt(wipeHandler), cbfp) == null;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    @Implementation
    protected boolean tslLawmo_ResultCallback(int status, int exitcode) {
        results.add(status + "/" + exitcode);
        return true;
    }

    @Implementation
    protected void tslLawmo_lawmo_check_state() {
        stateChecks++;
    }

    @Implementation
    protected int tslLawmo_cleanup() {
        return 0;
    }
}
