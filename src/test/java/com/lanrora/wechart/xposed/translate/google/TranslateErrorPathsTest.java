package com.lanrora.wechart.xposed.translate.google;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrora.wechart.xposed.translate.TranslateCallback;
import com.lanrora.wechart.xposed.translate.baidu.BaiduTranslator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The error codes the translate callbacks report, against a server of this test's own that answers what it is told. */
@RunWith(RobolectricTestRunner.class)
public class TranslateErrorPathsTest implements HttpHandler, TranslateCallback {

    HttpServer server;
    volatile int status;
    volatile String body;
    String[] savedUrls;
    Integer code;
    String text;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        savedUrls = new String[]{System.getProperty("baidu.api.url"), System.getProperty("google.api.url")};
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("baidu.api.url", url);
        System.setProperty("google.api.url", url);
        resetServices();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        restore("baidu.api.url", savedUrls[0]);
        restore("google.api.url", savedUrls[1]);
        resetServices();
    }

    static void restore(String name, String value) {
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }

    static void resetServices() throws Exception {
        for (String c : new String[]{"baidu.BaiduServiceHolder.service", "google.GoogleServiceHolder.service", "google.TkkCache.instance"}) {
            int dot = c.lastIndexOf('.');
            Field f = Class.forName("com.lanrora.wechart.xposed.translate." + c.substring(0, dot)).getDeclaredField(c.substring(dot + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @Override
    public void onResult(String result) {
        text = result;
    }

    @Override
    public void onError(int code, String msg) {
        this.code = code;
        text = msg;
    }

    void baiduTranslate(int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        code = null;
        text = null;
        BaiduTranslator translator = new BaiduTranslator("appid", "key");
        translator.setCallback(this);
        translator.translate("hello", "auto", "zh");
        await();
    }

    void await() throws InterruptedException {
        for (int i = 0; i < 200 && text == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void baiduAnswersWithoutResultOrBody() throws Exception {
        baiduTranslate(200, "{\"trans_result\":[]}");
        assertEquals(Integer.valueOf(-403), code);
        assertEquals(true, text.endsWith("result={\"trans_result\":[]}"));

        baiduTranslate(503, "busy");
        assertEquals(Integer.valueOf(-402), code);
        assertEquals("response code = 503 MSG:=busy", text);
    }

    @Test
    public void refusedConnectionIsMinus300() throws Exception {
        server.stop(0);
        baiduTranslate(200, "");
        assertEquals(Integer.valueOf(-300), code);
        assertEquals(true, text.startsWith("baidu trans onFailure"));
    }

    @Test
    public void tkkPageWithoutTkkIsMinus401() throws Exception {
        status = 200;
        body = "<html>no key here</html>";
        GoogleTranslator translator = new GoogleTranslator();
        translator.setCallback(this);
        translator.translate("hello", "auto", "zh");
        await();
        assertEquals(Integer.valueOf(-401), code);
        assertEquals("Google Response Tkk not found!<html>no key here</html>", text);
    }

    @Test
    public void tokenOfKnownInput() {
        // Worked by hand from the algorithm's steps: a = 414291; add each UTF-8 byte of "hi好"
        // (104, 105, 229, 165, 189) and mix with "+-a^+6"; mix with "+-3^+b+-f"; xor with 3955939857
        // (low 32 bits); read unsigned, keep the last six digits: 469078; then 469078 ^ 414291 = 96773.
        assertEquals("469078.96773", GoogleTokenHelper.computeToken("hi好", "414291.3955939857"));
    }
}
