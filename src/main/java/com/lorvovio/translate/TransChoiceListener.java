/*
 * Saves the translator picked in ChooseSourceDialogFragment for its slot, then dismisses the
 * dialog. A pick is refused with a toast, and the dialog stays open, when it equals the other
 * slot's stored code. The same happens when the pick is Baidu and the app id or key is not stored
 * yet.
 */
package com.lorvovio.translate;

import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.support.SettingsStore;

class TransChoiceListener implements RadioGroup.OnCheckedChangeListener{
    final ChooseSourceDialogFragment fragment;
    TransChoiceListener(ChooseSourceDialogFragment chooseSourceDialogFragment){
        this.fragment=chooseSourceDialogFragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio ids map to codes 0 none, 1 Google and 2 Baidu; an unknown id keeps 0.
        int newValue=0;
        switch (checkedId){
            case R.id.null_trans:
                newValue=0;
                break;
            case R.id.google_trans:
                newValue=1;
                break;
            case R.id.baidu_trans:
                newValue=2;
                break;
        }
        //判断是否与另外一个相同
        int other= SettingsStore.getInstance(fragment.getActivity()).getTransSources(fragment.otherSource);
        // Example: editing slot 2 while slot 1 stores 1, picking Google gives newValue 1, which
        // equals other, so nothing is saved.
        if(other==newValue ){
            Toast.makeText(fragment.getActivity(),"第一和第二翻译源 不能设置相同。",1000).show();
        }
        else{
           //设置百度翻译时，判断其appid和密钥是否为空

            if(newValue==2){
                String appid=SettingsStore.getInstance(fragment.getActivity()).getBaiduApiAppid();
                String key=SettingsStore.getInstance(fragment.getActivity()).getBaiduApiKey();
                if(TextUtils.isEmpty(appid)||TextUtils.isEmpty(key)){
                    //没有设置！！
                    Toast.makeText(fragment.getActivity(),"请先设置百度翻译APP ID和密钥!!",1000).show();
                    return;
                }
            }
            SettingsStore.getInstance(fragment.getActivity()).setTransSources(fragment.source,newValue);
            Toast.makeText(fragment.getActivity(),"保存成功",1000).show();
            fragment.dismiss();
        }
    }
}
