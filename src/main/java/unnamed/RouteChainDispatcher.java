/*
 * Builds a fixed handler chain once, when the class loads, in this order: withdraw, general
 * dialog, open web page, then launch main. dispatch passes a payload to the chain's head and
 * returns true when some handler claims it.
 */
package unnamed;

import android.content.Context;

class RouteChainDispatcher {

    /**
     * Head of the chain; the static block below links the other handlers in order.
     */
    private static AbstractRouteHandler routeChain = new WithdrawHandler();

    // each handler passes the action on to the next one when it cannot handle it
    static {

        GeneralDialogHandler dialogHandler = new GeneralDialogHandler();
        routeChain.setNextHandler(dialogHandler);

        OpenWebPageHandler webHandler = new OpenWebPageHandler();
        dialogHandler.setNextHandler(webHandler);

        LaunchMainHandler mainHandler = new LaunchMainHandler();
        // The launch-main handler keeps a null next, so a payload no handler claims makes dispatch
        // return false.
        webHandler.setNextHandler(mainHandler);
    }

    public static boolean dispatch(Context context, String payload) {
        long saltyFunctionId = System.currentTimeMillis();
        boolean handled = routeChain.handle(context, payload);
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881959L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
