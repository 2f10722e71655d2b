package com.samsung.syncservice.dm;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ui_alert_res;
import com.samsung.syncservice.dm.ISyncmlServiceDMCallback;
import com.samsung.syncservice.dm.ISyncmlServiceCpCallback;

/** The DM service that DM client apps bind with this interface's name as the action. */
interface ISyncmlDMService {
    int sendUIAlertResp(int sess_id, int alert_id, int respcode, in Tsldm_ui_alert_res resp);
    boolean isOkToStart();
    void registerDMCallback(ISyncmlServiceDMCallback callback);
    int setupDMSession(in Tsldm_ses_opt sess_opt);
    int shutdownDMSession(int sess_id);
    int startDMSession(int sess_id, in Tsldm_start_parm_st start_param);
    int stopDMSession(int sess_id, int should_cleanup);
    void unregisterDMCallback(ISyncmlServiceDMCallback callback);

    int tslfumoCancelTask(int sess_id);
    int tslfumoCancelTaskWithErrorCode(int sess_id, int use_err_code);
    int tslfumoInit();
    int tslfumoRegisterUilistener();
    int tslfumoIsPending();
    int tslfumoPauseTask(int sess_id);
    int tslfumoResumeTask(int sess_id);
    int tslfumoRun();
    int tslfumoTerminate(int sess_id);
    void tslfumoCleanup(int error);

    void tslLawmoCheckState();
    void tslLawmoConfigInit();
    void tslLawmoResultCallback();

    int dcmoInit();
    int dcmoRun();
    int dcmoResumeTask(String pProfileName);
    int dcmoIsPending();
    int dcmoCapabilityRegister(String pname, String desc, String pprofile, int platform);
    int dcmoCapabilityDeRegister(String pname);
    int dcmoCapabilityResponse(String pname, int status);

    int provInit();
    int prov_startsession(int doc_type, int doc_len, in byte[] doc);
    boolean SyncmlStartUp();
    void registerProvCallback(ISyncmlServiceCpCallback callback);
    void unregisterProvCallback(ISyncmlServiceCpCallback callback);

    String getActiveAccountServerId();
    String getDeviceId();
    boolean setCdmaMode(int mode);
    int getExtHandlerResult();
    boolean hasPrlChanged();
    void setNetworkTypeUsed(int network_type);
    int getCdmaMode();
    String getMin();
    String getMdn();
    int radioReset();
    int applyChanges();
    int setPreferredNetworkType(int network_type);
    boolean needCIDC();
    int getKoreaMode();
}
