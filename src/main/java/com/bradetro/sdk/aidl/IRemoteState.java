package com.bradetro.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradetro.sdk.crypto.StringDecoder;

public interface IRemoteState extends IInterface {
   boolean isActive() throws RemoteException;

   boolean isRunning() throws RemoteException;

   String getToken() throws RemoteException;

   String getSessionId() throws RemoteException;

   String getName() throws RemoteException;

   void reset() throws RemoteException;

   /**
    * Local-side IPC implementation stub class.
    */
   public static abstract class Stub extends Binder implements IRemoteState {
      private static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});
      static final int TRANSACTION_isActive = 1;
      static final int TRANSACTION_isRunning = 2;
      static final int TRANSACTION_getToken = 3;
      static final int TRANSACTION_getSessionId = 4;
      static final int TRANSACTION_getName = 5;
      static final int TRANSACTION_reset = 6;

      /**
       * Construct the stub at attach it to the interface.
       */
      public Stub() {
         this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      /**
       * Cast an IBinder object into an com.bradetro.sdk.aidl.IRemoteState interface,
       * generating a proxy if needed.
       */
      public static IRemoteState asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IRemoteState) ((iin != null && iin instanceof IRemoteState) ? (IRemoteState)iin : new IRemoteState.Stub.Proxy2(obj));
         }
      }

      /**
       * Returns the default implementation for this AIDL interface.
       */
      public static IRemoteState getDefaultImpl() {
         return IRemoteState.Stub.Proxy2.sInstance;
      }

      /**
       * Sets the default implementation for this AIDL interface.
       *
       * @param impl the default implementation
       * @return whether the default implementation is set successfully
       * @throws IllegalStateException if a default implementation is already set
       */
      private static boolean setDefaultImpl(IRemoteState impl) {
         if (IRemoteState.Stub.Proxy2.sInstance != null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else if (impl != null) {
            IRemoteState.Stub.Proxy2.sInstance = impl;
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
         boolean result;
         switch(code) {
         case 1:
            data.enforceInterface(descriptor);
            result = this.isActive();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         case 2:
            data.enforceInterface(descriptor);
            result = this.isRunning();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         case 3:
            data.enforceInterface(descriptor);
            String mToken = this.getToken();
            reply.writeNoException();
            reply.writeString(mToken);
            return true;
         case 4:
            data.enforceInterface(descriptor);
            String mSessionId = this.getSessionId();
            reply.writeNoException();
            reply.writeString(mSessionId);
            return true;
         case 5:
            data.enforceInterface(descriptor);
            String mName = this.getName();
            reply.writeNoException();
            reply.writeString(mName);
            return true;
         case 6:
            data.enforceInterface(descriptor);
            this.reset();
            reply.writeNoException();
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
      public static final class Proxy2 implements IRemoteState {
         private final IBinder mRemote;
         public static IRemoteState sInstance;

         public Proxy2(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         private static String getInterfaceDescriptor() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override // com.bradetro.sdk.aidl.IRemoteState
         public boolean isActive() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(1, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt() != 0;
                  return _result;
               }

               _result = getDefaultImpl().isActive();
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         @Override // com.bradetro.sdk.aidl.IRemoteState
         public boolean isRunning() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(2, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt() != 0;
                  return _result;
               }

               _result = getDefaultImpl().isRunning();
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         @Override // com.bradetro.sdk.aidl.IRemoteState
         public String getToken() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(3, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  _result = getDefaultImpl().getToken();
                  return _result;
               }

               _reply.readException();
               _result = _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         @Override // com.bradetro.sdk.aidl.IRemoteState
         public String getSessionId() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(4, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  _result = getDefaultImpl().getSessionId();
                  return _result;
               }

               _reply.readException();
               _result = _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         @Override // com.bradetro.sdk.aidl.IRemoteState
         public String getName() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(5, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  _result = getDefaultImpl().getName();
                  return _result;
               }

               _reply.readException();
               _result = _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         @Override // com.bradetro.sdk.aidl.IRemoteState
         public void reset() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
               boolean _status = this.mRemote.transact(6, _data, _reply, 0);
               if (_status || getDefaultImpl() == null) {
                  _reply.readException();
                  return;
               }

               getDefaultImpl().reset();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

      }
   }

   final class DefaultImpl implements IRemoteState {
      @Override // com.bradetro.sdk.aidl.IRemoteState
      final public boolean isActive() throws RemoteException {
         return false;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteState
      final public boolean isRunning() throws RemoteException {
         return false;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteState
      final public String getToken() throws RemoteException {
         return null;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteState
      final public String getSessionId() throws RemoteException {
         return null;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteState
      final public String getName() throws RemoteException {
         return null;
      }

      @Override // com.bradetro.sdk.aidl.IRemoteState
      final public void reset() throws RemoteException {
      }

      @Override // android.os.IInterface
      final public IBinder asBinder() {
         return null;
      }
   }
}
