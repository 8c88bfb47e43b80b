/*
 * Checks the 作品 tab. The list holds 24 items in a two-column grid. The first three cells sit 11 dp
 * from the list's left and top edges and from each other, and the second cell sits 11 dp from the
 * right edge. Tapping the cell at index 5 starts ImageDetailsActivity with the full URL list from
 * DisplayUtils and that index.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import computer.aided.design.activty.ImageDetailsActivity;
import computer.aided.design.util.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 作品 tab. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    @Test
    public void spacedGridOfImagesTapOpensDetailsAtPosition() throws Exception {
        MainActivity main = HomeTest.main(2);
        RecyclerView list = HomeTest.page(main, 2).findViewById(R.id.list);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Equal gaps of 11 dp at the outer edges and between the cells.
        int gap = DisplayUtils.dpToPx(main, 11);
        // With two columns, cells 0 and 1 share the first row and cell 2 starts the second, so a
        // and b give the horizontal gaps and a and c the vertical one.
        View a = list.getChildAt(0), b = list.getChildAt(1), c = list.getChildAt(2);
        // The gaps are compared in pixels derived from 11 dp by DisplayUtils.dpToPx, so the checks
        // hold at any screen density.
        assertEquals(gap, a.getLeft());
        assertEquals(gap, a.getTop());
        assertEquals(gap, b.getLeft() - a.getRight());
        assertEquals(gap, list.getWidth() - b.getRight());
        assertEquals(gap, c.getTop() - a.getBottom());

        HomeTest.tap(list, 5);
        Flow.run(100);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the whole URL list, not just the tapped image; the position extra
        // picks the image to start at, and -1 as default would show if it were missing.
        assertEquals(DisplayUtils.getImageUrls(), intent.getStringArrayListExtra("data"));
        assertEquals(5, intent.getIntExtra("position", -1));
    }
}
