/*
 * Process-wide singleton that holds a translate service handle and forwards strings to it. bind()
 * first takes a handle from TranslateServiceHolder and binds to the explicit service component
 * only when that handle is null. TranslateConnection later fills or clears the shared service
 * field. translate() calls bind() again whenever the handle is missing or a call throws.
 */
package com.lorvovio.translate.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrora.wechart.xposed.TranslateServiceHolder;
import com.lanrora.wechart.xposed.support.Logger;

public class TranslateServiceClient {


    private ServiceConnection connection = new TranslateConnection(this);
    ITranslateService service;
    private static TranslateServiceClient instance;
    /**
     * Static, so the one-second throttle in bind() covers every caller.
     */
    private static long lastBindTime = 0;

    private TranslateServiceClient() {

    }

    /**
     * Copies the intent and sets the explicit service component on the copy, so the intent passed
     * in is left unchanged.
     */
    static public Intent withComponent(Context context, Intent intent) {
        ComponentName cn = new ComponentName("com.lorvovio.translate", "com.lorvovio.translate.aidl.TranslateService");
        Intent intent2 = new Intent(intent);
        intent2.setComponent(cn);
        return intent2;
    }


    public static TranslateServiceClient getInstance() {
        if (instance == null) {
            instance = new TranslateServiceClient();
        }
        return instance;
    }


    public void bind(Context context) {
        long now = System.currentTimeMillis();
        // Calls within 1000 ms of the last accepted call do nothing. For example, after a call at
        // 1000, a call at 1500 is dropped and a call at 2001 goes ahead.
        if (now - lastBindTime > 1000) {
            lastBindTime = now;
            service = TranslateServiceHolder.getService();
            Logger.logDebug("TransService.getClient:" + service);
            if (service == null) {
                Intent i = new Intent();
                i.setAction("com.lorvovio.translate.aidl.TranslateService");
                i = withComponent(context, i);
                // BIND_AUTO_CREATE creates the service if it is not running. The handle arrives
                // later through TranslateConnection, so service is still null when this returns.
                context.bindService(i, connection, Context.BIND_AUTO_CREATE);
            }

        }
    }

    public void translate(Context context, String trans) {
        // Null or empty text returns early without touching the connection.
        if (TextUtils.isEmpty(trans)) {
            return;
        } else {
            if (service != null) {
                try {
                    service.translate(trans);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Clearing the handle first makes isConnected() false and lets bind() look for
                    // a new one. A rebind inside the throttle window leaves service null until a
                    // later call.
                    service = null;
                    bind(context);//try to reBind
                    Logger.logError("mExecuteService=null", e);
                }
            } else {
                Toast.makeText(context, "无法获取<英语Hi>服务！请在尝试手机设置中开启本软件的自启动权限。", Toast.LENGTH_SHORT).show();
                Logger.logError("mExecuteService=null reBind");
                bind(context);//try to reBind
            }
        }
    }

    public boolean isConnected() {
        return service != null;
    }
}
