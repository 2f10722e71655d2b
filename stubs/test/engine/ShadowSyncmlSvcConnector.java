/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): the event loop.
 * The stand-in engine posts its work as Runnables through SyncmlSvcConnector.postNativeEvent;
 * the service hands each one back on its EVT_CORE_NATIVE path, where it runs here.
 */
package engine;

import com.samsung.syncmlcore.cmn.Interface.SyncmlSvcConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SyncmlSvcConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlSvcConnector {

    /** Hands a piece of engine work to the service, as the engine does. */
    public static void post(Runnable work) {
        SyncmlSvcConnector.postNativeEvent(work);
    }

    @Implementation
    protected static int _handleEvent(Object evt) {
        if (!(evt instanceof Runnable)) {
            return -1;
        }
        ((Runnable) evt).run();
        return 0;
    }
}
