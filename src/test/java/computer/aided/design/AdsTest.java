/*
 * Launches the app into MainActivity under Robolectric and checks when ads appear: the full-screen
 * video ad and interstitial cycles, the banner's dislike menu, and ads switched off by the config
 * answer. Each test starts from Flow.start, which resets both ad counters to 0 and both intervals
 * to 3, then subscribes this instance to the default EventBus so onSkip counts every
 * AdDialogCloseEvent posted during the test. Video ads are counted from log lines under the ad
 * tag, so that count is a running total for the whole test.
 */
package computer.aided.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import computer.aided.design.activty.SimplePlayer;
import computer.aided.design.ad.AdCloseEvent;
import computer.aided.design.ad.AdDialogCloseEvent;
import computer.aided.design.ad.DislikeDialog;
import computer.aided.design.entity.Spmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The video and interstitial cycles, the banner's dislike dialog, the close event and blocked ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Interstitials skipped so far: each skip posts an AdDialogCloseEvent. */
    private int skipped;

    @Before
    public void setUp() throws Exception {
        Flow.start();
        // Must come after Flow.start, which clears the default EventBus instance; registering
        // first would subscribe to the discarded bus.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSkip(AdDialogCloseEvent event) {
        skipped++;
    }

    private static long videoAdsShown() {
        // ShadowLog keeps every message since the test began, so this is a cumulative count, not
        // the count for the last tap.
        return ShadowLog.getLogsForTag("广告TAG").stream().filter(l -> l.msg.endsWith("FullVideoAd show")).count();
    }

    /** Taps the first home row; returns the player it opened, as the system would start it. */
    private static Activity tapHomeRow(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Gives the ad step and the activity start time to run on the main looper before the
        // intent is inspected.
        Flow.run(100);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(Spmodel.getjdsp().get(0).getTitle(), next.getStringExtra("title"));
        // Flow.next takes the queued intent off the list, so the next tap's check sees only its
        // own start.
        return Flow.next(main);
    }

    @Test
    public void videoAndInterstitialAdsShowOncePerCycle() throws Exception {
        MainActivity main = MainTest.main();
        // MainActivity's own showAd was the interstitial cycle's first call: shown, not skipped.
        assertEquals(0, skipped);
        List<Long> shown = new ArrayList<>();
        List<Integer> skips = new ArrayList<>();
        // Both lists are read after each tap, so they hold running totals: the fourth tap adds no
        // skip, and only the fifth adds a video ad.
        for (int i = 0; i < 5; i++) {
            assertTrue(tapHomeRow(main) instanceof SimplePlayer);
            shown.add(videoAdsShown());
            skips.add(skipped);
        }
        // Interval 3: calls 1 and 5 show an ad; the video ad's close reaches the home tab every time.
        assertEquals(Arrays.asList(1L, 1L, 1L, 1L, 2L), shown);
        assertEquals(Arrays.asList(1, 2, 3, 3, 4), skips);

        // A close event nobody waits for opens nothing.
        EventBus.getDefault().post(new AdCloseEvent());
        Flow.run(100);
        // The earlier taps' intents were all consumed by Flow.next, so any intent here would have
        // come from the posted event.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dislikePickRemovesBanner() throws Exception {
        MainActivity main = MainTest.main();
        ViewGroup banner = main.findViewById(R.id.bannerView);
        // The banner's first child opens the dislike menu when clicked.
        banner.getChildAt(0).performClick();
        Flow.run(100);
        assertTrue(Flow.dialog() instanceof DislikeDialog);
        ListView rows = Flow.dialog().findViewById(R.id.lv_dislike_custom);
        assertEquals(Arrays.asList("不感兴趣", "看过了", "屏蔽此广告", "屏蔽此类广告"), Flow.texts(rows));

        // Position 3 is the fourth row listed above; picking it must close the dialog and empty
        // the banner container.
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        Flow.run(100);
        assertNull(Flow.dialog());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void blockedAdsAreSkipped() throws Exception {
        // Rewrites the config answer before launch, so it must run before MainTest.main; closeAd 1
        // is what turns ads off.
        SplashTest.answer("{'code':200,'closeAd':1,'obj':{'huawei':'2','vivo':'3','xiaomi':'4','oppo':'5'}}");
        MainActivity main = MainTest.main();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        Activity player = tapHomeRow(main);
        assertEquals(0, ((ViewGroup) player.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(0, videoAdsShown());
        // No interstitial close event either, so blocked ads skip the interstitial cycle entirely.
        assertEquals(0, skipped);
    }
}
