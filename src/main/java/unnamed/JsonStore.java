/*
 * Saves and loads a JSONObject as its string form under one key in a PrefsStore. getJson turns an
 * empty or absent entry into a new empty object and a malformed entry into null, so callers see
 * three different outcomes. setJson serializes the object with toString and overwrites the entry.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    /**
     * Built from AdCacheManager's context when each JsonStore is constructed.
     */
    private final PrefsStore store =
            new PrefsStore(
                    AdCacheManager.getContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJson() {
        long startTime = System.currentTimeMillis();
        JSONObject json;
        String value =
                store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty is true for both null and "", so either stored result yields a fresh
        // empty object rather than null.
        if (TextUtils.isEmpty(value)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882041L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return json;
    }

    /**
     * json must be non-null, because toString is called on it directly. The stored text replaces
     * any earlier entry.
     */
    public void setJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        store.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                json.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882041L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }
}
