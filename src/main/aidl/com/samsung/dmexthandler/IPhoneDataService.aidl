package com.samsung.dmexthandler;

/**
 * Phone data and modem requests. The void requests answer with a result broadcast
 * (com.samsung.syncservice.*_RESULT).
 */
interface IPhoneDataService {
    String getImei();
    String getMeid();
    String getDeviceId();
    String getMin();
    void setCdmaParam(int i, int format, in byte[] content);
    void getCdmaParam(int i);
    void setCdmaMode(int mode);
    void getCdmaMode();
    void radioReset();
    void setPreferredNetworkType(int mode);
    int getPreferredNetworkTypeSetting();
    void getPreferredNetworkType();
    void getKoreaMode();
}
