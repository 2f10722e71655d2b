/*
 * Drives the account list screen under Robolectric with two accounts in the store: the default
 * account and a "lab" account, which setup adds together with its proxy preferences. Each test
 * opens the list, long-presses a row and picks a context-menu entry by its position. It then
 * checks the account manager, the rows shown, the activity started or the preferences. After every
 * UI step the main looper is idled, so that menus, dialogs and list changes are in place before
 * anything reads them.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.samsung.syncservice.Host;
import com.samsung.syncservice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountListTest {
    /**
     * The manager comes from getInstance, so the tests check the same instance that the screen
     * acts on.
     */
    private final DMAccountMgr accounts = DMAccountMgr.getInstance();
    private AccountList screen;

    @Before
    public void openWithTwoAccounts() throws Exception {
        Host.start(Host.DEVICE_ID);
        // The twelve fields follow putDmAccount's order. The second field, "lab", is the account
        // id that the rows, the ACCOUNT_ID extra and the proxy preference keys all use.
        accounts.putDmAccount("Lab", "lab", "https://lab.example/dm", "443", "u", "p", "n", "sp", "sn",
                "DM Profile", "DM Profile", "BASIC");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.restart(Host.DEVICE_ID));
        // Each proxy key is a prefix followed by the account id. The keys are written before the
        // screen opens, so the delete test can check that they are removed along with the account.
        prefs.edit().putString("dmacc_proxyaddrlab", "proxy.lab.example").putString("dmacc_proxyportlab", "8080")
                .commit();
        screen = Robolectric.setupActivity(AccountList.class);
        // Runs the posted work, so the list is filled before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> listed() {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = screen.getListAdapter();
        // A null adapter gives an empty list rather than an exception.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add((String) adapter.getItem(i));
        }
        return ids;
    }

    /** Long-presses a row: the context menu as a dialog of its item titles. */
    private AlertDialog contextMenu(int position) {
        ListView list = screen.getListView();
        // getChildAt counts row views that are laid out, so a position works only for rows on
        // screen; both rows are on screen here.
        list.showContextMenuForChild(list.getChildAt(position));
        // Idling first lets the menu dialog show, so the next line fetches that dialog and not an
        // earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private List<String> items(AlertDialog menu) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = menu.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each entry in the menu's adapter is a MenuItem, and its title is the text the tests
            // compare.
            titles.add(((MenuItem) adapter.getItem(i)).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void listsTheAccountsAndOffersNoDeleteForTheDefaultAccount() {
        // The list must start with a "sprint" account, which this setup doesn't add, followed by
        // "lab". Only row 1 offers Delete, so the default account can't be removed from this
        // screen.
        assertEquals(List.of("sprint", "lab"), listed());
        assertEquals(List.of("Activate", "Edit"), items(contextMenu(0)));
        assertEquals(List.of("Activate", "Edit", "Delete"), items(contextMenu(1)));
    }

    @Test
    public void activateMakesTheAccountActive() throws Exception {
        // On row 1, item 0 is Activate for "lab". The result must show in the manager and in
        // AccountList's static acc field.
        shadowOf(contextMenu(1)).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lab", accounts.getActive());
        assertEquals("lab", AccountList.acc);
    }

    @Test
    public void editOpensTheAccountInAccountEdit() {
        // Item 1 is Edit. The screen must start AccountEdit for a result and name the account in
        // ACCOUNT_ID.
        shadowOf(contextMenu(1)).clickOnItem(1);
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AccountEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("lab", edit.getStringExtra("ACCOUNT_ID"));
    }

    @Test
    public void deleteRemovesTheAccountAndItsProxySettings() throws Exception {
        // Item 2, Delete, exists only on the non-default row. Afterwards the store and the list
        // both hold only "sprint".
        shadowOf(contextMenu(1)).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sprint"), accounts.getDmAccs());
        assertEquals(List.of("sprint"), listed());
        // Only the deleted account's proxy keys may go. The default account's proxy address, which
        // this setup doesn't write, must stay.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertNull(prefs.getString("dmacc_proxyaddrlab", null));
        assertNull(prefs.getString("dmacc_proxyportlab", null));
        assertEquals("oma.dmserver.example", prefs.getString("dmacc_proxyaddrsprint", null));
    }

    @Test
    public void addOpensAnEmptyFormAndBackCloses() {
        screen.findViewById(R.id.account_list_add).performClick();
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AccountEdit.class.getName(), add.getComponent().getClassName());
        // The intent carries no extras at all, so AccountEdit gets no ACCOUNT_ID and no account is
        // named. Back then finishes the list.
        assertNull(add.getExtras());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.account_list_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
