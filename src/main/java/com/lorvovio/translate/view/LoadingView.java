package com.lorvovio.translate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a loading text, or an empty text that runs the retry listener when tapped.
 */
public class LoadingView extends TextView {

    private View.OnClickListener retryListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        setText("正在加载...");
        setOnClickListener(null);
    }

    public void showEmpty() {
        setText("暂无内容，点击重试");
        setOnClickListener(retryListener);
    }
}
