/*
 * Opens TranslateWordActivity for a word under Robolectric and checks what the lookup shows and
 * how it fails. It also checks how cancelling ends the lookup, how a tapped word is looked up
 * again, and how the speaker's clip is downloaded, cached and played. Before and after every test,
 * the dictionary URL is pointed at a LocalServer and the audio player singleton is cleared, so no
 * test sees another test's server or player. Lookups answer on background threads and post to the
 * main looper, so tests poll with await rather than asserting right after open. Singletons and
 * private state are read and reset by reflection.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrora.wechart.xposed.TranslateServiceHolder;
import com.lanrora.wechart.xposed.support.FileUtil;
import com.lorvovio.translate.aidl.TranslateService;
import com.lorvovio.translate.aidl.TranslateServiceClient;
import com.lorvovio.translate.audio.AudioPlayer;
import com.lorvovio.translate.http.haici.HaiciApi;
import com.lorvovio.translatf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateWordActivityTest {

    @Before
    @After
    public void useTheStandInDictionary() throws Exception {
        // Also runs after each test, so a test that points the URL at a closed or silent port
        // leaves the LocalServer's haici/ path in place for the next test.
        pointAt(LocalServer.start("id", "key").url() + "haici/");
        set(AudioPlayer.class, null, "instance", null);
    }

    // The stand-in's entry for "hello" fills every section
    @Test
    public void showsTheWholeEntry() throws Exception {
        // The capital H is kept in the displayed word.
        TranslateWordActivity activity = open("Hello");
        await(() -> activity.mFragment != null);
        // The progress dialog is closed once the entry has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View v = activity.mFragment.getView();
        assertEquals("Hello", text(v, R.id.activity_translate_tv_word));
        assertEquals("[英][həˈləʊ]", text(v, R.id.activity_translate_tv_uk_phonetic));
        assertEquals("[美][həˈloʊ]", text(v, R.id.activity_translate_tv_us_phonetic));
        assertEquals("int.喂；你好\nn.问候；招呼", text(v, R.id.activity_translate_tv_explains));
        // Child counts match the server's hello entry: 2 phrase rows, 1 cixingbianhua row, 3
        // example sentences and 3 HTML rows. The example loader is hidden once these are filled.
        assertEquals(2, count(v, R.id.activity_translate_ll_example_root));
        assertEquals(1, count(v, R.id.cixingbianhua_root));
        assertEquals(3, count(v, R.id.activity_translate_lijv_example_root));
        assertEquals(3, count(v, R.id.activity_translate_ll_html_root));
        assertEquals(View.GONE, v.findViewById(R.id.loading_lijv).getVisibility());

        View phrases = v.findViewById(R.id.activity_translate_ll_example_root);
        // Phrases start collapsed, and tapping the duanju label shows them.
        assertEquals(View.GONE, phrases.getVisibility());
        v.findViewById(R.id.activity_translate_tv_duanju).performClick();
        assertEquals(View.VISIBLE, phrases.getVisibility());

        // The copy button puts the word itself on the clipboard and confirms with a toast.
        v.findViewById(R.id.activity_translate_iv_fuzhi).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello", clip.getPrimaryClip().getItemAt(0).getText());
        assertEquals("已经复制到剪切板!", ShadowToast.getTextOfLatestToast());
    }

    // A tap on the last English word of a phrase line looks that word up through the service
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // taps land on the word drawn there
    public void tappingAWordLooksItUp() throws Exception {
        // Creating and binding the real service registers its binder in TranslateServiceHolder, so
        // the tapped word's lookup can reach it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TranslateService.class);
        Robolectric.buildService(TranslateService.class, bind).create().get().onBind(bind);
        set(TranslateServiceClient.class, null, "instance", null);
        set(TranslateServiceClient.class, null, "lastBindTime", 0L);
        // The client singleton and its last bind time were cleared just above, so this test's
        // client is built fresh.
        TranslateWordActivity activity = open("hello");
        await(() -> activity.mFragment != null);
        activity.mFragment.getView().findViewById(R.id.activity_translate_tv_duanju).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup phrases = (ViewGroup) activity.mFragment.getView().findViewById(R.id.activity_translate_ll_example_root);
        TextView line = (TextView) phrases.getChildAt(1).findViewById(R.id.activity_translate_tv_example);
        // x falls inside "everyone", at its third letter (offset + 2), and y is 2 px above the
        // first line's baseline, so the point lies on the word's glyphs. This assumes the word
        // sits on the line's first row.
        float x = line.getTotalPaddingLeft() + line.getLayout().getPrimaryHorizontal(line.getText().toString().indexOf("everyone") + 2);
        float y = line.getTotalPaddingTop() + line.getLayout().getLineBaseline(0) - 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, which the line turns into a
        // lookup of the word under it.
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The lookup starts another TranslateWordActivity from the application, carrying the
        // tapped word.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("everyone", started.getStringExtra("word"));
        // Cleared so later tests do not reach this test's service or client.
        TranslateServiceHolder.setService(null);
        set(TranslateServiceClient.class, null, "instance", null);
    }

    @Test
    public void unknownWordOrFailedRequestToastsAndFinishes() throws Exception {
        // qwzx has no entry on the server, which ends in the system-error toast and finishes the
        // screen.
        TranslateWordActivity activity = open("qwzx");
        await(activity::isFinishing);
        assertEquals("系统异常！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Binding port 0 picks a free port, and closing it at once leaves a port that refuses
        // connections. The request therefore fails with the network-failure toast.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        pointAt("http://127.0.0.1:" + closed.getLocalPort() + "/");
        TranslateWordActivity failed = open("hello");
        await(failed::isFinishing);
        assertEquals("任何可能导致的，获取翻译失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void cancellingTheProgressDialogCancelsTheLookup() throws Exception {
        // The socket listens but never accepts or answers, so the request stays pending until it
        // is cancelled.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            pointAt("http://127.0.0.1:" + silent.getLocalPort() + "/");
            TranslateWordActivity activity = open("book");
            // Cancelling the progress dialog finishes the activity at once.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            await(() -> ShadowToast.shownToastCount() > 0); // the cancelled call's failure
            // No fragment is ever made, because the lookup was cancelled before any entry arrived.
            assertNull(activity.mFragment);
        }
    }

    // The first tap downloads and caches the clip, the second plays it from the cache
    @Test
    public void speakerDownloadsOnceThenPlaysFromTheCache() throws Exception {
        // Robolectric's MediaPlayer needs media info for each data source, and an empty MediaInfo
        // lets any source prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TranslateWordActivity activity = open("hello");
        await(() -> activity.mFragment != null);
        View uk = activity.mFragment.getView().findViewById(R.id.activity_translate_iv_uk_laba);
        // The first tap starts a download, so no player exists until it finishes.
        uk.performClick();
        AudioPlayer player = AudioPlayer.getInstance(activity);
        assertNull(get(player, "mediaPlayer"));
        // This cache file appearing marks the end of the download.
        File clip = new File(FileUtil.getCacheDir(activity, "audio"), "hello_e1a7c2f0_fb.0");
        await(clip::exists);
        assertTrue(clip.length() > 44);
        MediaPlayer first = (MediaPlayer) get(player, "mediaPlayer");
        assertTrue(first.isPlaying());
        // The player reads the cached file's path.
        assertEquals(DataSource.toDataSource(clip.getAbsolutePath()), shadowOf(first).getDataSource());

        set(AudioPlayer.class, player, "lastRequestTime", 0L); // one request per 500 ms
        // The clip is cached now, so the second tap plays at once with a new player and needs no
        // wait.
        uk.performClick();
        MediaPlayer second = (MediaPlayer) get(player, "mediaPlayer");
        assertNotSame(first, second);
        assertTrue(second.isPlaying());
    }

    // With a disk cache that failed to open, the clip is still downloaded to where it is played from
    @Test
    public void speakerPlaysWhenTheDiskCacheCannotOpen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        File dir = FileUtil.getCacheDir(RuntimeEnvironment.getApplication(), "audio");
        // A directory standing where the cache writes journal.tmp makes opening the cache fail.
        assertTrue(new File(dir, "journal.tmp").mkdirs());
        TranslateWordActivity activity = open("hello");
        await(() -> activity.mFragment != null);
        activity.mFragment.getView().findViewById(R.id.activity_translate_iv_uk_laba).performClick();
        AudioPlayer player = AudioPlayer.getInstance(activity);
        // The cache field stays null after the failed open.
        assertNull(get(player, "cache"));
        await(new File(dir, "hello_e1a7c2f0_fb.0")::exists);
        // The download still reaches the usual path and plays from there.
        assertTrue(((MediaPlayer) get(player, "mediaPlayer")).isPlaying());
    }

    private static TranslateWordActivity open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateWordActivity.class).putExtra("word", word);
        return Robolectric.buildActivity(TranslateWordActivity.class, intent).setup().get();
    }

    /** Runs the main looper until done holds (bounded): HTTP callbacks are posted from OkHttp's threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls at most 500 times, 10 ms apart, which is about 5 s. It returns without failing on
        // timeout and leaves the assertions to report it. The final idle runs anything posted just
        // as done became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            main.idle();
        }
        main.idle();
    }

    private static void pointAt(String url) throws Exception {
        // Nulling the cached proxy makes the next request build it again from this URL.
        System.setProperty("haici.api.url", url);
        set(HaiciApi.class, null, "proxy", null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(View root, int id) {
        return ((ViewGroup) root.findViewById(id)).getChildCount();
    }

    private static Object get(Object owner, String name) throws Exception {
        // Looks the field up on the owner's runtime class, so it finds only fields that class
        // declares itself.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        // Takes the declaring class explicitly and accepts a null owner for static fields.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
