/*
 * Requests runtime permissions through XXPermissions and runs the caller's callback only when
 * every requested permission is granted. When some or all are refused, a dialog offers to open the
 * permission settings for the refused ones. A flag kept in the request's listener lets that dialog
 * appear at most once per request.
 */
package computer.aided.design.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请的工具
 */
public class PermissionUtils {

    /**
     * Has no failure method; a refusal is handled by the dialog and is not reported to the caller.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * 权限申请的方法
     */
    public static void requestPermissions(Activity activity, PermissionCallback permissionCallback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        // The anonymous listener owns the passed flag, so each call to requestPermissions starts
        // with a fresh flag.
        request.request(new OnPermissionCallback() {

                    // 提示框只弹出一次
                    boolean passed = false;

                    /**
                     * @param grantedPermissions 已经授予的权限
                     * @param all                是否全部授予
                     */
                    @Override
                    public void onGranted(List<String> grantedPermissions, boolean all) {
                        if (all) {
                            if (permissionCallback != null) {
                                permissionCallback.onGranted();
                            }
                        } else {
                            if (!passed) {
                                // The refused set is the requested list minus the granted one. For
                                // example, asking for camera and microphone with only camera
                                // granted leaves microphone.
                                List<String> deniedPermissions = new ArrayList<>(Arrays.asList(permissions));
                                deniedPermissions.removeAll(grantedPermissions);
                                showPermissionDialog(activity, deniedPermissions);
                                passed = true;
                            }
                        }
                    }

                    /**
                     * 处理失败情况
                     *
                     * @param deniedPermissions 拒绝的权限
                     */
                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean never) {
                        // If the partial-grant branch has already shown the dialog, this call
                        // shows nothing more.
                        if (!passed) {
                            showPermissionDialog(activity, deniedPermissions);
                            passed = true;
                        }
                    }

                });
    }

    /**
     * 显示去授权的提示框
     */
    private static void showPermissionDialog(Activity activity, List<String> deniedPermissions) {
        // "否" only closes the dialog. "是" closes it and then passes the given list to XXPermissions.startPermissionActivity.
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(activity);
        dialogBuilder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        dialogBuilder.addAction("否", (dialog, index) -> {
                    dialog.dismiss();
                });
        dialogBuilder.addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity, deniedPermissions);
                });
        dialogBuilder.show();
    }

}
