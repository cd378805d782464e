/*
 * The state value is fixed at construction; this class itself does not check it.
 */
package unnamed;

/**
 * 网络变化事件：0 已连接，1 已断开
 */
public class NetworkChangeEvent {
    public final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
