package com.lanrora.wechart.xposed.hooks;

import android.graphics.RectF;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorvovio.translate.aidl.TranslateServiceClient;
import com.lanrora.wechart.xposed.support.Logger;
import com.lanrora.wechart.xposed.support.WordTextUtil;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

class LayoutTapListener extends GestureDetector.SimpleOnGestureListener {
    final TextTouchHook hookOwner;
    private final GestureDetector.SimpleOnGestureListener baseListener;
    private final View targetView;
    private final String leftPaddingMethod;
    private final String topPaddingMethod;
    private final String layoutMethod;
    private final String paintField;
    private final String linesField;
    private final String lineTextsField;
    private final String lineBoundsField;
    private final String textField;

    LayoutTapListener(TextTouchHook hookOwner, GestureDetector.SimpleOnGestureListener baseListener, View targetView, String leftPaddingMethod, String topPaddingMethod,
                      String layoutMethod, String paintField, String linesField, String lineTextsField, String lineBoundsField, String textField) {
        this.hookOwner = hookOwner;
        this.baseListener = baseListener;
        this.targetView = targetView;
        this.leftPaddingMethod = leftPaddingMethod;
        this.topPaddingMethod = topPaddingMethod;
        this.layoutMethod = layoutMethod;
        this.paintField = paintField;
        this.linesField = linesField;
        this.lineTextsField = lineTextsField;
        this.lineBoundsField = lineBoundsField;
        this.textField = textField;
    }

    public boolean onDoubleTap(MotionEvent e) {
        return this.baseListener.onDoubleTap(e);
    }

    public boolean onSingleTapUp(MotionEvent e) {
        float eventX = e.getX();
        float eventY = e.getY();
        int leftPadding = (Integer) XposedHelpers.callMethod(this.targetView, leftPaddingMethod);
        int topPadding = (Integer) XposedHelpers.callMethod(this.targetView, topPaddingMethod);
        Object layout = XposedHelpers.callMethod(this.targetView, layoutMethod);
        TextPaint paint = (TextPaint) XposedHelpers.getObjectField(layout, paintField);

        ArrayList lines = (ArrayList) XposedHelpers.getObjectField(layout, linesField);


        float textHeight = eventY - topPadding;
        eventX -= leftPadding;

        Object currentLine = null;

        for (int i=0; i<lines.size(); i++) {
            Object entry = lines.get(i);


            ArrayList texts = (ArrayList) XposedHelpers.getObjectField(entry, lineTextsField);
            ArrayList bounds = (ArrayList) XposedHelpers.getObjectField(entry, lineBoundsField);

            // find the text part whose bounds contain the tap height
            for (int j=0; j<bounds.size(); j++) {
                RectF bound = (RectF) bounds.get(j);
                float top = bound.top;
                float bot = bound.bottom;

                if (textHeight >= top && textHeight <= bot) {
                    currentLine = texts.get(j);
                    break;
                }
            }
        }

        String fieldValueString = currentLine != null ? (String) XposedHelpers.getObjectField(currentLine, textField) : null;

        int charPosition = -1;

        // i is the selected char in the line..
        if (currentLine != null) {
            for (int i = (int) (eventX /paint.getTextSize()); i < fieldValueString.length(); i++) {
                if (paint.measureText(fieldValueString, 0, i) > eventX) {
                    charPosition = i;
                    break;
                }
            }

            if (charPosition < 0) {
                Logger.logDebug("click error");
            }
        }

        if (charPosition >= 0) {
            String extract = WordTextUtil.extractWordAt(fieldValueString, charPosition);

            if (extract != null) {
                TranslateServiceClient.getInstance().translate(targetView.getContext(), extract);

                return true;
            }
        }

        return this.baseListener.onSingleTapUp(e);
    }

}
