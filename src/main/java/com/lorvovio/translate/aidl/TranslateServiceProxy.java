/*
 * Turns ITranslateService calls into transactions on a remote IBinder.
 * TranslateServiceStub.asInterface creates this proxy when the binder is not local.
 */
package com.lorvovio.translate.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that sends translate() as the first call transaction, with the interface
 * token written first.
 */
class TranslateServiceProxy implements ITranslateService {
    private IBinder remote;

    TranslateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public void translate(String trans) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {

            data.writeInterfaceToken("com.lorvovio.translate.aidl.ITranslateService");
            data.writeString(trans);
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply. The stub writes no
            // exception on success.
            reply.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    public IBinder asBinder() {
        return this.remote;
    }

}
