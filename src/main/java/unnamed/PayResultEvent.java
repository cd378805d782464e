package unnamed;

/**
 * 支付结果事件：WxPayHelper 发出，MainActivity 订阅
 */
public class PayResultEvent {
    public int status;
    public String message;
}
