/*
 * Declares the callbacks that an extension handler implements to read and write device-management
 * extension values. Setters receive a holder from tslDataStructures and return an int result. Most
 * getters take an int id and return the value as a String.
 */
package com.samsung.syncmlport.dm.Interface;

import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_cdma;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_con;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_connmo;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_dss;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_dynname;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_lte;
import com.samsung.syncmlport.dm.tslDataStructures.Tsldm_ext_vzwemail;

public interface TsldmExtHandlerInterface {

    public String getDevDetail(int operation);
    public String getDiagmonParams(int mode);
    public void tsldmNotifyXportUrlconnect(String userdata);

    public int tsldm_ext_get_dynnode_names(Tsldm_ext_dynname extbuf);
    //******* DYNAMIC NODE SUPPORT **********
    public int setConParams(Tsldm_ext_con extbuf);
    public String getConParams(int id);
    public int setDssParams(Tsldm_ext_dss extbuf);
    public String getDssParams(int id);
    public int setCdmaParams(Tsldm_ext_cdma extbuf);
    /**
     * Unlike the other getters, this one returns the whole holder, whose data is an untyped Object
     * that carries its own size and format.
     */
    public Tsldm_ext_cdma getCdmaParams(int id);
    public int setVzEmailParams(Tsldm_ext_vzwemail extbuf);
    public String getVzEmailParams(int id);
    public int setLteParams(Tsldm_ext_lte ltebuf);
    public String getLteParams(int id);

    public int replaceFumoParams(int id, String value);
    public String getFumoParams(int id);

    /**
     * ConnMO has separate exec and set entries that take the same holder, plus a getter keyed by
     * both an id and a name.
     */
    public int execConnMOParams(Tsldm_ext_connmo extbuf);
    public int setConnMOParams(Tsldm_ext_connmo extbuf);
    public String getConnMOParams(int id, String name);
    public int sessDoneConnMO(int id);
}
