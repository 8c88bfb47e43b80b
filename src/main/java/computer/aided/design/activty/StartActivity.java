/*
 * Copies the bundled maomi.db database through DatabaseCopier, then moves on to LauncherActivity,
 * either at once or after the privacy dialog is accepted. Declining the dialog only closes this
 * screen.
 */
package computer.aided.design.activty;

import android.content.Intent;

import computer.aided.design.App;
import computer.aided.design.R;
import computer.aided.design.base.BaseActivity;
import computer.aided.design.util.DatabaseCopier;
import computer.aided.design.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        //复制数据库到data目录下
        DatabaseCopier copier = new DatabaseCopier();
        copier.openDatabase(App.getContext(), "maomi.db");
        // A false result from showIfFirstLaunch takes the same path as onPositive straight away.
        // On true, the listener's choice decides what happens next.
        if (!PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onNegative() {
                finish();
            }

            @Override
            public void onPositive() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }
        })) {
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }

}
