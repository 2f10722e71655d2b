/*
 * Stand-in for the native DM engine (libraries syncml_core and syncml_port): the digest helper
 * that the service uses for the default account's passwords.
 */
package engine;

import com.samsung.syncmlcore.dm.Interface.SyncmlDMSANConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

@Implements(value = SyncmlDMSANConnector.class, isInAndroidSdk = false)
public class ShadowSyncmlDMSANConnector {

    /** Base64 of the MD5 digest of the string's UTF-8 bytes. */
    @Implementation
    protected String tslutil_md5_digest_inb64(String msg) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(msg.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
