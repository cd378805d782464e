/*
 * handle returns a boolean result, and setNextHandler/getNextHandler let handlers be linked into a
 * singly linked chain.
 */
package unnamed;

import android.content.Context;

/**
 * 动作处理链的一环：处理不了就交给下一个
 */
public interface RouteHandler {

    boolean handle(Context context, String action);

    void setNextHandler(RouteHandler nextHandler);

    RouteHandler getNextHandler();
}
