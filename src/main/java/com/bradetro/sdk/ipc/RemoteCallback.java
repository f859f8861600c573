/*
 * Defines a Binder interface with one call, process, which carries a DownloadRequest that may be
 * null. Stub is the receiving side: it registers itself under a descriptor and turns transaction
 * code 1 back into a process call. asInterface hands back the Stub itself when the binder is in
 * the same process, and otherwise wraps the binder in a Proxy. Proxy writes the descriptor, a
 * presence flag and the request into a parcel. Both sides must agree on the code and on the field
 * order.
 */
package com.bradetro.sdk.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.downloader.model.DownloadRequest;

public abstract interface RemoteCallback extends IInterface {
	public abstract void process(DownloadRequest downloadRequest) throws RemoteException;

	public abstract static class Stub extends Binder implements RemoteCallback {
		public Stub() {
			// Attaching under the descriptor is what lets queryLocalInterface in asInterface find
			// this object without going through a proxy.
			this.attachInterface(this, StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		public static RemoteCallback asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			final IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (queryLocalInterface != null && queryLocalInterface instanceof RemoteCallback) {
				return (RemoteCallback)queryLocalInterface;
			}
			// A binder from another process gets a new Proxy on every call.
			return new Proxy(binder);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
			final String descriptor = StringDecoder.decode(new byte[] {}, new byte[] {});
			switch (code) {
				case 1: {
					// The token written first by Proxy is checked here, and the int read next is
					// the presence flag, where 0 means null.
					data.enforceInterface(descriptor);
					this.process((data.readInt() != 0) ? DownloadRequest.CREATOR.createFromParcel(data) : null);
					return true;
				}
				// IBinder.INTERFACE_TRANSACTION
				case 1598968902: {
					reply.writeString(descriptor);
					return true;
				}
				default: {
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		public static final class Proxy implements RemoteCallback {
			private IBinder remote;

			public Proxy(final IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return this.remote;
			}

			@Override
			public final void process(final DownloadRequest downloadRequest) throws RemoteException {
				final Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
					// The flag lets the receiver tell a null request apart from one with data;
					// readInt in onTransact depends on it coming first.
					if (downloadRequest != null) {
						data.writeInt(1);
						downloadRequest.writeToParcel(data, 0);
					}
					else {
						data.writeInt(0);
					}
					// one-way call, no reply parcel
					this.remote.transact(1, data, (Parcel)null, 1);
				}
				finally {
					// Recycling in finally returns the parcel to its pool even when transact
					// throws RemoteException.
					data.recycle();
				}
			}
		}
	}
}
