/*
 * Retrofit callback for a word lookup in TranslateWordActivity. A response with a body marks the
 * activity finished, calls dismissProgressBar and adds a HaiciWordDialog into the fragment
 * container. A missing body or a failure shows a toast and closes the activity.
 */
package com.lorvovio.translate;

import android.support.v4.app.FragmentManager;

import com.lorvovio.translate.http.haici.HaiciWordDialog;
import com.lorvovio.translate.http.haici.bean.Cdict;
import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.support.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TranslateWordCallback implements Callback<Cdict> {
    final TranslateWordActivity activity;
    private final FragmentManager fragmentManager;
    TranslateWordCallback(TranslateWordActivity activity,FragmentManager fragmentManager){
        this.activity=activity;
        this.fragmentManager=fragmentManager;
    }
    @Override
    public void onFailure(Call<Cdict> call, Throwable t) {
        Logger.logError("response----失败",t);
        activity.toast("任何可能导致的，获取翻译失败！");
        activity.dismissAndFinish();
    }

    @Override
    public void onResponse(Call<Cdict> call, Response<Cdict> response) {

        // Retrofit leaves body() null for a non-2xx response, so such a response takes the error
        // branch.
        if(response!=null&&response.body()!=null){
            activity.mFinished = true;
            activity.dismissProgressBar();
            // Added only when none exists yet, so a repeated response does not stack a second word
            // dialog.
            if(activity.mFragment==null){
                activity.mFragment= HaiciWordDialog.newInstance(activity.mWord, response.body());
                fragmentManager.beginTransaction()
                        .add(R.id.id_fragment_container, activity.mFragment).commit();
            }
        }else{
            activity.toast("系统异常！");
            activity.dismissAndFinish();
        }
    }
}
