package unnamed;

/**
 * 刷新主页面
 */
public class RefreshEvent {
}
