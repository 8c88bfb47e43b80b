package computer.aided.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import computer.aided.design.activty.LauncherActivity;
import computer.aided.design.ad.AdConfig;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The config request, how its answer sets AdConfig, the splash ad, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    /** Makes the config server answer with this entry for the app's key (' for "). */
    static void answer(String entry) throws Exception {
        Files.writeString(Flow.config.toPath(), ("{'computer.aided.design':" + entry + "}").replace('\'', '"'));
    }

    /** Starts the splash as the launcher would and runs until it shows an ad or asks for the next screen. */
    static LauncherActivity launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Flow.until(() -> splash(launcher).getChildCount() > 0 || shadowOf(launcher).peekNextStartedActivity() != null);
        return launcher;
    }

    static ViewGroup splash(LauncherActivity launcher) {
        return launcher.findViewById(R.id.splash_container);
    }

    private static void assertMainNext(LauncherActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void configAnswerSetsAdsThenSplashAdThenMain() throws Exception {
        answer("{'code':200,'closeAd':0,'obj':{'appName':'1','huawei':'2','vivo':'3','xiaomi':'4','oppo':'5','meizu':'6','baidu':'7'}}");
        LauncherActivity launcher = launch();
        assertEquals(Arrays.asList("2", "3", "4", "5"), Arrays.asList(AdConfig.getInterstitialCodeId(),
                AdConfig.getFullScreenCodeId(), AdConfig.getPopupCodeId(), AdConfig.getBannerCodeId()));
        assertEquals(6, AdConfig.videoAdInterval);
        assertEquals(7, AdConfig.fullScreenAdInterval);
        assertFalse(AdConfig.adsBlocked);
        assertEquals(Arrays.asList("广告"), Flow.texts(splash(launcher)));
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        Flow.run(3100);
        assertMainNext(launcher);
    }

    @Test
    public void answerBranchesDecideAdsBlocked() throws Exception {
        // code 200 with obj: the channel (huawei) follows closeAd, and the obj is applied.
        answer("{'code':200,'closeAd':1,'obj':{'huawei':'11','meizu':'4','baidu':'5'}}");
        assertBlocked(launch(), true);
        assertEquals("11", AdConfig.getInterstitialCodeId());
        // Intervals that are not numbers keep the previous ones.
        answer("{'code':200,'closeAd':0,'obj':{'huawei':'11','meizu':'4s','baidu':''}}");
        assertBlocked(launch(), false);
        assertEquals(4, AdConfig.videoAdInterval);
        assertEquals(5, AdConfig.fullScreenAdInterval);
        // code 200 without obj: closeAd 1 blocks, the code ids stay.
        answer("{'code':200,'closeAd':1}");
        assertBlocked(launch(), true);
        answer("{'code':200,'closeAd':0}");
        assertBlocked(launch(), false);
        assertEquals("11", AdConfig.getInterstitialCodeId());
        // Another code: only closeAd counts, the obj is ignored.
        answer("{'code':0,'closeAd':1,'obj':{'huawei':'12'}}");
        assertBlocked(launch(), true);
        assertEquals("11", AdConfig.getInterstitialCodeId());
        // closeAd -1: blocked when obj[channel] is 1.1.
        answer("{'code':200,'closeAd':-1,'obj':{'huawei':'1.1'}}");
        assertBlocked(launch(), true);
    }

    private static void assertBlocked(LauncherActivity launcher, boolean blocked) {
        assertEquals(blocked, AdConfig.adsBlocked);
        assertEquals(blocked ? 0 : 1, splash(launcher).getChildCount());
        if (!blocked) Flow.run(3100);
        assertMainNext(launcher);
    }

    @Test
    public void errorAnswerRetriesTwiceThenMainWithoutAds() throws Exception {
        Files.writeString(Flow.config.toPath(), "{");
        LauncherActivity launcher = launch();
        assertMainNext(launcher);
        assertEquals(3, ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.startsWith("POST")).count());
        assertTrue(AdConfig.adsBlocked);
        assertEquals("", AdConfig.getInterstitialCodeId());
        assertEquals(0, splash(launcher).getChildCount());
    }
}
