/*
 * Keeps one Toast and reuses it across messages. Each set call updates the text and duration of
 * the kept toast, or makes a new one when none exists yet or layout holds more than one child. A
 * set method must be called before show, because the toast is only created there.
 */
package com.lanrora.wechart.xposed.support;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastHelper {
    private Toast toast;
    private LinearLayout layout;

    public ToastHelper setShortMessage(Context context, CharSequence message) {
        if (this.toast == null || this.layout != null && this.layout.getChildCount() > 1) {
            this.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            this.layout = null;
        } else {
            this.toast.setText(message);
            this.toast.setDuration(Toast.LENGTH_SHORT);
        }

        return this;
    }

    public ToastHelper setLongMessage(Context context, CharSequence message) {
        if (toast == null || layout != null && layout.getChildCount() > 1) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            layout = null;
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        return this;
    }

    public ToastHelper show() {
        toast.show();

        return this;
    }

}
