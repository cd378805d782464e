/*
 * Handles a JSON route whose action matches one decoded value by asking the support service from
 * the service manager to launch the withdraw activity with the given context. It returns true once
 * that call returns; bad JSON, another action or an exception from the service gives false after
 * the stack trace is printed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        long timeMillis = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject object = new JSONObject(uri);
            String action = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing action reads as an empty string and is rejected before the comparison.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                com.polestar.core.base.services.ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
                // Only reached when the launch call did not throw.
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timing print depends only on the elapsed milliseconds exceeding the fixed threshold
        // and never changes the result.
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881960L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
