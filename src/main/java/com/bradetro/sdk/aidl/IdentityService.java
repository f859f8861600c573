/*
 * Defines a Binder interface for reading five values from a service, plus the Stub and Proxy2
 * classes that carry each call between processes. A client passes the service's IBinder to
 * Stub.asInterface, which returns the in-process object when one is registered under the
 * descriptor and otherwise wraps the binder in Proxy2. Proxy2 writes an interface token, sends a
 * numbered transaction and reads the reply. On the service side, Stub.onTransact checks the token,
 * calls the matching method and writes a no-exception header followed by the result. A static
 * default implementation, shared by all proxies, answers calls the remote side reports as
 * unhandled.
 */
package com.bradetro.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradetro.sdk.crypto.StringDecoder;

public interface IdentityService extends IInterface {

    /**
     * The result crosses the binder as an int, 1 for true and 0 for false, as written in
     * onTransact and read back in Proxy2.isEnabled.
     */
    boolean isEnabled() throws RemoteException;

    String getVersionName() throws RemoteException;

    String getToken() throws RemoteException;

    String getSerial() throws RemoteException;

    String getModel() throws RemoteException;

    /**
     * On the service side, a concrete subclass supplies the five methods and Binder delivers
     * incoming calls to onTransact. It also holds the client entry point asInterface and the
     * transaction codes both sides share.
     */
    abstract class Stub
        extends Binder
        implements IdentityService {

        /**
         * Decoded once when the class loads. asInterface uses it to look up a local
         * implementation, and onTransact uses it to check callers and to answer interface queries.
         */
        private static final String DESCRIPTOR = StringDecoder.decode(new byte[] {}, new byte[] {});

        public Stub() {
            // Registers this object with its own binder, so that queryLocalInterface in the same
            // process returns the object itself instead of leading to a proxy.
            attachInterface(
                this,
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }

        /**
         * A null binder gives null. A binder owned by this process gives back its local object, so
         * calls skip parceling. Any other binder is wrapped in a new Proxy2 on each call.
         */
        public static IdentityService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // Both tests are needed because the object found under the descriptor must also be an
            // IdentityService before the cast can succeed.
            if (iInterface != null && (iInterface instanceof IdentityService)) {
                return (IdentityService) iInterface;
            }
            return new Proxy2(obj);
        }

        /**
         * The proxy and onTransact must use the same number for each method. Changing a code on
         * one side only would send calls to the wrong method or to super.onTransact.
         */
        static final int TRANSACTION_isEnabled = 1;

        static final int TRANSACTION_getVersionName = 2;

        static final int TRANSACTION_getToken = 3;

        static final int TRANSACTION_getSerial = 4;

        static final int TRANSACTION_getModel = 5;

        /**
         * Reads the static field kept on Proxy2, so every proxy sees the same default
         * implementation.
         */
        public static IdentityService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;

            switch (code) {
                case TRANSACTION_isEnabled: {
                    // Binder's enforceInterface throws a SecurityException when the token the
                    // caller wrote does not match the descriptor, so the method below is never run
                    // for a mismatched caller.
                    data.enforceInterface(descriptor);
                    boolean enabled = isEnabled();
                    // Written before the value so that the proxy's readException finds an empty
                    // exception header and can then read the result in the same order.
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                }

                case TRANSACTION_getVersionName: {
                    data.enforceInterface(descriptor);
                    String versionName = getVersionName();
                    reply.writeNoException();
                    reply.writeString(versionName);
                    return true;
                }

                case TRANSACTION_getToken: {
                    data.enforceInterface(descriptor);
                    String token = getToken();
                    reply.writeNoException();
                    reply.writeString(token);
                    return true;
                }

                case TRANSACTION_getSerial: {
                    data.enforceInterface(descriptor);
                    String serial = getSerial();
                    reply.writeNoException();
                    reply.writeString(serial);
                    return true;
                }

                case TRANSACTION_getModel: {
                    data.enforceInterface(descriptor);
                    String model = getModel();
                    reply.writeNoException();
                    reply.writeString(model);
                    return true;
                }
            }

            // INTERFACE_TRANSACTION is Binder's built-in query for the descriptor. It is answered
            // without enforceInterface because the caller writes no token for it.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Codes that are not recognised go to Binder's default handling, which reports them as
            // unhandled; the proxy then sees false from transact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Rejects a second assignment with IllegalStateException. A null argument leaves the field
         * unset and returns false, so a later non-null call can still succeed.
         */
        private static boolean setDefaultImpl(IdentityService impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side. Each method sends one transaction over the wrapped binder and turns the
         * reply parcel back into a Java value.
         */
        public static final class Proxy2
            implements IdentityService {

            private final IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            private static String getDescriptor() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public final boolean isEnabled() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // The boolean is transact's return value. It is false when the receiving side
                    // reports the code as unhandled, which is what triggers the fallback below.
                    boolean localBinder = remote.transact(TRANSACTION_isEnabled, obtain, obtain2, 0);
                    // The default implementation is used only when transact returned false and a
                    // default has been set. Otherwise the reply is read even if it is empty.
                    if (!localBinder && getDefaultImpl() != null) {
                        return getDefaultImpl().isEnabled();
                    }
                    // Rethrows any exception the service wrote with writeException. When the
                    // service wrote writeNoException, it returns normally and the int follows.
                    obtain2.readException();
                    int ret = obtain2.readInt();
                    return ret != 0;
                } finally {
                    // Runs on every exit, including the fallback return and a thrown exception, so
                    // both parcels are always returned to the pool.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final String getVersionName() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // Held outside the try block so the string can be returned after the parcels are
                // recycled. It is still null if the service wrote a null string.
                String retString = null;
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    boolean localBinder = remote.transact(TRANSACTION_getVersionName, obtain, obtain2, 0);
                    if (!localBinder && getDefaultImpl() != null) {
                        return getDefaultImpl().getVersionName();
                    }
                    obtain2.readException();
                    retString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return retString;
            }

            @Override
            public final String getToken() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String retString = null;
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    boolean localBinder = remote.transact(TRANSACTION_getToken, obtain, obtain2, 0);
                    if (!localBinder && getDefaultImpl() != null) {
                        return getDefaultImpl().getToken();
                    }
                    obtain2.readException();
                    retString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return retString;
            }

            @Override
            public final String getSerial() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String retString = null;
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    boolean localBinder = remote.transact(TRANSACTION_getSerial, obtain, obtain2, 0);
                    if (!localBinder && getDefaultImpl() != null) {
                        return getDefaultImpl().getSerial();
                    }
                    obtain2.readException();
                    retString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return retString;
            }

            @Override
            public final String getModel() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String retString = null;
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    boolean localBinder = remote.transact(TRANSACTION_getModel, obtain, obtain2, 0);
                    if (!localBinder && getDefaultImpl() != null) {
                        return getDefaultImpl().getModel();
                    }
                    obtain2.readException();
                    retString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return retString;
            }

            /**
             * Shared by every proxy and by Stub.getDefaultImpl. Stub.setDefaultImpl assigns it
             * once, but since it is public, code elsewhere can also assign it directly.
             */
            public static IdentityService sDefaultImpl;
        }
    }
}
