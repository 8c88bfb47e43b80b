/*
 * Checks the 专题 tab against the app's own database. The first test reads title and content
 * straight from the cadmodel table of maomi.db with SQLite and compares them with the adapter's
 * data and the list text. It then taps a row and checks that the started WebActivity intent
 * carries that row's fields. The second test reads back the HTML handed to the WebView for a row
 * and for a made-up page, and checks its fixed wrapper and that href attributes are removed.
 * Flow.start() runs before each test, as StartApp also calls it before it builds any activity.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import computer.aided.design.activty.WebActivity;
import computer.aided.design.ad.AdConfig;
import computer.aided.design.adapter.CadModelAdapter;
import computer.aided.design.entity.Cadmodel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 专题 tab read from maomi.db and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    /** Title and content of each row of the database the app copied at its start. */
    private static List<String[]> rows(MainActivity main) {
        List<String[]> rows = new ArrayList<>();
        // Opened read-only at the path the app's own database has, so the test sees the rows the
        // app copied without changing them; try-with-resources closes the cursor and then the
        // database when the loop ends.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("maomi.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT title, content FROM cadmodel", null)) {
            while (c.moveToNext()) rows.add(new String[] {c.getString(0), c.getString(1)});
        }
        return rows;
    }

    @Test
    public void rowsFromDatabaseTapOpensPageAfterAd() throws Exception {
        MainActivity main = HomeTest.main(1);
        List<String[]> rows = rows(main);
        RecyclerView list = HomeTest.page(main, 1).findViewById(R.id.list);
        Flow.until(() -> list.getChildCount() > 0);
        List<Cadmodel> shown = ((CadModelAdapter) list.getAdapter()).getData();
        // The table holds four rows, and the adapter must hold as many in the same order, compared
        // title by title.
        assertEquals(4, rows.size());
        assertEquals(rows.size(), shown.size());
        for (int i = 0; i < rows.size(); i++) assertEquals(rows.get(i)[0], shown.get(i).getTitle());
        // Only the first title is checked on screen, as the first text found in the list.
        assertEquals(rows.get(0)[0], Flow.texts(list).get(0));

        // The tap is on the third row, index 2, and after this single tap AdConfig.videoAdCounter
        // must read 1.
        HomeTest.tap(list, 2);
        assertEquals("the tap took the video ad's turn", 1, AdConfig.videoAdCounter);
        // Flow.run(100) comes between the tap and the read of the started intent, so work posted
        // after the tap gets its turn first.
        Flow.run(100);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Both extras come from the tapped row: its title under "title" and its content column
        // under "web".
        assertEquals(rows.get(2)[0], intent.getStringExtra("title"));
        assertEquals(rows.get(2)[1], intent.getStringExtra("web"));
    }

    @Test
    public void pageDropsEveryHrefInViewportPage() throws Exception {
        MainActivity main = HomeTest.main(1);
        RecyclerView list = HomeTest.page(main, 1).findViewById(R.id.list);
        Flow.until(() -> list.getChildCount() > 0);
        HomeTest.tap(list, 0);
        Flow.run(100);
        WebActivity web = Flow.next(main);
        // The tap was on index 0, so the top bar shows the first row's title.
        assertTrue(Flow.texts(web.findViewById(R.id.topbar)).contains("CAD界面入门"));
        // The page is read back from the last loadDataWithBaseURL call that Robolectric's WebView
        // shadow records.
        String page = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The content sits inside a fixed head with a viewport meta tag and ends with
        // </body></html>. Link text stays as a bare <a> and image tags keep their src; only href
        // goes.
        assertTrue(page.startsWith("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"));
        assertTrue(page.endsWith("</body></html>"));
        assertTrue(page.contains("<a>查看更多</a>"));
        assertTrue(page.contains("<img src=\"https://example.com/img/cad-ui-1.png\">"));
        assertFalse(page.contains("href"));

        // A made-up page covers both quote styles. <a href="/a"> becomes <a>, and <a class="x"
        // href='/b'> becomes <a class="x">, so the space before each href is removed with it.
        WebActivity.start(web, "两个链接", "<p><a href=\"/a\">甲</a> <a class=\"x\" href='/b'>乙</a></p>");
        page = shadowOf((WebView) Flow.next(web).findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<p><a>甲</a> <a class=\"x\">乙</a></p>"));
    }
}
