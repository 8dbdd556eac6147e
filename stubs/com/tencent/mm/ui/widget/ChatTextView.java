// Stand-in for a chat text view of the chat app (com.tencent.mm): a TextView whose taps go to the
// GestureDetector it holds. The example hooks init() with DevicesLocation.getTh("gestureDetector").
package com.tencent.mm.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public class ChatTextView extends TextView {
    GestureDetector gestureDetector;

    public ChatTextView(Context context) {
        super(context);
        init();
    }

    void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
