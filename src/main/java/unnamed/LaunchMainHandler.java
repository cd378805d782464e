/*
 * Handles a JSON route whose action matches one decoded value by starting, in a new task, the
 * activity class that j.b().aW() returns. Malformed JSON or another action yields false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.j;

import org.json.JSONObject;

public class LaunchMainHandler extends AbstractRouteHandler {


    @Override
    public boolean canHandle(Context context, String uri) {
        long timeMillis = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject object = new JSONObject(uri);
            String action = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If either value is null no activity starts, yet the route still counts as
                // handled, because handled is set outside this check.
                if (j.b() != null && j.b().aW() != null){
                    Intent intent = new Intent(context, j.b().aW());
                    // The flag is needed because context may not be an Activity, and Android
                    // requires it when starting an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // A failure in startActivity throws before this line, so such a route is reported
                // as not handled.
                handled = true;
            }
        } catch (Exception e) {
            // failures are reported as not handled
        }
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881961L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
