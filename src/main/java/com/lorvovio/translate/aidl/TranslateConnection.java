/*
 * Binding callback for TranslateServiceClient: on connect it stores the binder, wrapped by
 * TranslateServiceStub.asInterface, in the client's service field, and on disconnect it sets that
 * field to null, which makes isConnected() return false.
 */
package com.lorvovio.translate.aidl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanrora.wechart.xposed.support.Logger;

class TranslateConnection implements ServiceConnection {

    final TranslateServiceClient client;

    TranslateConnection(TranslateServiceClient client) {
        this.client = client;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.logDebug("onServiceConnected");
        client.service = TranslateServiceStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.logDebug("onServiceDisconnected");
        client.service = null;
    }
}
