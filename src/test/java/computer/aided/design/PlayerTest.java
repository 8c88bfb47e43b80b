/*
 * Tests the video player a home row opens. The test taps home row 1, builds SimplePlayer from the
 * intent MainActivity queued, and checks the title, URL and playing state against
 * Spmodel.getjdsp().get(1). The player's URL and state are read reflectively. Entering full screen
 * and pressing back leaves full screen without finishing. A second back finishes, and destroying
 * the activity sets the player's state to released.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

import computer.aided.design.activty.SimplePlayer;
import computer.aided.design.entity.Spmodel;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The player a home row opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    @Test
    public void playsRowLeavesFullScreenOnBackThenClosesAndReleases() throws Exception {
        MainActivity main = HomeTest.main(0);
        HomeTest.tap(HomeTest.page(main, 0).findViewById(R.id.list), 1);
        Flow.run(100);
        // The queued intent is fed into a new SimplePlayer and taken through create to resume.
        ActivityController<SimplePlayer> screen = Robolectric.buildActivity(SimplePlayer.class, shadowOf(main).getNextStartedActivity()).setup();
        SimplePlayer player = screen.get();
        Spmodel row = Spmodel.getjdsp().get(1);
        assertTrue(Flow.texts(player.findViewById(R.id.topbar)).contains(row.getTitle()));
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // The player was given the selected row's path.
        assertEquals(row.getPath(), field(video, "url"));
        assertEquals("playing", 1, field(video, "state"));

        fullScreenButton(video).performClick();
        assertTrue(video.isFullScreen());
        // The first back only leaves full screen.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // Runs the rest of the lifecycle to destroy, after which the player's state must read 2.
        screen.pause().stop().destroy();
        assertEquals("released", 2, field(video, "state"));
    }

    /**
     * Depth-first search for a Button whose text is 全屏. It returns null if there is none, and the
     * caller's performClick then throws.
     */
    private static View fullScreenButton(View view) {
        if (view instanceof Button && "全屏".contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = fullScreenButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The stand-in player keeps its URL and state private; they are what the app set up. */
    private static Object field(Object target, String name) throws Exception {
        // Looked up on NiceVideoPlayer itself, so the field must be declared there and not on a
        // superclass.
        Field f = NiceVideoPlayer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
