package computer.aided.design;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import computer.aided.design.ad.AdActivity;
import computer.aided.design.ad.AdConfig;
import computer.aided.design.ad.AdManager;
import computer.aided.design.ad.AdSdkHelper;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app the way a user would under Robolectric: the config-server stand-in on localhost,
 * the screens the app itself starts, and the main looper driven forward in small steps.
 */
public final class Flow {
    /** The config the local server answers from, a copy of stubs/config.json that a test may rewrite. */
    public static File config;
    private static ConfigServer server;

    /** Starts the server once and points the app's base-URL setting at it; clears the app's static state. */
    public static void start() throws Exception {
        if (server == null) {
            config = File.createTempFile("config", ".json");
            server = new ConfigServer(config.getPath(), 0);
            System.setProperty("computer.aided.design.baseUrl", "http://127.0.0.1:" + server.getPort() + "/m/");
        }
        Files.copy(new File(System.getProperty("user.dir"), "../stubs/config.json").toPath(), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AdConfig.adsBlocked = false;
        AdConfig.videoAdCounter = AdConfig.fullScreenAdCounter = 0;
        AdConfig.videoAdInterval = AdConfig.fullScreenAdInterval = 3;
        AdConfig.setInterstitialCodeId("");
        AdActivity.currentAdClassName = null;
        clear(EventBus.class, "defaultInstance");
        clear(AdManager.class, "instance");
    }

    /** Starts the ad SDK as the splash does, for a test that opens a screen with ads directly. */
    public static void initAdSdk() {
        AdSdkHelper.init(new TTAdSdk.InitCallback() {
            public void success() {}
            public void fail(int code, String message) {}
        });
    }

    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Moves the main looper's clock on by ms, letting background threads answer meanwhile. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Runs until the condition holds, or fails after 10 s of real time. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the screen that the given one asked for, as the system would; null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts shown on screen under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) texts.add(text.toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
