package com.lorvovio.translate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorvovio.translate.http.haici.HaiciApi;
import com.lorvovio.translate.http.haici.bean.Cdict;
import com.lorvovio.translatf.R;

import retrofit2.Call;

/**
 * Looks up one word and shows its entry (HaiciWordDialog) over the screen of the app the word
 * came from. A progress dialog shows while loading; cancelling it cancels the request.
 */
public class TranslateWordActivity extends BaseActivity {

    String mWord;
    boolean mFinished = false;
    Fragment mFragment;
    private ProgressDialog mProgressDialog;

    /**
     * Called from the service's context, so the screen opens in a new task.
     */
    public static void start(Context context, String word) {
        Intent intent = new Intent(context, TranslateWordActivity.class);
        intent.putExtra("word", word);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_word);
        mWord = getIntent().getStringExtra("word");
        Call<Cdict> call = HaiciApi.getProxy(this).cdict(mWord);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在查询...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(new CancelTranslateListener(this, call));
        mProgressDialog.show();
        call.enqueue(new TranslateWordCallback(this, getSupportFragmentManager()));
    }

    void dismissProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    void dismissAndFinish() {
        dismissProgressBar();
        finish();
    }
}
