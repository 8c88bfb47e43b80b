package computer.aided.design;

import android.app.Activity;
import android.app.Dialog;

import computer.aided.design.activty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches StartActivity as the launcher would and prints what is on screen.
 * With -Dagree=true it taps 同意 and follows each screen the app opens after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Flow.start();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        Flow.run(500);
        show(screen);
        if (Boolean.getBoolean("agree") && Flow.dialog() != null) {
            Flow.dialog().findViewById(R.id.positive).performClick();
            for (Activity next = Flow.next(screen); next != null; next = Flow.next(screen)) {
                screen = next;
                Flow.run(6000);
                show(screen);
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("== Activity: " + screen.getClass().getSimpleName());
        System.out.println("   Texts: " + Flow.texts(screen.getWindow().getDecorView()));
        Dialog dialog = Flow.dialog();
        if (dialog != null) {
            System.out.println("   Dialog: " + dialog.getClass().getSimpleName() + " " + Flow.texts(dialog.getWindow().getDecorView()));
        }
    }
}
