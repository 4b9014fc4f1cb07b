/*
 * Declares a binder interface with two remote calls and turns an IBinder into a usable instance of
 * it. asInterface returns the in-process object when the binder has one registered under the
 * descriptor string. Otherwise it wraps the binder in Proxy, which marshals each call into a
 * Parcel transaction. Each Proxy call writes the descriptor token, then its argument, then reads
 * back an exception marker followed by an int taken as a boolean.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        /** Convert a binder interface to a ICustomTabsService interface */
        public static ICustomTabsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null result means the implementation lives in this process and can be called
            // directly, without marshalling through Proxy.
            IInterface anInterface = iBinder.queryLocalInterface(
                    "android.support.customtabs.ICustomTabsService");
            if (anInterface != null && anInterface instanceof ICustomTabsService) {
                return (ICustomTabsService) anInterface;
            }
            return new Proxy(iBinder);
        }

        private static class Proxy implements ICustomTabsService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Transaction code 2 selects warmup on the receiving side; flag 0 makes it a
                    // two-way call that waits for the reply.
                    remote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result int is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels come from a shared pool and are returned to it whether the call
                    // returns or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is still written, as a null binder, so the receiving side
                    // reads the same argument layout either way.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 3 selects newSession.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
