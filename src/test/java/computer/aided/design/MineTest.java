/*
 * Tests the fourth tab's page. Its privacy, agreement, feedback and about rows each start the
 * right activity with the right type extra. The about screen shows its title and a version string,
 * and its top bar's right button finishes it.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import computer.aided.design.activty.AboutActivity;
import computer.aided.design.activty.FeedbackActivity;
import computer.aided.design.activty.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    @Test
    public void rowsOpenPrivacyAgreementFeedbackAbout() throws Exception {
        MainActivity main = HomeTest.main(3);
        View page = HomeTest.page(main, 3);
        assertTrue(Flow.texts(page).containsAll(java.util.List.of("我的", "隐私政策", "用户协议", "意见反馈", "关于我们")));
        // Parallel arrays: entry i gives the row's view id, the expected activity and the expected
        // type. -1 stands for no type extra, since that is getIntExtra's default here. The privacy
        // row sends 0 and the agreement row sends 1.
        int[] ids = {R.id.layoutPrivacy, R.id.policy, R.id.feedback, R.id.layoutAbout};
        Class<?>[] screens = {PrivacyActivity.class, PrivacyActivity.class, FeedbackActivity.class, AboutActivity.class};
        int[] types = {0, 1, -1, -1};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            Flow.run(100);
            // Each intent is removed as it is read, so every row's click is checked by itself.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void aboutShowsVersionAndBackCloses() throws Exception {
        MainActivity main = HomeTest.main(3);
        HomeTest.page(main, 3).findViewById(R.id.layoutAbout).performClick();
        AboutActivity about = Flow.next(main);
        assertTrue(Flow.texts(about.getWindow().getDecorView()).containsAll(java.util.List.of("关于我们", "V1.1")));
        assertFalse(about.isFinishing());
        // The top bar's right button is the close action on this screen.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
