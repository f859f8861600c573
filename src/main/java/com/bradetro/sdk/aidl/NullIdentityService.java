/*
 * Implements IdentityService with no service behind it: isEnabled reports false, each string
 * getter and asBinder return null, and no method throws RemoteException, so callers can use it
 * without any Binder connection.
 */
package com.bradetro.sdk.aidl;

import android.os.IBinder;
import android.os.RemoteException;

public final class NullIdentityService implements IdentityService {
    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        return false;
    }

    @Override
    public final String getVersionName() throws RemoteException {
        return null;
    }

    @Override
    public final String getToken() throws RemoteException {
        return null;
    }

    @Override
    public final String getSerial() throws RemoteException {
        return null;
    }

    @Override
    public final String getModel() throws RemoteException {
        return null;
    }
}
