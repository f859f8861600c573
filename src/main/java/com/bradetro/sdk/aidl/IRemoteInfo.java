package com.bradetro.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradetro.sdk.crypto.StringDecoder;

public interface IRemoteInfo extends IInterface {
   String getVersion() throws RemoteException;

   String getValue(String payload) throws RemoteException;

   String getDetail(String name) throws RemoteException;

   /**
    * Local-side IPC implementation stub class.
    */
   public static abstract class Stub extends Binder implements IRemoteInfo {
      private static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});
      static final int TRANSACTION_getVersion = 1;
      static final int TRANSACTION_getValue = 2;
      static final int TRANSACTION_getDetail = 3;

      /**
       * Construct the stub at attach it to the interface.
       */
      public Stub() {
         this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      /**
       * Cast an IBinder object into an com.bradetro.sdk.aidl.IRemoteInfo interface,
       * generating a proxy if needed.
       */
      public static IRemoteInfo asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IRemoteInfo) ((iin != null && iin instanceof IRemoteInfo) ? (IRemoteInfo)iin : new IRemoteInfo.Stub.Proxy2(obj));
         }
      }

      /**
       * Returns the default implementation for this AIDL interface.
       */
      public static IRemoteInfo getDefaultImpl() {
         return IRemoteInfo.Stub.Proxy2.sInstance;
      }

      /**
       * Sets the default implementation for this AIDL interface.
       *
       * @param impl the default implementation
       * @return whether the default implementation is set successfully
       * @throws IllegalStateException if a default implementation is already set
       */
      private static boolean setDefaultImpl(IRemoteInfo impl) {
         if (IRemoteInfo.Stub.Proxy2.sInstance != null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else if (impl != null) {
            IRemoteInfo.Stub.Proxy2.sInstance = impl;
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
         String _arg0;
         String result;
         switch(code) {
         case 1:
            data.enforceInterface(descriptor);
            result = this.getVersion();
            reply.writeNoException();
            reply.writeString(result);
            return true;
         case 2:
            data.enforceInterface(descriptor);
            _arg0 = data.readString();
            result = this.getValue(_arg0);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         case 3:
            data.enforceInterface(descriptor);
            _arg0 = data.readString();
            result = this.getDetail(_arg0);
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
      public static final class Proxy2 implements IRemoteInfo {
         private final IBinder mRemote;
         public static IRemoteInfo sInstance;

         public Proxy2(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         private static String getInterfaceDescriptor() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override // com.bradetro.sdk.aidl.IRemoteInfo
         public String getVersion() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(1, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readString();
                  return _result;
               }

               _result = getDefaultImpl().getVersion();
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         @Override // com.bradetro.sdk.aidl.IRemoteInfo
         public String getValue(String payload) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               _data.writeString(payload);
               boolean _status = this.mRemote.transact(2, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readString();
                  return _result;
               }

               _result = getDefaultImpl().getValue(payload);
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         @Override // com.bradetro.sdk.aidl.IRemoteInfo
         public String getDetail(String name) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               _data.writeString(name);
               boolean _status = this.mRemote.transact(3, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readString();
                  return _result;
               }

               _result = getDefaultImpl().getDetail(name);
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }
      }
   }

   final class DefaultImpl implements IRemoteInfo {
      @Override // com.bradetro.sdk.aidl.IRemoteInfo
      final public String getVersion() throws RemoteException {
         return null;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteInfo
      final public String getValue(String payload) throws RemoteException {
         return null;
      }

      @Override // android.os.IInterface
      final public IBinder asBinder() {
         return null;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteInfo
      final public String getDetail(String detail) throws RemoteException {
         return null;
      }
   }
}
