// Stand-in for a view of the chat app's (com.tencent.mm) chat screen, whose members the example hooks with
// the other DevicesLocation builders: setText(String) with getPx, bind(int, Object[]) with getEk("text", ...),
// load() with getOP, getOS and getAo.
package com.tencent.mm.ui.chatting;

import android.content.Context;
import android.widget.FrameLayout;

public class ChatItemView extends FrameLayout {
    String text;

    public ChatItemView(Context context) {
        super(context);
    }

    public boolean setText(String text) {
        this.text = text;
        return false;
    }

    public void bind(int position, Object[] items) {
    }

    public void load() {
    }
}
