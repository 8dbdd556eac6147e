/*
 * Base class for the service binder. It registers itself under the interface descriptor, so
 * asInterface in the same process returns the object itself and the call skips parceling. Across
 * processes, asInterface wraps the binder in TranslateServiceProxy. onTransact unpacks the proxy's
 * parcel and calls the subclass's translate.
 */
package com.lorvovio.translate.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TranslateServiceStub extends Binder implements ITranslateService {
    public TranslateServiceStub() {
        this.attachInterface(this, "com.lorvovio.translate.aidl.ITranslateService");
    }

    public static ITranslateService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iIn = obj.queryLocalInterface("com.lorvovio.translate.aidl.ITranslateService");
            return iIn != null && iIn instanceof ITranslateService ? (ITranslateService) iIn : new TranslateServiceProxy(obj);
        }
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // The first call code is translate, the same code the proxy sends.
            case IBinder.FIRST_CALL_TRANSACTION:
                // Rejects a parcel whose leading token is not this descriptor, so callers must
                // write the token first and the string second, as the proxy does.
                data.enforceInterface("com.lorvovio.translate.aidl.ITranslateService");
                this.translate(data.readString());
                reply.writeNoException();
                return true;
            // Binder's interface-descriptor query, answered with the descriptor string.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.lorvovio.translate.aidl.ITranslateService");
                return true;
            default:
                // Any other code falls through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
