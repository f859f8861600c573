/*
 * Reads an id string and a limited flag from a service in another package, without running on the
 * main thread. fetchIdentity checks the thread and confirms the target package is installed. It
 * then binds with a ServiceBinderWaiter and blocks on the waiter's one-slot queue until
 * onServiceConnected delivers the binder. The binder is wrapped in RemoteIdentity for two binder
 * transactions, and the service is always unbound in finally.
 */
package com.bradetro.sdk.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.util.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Binds to a remote identity service and reads its id and limited flag.
 * Refuses to run when the thread check fails.
 */
public final class IdentityFetcher {

    /**
     * Blocks the calling thread until the service connects, so it must run on a worker thread; the
     * thread check turns a main-thread call into an IllegalStateException.
     */
    public static IdentityInfo fetchIdentity(Context context) throws Exception {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // getPackageInfo throws NameNotFoundException when the named package is missing, so the
        // method fails before any bind is attempted.
        context.getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        IdentityFetcher.ServiceBinderWaiter waiter = new IdentityFetcher.ServiceBinderWaiter();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed; a false return
        // means the bind could not be made, reported as IOException.
        if (!context.bindService(intent, waiter, 1)) {
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            // The waiter is new here, so this check passes and marks its single binder as claimed.
            if (waiter.taken) {
                throw new IllegalStateException();
            }
            waiter.taken = true;
            // Waits with no timeout for onServiceConnected to put the binder; if the service never
            // connects, this thread stays blocked.
            IBinder binder = waiter.queue.take();
            RemoteIdentity remoteIdentity = new RemoteIdentity(binder);
            String id = remoteIdentity.getId();
            boolean isLimited = remoteIdentity.isLimited();
            return new IdentityInfo(id, isLimited);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and on every exception after a successful bind, so the connection is
            // released either way.
            context.unbindService(waiter);
        }
    }

    /**
     * Result of fetching identity (id + limited flag).
     */
    public static final class IdentityInfo {
        public final String id;
        private final boolean limited;

        public IdentityInfo(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        private String getId() {
            return id;
        }

        private boolean isLimited() {
            return limited;
        }
    }

    public static final class ServiceBinderWaiter implements ServiceConnection {
        /**
         * Capacity 1 holds exactly one binder; a second put before a take would block the callback
         * thread.
         */
        final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);
        boolean taken = false;

        private ServiceBinderWaiter() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.queue.put(service);
            } catch (InterruptedException e) {
                // If the put is interrupted, the binder is not queued and the exception goes to
                // CoreUtils instead.
                CoreUtils.handleExceptions(e);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }

        private IBinder takeBinder() throws InterruptedException {
            if (this.taken) {
                throw new IllegalStateException();
            }
            this.taken = true;
            return this.queue.take();
        }
    }

    public static final class RemoteIdentity implements IInterface {
        private IBinder binder;

        public RemoteIdentity(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getId() throws RemoteException {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Transaction code 1 sends only the interface token; readException rethrows any
                // error the remote side wrote before the reply string is read.
                binder.transact(1, parcel, parcel2, 0);
                parcel2.readException();
                return parcel2.readString();
            } finally {
                // Both parcels go back to the pool even when transact or a read throws.
                parcel2.recycle();
                parcel.recycle();
            }
        }

        public final boolean isLimited() throws RemoteException {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Sends the int 1 as the call's argument; the reply int maps to true when nonzero,
                // so 0 gives false and 1 gives true.
                parcel.writeInt(1);
                binder.transact(2, parcel, parcel2, 0);
                parcel2.readException();
                return parcel2.readInt() != 0;
            } finally {
                parcel2.recycle();
                parcel.recycle();
            }
        }
    }
}
