/*
 * Declares a two-method Binder interface for a custom tabs service, with a client-side Proxy that
 * turns each call into a Parcel, sends it through the remote IBinder and decodes a boolean reply.
 * Each Proxy method writes the interface token first and transacts with a fixed code. It rethrows
 * any remote exception through readException and recycles both parcels in finally, whether the
 * call returns or throws.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {

    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // customtabs.CustomTabsService
            public boolean newSession(SessionCallback callback) throws RemoteException {
                SessionCallback.Stub binder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // callback must be null or a SessionCallback.Stub; any other implementation
                    // throws ClassCastException at the cast.
                    if (callback == null) {
                        binder = null;
                    } else {
                        binder = (SessionCallback.Stub) callback;
                    }
                    data.writeStrongBinder(binder != null ? binder : null);
                    // Transaction code 3 identifies newSession and has to match the code the
                    // service side dispatches on; flags 0 makes the call wait for the reply.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service answers with an int, and any non-zero value is read as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // customtabs.CustomTabsService
            public boolean warmup(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    // Code 2 identifies warmup, and the long argument is the only payload after
                    // the token.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean newSession(SessionCallback callback) throws RemoteException;

    boolean warmup(long value) throws RemoteException;
}
