package com.samsung.syncservice.dm;

/** Client provisioning callback that CP client apps register with ISyncmlDMService. */
interface ISyncmlServiceCpCallback {
    String prov_get_auth_cb(int acc_id, int auth_type);
    int prov_sess_progress_cb(int acc_id, int status);
}
