package computer.aided.design.ad;

/**
 * 广告关闭事件，弹窗广告
 */
public class AdDialogCloseEvent {
}
