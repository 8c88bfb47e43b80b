/*
 * Drives the home tab under Robolectric: main(tab) goes through StartActivity, the privacy dialog
 * and the splash into MainActivity, then taps a tab. The tests then tap list rows and category
 * buttons and check the started intents: rows open SimplePlayer with the row's title under "title"
 * and its path under "rawId", and category buttons open KclistActivity with a title under "titl"
 * and a list type under "data". courseListTypePicksList checks which Spmodel list each type value
 * selects, including an unknown type and a missing extra.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabView;

import computer.aided.design.activty.KclistActivity;
import computer.aided.design.activty.SimplePlayer;
import computer.aided.design.activty.StartActivity;
import computer.aided.design.ad.AdConfig;
import computer.aided.design.adapter.CourseAdapter;
import computer.aided.design.entity.Spmodel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 首页 tab and the course lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    /** The app's start up to MainActivity (privacy 同意, splash with its ad), then a tap on the given tab. */
    static MainActivity main(int tab) throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The privacy dialog's positive button is clicked only if a dialog is showing.
        if (Flow.dialog() != null) Flow.dialog().findViewById(R.id.positive).performClick();
        // Builds the screen StartActivity asked for, consuming its intent.
        Activity launcher = Flow.next(start);
        // The splash starts MainActivity only after its ad step, which finishes on later looper
        // turns, so loop until an intent is queued.
        Flow.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        MainActivity main = Flow.next(launcher);
        List<View> tabs = new ArrayList<>();
        // Tab views are collected depth-first in layout order, so the tab index picks the matching
        // view.
        find(main.findViewById(R.id.tabs), tabs);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and point form a tap; (5, 5) lies inside the tab view.
        tabs.get(tab).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tabs.get(tab).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lets the tab switch and its page settle before the caller inspects it.
        Flow.run(300);
        return main;
    }

    static void find(View v, List<View> tabs) {
        if (v instanceof QMUITabView) tabs.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), tabs);
    }

    /** The pager's page for the given tab. */
    static View page(MainActivity main, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:" plus pager id and position; the
        // lookup gives null for a page never created, so getView would throw.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds bound items, so scroll the row into view and
        // lay it out first.
        list.scrollToPosition(position);
        Flow.run(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void assertStarted(Activity from, Class<?> type, String title, String path) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(path, intent.getStringExtra("rawId"));
    }

    @Test
    public void rowTapShowsVideoAdThenOpensPlayer() throws Exception {
        MainActivity main = main(0);
        RecyclerView list = page(main, 0).findViewById(R.id.list);
        List<Spmodel> rows = Spmodel.getjdsp();
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(Flow.texts(list).contains(rows.get(0).getTitle()));

        tap(list, 3);
        // Checked before the looper runs on, so the counter moves at tap time; the player only
        // starts after Flow.run below.
        assertEquals("the tap took the video ad's turn", 1, AdConfig.videoAdCounter);
        Flow.run(100);
        assertStarted(main, SimplePlayer.class, rows.get(3).getTitle(), rows.get(3).getPath());
    }

    @Test
    public void categoryButtonsOpenCourseListsThenRowsOpenPlayerAgain() throws Exception {
        MainActivity main = main(0);
        View page = page(main, 0);
        int[] ids = {R.id.qibiv1, R.id.qibiv2, R.id.qibiv3, R.id.qibiv4, R.id.qibiv5, R.id.qibiv6, R.id.qibiv7};
        String[] titles = {"最新课程", "最热课程", "精选课程", "经典课程", "入门课程", "进阶课程", "深入课程"};
        // Buttons five to seven reuse types 0 to 2 with their own titles, e.g. button 5 sends type
        // 0 under "入门课程".
        int[] types = {0, 1, 2, 3, 0, 1, 2};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            Flow.run(100);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(KclistActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("titl"));
            assertEquals(types[i], intent.getIntExtra("data", -1));
        }
        // A row after a category button opens the player, not a course list.
        tap(page.findViewById(R.id.list), 0);
        Flow.run(100);
        assertStarted(main, SimplePlayer.class, Spmodel.getjdsp().get(0).getTitle(), Spmodel.getjdsp().get(0).getPath());
    }

    @Test
    public void courseListRowOpensPlayer() throws Exception {
        MainActivity main = main(0);
        page(main, 0).findViewById(R.id.qibiv2).performClick();
        Flow.run(100);
        KclistActivity courses = Flow.next(main);
        assertTrue(Flow.texts(courses.findViewById(R.id.topbar)).contains("最热课程"));
        List<Spmodel> rows = Spmodel.getjjsp();
        RecyclerView list = courses.findViewById(R.id.list);
        // Compares title lists, so both the order and the number of rows must match the list for
        // type 1.
        assertEquals(titles(rows), titles(((CourseAdapter) list.getAdapter()).getData()));

        // Checked with no looper run after the click, so the course list starts the player within
        // the click itself.
        tap(list, 2);
        assertStarted(courses, SimplePlayer.class, rows.get(2).getTitle(), rows.get(2).getPath());
    }

    @Test
    public void courseListTypePicksList() {
        // Type 4 gives an empty list, and a missing "data" extra (the null entry) gives the same
        // rows as type 0.
        List<List<Spmodel>> lists = List.of(Spmodel.getrmsp(), Spmodel.getjjsp(), Spmodel.getsrsp(), Spmodel.getjdsp(), List.of(), Spmodel.getrmsp());
        Integer[] types = {0, 1, 2, 3, 4, null};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent().putExtra("titl", "课程");
            // Unboxes the Integer; the null entry skips this so the extra is absent.
            if (types[i] != null) intent.putExtra("data", (int) types[i]);
            KclistActivity courses = Robolectric.buildActivity(KclistActivity.class, intent).setup().get();
            RecyclerView list = courses.findViewById(R.id.list);
            assertEquals("type " + types[i], titles(lists.get(i)), titles(((CourseAdapter) list.getAdapter()).getData()));
        }
    }

    private static List<String> titles(List<Spmodel> rows) {
        List<String> titles = new ArrayList<>();
        for (Spmodel row : rows) titles.add(row.getTitle());
        return titles;
    }
}
