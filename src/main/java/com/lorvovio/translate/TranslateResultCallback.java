/*
 * Toasts the outcome of the Baidu test translation on the context passed in; errors are also
 * written to the debug log with their code, message and the fragment's current context.
 */
package com.lorvovio.translate;

import android.content.Context;
import android.widget.Toast;

import com.lanrora.wechart.xposed.support.Logger;
import com.lanrora.wechart.xposed.translate.TranslateCallback;

class TranslateResultCallback implements TranslateCallback {
    final BaiduApiDialogFragment fragment;
    private final Context context;
    TranslateResultCallback(BaiduApiDialogFragment baiduApiDialogFragment,Context context){
        this.fragment=baiduApiDialogFragment;
        this.context=context;
    }
    @Override
    public void onError(int code, String msg) {
        Logger.logDebug("getActivity()="+fragment.getContext()+" code="+code+"  err-"+msg);
        Toast.makeText(context,"翻译失败:"+code+","+msg,1000).show();
    }

    @Override
    public void onResult(String result) {
        Toast.makeText(context,"翻译正常："+result,1000).show();
    }
}
