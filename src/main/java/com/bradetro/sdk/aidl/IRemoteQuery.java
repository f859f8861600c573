package com.bradetro.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradetro.sdk.crypto.StringDecoder;

public interface IRemoteQuery extends IInterface {
   String query(String command, String palyload, String uid) throws RemoteException;

   /**
    * Local-side IPC implementation stub class.
    */
   public static abstract class Stub extends Binder implements IRemoteQuery {
      private static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});
      static final int TRANSACTION_query = 1;

      /**
       * Construct the stub at attach it to the interface.
       */
      public Stub() {
         this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      /**
       * Cast an IBinder object into an com.bradetro.sdk.aidl.IRemoteQuery interface,
       * generating a proxy if needed.
       */
      private static IRemoteQuery asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IRemoteQuery) ((iin != null && iin instanceof IRemoteQuery) ? (IRemoteQuery)iin : new IRemoteQuery.Stub.Proxy2(obj));
         }
      }

      /**
       * Returns the default implementation for this AIDL interface.
       */
      public static IRemoteQuery getDefaultImpl() {
         return IRemoteQuery.Stub.Proxy2.sInstance;
      }

      /**
       * Sets the default implementation for this AIDL interface if none is set yet.
       *
       * @param impl the default implementation
       * @return whether the default implementation is set successfully
       */
      private static boolean setDefaultImpl(IRemoteQuery impl) {
         if (IRemoteQuery.Stub.Proxy2.sInstance == null && impl != null) {
            IRemoteQuery.Stub.Proxy2.sInstance = impl;
            return true;
         } else {
            return false;
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = DESCRIPTOR;
         String result;
         switch(code) {
         case 1:
            data.enforceInterface(descriptor);
            String mCommand = data.readString();
            String mPlayload = data.readString();
            String mUid = data.readString();
            result = this.query(mCommand, mPlayload, mUid);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         case 1598968902:
            reply.writeString(descriptor);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Proxy2 class for use on the client side.
       */
      public static final class Proxy2 implements IRemoteQuery {
         private final IBinder mRemote;
         public static IRemoteQuery sInstance;

         public Proxy2(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         private static String getInterfaceDescriptor() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override // com.bradetro.sdk.aidl.IRemoteQuery
         public String query(String command, String palyload, String uid) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               _data.writeString(command);
               _data.writeString(palyload);
               _data.writeString(uid);
               boolean _status = this.mRemote.transact(1, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readString();
                  return _result;
               }

               _result = getDefaultImpl().query(command, palyload, uid);
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }
      }
   }

   final class DefaultImpl implements IRemoteQuery {
      @Override // com.bradetro.sdk.aidl.IRemoteQuery
      final public String query(String name, String palyload, String uid) throws RemoteException {
         return null;
      }

      @Override // android.os.IInterface
      final public IBinder asBinder() {
         return null;
      }
   }
}
