/*
 * Gives each activity short and long toast helpers that share one ToastHelper per activity; each
 * call sets the text and shows the toast at once.
 */
package com.lorvovio.translate;

import android.support.v4.app.FragmentActivity;

import com.lanrora.wechart.xposed.support.ToastHelper;

public class BaseActivity extends FragmentActivity {
    private final ToastHelper toastHelper = new ToastHelper();

    public void toast(String message) {
        toastHelper.setShortMessage(this, message).show();
    }

    public void toastLong(String message) {
        toastHelper.setLongMessage(this, message).show();
    }
}
