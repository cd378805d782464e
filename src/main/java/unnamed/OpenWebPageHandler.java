/*
 * Turns a JSON route whose action matches a decoded value and which carries an extras object into
 * an Intent for one of two web view activities. Each field of extras is copied under its own
 * decoded key with a fixed default; the URL, scene and position are also passed to
 * com.polestar.core.statistics.e.b and the string it returns is stored too. ActionRouter then adds
 * the extras object and the URL to the same intent. The style number picks the activity: 1 opens
 * CommonWebViewStyle1Activity, any other value CommonWebViewActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.polestar.core.adcore.web.CommonWebViewStyle1Activity;
import com.polestar.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class OpenWebPageHandler extends AbstractRouteHandler {

    @Override
    public boolean canHandle(Context context,String uri) {
        long timeMillis = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject object = new JSONObject(uri);
            String action = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Extras is read before the action check, so a missing object makes the condition
            // false instead of throwing later.
            JSONObject extras = object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))&& extras!=null) {
                // optInt gives 0 when the key is absent or not numeric; for example style 1
                // selects the style-1 activity, while 0, 2 or a missing style select the common
                // one.
                int style = extras.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),style);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String url = extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // The second argument of each optBoolean is the default used when extras lacks the
                // key or holds no boolean there; some of these default to true, most to false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                // optString falls back to an empty string, so none of the string extras put here
                // is null.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                String sceneStr = extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String positionStr = extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),sceneStr);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),positionStr);
                // Built from the same URL, scene and position that are stored on the intent, so
                // the stored string and those extras match.
                String location = com.polestar.core.statistics.e.b(url, new SceneAdPath(sceneStr, positionStr));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), location);
                // setFlags replaces any flags set before instead of adding to them; NEW_TASK is
                // needed because context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The one-argument optBoolean defaults to false when the key is missing.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),extras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Both ActionRouter calls run before the activity class is chosen, so what they
                // add reaches either activity.
                ActionRouter.putJsonExtras(intent, extras);
                ActionRouter.putStringExtras(intent,StringDecoder.decode(new byte[]{}, new byte[]{}),url);
                // Only the style-1 branch puts these two extra booleans, both fixed to false.
                if (style == 1) {
                    intent.setClass(context,CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                } else {
                    // the value is read but not used
                    extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // A failure to start, such as an unresolved activity, is caught below, printed,
                // and leaves handled false.
                context.startActivity(intent);
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Elapsed milliseconds are printed only above the fixed threshold; the result is
        // unaffected.
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881960L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
