/*
 * Stand-in for platform behaviour that Android 15 dropped: on the Android this app was written for,
 * Settings.Secure.setLocationProviderEnabled switched a location provider and
 * isLocationProviderEnabled read it. Here both go through Robolectric's LocationManager.
 */
package platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.location.LocationManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class ShadowLocationSettings extends ShadowSettings.ShadowSecure {
    private static LocationManager locationManager() {
        return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    }

    @Implementation
    protected static void setLocationProviderEnabled(ContentResolver cr, String provider, boolean enabled) {
        // The resolver is ignored. The old platform wrote the change through it into the
        // location_providers_allowed secure setting, which stays unchanged here.
        shadowOf(locationManager()).setProviderEnabled(provider, enabled);
    }

    @Implementation
    protected static boolean isLocationProviderEnabled(ContentResolver cr, String provider) {
        return locationManager().isProviderEnabled(provider);
    }
}
