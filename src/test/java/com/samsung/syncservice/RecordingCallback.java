/*
 * Implements every DM client callback by appending one string per call, so tests can compare what
 * a client saw as a plain list. Each override passes its name and arguments to record, which
 * formats them as name(arg, ...). registeredWith builds one and registers it with the given
 * service, and several can be registered to check that each client is told. Subclasses can
 * override a callback, call super to keep the record, and add their own handling.
 */
package com.samsung.syncservice;

import android.os.RemoteException;

import com.samsung.syncservice.dm.ISyncmlDMService;
import com.samsung.syncservice.dm.ISyncmlServiceDMCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** A DM client's callback: records each call as "name(arg, ...)". */
public class RecordingCallback extends ISyncmlServiceDMCallback.Stub {
    /**
     * Copy-on-write, because binder calls can arrive on other threads while a test reads the list.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    /** A DM client's callback registered with the service. */
    public static RecordingCallback registeredWith(ISyncmlDMService dm) throws RemoteException {
        RecordingCallback callback = new RecordingCallback();
        dm.registerDMCallback(callback);
        return callback;
    }

    /**
     * String arrays print through Arrays.toString, so a choice list reads as [yes, no]; other
     * values go through String.valueOf, so null prints as null. A call with no arguments records
     * name().
     */
    protected void record(String name, Object... args) {
        calls.add(name + Arrays.stream(args)
                .map(a -> a instanceof String[] ? Arrays.toString((String[]) a) : String.valueOf(a))
                .collect(Collectors.joining(", ", "(", ")")));
    }

    /**
     * Records all ten alert fields in declaration order; the tests expect exactly this order.
     */
    @Override public void handleUIAlert(int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) { record("handleUIAlert", alertType, alertMessage, handlePeriod, minimalHandlePeriod, maxResLength, inputType, echoType, stringDefValue, choiceCount, choiceList); }
    @Override public void tsldcmo_notify_complete_cb() { record("tsldcmo_notify_complete_cb"); }
    @Override public void tsldcmo_req_result_cb(String moName, int wsId, int result, int updateFlag, String status) { record("tsldcmo_req_result_cb", moName, wsId, result, updateFlag, status); }
    @Override public void tsldm_internal_download_prog_fp(int cmdType, String targetURI, int currPos, int maxSize) { record("tsldm_internal_download_prog_fp", cmdType, targetURI, currPos, maxSize); }
    @Override public void tsldm_ses_prog_fp(int cmdType, int execStep, int maxSteps) { record("tsldm_ses_prog_fp", cmdType, execStep, maxSteps); }
    @Override public void tsldm_start_client_sess() { record("tsldm_start_client_sess"); }
    @Override public void tsldm_uialert_notify_fp(int alertType) { record("tsldm_uialert_notify_fp", alertType); }
    @Override public void tslfumo_fota_reset_device() { record("tslfumo_fota_reset_device"); }
    @Override public void tslfumo_notify_complete_cb(int dmSessionId) { record("tslfumo_notify_complete_cb", dmSessionId); }
    @Override public void tslfumo_notify_dl_complete_cb(int dmSessionId, int updateFlag, int result) { record("tslfumo_notify_dl_complete_cb", dmSessionId, updateFlag, result); }
    @Override public void tslfumo_notify_dl_prog_cb(int dmSessionId, int currReadsize, int maxReadsize) { record("tslfumo_notify_dl_prog_cb", dmSessionId, currReadsize, maxReadsize); }
    @Override public void tslfumo_notify_newdl_cb(int dmSessionId, int updateFlag) { record("tslfumo_notify_newdl_cb", dmSessionId, updateFlag); }
    @Override public void tslfumo_req_dd_cb(int dmSessionId, String type, int size, String name, String desc, String vendor, String installParam) { record("tslfumo_req_dd_cb", dmSessionId, type, size, name, desc, vendor, installParam); }
    @Override public void tslfumo_req_dl_cb(int dmSessionId) { record("tslfumo_req_dl_cb", dmSessionId); }
    @Override public void tslfumo_req_interrupt_cb(int dmSessionId, int cancelType) { record("tslfumo_req_interrupt_cb", dmSessionId, cancelType); }
    @Override public void tslfumo_req_result_cb(int dmSessionId, int result) { record("tslfumo_req_result_cb", dmSessionId, result); }
    @Override public void tslfumo_req_update_cb(int dmSessionId) { record("tslfumo_req_update_cb", dmSessionId); }
    @Override public void tslfumo_severity(String severity) { record("tslfumo_severity", severity); }
    /**
     * The FUMO and LAWMO alert variants record the session id first, then the same fields as
     * handleUIAlert.
     */
    @Override public void tslfumo_uialert_notify_fp(int dmSessionId, int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) { record("tslfumo_uialert_notify_fp", dmSessionId, alertType, alertMessage, handlePeriod, minimalHandlePeriod, maxResLength, inputType, echoType, stringDefValue, choiceCount, choiceList); }
    @Override public void tsllawmo_notify_complete_cb() { record("tsllawmo_notify_complete_cb"); }
    @Override public void tsllawmo_req_result_cb() { record("tsllawmo_req_result_cb"); }
    @Override public void tsllawmo_uialert_notify_fp(int dmSessionId, int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) { record("tsllawmo_uialert_notify_fp", dmSessionId, alertType, alertMessage, handlePeriod, minimalHandlePeriod, maxResLength, inputType, echoType, stringDefValue, choiceCount, choiceList); }
}
