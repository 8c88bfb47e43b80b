/*
 * Looks up the splash_container view under the given root and stores it in
 * LauncherActivity.mSplashContainer as a FrameLayout. unbind leaves the field set.
 */
package computer.aided.design.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import computer.aided.design.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
