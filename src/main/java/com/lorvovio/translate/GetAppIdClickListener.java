/*
 * A dialog button listener for BaiduApiDialogFragment that opens the translation platform's page
 * with ACTION_VIEW, started from that fragment; it acts the same whatever dialog or button
 * triggered it.
 */
package com.lorvovio.translate;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class GetAppIdClickListener implements DialogInterface.OnClickListener{
    final BaiduApiDialogFragment fragment;
    GetAppIdClickListener(BaiduApiDialogFragment baiduApiDialogFragment){
        this.fragment=baiduApiDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //百度翻译开放平台，申请APP ID和密钥
        Uri uri = Uri.parse("https://fanyi-api.baidu.com/");
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
