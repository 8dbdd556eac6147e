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
    private final String paintField;
    private final String linesField;
    private final String lineTextsField;
    private final String lineBoundsField;
    private final String textField;

    TextTouchHook(AppHooks owner, String detectorFieldName, String leftPaddingMethod, String topPaddingMethod, String layoutMethod,
                  String paintField, String linesField, String lineTextsField, String lineBoundsField, String textField) {
        this.owner = owner;
        this.detectorFieldName = detectorFieldName;
        this.leftPaddingMethod = leftPaddingMethod;
        this.topPaddingMethod = topPaddingMethod;
        this.layoutMethod = layoutMethod;
        this.paintField = paintField;
        this.linesField = linesField;
        this.lineTextsField = lineTextsField;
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

        GestureDetector detector = (GestureDetector) XposedHelpers.getObjectField(thisView, detectorFieldName);
        GestureDetector.SimpleOnGestureListener originListener = (GestureDetector.SimpleOnGestureListener) XposedHelpers.getObjectField(detector, "mListener");
        LayoutTapListener intercept = new LayoutTapListener(this, originListener, thisView, leftPaddingMethod, topPaddingMethod, layoutMethod, paintField, linesField, lineTextsField, lineBoundsField, textField);
        GestureDetector gesture = new GestureDetector(thisView.getContext(), intercept);
        XposedHelpers.setObjectField(thisView, detectorFieldName, gesture);
    }

}
