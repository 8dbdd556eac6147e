package com.lorvovio.translate.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanrora.wechart.xposed.support.WordTextUtil;

/**
 * A text whose words can be tapped: a tapped word is looked up through TranslateServiceClient.
 * The keyword, set before the text, is shown in colour.
 */
public class GetWordTextView extends TextView {

    private String keyword;
    private final GestureDetector detector;

    public GetWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new WordTapListener(this));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(keyword) && text != null) {
            SpannableString marked = new SpannableString(text);
            String lower = text.toString().toLowerCase();
            String key = keyword.toLowerCase();
            int pos = lower.indexOf(key);
            while (pos != -1) {
                marked.setSpan(new ForegroundColorSpan(Color.RED), pos, pos + key.length(), 0);
                pos = lower.indexOf(key, pos + key.length());
            }
            text = marked;
            type = BufferType.SPANNABLE;
        }
        super.setText(text, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    /**
     * The Latin word at offset on its line, or null off a word or the text.
     */
    String wordAt(int offset) {
        String text = getText().toString();
        return offset >= 0 && offset < text.length() ? WordTextUtil.extractWordAt(text, offset) : null;
    }
}
