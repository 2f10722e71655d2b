/*
 * Stand-in for the platform's android.os.storage.IMountService binder interface, which Android 15
 * no longer has. Only the members that SyncmlLawmoConnectorCallback calls. There is no mount
 * service to talk to here: asInterface gives a local implementation registered on the binder,
 * or null.
 */
package android.os.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMountService extends IInterface {
    int formatVolume(String mountPoint) throws RemoteException;

    int mountVolume(String mountPoint) throws RemoteException;

    void unmountVolume(String mountPoint, boolean force, boolean removeEncryption)
            throws RemoteException;

    abstract class Stub extends Binder implements IMountService {
        private static final String DESCRIPTOR = "IMountService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMountService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder with no local IMountService gives null in this stub, whereas an
            // AIDL-generated asInterface would wrap that binder in a remote proxy.
            return local instanceof IMountService ? (IMountService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
