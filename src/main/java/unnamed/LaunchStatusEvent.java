/*
 * Immutable event holding the one CompletionHandler, set at construction, that whoever answers the
 * page must call.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * 页面询问启动状态，MainActivity 通过 handler 回答
 */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
