/*
 * Tests of the main screen reached through the splash. main() runs SplashTest.launch, waits for
 * the launcher to queue its next activity and takes the resulting MainActivity. touch() sends a
 * single-finger gesture through dispatchTouchEvent. The test checks four things: the four tab
 * labels; that dragging the pager does not change the page while tapping the fourth tab does; that
 * the banner shows 广告; and, through reflection on AdManager's private field, that a full-screen ad
 * was cached.
 */
package computer.aided.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import computer.aided.design.activty.LauncherActivity;
import computer.aided.design.ad.AdManager;
import computer.aided.design.fragment.SettingFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen the splash opens, its tabs, banner and full-screen ad preload. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    /** Runs the splash on the config server's answer and opens the screen it asks for. */
    static MainActivity main() throws Exception {
        LauncherActivity launcher = SplashTest.launch();
        // The splash may show an ad first, so this waits until a start is queued. peek leaves the
        // intent in place for Flow.next.
        Flow.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        MainActivity main = Flow.next(launcher);
        Flow.run(100);
        return main;
    }

    /** A finger going down at the first x, through the others, and up at the last, mid-height. */
    static void touch(View view, float... xs) {
        // All events share the down time t, and event i is stamped t + i*20 ms. With three xs the
        // result is DOWN at t, MOVE at t+20 and UP at t+40. Two xs give DOWN then UP, a tap. A
        // single x gives only DOWN.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
        }
        Flow.run(500);
    }

    @Test
    public void fourTabsFixedPagerBannerAndPreload() throws Exception {
        MainActivity main = main();
        QMUITabSegment segment = main.findViewById(R.id.tabs);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < segment.getTabCount(); i++) labels.add(segment.getTab(i).getText().toString());
        assertEquals(Arrays.asList("首页", "专题", "作品", "我的"), labels);

        ViewPager pager = main.findViewById(R.id.pager);
        View root = main.getWindow().getDecorView();
        // A drag from the right edge to near the left edge, which would usually move a ViewPager
        // forward. Staying on item 0 shows that swiping does not change pages.
        touch(pager, pager.getWidth() - 10, pager.getWidth() * 0.7f, pager.getWidth() * 0.4f, 10);
        assertEquals(0, pager.getCurrentItem());
        // 我的 is not found under the decor view until page 3 is on screen.
        assertFalse(Flow.texts(root).contains("我的"));

        List<View> tabs = new ArrayList<>();
        HomeTest.find(segment, tabs);
        // Down and up at the same x is a tap on the fourth tab view collected by HomeTest.find.
        touch(tabs.get(3), 10, 10);
        assertEquals(3, pager.getCurrentItem());
        // Asks the adapter for position 3's item to confirm it is the settings fragment.
        assertTrue(pager.getAdapter().instantiateItem(pager, 3) instanceof SettingFragment);
        assertTrue(Flow.texts(root).contains("我的"));

        assertEquals(Arrays.asList("广告"), Flow.texts(main.findViewById(R.id.bannerView)));
        // The field is private, so it is read reflectively from the AdManager singleton.
        Field cached = AdManager.class.getDeclaredField("cachedFullScreenAd");
        cached.setAccessible(true);
        assertNotNull(cached.get(AdManager.getInstance()));
    }
}
