/*
 * Stand-in for the native DM engine's platform layer (library syncml_port): the DM account
 * store, kept in memory. Entries are copied in and out field by field.
 */
package engine;

import com.samsung.syncmlport.dm.Interface.SyncmlDMAccConnector;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_accs;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_appaddr_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_auth_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_conref_st;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_entry_st;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(value = SyncmlDMAccConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlDMAccConnector {
    private static final Map<String, Tsldm_dmacc_entry_st> accounts = new LinkedHashMap<>();
    private static String active = null;

    public static synchronized void reset() {
        accounts.clear();
        active = null;
    }

    @Implementation
    protected int _tsldm_acc_add_entry(Tsldm_dmacc_entry_st dmAccData) {
        synchronized (ShadowSyncmlDMAccConnector.class) {
            if (accounts.containsKey(dmAccData.acc_id)) {
                return -1;
            }
            Tsldm_dmacc_entry_st stored = new Tsldm_dmacc_entry_st();
            copy(dmAccData, stored);
            accounts.put(dmAccData.acc_id, stored);
            return 0;
        }
    }

    @Implementation
    protected int _tsldm_acc_update_entry(String accId, Tsldm_dmacc_entry_st dmAccData) {
        synchronized (ShadowSyncmlDMAccConnector.class) {
            Tsldm_dmacc_entry_st stored = accounts.get(accId);
            if (stored == null) {
                return -1;
            }
            copy(dmAccData, stored);
            return 0;
        }
    }

    @Implementation
    protected int _tsldm_acc_del_entry(String accId) {
        synchronized (ShadowSyncmlDMAccConnector.class) {
            if (accounts.remove(accId) == null) {
                return -1;
            }
            if (accId.equals(active)) {
                active = null;
            }
            return 0;
        }
    }

    @Implementation
    protected int _tsldm_acc_get_entry(String accId, Tsldm_dmacc_entry_st dmAccData) {
        synchronized (ShadowSyncmlDMAccConnector.class) {
            Tsldm_dmacc_entry_st stored = accounts.get(accId);
            if (stored == null) {
                return -1;
            }
            copy(stored, dmAccData);
            return 0;
        }
    }

    @Implementation
    protected int _tsldm_acc_get_accids(Tsldm_accs accs) {
        synchronized (ShadowSyncmlDMAccConnector.class) {
            if (accounts.isEmpty()) {
                return -1;
            }
            accs.acc_cnt = accounts.size();
            accs.ids = accounts.keySet().toArray(new String[0]);
            return 0;
        }
    }

    @Implementation
    protected int _tsldm_acc_set_active(String accId) {
        synchronized (ShadowSyncmlDMAccConnector.class) {
            if (!accounts.containsKey(accId)) {
                return -1;
            }
            active = accId;
            return 0;
        }
    }

    @Implementation
    protected static synchronized String _tsldm_acc_get_active() {
        return active;
    }

    private static void copy(Tsldm_dmacc_entry_st from, Tsldm_dmacc_entry_st to) {
        to.nodename = from.nodename;
        to.name = from.name;
        to.acc_id = from.acc_id;
        to.server_id = from.server_id;
        to.auth_pref = from.auth_pref;
        to.conref = new Tsldm_dmacc_conref_st(from.conref.pref_conref, from.conref.to_conref);
        to.app_addr = new Tsldm_dmacc_appaddr_st(from.app_addr.nodename, from.app_addr.addr,
                from.app_addr.addr_type, from.app_addr.port_nbr);
        to.client_auth = copy(from.client_auth);
        to.server_auth = copy(from.server_auth);
        to.acc_internal = from.acc_internal;
    }

    private static Tsldm_dmacc_auth_st copy(Tsldm_dmacc_auth_st a) {
        return new Tsldm_dmacc_auth_st(a.nodename, a.user_name, a.type, a.lvl, a.pw, a.nonce);
    }
}
