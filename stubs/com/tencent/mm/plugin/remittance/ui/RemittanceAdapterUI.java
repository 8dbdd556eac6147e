// Stand-in for the chat app's (com.tencent.mm) money transfer screen, which the module starts.
package com.tencent.mm.plugin.remittance.ui;

import android.app.Activity;

public class RemittanceAdapterUI extends Activity {
}
