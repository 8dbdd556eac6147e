/*
 * Binder interface with a single call, translate, that hands a string to the service.
 */
package com.lorvovio.translate.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITranslateService extends IInterface {
    void translate(String s) throws RemoteException;
}
