package com.lorvovio.translate.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side base. The descriptor string must match the proxy's token exactly, or
 * enforceInterface throws.
 */
public abstract class TranslateServiceStub extends Binder implements ITranslateService {
    public TranslateServiceStub() {
        this.attachInterface(this, "com.lorvovio.translate.aidl.ITranslateService");
    }

    public static ITranslateService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iIn = obj.queryLocalInterface("com.lorvovio.translate.aidl.ITranslateService");
            return (ITranslateService) (iIn != null && iIn instanceof ITranslateService ? (ITranslateService) iIn : new TranslateServiceProxy(obj));
        }
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Code 1 is translate, the same code the proxy sends.
            case 1:
                data.enforceInterface("com.lorvovio.translate.aidl.ITranslateService");
                this.translate(data.readString());
                reply.writeNoException();
                return true;
            // Binder's interface-descriptor query (IBinder.INTERFACE_TRANSACTION), answered with
            // the descriptor string.
            case 1598968902:
                reply.writeString("com.lorvovio.translate.aidl.ITranslateService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
