package com.lorvovio.translate.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorvovio.translate.aidl.TranslateServiceClient;

class WordTapListener extends GestureDetector.SimpleOnGestureListener {
    final GetWordTextView owner;

    WordTapListener(GetWordTextView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        String word = owner.wordAt(owner.getOffsetForPosition(e.getX(), e.getY()));
        if (word == null) {
            return false;
        }
        TranslateServiceClient client = TranslateServiceClient.getInstance();
        if (!client.isConnected()) {
            client.bind(owner.getContext());
        }
        client.translate(owner.getContext(), word);
        return true;
    }
}
