/*
 * Prepares in Robolectric what a device gives the app before anyone binds to it. It clears
 * connector state, registers the APN provider, sets the permission and device id, and creates both
 * services with their binders registered for their action intents. start clears the state, then
 * calls restart; restart alone relaunches on a device that keeps its stored data. bind and settle
 * let tests reach the services and drain their loopers.
 */
package com.samsung.syncservice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.samsung.dmexthandler.IPhoneDataService;
import com.samsung.dmexthandler.PhoneDataService;
import com.samsung.syncservice.dm.ISyncmlDMService;

import engine.ShadowSyncmlCpConnector;
import engine.ShadowSyncmlDMAccConnector;
import engine.ShadowSyncmlDMConnector;
import engine.ShadowSyncmlDcmoConnector;
import engine.ShadowSyncmlFumoConnector;
import engine.ShadowSyncmlLawmoConnector;
import platform.ApnProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, what Android does for the app: the phone-state permission and a device id,
 * PhoneDataService started and bound by its intent, the APN provider, SyncmlService created and
 * answering binds with its action.
 */
public final class Host {
    public static final String DEVICE_ID = "A0000023456789";

    private Host() {
    }

    /** A fresh device: the engine holds nothing yet. */
    public static SyncmlService start(String deviceId) {
        ShadowSyncmlDMConnector.reset();
        ShadowSyncmlDMAccConnector.reset();
        ShadowSyncmlFumoConnector.reset();
        ShadowSyncmlDcmoConnector.reset();
        ShadowSyncmlLawmoConnector.reset();
        ShadowSyncmlCpConnector.reset();
        // Registered under the telephony authority, so Telephony.Carriers queries reach
        // ApnProvider.
        Robolectric.setupContentProvider(ApnProvider.class, "telephony");
        return restart(deviceId);
    }

    /** Starts the app again on the same device. */
    public static SyncmlService restart(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);

        // The phone service is started, and its binder registered for its action, before
        // SyncmlService is created. A bind to that action made during SyncmlService's create
        // therefore already finds a binder.
        PhoneDataService phone = Robolectric.buildService(PhoneDataService.class)
                .create().startCommand(0, 1).get();
        Intent phoneIntent = new Intent(IPhoneDataService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(phoneIntent,
                new ComponentName(app, PhoneDataService.class), phone.onBind(phoneIntent));

        SyncmlService service = Robolectric.buildService(SyncmlService.class).create().get();
        Intent dmIntent = new Intent(ISyncmlDMService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(dmIntent,
                new ComponentName(app, SyncmlService.class), service.onBind(dmIntent));
        // Runs the connection callbacks and other work posted while the services were created.
        settle();
        return service;
    }

    /** Binds SyncmlService by its action, as a DM client app does. */
    public static ISyncmlDMService bind() {
        return ISyncmlDMService.Stub.asInterface(bind(ISyncmlDMService.class.getName()));
    }

    /** Binds a service by its action, as Android does. */
    public static IBinder bind(String action) {
        // A one-slot array lets the anonymous connection hand back the binder; it stays null if no
        // service answers the action.
        final IBinder[] bound = new IBinder[1];
        RuntimeEnvironment.getApplication().bindService(new Intent(action), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Connections are delivered through the main looper, so without settle the slot would
        // still be empty.
        settle();
        return bound[0];
    }

    /** Runs what is due on the main thread and on the service threads. */
    public static void settle() {
        // Three passes are needed, since work run on one looper can post new work to another.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Only loopers whose threads are still alive are idled.
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }
}
