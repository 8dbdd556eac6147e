/*
 * Save-button handler for BaiduApiDialogFragment: it checks the two fields, stores them, then
 * triggers a test translation.
 */
package com.lorvovio.translate;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrora.wechart.xposed.support.SettingsStore;

class SaveApiKeyListener implements DialogInterface.OnClickListener{
    final BaiduApiDialogFragment fragment;
    private final EditText appIdEdit;
    private final EditText keyEdit;
    SaveApiKeyListener(BaiduApiDialogFragment baiduApiDialogFragment,EditText appIdEdit,EditText keyEdit){
        this.fragment=baiduApiDialogFragment;
        this.appIdEdit=appIdEdit;
        this.keyEdit=keyEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String appid=appIdEdit.getText().toString();
        String key=keyEdit.getText().toString();
        // If either field is empty, nothing is saved and only a toast appears.
        if(TextUtils.isEmpty(appid)||TextUtils.isEmpty(key)){
            Toast.makeText(fragment.getActivity(),"app id或者密钥为空！！",1000).show();
        }
        else{
            // Values are trimmed before they are stored. Storing must come first because
            // sendTestTranslation reads them back from SettingsStore. The application context
            // outlives the dialog, which closes on this click, so the test result can still be
            // toasted.
            SettingsStore.getInstance(fragment.getActivity()).setBaiduApiAppid(appid.trim());
            SettingsStore.getInstance(fragment.getActivity()).setBaiduApiKey(key.trim());
            Toast.makeText(fragment.getActivity(),"保存成功！",1000).show();
            //测试发送请求返回结果是否正常
            fragment.sendTestTranslation(fragment.getActivity().getApplicationContext());
        }
    }
}
