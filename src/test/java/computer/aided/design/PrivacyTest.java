/*
 * Tests PrivacyActivity with the Scripts shadow installed, so every JavaScript call made on a
 * WebView is recorded. For types 0, 1 and 2, the activity is started through PrivacyActivity.start
 * from a plain host activity. Each case checks the title shown, the asset URL loaded and that the
 * bundled page defines setCompany and textModify. onPageFinished is then fired by hand, and the
 * test expects exactly those two functions to be called, in that order, with the company and app
 * names.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import computer.aided.design.activty.PrivacyActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Each type's bundled page and title, and the names filled into the page once it has loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyTest.Scripts.class)
public class PrivacyTest {
    /** Keeps every script a WebView evaluates; Robolectric's own shadow keeps only the last. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        /**
         * Static, so it collects across every WebView, and it is cleared before each page's check.
         */
        static final List<String> run = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            run.add(script);
            // Calls through so the base shadow still handles the script as usual.
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    @Test
    public void loadsPageOfTypeThenFillsInNames() throws Exception {
        // Each row holds the type passed to start, the expected title and the asset file name.
        String[][] cases = {{"0", "隐私政策", "privacy_policy.html"}, {"1", "用户协议", "user_agreement.html"}, {"2", "购买须知", "vip.html"}};
        for (String[] c : cases) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PrivacyActivity.start(host, Integer.parseInt(c[0]));
            PrivacyActivity screen = Flow.next(host);
            assertTrue(Flow.texts(screen.getWindow().getDecorView()).contains(c[1]));
            WebView web = screen.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + c[2], shadowOf(web).getLastLoadedUrl());
            try (InputStream in = screen.getAssets().open(c[2])) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // The page must define both functions the activity calls once loading finishes.
                assertTrue(page.contains("function setCompany(") && page.contains("function textModify("));
            }

            // Cleared so that only scripts run by this onPageFinished call are compared.
            Scripts.run.clear();
            // Robolectric does not load the page, so the client's onPageFinished is invoked
            // directly with the last loaded URL.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals(List.of("setCompany('示例科技有限公司')", "textModify('CAD学习')"), Scripts.run);
        }
    }
}
