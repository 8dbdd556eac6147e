// Stand-in for the chat app's (com.tencent.mm) main activity: the module hooks its onResume.
package com.tencent.mm.ui;

import android.app.Activity;

public class LauncherUI extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
    }
}
