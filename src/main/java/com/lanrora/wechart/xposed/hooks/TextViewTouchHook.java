package com.lanrora.wechart.xposed.hooks;

import android.view.GestureDetector;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

class TextViewTouchHook extends XC_MethodHook {
    final AppHooks owner;
    private final String detectorFieldName;

    TextViewTouchHook(AppHooks owner, String detectorFieldName) {
        this.owner = owner;
        this.detectorFieldName = detectorFieldName;
    }
    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
        Object targetObj = param.thisObject;
        TextView targetView = (TextView) targetObj;
        GestureDetector targetGestureDetector = (GestureDetector) XposedHelpers.getObjectField(targetObj, detectorFieldName);
        GestureDetector.SimpleOnGestureListener gestureListener = (GestureDetector.SimpleOnGestureListener) XposedHelpers.getObjectField(targetGestureDetector, "mListener");

        TextViewTapListener textViewTapListener = new TextViewTapListener(this, gestureListener, targetView);
        GestureDetector duplicatedGestureDetector = new GestureDetector(targetView.getContext(), textViewTapListener);
        XposedHelpers.setObjectField(targetObj, detectorFieldName, duplicatedGestureDetector);
    }
}
