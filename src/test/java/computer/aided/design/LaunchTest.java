/*
 * Robolectric tests of the first screen, where StartActivity shows a privacy dialog and only then
 * moves on. By the time the dialog is up, the bundled maomi.db has been copied with its 4 cadmodel
 * rows. Agreeing starts LauncherActivity and finishes, and a later launch goes straight there.
 * Declining, or pressing back, finishes without starting anything, and the dialog appears again on
 * the next launch. Each test starts from Flow.start() and uses launch() to open and settle the
 * screen, so a test can launch twice and see what the first launch left behind.
 */
package computer.aided.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import computer.aided.design.activty.LauncherActivity;
import computer.aided.design.activty.PrivacyActivity;
import computer.aided.design.activty.StartActivity;
import computer.aided.design.view.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The database copy, the privacy dialog and what each of its choices leads to. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test. Every test expects its first launch to show the dialog, so each
        // depends on no agreement being stored when it begins.
        Flow.start();
    }

    /**
     * setup() takes StartActivity through create, start and resume, and Flow.run(100) follows
     * before returning. Callers then assert on the dialog or the started intent without waiting
     * themselves.
     */
    private static Activity launch() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Flow.run(100);
        return start;
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so repeated calls on one activity
        // check successive starts. If nothing was started, next is null and the following line
        // throws instead of failing the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreeCopiesDatabaseOpensLauncherAndIsRemembered() throws Exception {
        Activity start = launch();
        // Read-only by path under the app's database directory. The count of 4 cadmodel rows shows
        // the copy finished before any dialog choice was made.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(start.getDatabasePath("maomi.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "cadmodel"));
        db.close();
        assertTrue(Flow.dialog() instanceof PrivacyDialog);
        // Nothing is started while the dialog waits for a choice.
        assertNull(shadowOf(start).getNextStartedActivity());

        Flow.dialog().findViewById(R.id.positive).performClick();
        assertNull(Flow.dialog());
        assertStarted(start, LauncherActivity.class);
        assertTrue(start.isFinishing());

        // A second launch in the same test: the agreement is remembered, so there is no dialog and
        // LauncherActivity is started at once.
        Activity again = launch();
        assertNull(Flow.dialog());
        assertStarted(again, LauncherActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineOrBackClosesAndAsksAgain() {
        Activity start = launch();
        // The negative button closes the dialog and finishes StartActivity, and no activity is
        // started.
        Flow.dialog().findViewById(R.id.negative).performClick();
        assertNull(Flow.dialog());
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Declining is not stored, so the next launch asks again, and the activity stays open
        // while the dialog is showing.
        Activity again = launch();
        assertTrue(Flow.dialog() instanceof PrivacyDialog);
        assertFalse(again.isFinishing());

        // The back key declines as well.
        Flow.dialog().onBackPressed();
        // Lets the back handling complete before checking that the dialog is gone and the activity
        // is finishing.
        Flow.run(100);
        assertNull(Flow.dialog());
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void agreementAndPolicySpansOpenPrivacyPages() {
        Activity start = launch();
        TextView message = Flow.dialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // Exactly two clickable spans are expected. Each span's covered text decides which type it
        // should send.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            String label = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(message);
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            // Expected type by label: 用户协议 gives 1, 隐私政策 gives 0, and any other text expects -1,
            // the default getIntExtra returns when no type extra is present.
            assertEquals(label.equals("用户协议") ? 1 : label.equals("隐私政策") ? 0 : -1, next.getIntExtra("type", -1));
        }
        // Following either link leaves the dialog showing, so a choice is still required.
        assertTrue(Flow.dialog() instanceof PrivacyDialog);
    }
}
