/*
 * Both operations take a Context and deliver their outcome to a ServiceListener.
 */
package unnamed;

import android.content.Context;

/** WeChat login and unbinding. */
public interface LoginRouter {

    void requestWeChatLogin(Context context, ServiceListener authCallback);

    void unbindWeChat(Context context, ServiceListener authCallback);
}
