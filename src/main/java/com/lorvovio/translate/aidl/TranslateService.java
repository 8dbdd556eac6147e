package com.lorvovio.translate.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanrora.wechart.xposed.TranslateServiceHolder;

/**
 * Bound service of the app. The binder is also kept in TranslateServiceHolder, so that a client
 * in this same process uses it without binding.
 */
public class TranslateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        TranslateServiceImpl impl = new TranslateServiceImpl(this);
        TranslateServiceHolder.setService(impl);
        return impl;
    }
}
