/*
 * Checks that the account manager reads and writes accounts through the in-memory store kept by
 * ShadowSyncmlDMAccConnector, which is emptied before each test. An account comes back as a list
 * of twelve strings in putDmAccount's argument order.
 */
package com.samsung.syncservice.dm.hiddenmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import engine.ShadowSyncmlDMAccConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DMAccountMgrTest {
    private final DMAccountMgr mgr = DMAccountMgr.getInstance();

    @Before
    public void emptyStore() {
        ShadowSyncmlDMAccConnector.reset();
    }

    @Test
    public void accountsGoThroughTheStore() throws Exception {
        // An empty store gives the single entry "EMPTY", both for the id list and for an account
        // that doesn't exist, rather than an empty list or null.
        assertEquals(Collections.singletonList("EMPTY"), mgr.getDmAccs());
        assertEquals(Collections.singletonList("EMPTY"), mgr.getDmAcc("lab"));

        mgr.putDmAccount("Lab", "lab", "https://lab.example/dm", "443", "user", "cpw", "cn", "spw", "sn",
                "ref", "pref", "DIGEST");
        mgr.putDmAccount("Other", "other", "http://other.example", "80", "u2", "p2", "n2", "s2", "sn2",
                "ref2", "pref2", "BASIC");
        // Ids come back in the order the accounts were added.
        assertEquals(Arrays.asList("lab", "other"), mgr.getDmAccs());
        assertEquals(Arrays.asList("Lab", "lab", "https://lab.example/dm", "443", "user", "cpw", "cn", "spw",
                "sn", "ref", "pref", "DIGEST"), mgr.getDmAcc("lab"));

        // The account id comes first, then all twelve fields, which replace the stored ones.
        mgr.updateDmAccount("lab", "Lab 2", "lab", "https://lab.example/v2", "8443", "user", "cpw", "cn",
                "spw", "sn", "ref", "pref", "HMAC");
        assertEquals(Arrays.asList("Lab 2", "lab", "https://lab.example/v2", "8443", "user", "cpw", "cn",
                "spw", "sn", "ref", "pref", "HMAC"), mgr.getDmAcc("lab"));

        mgr.activateDmAcc("other");
        assertEquals("other", mgr.getActive());
        // Deleting the active account leaves no account active.
        mgr.deleteDmAcc("other");
        assertEquals(Collections.singletonList("lab"), mgr.getDmAccs());
        assertNull(mgr.getActive());
    }

    @Test
    public void userNameRefreshChangesCredentialsOnlyForAnotherUserName() throws Exception {
        mgr.putDmAccount("Lab", "lab", "https://lab.example/dm", "443", "user", "cpw", "cn", "spw", "sn",
                "ref", "pref", "HMAC");

        mgr.checkDmAccUserName("lab", "user", "new-cpw", "new-spw");
        // subList(4, 8) holds the user name, the client password, the "cn" field and the server
        // password. Passing the same user name keeps the old passwords.
        assertEquals(Arrays.asList("user", "cpw", "cn", "spw"), mgr.getDmAcc("lab").subList(4, 8));

        mgr.checkDmAccUserName("lab", "user2", "new-cpw", "new-spw");
        // A different user name replaces the stored one and both passwords, and index 6 is kept.
        assertEquals(Arrays.asList("user2", "new-cpw", "cn", "new-spw"), mgr.getDmAcc("lab").subList(4, 8));

        // A null user name or an unknown account id changes nothing and throws nothing.
        mgr.checkDmAccUserName("lab", null, "x", "y");
        mgr.checkDmAccUserName("missing", "user3", "x", "y");
        assertEquals(Arrays.asList("user2", "new-cpw", "cn", "new-spw"), mgr.getDmAcc("lab").subList(4, 8));
    }
}
