package com.lanrora.wechart.xposed.hooks;

import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import com.lanrora.wechart.xposed.support.Logger;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

class TextTouchHook extends XC_MethodHook {
    final AppHooks owner;
    private final String detectorFieldName;
    private final String leftPaddingMethod;
    private final String topPaddingMethod;
    private final String layoutMethod;
    private final String layoutHolderMethod;
    private final String textPaintField;
    private final String linesField;
    private final String lineBoundsField;
    private final String textField;

    TextTouchHook(AppHooks owner, String fieldName, String leftPaddingMethod, String topPaddingMethod, String layoutMethod,
                  String layoutHolderMethod, String textPaintField, String linesField, String lineBoundsField, String textField) {
        this.owner = owner;
        this.detectorFieldName = fieldName;
        this.leftPaddingMethod = leftPaddingMethod;
        this.topPaddingMethod = topPaddingMethod;
        this.layoutMethod = layoutMethod;
        this.layoutHolderMethod = layoutHolderMethod;
        this.textPaintField = textPaintField;
        this.linesField = linesField;
        this.lineBoundsField = lineBoundsField;
        this.textField = textField;

    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
        Logger.logDebug("getMMTextTouch");
        View thisView = (View) param.thisObject;
        if (AppHooks.textFieldName == null) {
            AppHooks.textFieldName = XposedHelpers.findFirstFieldByExactType(thisView.getClass(), TextView.class).getName();
        }

        GestureDetector thisUpgrade = (GestureDetector) XposedHelpers.getObjectField(thisView, detectorFieldName);
        GestureDetector.SimpleOnGestureListener originListener = (GestureDetector.SimpleOnGestureListener) XposedHelpers.getObjectField(thisUpgrade, "mListener");
        LayoutTapListener intercept = new LayoutTapListener(this, originListener, thisView, leftPaddingMethod, topPaddingMethod, layoutMethod, layoutHolderMethod, textPaintField, linesField, lineBoundsField, textField);
        GestureDetector gesture = new GestureDetector(thisView.getContext(), intercept);
        XposedHelpers.setObjectField(thisView, detectorFieldName, gesture);
    }

}
