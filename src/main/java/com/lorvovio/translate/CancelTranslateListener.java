/*
 * When the lookup dialog is cancelled before a result arrives, cancels the pending Retrofit call
 * and finishes TranslateWordActivity.
 */
package com.lorvovio.translate;

import android.content.DialogInterface;

import retrofit2.Call;

 class CancelTranslateListener implements android.content.DialogInterface.OnCancelListener{
    final TranslateWordActivity activity;
    private final  Call call;
    CancelTranslateListener(TranslateWordActivity translateWordActivity,Call call){
        this.activity=translateWordActivity;
        this.call=call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // TranslateWordCallback sets mFinished once a result is shown, so a later cancel leaves
        // the activity open.
        if(!activity.mFinished){
            call.cancel();
            activity.dismissAndFinish();
        }

    }
}
