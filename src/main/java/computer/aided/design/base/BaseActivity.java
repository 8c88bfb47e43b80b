/*
 * Base for screens: onCreate sets the status-bar mode, plays the enter animation, then calls
 * beforeSetContentView, inflates getLayoutResId, binds ButterKnife views and finally calls
 * initData. It holds a single tip dialog and a single loading dialog, and each new show closes the
 * previous one first. finish and onActivityResult add the back animation and a permission-return
 * hook, and onDestroy unregisters any EventBus subscription and cancels both dialogs.
 */
package computer.aided.design.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import computer.aided.design.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    protected BaseActivity activity;
    protected Context context;
    /**
     * At most one loading dialog at a time; it stays up until dismissLoadingDialog or onDestroy.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Shared by all four tip methods, so a new tip closes any tip still showing.
     */
    private QMUITipDialog tipDialog;

    /**
     * 是否启用沉浸式
     */
    protected boolean isImmersiveEnabled() {
        // True switches the status bar to light mode (dark icons); subclasses return false for
        // dark mode.
        return true;
    }

    /**
     * 获取布局文件
     *
     * @return layoutId
     */
    protected abstract int getLayoutResId();

    /**
     * 在setContentView前操作
     */
    protected void beforeSetContentView() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 显示消息提示弹窗
     *
     * @param message    message
     */
    protected void showTextTip(View view, String message) {
        // The four tip methods differ only in the value passed to setIconType; each closes and replaces
        // tipDialog and hides it 1000 ms later through the given view.
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * 显示错误提示弹窗
     *
     * @param message    message
     */
    protected void showFailTip(View view, String message) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * 显示成功提示弹窗
     *
     * @param message    message
     */
    protected void showSuccessTip(View view, String message) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * 显示提示弹窗
     *
     * @param message    message
     */
    protected void showInfoTip(View view, String message) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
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
        // The delayed dismiss can fire after a newer tip replaced this one, but it then closes
        // whichever tip is current.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 显示加载弹窗
     *
     * @param message message
     */
    protected void showLoadingDialog(String message) {
        // Calling this twice closes the first dialog before the second appears, so only one
        // spinner is visible.
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * 取消加载弹窗
     */
    protected void dismissLoadingDialog() {
        // The field is not cleared, so repeated calls only dismiss the same dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 处理系统权限申请回来回调
     */
    protected void handleSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with XXPermissions.REQUEST_CODE come back from the system permission settings
        // screen, and then handleSystemPermissionBack runs.
        super.onActivityResult(requestCode, resultCode, data);
        //处理系统权限申请
        if (requestCode == XXPermissions.REQUEST_CODE) {
            handleSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //沉浸式
        if (isImmersiveEnabled()) {
            // Set before setContentView, so the first frame already uses the chosen status-bar
            // mode.
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // The order matters: ButterKnife.bind needs the content view set first, and initData can
        // rely on bound views.
        beforeSetContentView();
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no EventBus event reaches a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and released so they do not outlive the activity window.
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
