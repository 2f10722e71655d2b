/*
 * Drives the AccountEdit activity to check how it adds, edits and validates DM server accounts
 * kept by DMAccountMgr. Each account's proxy address and port are stored separately, in default
 * shared preferences, under keys ending in the server id. Each test starts the host and stores a
 * "lab" account and its proxy beside the one account already present. A form opens in add mode
 * with no extra, in edit mode with ACCOUNT_ID, and as the reduced form with DMTOOL. Pressing OK
 * saves a valid form and finishes the activity; an invalid form shows a numbered toast and stores
 * nothing.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.samsung.syncservice.Host;
import com.samsung.syncservice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {
    /**
     * The first eleven inputs follow getDmAcc's field order, which ends with the auth type taken
     * from the spinner, and the two proxy inputs come last. fill relies on this order.
     */
    private static final int[] INPUTS = { R.id.account_edit_name_input, R.id.account_edit_server_id_input,
            R.id.account_edit_addr_input, R.id.account_edit_port_input, R.id.account_edit_username_input,
            R.id.account_edit_pwd_input, R.id.account_edit_nonce_input, R.id.account_edit_server_pwd_input,
            R.id.account_edit_server_nonce_input, R.id.account_edit_ref_input, R.id.account_edit_pref_ref_input,
            R.id.account_edit_proxyaddr_input, R.id.account_edit_proxyport_input };

    private final DMAccountMgr accounts = DMAccountMgr.getInstance();
    private SharedPreferences prefs;

    @Before
    public void startWithALabAccount() throws Exception {
        Host.start(Host.DEVICE_ID);
        // Values in getDmAcc order: name, server id, address, port, user, password, nonce, server
        // password, server nonce, the two refs and the auth type.
        accounts.putDmAccount("Lab", "lab", "https://lab.example/dm", "443", "u", "p", "n", "sp", "sn",
                "ref", "pref", "DIGEST");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Proxy keys are the prefix followed by the server id, here "lab".
        prefs.edit().putString("dmacc_proxyaddrlab", "proxy.lab.example").putString("dmacc_proxyportlab", "8080")
                .commit();
    }

    private static AccountEdit open(Intent intent) {
        // setup carries the activity through create, start and resume, so the form is populated
        // before it is returned.
        return Robolectric.buildActivity(AccountEdit.class, intent).setup().get();
    }

    private static Intent edit(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), AccountEdit.class).putExtra("ACCOUNT_ID", id);
    }

    private static EditText input(AccountEdit form, int id) {
        return (EditText) form.findViewById(id);
    }

    /**
     * Values go to inputs in INPUTS order; passing fewer values leaves the later inputs as they
     * were.
     */
    private static void fill(AccountEdit form, String... values) {
        for (int i = 0; i < values.length; i++) {
            input(form, INPUTS[i]).setText(values[i]);
        }
    }

    private static void ok(AccountEdit form) {
        form.findViewById(R.id.account_edit_ok).performClick();
    }

    @Test
    public void addModeStoresTheNewAccountAndItsProxy() throws Exception {
        AccountEdit form = open(new Intent(RuntimeEnvironment.getApplication(), AccountEdit.class));
        // The name " Test " is stored as "Test", and spinner position 2 becomes the auth type
        // "HMAC".
        fill(form, " Test ", "test", "http://dm.test.example/path", "8080", "user", "cpw", "cn", "spw", "sn",
                "ref", "pref", "proxy.test.example", "3128");
        ((Spinner) form.findViewById(R.id.account_edit_spinner)).setSelection(2);
        ok(form);

        assertEquals(List.of("Test", "test", "http://dm.test.example/path", "8080", "user", "cpw", "cn", "spw",
                "sn", "ref", "pref", "HMAC"), accounts.getDmAcc("test"));
        assertEquals("proxy.test.example", prefs.getString("dmacc_proxyaddrtest", null));
        assertEquals("3128", prefs.getString("dmacc_proxyporttest", null));
        assertTrue(form.isFinishing());
    }

    @Test
    public void editModeFillsTheFormAndSavesChanges() throws Exception {
        AccountEdit form = open(edit("lab"));
        assertEquals("Lab", input(form, R.id.account_edit_name_input).getText().toString());
        assertEquals("https://lab.example/dm", input(form, R.id.account_edit_addr_input).getText().toString());
        assertEquals("proxy.lab.example", input(form, R.id.account_edit_proxyaddr_input).getText().toString());
        // Edit mode selects the spinner entry matching the stored auth type.
        assertEquals("DIGEST", ((Spinner) form.findViewById(R.id.account_edit_spinner)).getSelectedItem());

        input(form, R.id.account_edit_addr_input).setText("https://lab.example/v2");
        input(form, R.id.account_edit_proxyport_input).setText("9090");
        ok(form);
        assertEquals("https://lab.example/v2", accounts.getDmAcc("lab").get(2));
        // Fields the user did not touch keep their stored values.
        assertEquals("DIGEST", accounts.getDmAcc("lab").get(11));
        assertEquals("9090", prefs.getString("dmacc_proxyportlab", null));
    }

    @Test
    public void aChangedServerIdReinsertsTheAccount() throws Exception {
        AccountEdit form = open(edit("lab"));
        input(form, R.id.account_edit_server_id_input).setText("lab2");
        ok(form);

        // A new server id removes the old account and adds one under the new id at the end of the
        // list. The proxy keys move with it.
        assertEquals(List.of("sprint", "lab2"), accounts.getDmAccs());
        assertEquals("Lab", accounts.getDmAcc("lab2").get(0));
        assertNull(prefs.getString("dmacc_proxyaddrlab", null));
        assertNull(prefs.getString("dmacc_proxyportlab", null));
        assertEquals("proxy.lab.example", prefs.getString("dmacc_proxyaddrlab2", null));
    }

    @Test
    public void dmToolModeShowsOnlyTheAddressAndPort() {
        // Only the address and port inputs stay visible; every other input and the auth spinner
        // are gone.
        AccountEdit form = open(edit("lab").putExtra("DMTOOL", true));
        for (int id : INPUTS) {
            boolean shown = id == R.id.account_edit_addr_input || id == R.id.account_edit_port_input;
            assertEquals(shown ? View.VISIBLE : View.GONE, form.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, form.findViewById(R.id.account_edit_spinner).getVisibility());
    }

    @Test
    public void invalidInputIsNotSavedAndShowsTheNumberedMessage() throws Exception {
        AccountEdit form = open(new Intent(RuntimeEnvironment.getApplication(), AccountEdit.class));
        // Errors are numbered in a fixed order: URL, port, proxy port, then empty fields. Here the
        // ftp URL, "80a" and the proxy port "1234567" are each rejected, and the name is empty.
        fill(form, "", "bad", "ftp://dm.example", "80a", "", "", "", "", "", "", "", "", "1234567");
        ok(form);
        assertEquals("1 . Invalid server URL\n2 . Invalid port\n3 . Invalid proxy port\n4 . Name field is empty",
                ShadowToast.getTextOfLatestToast());

        // Only four inputs are refilled, so the proxy port is still rejected. A blank name and an
        // empty server id are reported together, port 443 passes, and this URL is still reported
        // invalid.
        fill(form, " ", "", "https://dm.example:443/x", "443");
        ok(form);
        assertEquals("1 . Invalid server URL\n2 . Invalid proxy port\n3 . Name ,Server ID fields are empty",
                ShadowToast.getTextOfLatestToast());

        // Neither attempt saved anything, and the form stays open.
        assertEquals(List.of("sprint", "lab"), accounts.getDmAccs());
        assertFalse(form.isFinishing());
    }
}
