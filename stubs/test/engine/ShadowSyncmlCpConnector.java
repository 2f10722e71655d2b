/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): client
 * provisioning (CP). A started session gets a new id and reports its progress to the document's
 * callback; the last session is kept so that its auth requests can be raised.
 */
package engine;

import com.samsung.syncmlcore.dm.Interface.SyncmlCpConnector;
import com.samsung.syncmlcore.dm.tslDataStructures.Tslprov_ses_st;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SyncmlCpConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlCpConnector {
    /** Progress reported for a started session: the document is being parsed, then applied. */
    public static final int PROGRESS_PARSING = 1;
    public static final int PROGRESS_APPLIED = 2;

    public static volatile int inits = 0;
    public static volatile Tslprov_ses_st lastSession;
    private static int lastSessionId = 0;

    public static void reset() {
        inits = 0;
        lastSession = null;
    }

    @Implementation
    protected int tslprov_init() {
        inits++;
        return 0;
    }

    @Implementation
    protected int prov_start_session(Tslprov_ses_st s) {
        final int id;
        synchronized (ShadowSyncmlCpConnector.class) {
            id = ++lastSessionId;
        }
        lastSession = s;
        ShadowSyncmlSvcConnector.post(() -> {
            s.mProvCbInterface.prov_sess_progress(id, PROGRESS_PARSING);
            s.mProvCbInterface.prov_sess_progress(id, PROGRESS_APPLIED);
        });
        return id;
    }
}
