/*
 * Checks the hidden menu in three parts: how the secret-code receiver reacts on userdebug and user
 * builds, the test broadcasts that become WAP pushes or a notification, and the items on the menu
 * screen. The build type is set through ShadowBuild, and Constants is initialised again so it sees
 * that type. The @After step puts both back, so later tests see the default build. Broadcasts go
 * through the application, and the main looper is idled so receivers have run before anything is
 * checked.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.samsung.syncservice.Constants;
import com.samsung.syncservice.Host;

import engine.ShadowSyncmlDMConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.RobolectricInternals;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreBuildType() throws Exception {
        ShadowBuild.reset();
        // Running Constants' static initialiser again after the reset brings its values back in
        // line with the default build.
        RobolectricInternals.performStaticInitialization(Constants.class);
    }

    private void receive(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric registers manifest receivers by action only, so the host delivers the code. */
    private void dialSecretCode() {
        new HiddenMenuBroadcastReceiver().onReceive(app,
                new Intent(HiddenMenuBroadcastReceiver.SECRET_CODE_ACTION, Uri.parse("android_secret_code:")));
    }

    private static void buildType(String type) throws Exception {
        ShadowBuild.setType(type);
        // Constants is initialised once when its class loads, so after the type changes its static
        // initialiser has to be run again explicitly.
        RobolectricInternals.performStaticInitialization(Constants.class);
    }

    @Test
    public void secretCodeOpensTheHiddenMenuAndTestActionsBroadcastWapPushes() throws Exception {
        buildType("userdebug");
        dialSecretCode();
        // On a userdebug build the secret code starts the hidden menu activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OMADMHiddenMenu.class.getName(), started.getComponent().getClassName());

        receive(new Intent(HiddenMenuBroadcastReceiver.NI_ACTION));
        receive(new Intent(HiddenMenuBroadcastReceiver.TBS_ACTION));
        List<String> pushes = new ArrayList<>();
        // Keeps only WAP_PUSH_RECEIVED broadcasts, with their MIME types. The test actions
        // themselves are also recorded as broadcasts and are skipped here.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.provider.Telephony.WAP_PUSH_RECEIVED".equals(i.getAction())) {
                pushes.add(i.getType());
            }
        }
        // NI_ACTION and TBS_ACTION give one push each, and only the first push's type is checked.
        assertEquals(2, pushes.size());
        assertEquals("application/vnd.syncml.notification", pushes.get(0));

        long start = System.nanoTime();
        receive(new Intent(HiddenMenuBroadcastReceiver.NOTI_ACTION));
        // The NOTI_ACTION receiver must return within five seconds (5,000,000,000 ns) and leave
        // notification 777 posted.
        assertTrue(System.nanoTime() - start < 5_000_000_000L);
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(777));
    }

    @Test
    public void aUserBuildIgnoresTheSecretCode() throws Exception {
        buildType("user");
        dialSecretCode();
        receive(new Intent(HiddenMenuBroadcastReceiver.NI_ACTION));
        // On a user build the secret code starts nothing, and NI_ACTION sends no push.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, shadowOf(app).getBroadcastIntents().size()); // only the test action itself
    }

    private static Preference item(PreferenceScreen root, String title) {
        for (int i = 0; i < root.getPreferenceCount(); i++) {
            // Titles are CharSequences, so contentEquals compares their text. A missing title
            // gives null, and the caller's assertion then reports that title.
            if (title.contentEquals(root.getPreference(i).getTitle())) {
                return root.getPreference(i);
            }
        }
        return null;
    }

    private static void click(OMADMHiddenMenu menu, Preference pref) {
        ListView list = menu.getListView();
        // Uses the preference's index in the root as both list position and row id, which assumes
        // one list row per root preference. A preference with a negative order gives -1.
        int position = pref.getOrder() >= 0 ? indexOf(menu.getPreferenceScreen(), pref) : -1;
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(PreferenceScreen root, Preference pref) {
        for (int i = 0; i < root.getPreferenceCount(); i++) {
            // Compares by identity, so only this exact Preference object matches. Returns -1 when
            // the preference isn't a direct child of the root.
            if (root.getPreference(i) == pref) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void hiddenMenuItemsOpenTheirScreensAndSetTheLoggerLevel() {
        Host.start(Host.DEVICE_ID);
        OMADMHiddenMenu menu = Robolectric.setupActivity(OMADMHiddenMenu.class);
        PreferenceScreen root = menu.getPreferenceScreen();
        for (String title : new String[] { "DM Account", "DM Logging", "Logger level",
                "Simulate Network Messages", "Use Internet PDN" }) {
            assertNotNull(title, item(root, title));
        }
        // There are six items in all. The sixth, at index 5, has no title check and carries the
        // APN settings intent.
        assertEquals(6, root.getPreferenceCount());
        assertEquals(android.provider.Settings.ACTION_APN_SETTINGS, root.getPreference(5).getIntent().getAction());

        click(menu, item(root, "DM Account"));
        assertEquals(AccountList.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu, item(root, "Simulate Network Messages"));
        assertEquals(WapPushOMADM.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        click(menu, item(root, "Logger level"));
        // Choosing item 4 in the logger-level dialog must reach the engine as level 4, which the
        // shadow records in logLevel.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ShadowSyncmlDMConnector.logLevel);
    }
}
