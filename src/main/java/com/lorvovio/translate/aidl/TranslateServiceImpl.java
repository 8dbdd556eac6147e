/*
 * Service-side binder implementation: each translate call logs the text and opens
 * TranslateWordActivity with it, using the owning service's application context.
 */
package com.lorvovio.translate.aidl;

import android.util.Log;

import com.lorvovio.translate.TranslateWordActivity;

class TranslateServiceImpl extends TranslateServiceStub {
    final TranslateService service;

    TranslateServiceImpl(TranslateService service) {
        this.service = service;
    }

    @Override
    public void translate(String trans) {
        Log.d("xyh", "trans = " + trans);
        TranslateWordActivity.start(service.getApplicationContext(), trans);
    }
}
