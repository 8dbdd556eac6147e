// Stand-in for the chat app's (com.tencent.mm) activity that receives its own scheme's links: the module
// hooks its one boolean method taking an Intent.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;

public class WXCustomSchemeEntryActivity extends Activity {

    boolean handleIntent(Intent intent) {
        return true;
    }
}
