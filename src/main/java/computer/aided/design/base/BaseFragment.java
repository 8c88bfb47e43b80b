/*
 * Base for fragments. onCreateView inflates getLayoutResId, binds ButterKnife views to the root
 * and calls initViews each time the view is built. onViewCreated runs lazyLoad only once per
 * instance. A single tip dialog is shown through showTipDialog. onDestroy unregisters any EventBus
 * subscription and cancels the dialogs.
 */
package computer.aided.design.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Set in onCreateView from getActivity, so it is null before the first view is built.
     */
    protected FragmentActivity activity;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;
    /**
     * Cleared after the first lazyLoad, so later calls to onViewCreated on this instance skip it.
     */
    private boolean needsInit = true;

    protected abstract int getLayoutResId();

    /**
     * 初始化数据
     */
    protected void lazyLoad() {

    }

    /**
     * 初始化view
     */
    protected void initViews() {

    }

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated with a null parent, so the root element's layout_* attributes from XML are not
        // applied.
        View root = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        ButterKnife.bind(this, root);
        // Runs on every view creation, unlike lazyLoad, so view setup belongs here and one-time
        // loading in lazyLoad.
        initViews();
        return root;
    }

    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        if (needsInit) {
            lazyLoad();
            needsInit = false;
        }
    }

    /**
     * 显示提示弹窗
     *
     * @param message    message
     */
    protected void showTipDialog(View view, String message) {
        // Any tip already showing is closed first; the tip uses the info icon and hides itself
        // 1000 ms later through the given view.
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * 取消提示弹窗
     */
    private void dismissTipDialog() {
        // Checks isShowing, so a delayed dismiss after the tip already closed does nothing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 处理系统权限申请回来回调
     */
    protected void handleSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理系统权限申请
        if (requestCode == XXPermissions.REQUEST_CODE) {
            handleSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching BaseActivity, so subscribers stop
        // receiving events first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelled and nulled so the dialog does not outlive the fragment.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
