package computer.aided.design.ad;

/**
 * 广告关闭事件，全屏广告
 */
public class AdCloseEvent {
}
