/*
 * About screen that sets the top bar title, adds a back button that closes the activity, and shows
 * a fixed version label.
 */
package computer.aided.design.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.base.BaseActivity;

public class AboutActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.version)
  TextView version;

  @Override
  protected int getLayoutResId() {
    return R.layout.about_ui;
  }

  @Override
  protected void initData() {
    topBar.setTitle("关于我们");
    // The back button only calls finish, so no result is returned to the caller.
    topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
      .setOnClickListener(view -> onBackClick(view));

    version.setText("V1.1");

  }

  private void onBackClick(View view) {
    finish();
  }
}
