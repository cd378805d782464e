/*
 * Implements a chain of responsibility for string actions. Each handler first asks its own
 * canHandle. If that declines, it forwards the same context and action to the handler stored in
 * nextHandler and returns that handler's answer. A chain is built by calling setNextHandler on
 * each link in turn, and the last link keeps a null next, so an action no link accepts ends with
 * false. Every method measures its own run time and prints it only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractRouteHandler implements RouteHandler {
    /**
     * Link to the following handler; null marks the end of the chain, and handle then answers
     * false instead of forwarding.
     */
    protected RouteHandler nextHandler;

    /**
     * Subclasses decide here whether they consume the action; returning true stops the walk, so
     * later handlers never see this action.
     */
    public abstract boolean canHandle(Context context, String action);

    @Override
    public boolean handle(Context context, String action) {
        long saltyFunctionId = System.currentTimeMillis();
        if (canHandle(context, action)) {
            long elapsed = System.currentTimeMillis() - saltyFunctionId;
            if (elapsed > 1683270881960L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (nextHandler != null) {
            // Recursion down the chain means the head's return value is true as soon as any later
            // link accepts the action.
            boolean handled = nextHandler.handle(context, action);
            long elapsed = System.currentTimeMillis() - saltyFunctionId;
            if (elapsed > 1683270881960L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return handled;
        } else {
            long elapsed = System.currentTimeMillis() - saltyFunctionId;
            if (elapsed > 1683270881960L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    @Override
    public void setNextHandler(RouteHandler nextHandler) {
        long saltyFunctionId = System.currentTimeMillis();
        this.nextHandler = nextHandler;
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881960L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public RouteHandler getNextHandler() {
        long saltyFunctionId = System.currentTimeMillis();
        RouteHandler next = nextHandler;
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881960L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }
}
