// Stand-in for the chat app's (com.tencent.mm) Tinker loader application class: the module hooks its
// getClassLoader to reach the chat app's class loader.
package com.tencent.tinker.loader.app;

import android.app.Application;

public class TinkerApplication extends Application {

    @Override
    public ClassLoader getClassLoader() {
        return TinkerApplication.class.getClassLoader();
    }
}
