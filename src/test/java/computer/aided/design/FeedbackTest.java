/*
 * Checks FeedbackActivity's minimum length at its boundary: nine characters bring up a QMUI tip
 * dialog and keep the screen open, while adding a tenth makes the same submit button show a toast
 * and finish the screen.
 */
package computer.aided.design;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import computer.aided.design.activty.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback form takes 10 or more characters and turns away fewer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    @Test
    public void submitsTenCharactersAndTurnsAwayNine() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.feedbackInput);
        // Nine characters, one short of the ten required.
        input.setText("一二三四五六七八九");
        screen.findViewById(R.id.submitButton).performClick();
        Flow.run(100);
        assertTrue(Flow.dialog() instanceof QMUITipDialog);
        assertEquals("请输入不少于10个字的描述", Flow.texts(Flow.dialog().getWindow().getDecorView()).get(0));
        // No toast yet, so the toast checked below can only come from the second submit.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(screen.isFinishing());

        // Brings the text to exactly ten characters, the smallest length accepted.
        input.append("十");
        screen.findViewById(R.id.submitButton).performClick();
        // Read without running the looper, so the toast and finish happen within the click itself.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
