package com.lanrora.wechart.xposed.hooks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lorvovio.translate.aidl.TranslateServiceClient;
import com.lanrora.wechart.xposed.support.WordTextUtil;

class TextViewTapListener extends GestureDetector.SimpleOnGestureListener {
    final TextViewTouchHook owner;
    private final GestureDetector.SimpleOnGestureListener baseListener;
    private final TextView targetView;

    TextViewTapListener(TextViewTouchHook owner, GestureDetector.SimpleOnGestureListener baseListener, TextView targetView) {
        this.owner = owner;
        this.baseListener = baseListener;
        this.targetView = targetView;
    }

    public boolean onDoubleTap(MotionEvent e) {
        return this.baseListener.onDoubleTap(e);
    }

    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int offset = targetView.getOffsetForPosition(x, y);

        if (offset >= 0) {
            String txt = targetView.getText().toString();
            if (offset >= targetView.getText().length()) {
                return this.baseListener.onSingleTapUp(e);
            }
            String s = WordTextUtil.extractWordAt(txt, offset);
            if (s != null) {
                TranslateServiceClient.getInstance().translate(targetView.getContext(), s);
                return true;
            }
        }
        return this.baseListener.onSingleTapUp(e);
    }
}
