/*
 * Checks the path from binding TranslateService to opening the lookup screen. Creating and binding
 * the service registers its binder in TranslateServiceHolder. The test then clears the holder and
 * maps the service component to that binder, so TranslateServiceClient has to connect through
 * bindService. A translate call on the connected client starts TranslateWordActivity with the
 * word.
 */
package com.lorvovio.translate.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.lanrora.wechart.xposed.TranslateServiceHolder;
import com.lorvovio.translate.TranslateWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TranslateServiceTest {

    // Bind -> TranslateService -> translate -> the lookup screen opens with the word
    @Test
    public void boundServiceOpensTheLookupScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = TranslateServiceClient.withComponent(app, new Intent("com.lorvovio.translate.aidl.TranslateService"));
        IBinder binder = Robolectric.buildService(TranslateService.class, intent).create().get().onBind(intent);
        // onBind's binder is the same one the holder publishes.
        assertSame(binder, TranslateServiceHolder.getService());

        // the chat app's process holds no service of its own: its client binds
        TranslateServiceHolder.setService(null);
        // Robolectric hands this binder to any bindService call for the component.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        Field instance = TranslateServiceClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field lastBind = TranslateServiceClient.class.getDeclaredField("lastBindTime");
        lastBind.setAccessible(true);
        // The singleton is cleared and lastBindTime zeroed, so a fresh client is built with no
        // earlier bind time recorded.
        lastBind.set(null, 0L);

        TranslateServiceClient client = TranslateServiceClient.getInstance();
        client.bind(app);
        // The connection callback is delivered on the main looper, so idle before checking
        // isConnected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isConnected());

        client.translate(app, "hello");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslateWordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello", started.getStringExtra("word"));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Reset so later tests build their own client.
        instance.set(null, null);
    }
}
