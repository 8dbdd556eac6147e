// Stand-in for the chat app's (com.tencent.mm) own text view, which draws from a layout object and holds a
// TextView (looked up by type only). The layout holds a TextPaint and lines; each line holds its text parts
// and their bounds (RectF). Its taps go to the GestureDetector it holds. The example hooks its
// (Context, AttributeSet, int) constructor with DevicesLocation.getThN("gestureDetector", "getPaddingLeft",
// "getPaddingTop", "getTextLayout", "paint", "lines", "parts", "bounds", "text"): the order in which
// LayoutTapListener reads them (it subtracts the left padding from x, the top padding from y).
package com.tencent.mm.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class ChatLayoutTextView extends View {
    GestureDetector gestureDetector;
    TextView textView;
    private TextLayout textLayout;

    public ChatLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setText(String text) {
        textLayout = new TextLayout(text);
    }

    public TextLayout getTextLayout() {
        return textLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public static class TextLayout {
        final TextPaint paint = new TextPaint();
        final ArrayList<Line> lines = new ArrayList<Line>();

        TextLayout(String text) {
            paint.setTextSize(20);
            String[] rows = text.split("\n");
            for (int i = 0; i < rows.length; i++) {
                lines.add(new Line(rows[i], new RectF(0, i * 30, paint.measureText(rows[i]), i * 30 + 30)));
            }
        }
    }

    static class Line {
        final ArrayList<Part> parts = new ArrayList<Part>();
        final ArrayList<RectF> bounds = new ArrayList<RectF>();

        Line(String text, RectF bound) {
            parts.add(new Part(text));
            bounds.add(bound);
        }
    }

    static class Part {
        final String text;

        Part(String text) {
            this.text = text;
        }
    }
}
