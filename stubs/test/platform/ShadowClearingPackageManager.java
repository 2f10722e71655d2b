/*
 * Stand-in for platform behaviour that Robolectric lacks: Android tells the observer passed to
 * clearApplicationUserData when the package's data has been cleared; Robolectric only records
 * the request. The LAWMO internal wipe waits for that answer before it clears the next package.
 */
package platform;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowClearingPackageManager extends ShadowApplicationPackageManager {
    @Override
    @Implementation
    protected void clearApplicationUserData(String packageName, IPackageDataObserver observer) {
        super.clearApplicationUserData(packageName, observer);
        if (observer != null) {
            try {
                // Answers at once on the calling thread and always reports success; Android
                // answers later from another thread and can report failure.
                observer.onRemoveCompleted(packageName, true);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
