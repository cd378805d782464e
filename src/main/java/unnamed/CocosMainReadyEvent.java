package unnamed;

/**
 * 游戏主页面已就绪（粘性事件）
 */
public class CocosMainReadyEvent {
}
