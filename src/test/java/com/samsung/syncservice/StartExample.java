/*
 * Runs a whole client-initiated session the way a client app would, printing each step. It starts
 * the host, binds the DM service, and registers a callback that also prints progress. It then sets
 * up, starts and shuts down a session, and lists the accounts. settle follows the start and the
 * shutdown so that the work they queue runs before the next step.
 */
package com.samsung.syncservice;

import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_cli_ses_st;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
import com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
import com.samsung.syncservice.dm.ISyncmlDMService;
import com.samsung.syncservice.dm.hiddenmenu.DMAccountMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host starts the app, then a DM client app binds SyncmlService and runs a
 * client-initiated DM session on the stand-in engine.
 * Run with: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        Host.start(Host.DEVICE_ID);

        ISyncmlDMService dm = Host.bind();
        // Keeps the record made by super and prints the three progress values.
        RecordingCallback callback = new RecordingCallback() {
            @Override
            public void tsldm_ses_prog_fp(int cmdType, int execStep, int maxSteps) {
                super.tsldm_ses_prog_fp(cmdType, execStep, maxSteps);
                System.out.println("progress: session " + cmdType + " state " + execStep
                        + " status " + maxSteps);
            }
        };
        dm.registerDMCallback(callback);
        System.out.println("active account: " + dm.getActiveAccountServerId());
        System.out.println("device id: " + dm.getDeviceId());

        int session = dm.setupDMSession(new Tsldm_ses_opt());
        System.out.println("session " + session + " set up; starting");
        dm.startDMSession(session, new Tsldm_start_parm_st(
                Tsldm_start_parm_st.TSLDM_CLIENT_START, new Tsldm_cli_ses_st()));
        Host.settle();
        dm.shutdownDMSession(session);
        Host.settle();
        System.out.println("session ended; ok to start: " + dm.isOkToStart());

        DMAccountMgr accounts = DMAccountMgr.getInstance();
        for (String id : accounts.getDmAccs()) {
            // Index 4 of an account's fields is its user name, which start sets to the device id.
            System.out.println("account " + id + ": user name " + accounts.getDmAcc(id).get(4));
        }
    }
}
