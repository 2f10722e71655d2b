package com.samsung.syncmlport.dm.Interface;

import com.samsung.app.util.Logger;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_accs;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_dmacc_entry_st;
import com.samsung.syncservice.SyncmlService;

/**
*
*Data Management Account Connector
*/
public class SyncmlDMAccConnector {
    /**
     * Log tag shared by the static getters below, which log every call with it.
     */
    private static final String TAG = "SyncmlDMAccConnector";

    /** 
     * This function add new account onto existing profiles.
     * @param dmAccData contains the account details
     * @return    TSLDM_SUCCESS if successful, otherwise error value
    */
    public native int _tsldm_acc_add_entry(Tsldm_dmacc_entry_st dmAccData);

    /** 
     * This function updates account data into existing profile.
     * @param accId Identifier of account
     * @param dmAccData contents of dmAccData include accountId, serverId, state, StorageType,
     * 		  NumOSSesionInIntervel, numSNSesionInIntervel,ServerURL,Description,
     * 		  ServerNonce,ClientNonce,Tsldmlauth,DMServerId,DMServerPwd,
     * 		  Connectivity,IsBootSupported,IsMsgSignatureSupported,IsMsgSupported.
     * @return    	TSLDM_SUCCESS on success ,other code on error condition
    */   
    public native int _tsldm_acc_update_entry(String accId , Tsldm_dmacc_entry_st dmAccData);
    
    /** 
     * This function deletes account details from profile.
     * @param accId Identifier for account
     * @return TSLDM_SUCCESS on success an error code in case of error condition
    */
    public native int _tsldm_acc_del_entry(String accId);
    
    /** 
     * This function retrieve account details of specific profile.
     * @param accId Identifier for account
     * @param dmAccData pointer to account information data structure which will be
     * 	      returned for each SyncML session.
     * @return    TSLDM_SUCCESS on success an error code in case of error condition
    */
    public native int _tsldm_acc_get_entry(String accId , Tsldm_dmacc_entry_st dmAccData);
    
    /** 
     * This function returns a list of Identifiers of account as stored in the profile.
     * @param accs receives the identifiers of account
     * @return TSLDM_SUCCESS on success an error code in case of error condition
    */
    public native int _tsldm_acc_get_accids(Tsldm_accs accs);
    
    /** 
     * This function sets the active account.
     * @param accId Identifier of the account to make active
     * @return TSLDM_SUCCESS on success and error code otherwise.
     */
    public native int _tsldm_acc_set_active(String accId) ;  
    
    /** 
     * This function returns the identifier of the active account.
     * @return active account id
     */
    public native static String _tsldm_acc_get_active() ;

    /** 
     * This function return the proxy address information
     * 
     * @return String containing proxy address.
     */
    public static  String getproxyaddr() {
        // Static so native code can call it without an instance; the value is read from the
        // SyncmlService singleton on every call and never cached here.
        Logger.i(TAG,"getproxyaddr from NATIVE");
        return SyncmlService.getInstance().getproxyaddr();
    }

    /** 
     * This function return the proxy port information
     * 
     * @return integer value containing proxy port.
     */
    public static int getproxyport() {
            // Same pattern as getproxyaddr: the port comes from the service each time, so later
            // changes to the service setting are picked up.
            Logger.i(TAG,"getproxyport from NATIVE");
            return SyncmlService.getInstance().getproxyport();
    }
    /** 
     * This function is to get useragent info 
     * 
     * @return String containing user agent information.
     */
    public static String getuseragentinfo() {
            // Read fresh from the service on every call, like the proxy getters; the returned
            // string is passed through unchanged.
            Logger.i(TAG,"getuseragentinfo from NATIVE");
            return SyncmlService.getInstance().getuseragentinfo();
    } 
}
