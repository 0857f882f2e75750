// Stand-in for the VPN engine (ics-openvpn, not served): the service's in-process binder interface.
package vpn.engine.core.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {

    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        private static final String DESCRIPTOR = "vpn.engine.core.internal.IOpenVPNServiceInternal";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Remote binders give null here; AIDL-generated code wraps them in a proxy.
            return local instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
