/*
 * Settings tab without ads: it sets the bar title and sends four clickable rows to the privacy
 * screen in two modes, the feedback screen and the about screen.
 */
package computer.aided.design.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.activty.AboutActivity;
import computer.aided.design.activty.FeedbackActivity;
import computer.aided.design.activty.PrivacyActivity;
import computer.aided.design.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    /**
     * Each case launches at once, unlike the fragments that show an ad first; layoutPrivacy passes
     * 0 and policy passes 1 to PrivacyActivity, and an id not listed here does nothing.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.layoutAbout})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.feedback:
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutAbout:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
        }
    }
}
