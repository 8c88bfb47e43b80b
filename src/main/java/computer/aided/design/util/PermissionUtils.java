package computer.aided.design.util;

import android.app.Activity;

import g.d.a.d_2;
import g.d.a.j_2;

import java.util.List;

/**
 * 权限申请的工具
 */
public class PermissionUtils {

    /**
     * This is called only when every requested permission is granted. A denial has no callback
     * here.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * 权限申请的方法
     */
    public static void requestPermissions(Activity activity, PermissionCallback permissionCallback, String... permissions) {
        j_2 request = j_2.m(activity);
        request.g(permissions);
        // One handler serves one request, so its flag is shared by both branches below.
        request.h(new d_2() {

                    // 提示框只弹出一次
                    boolean passed = false;

                    /**
                     * @param grantedPermissions 已经授予的权限
                     * @param all                是否全部授予
                     */
                    @Override
                    public void a(List<String> grantedPermissions, boolean all) {
                        // onGranted runs only when all permissions are granted. A null callback is
                        // allowed and then nothing runs.
                        if (all) {
                            if (permissionCallback != null) {
                                permissionCallback.onGranted();
                            }
                        } else {
                            // At most one dialog is shown per request, whichever branch reaches it
                            // first.
                            if (!passed) {
                                showPermissionDialog(activity, grantedPermissions);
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
                    public void b(List<String> deniedPermissions, boolean never) {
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
        // "否" only closes the dialog. "是" closes it and then passes the given list to j_2.j.
        com.qmuiteam.qmui.widget.dialog.b.a dialogBuilder = new com.qmuiteam.qmui.widget.dialog.b.a(activity);
        dialogBuilder.z("未授予相关权限，功能无法正常使用，是否去授权？");
        dialogBuilder.c("否", (dialog, index) -> {
                    dialog.dismiss();
                });
        dialogBuilder.c("是", (dialog, index) -> {
                    dialog.dismiss();
                    j_2.j(activity, deniedPermissions);
                });
        dialogBuilder.t();
    }

}
