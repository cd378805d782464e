/*
 * Turns a JSON object whose values are RSA-encrypted strings into readable data, sharing
 * decryptValue and the class's private key. decodeConfigs decrypts each value, parses it as JSON
 * and keeps four fields per key as a list. reportConfig decrypts the same shape, swaps each value
 * for its decrypted JSON object, and logs the whole result, but only once AdCacheManager.isReady()
 * is true.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser {
    /**
     * The key passed to RSAUtils.decryptByPrivate on every decryption in this class.
     */
    private static final String privateKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static Map<String, List<String>> decodeConfigs(String configs){
        long time=System.currentTimeMillis();
        Map<String, List<String>> parsedConfigs = new HashMap<>();
        // Null or empty input gives an empty map instead of a parse error.
        if (TextUtils.isEmpty(configs)){
            long time2=System.currentTimeMillis();
            if(time2 - time>1683270881847l) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return parsedConfigs;
        }
        // Only the JSONObject constructor below can throw here, so bad outer JSON yields an empty
        // map.
        try {
            JSONObject jsonObject = new JSONObject(configs);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                // optString gives "" for a missing value and turns non-string values into their
                // text form.
                String value = jsonObject.optString(key);
                List<String> entrys = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String decodeStr = decryptValue(value);
                    if (!TextUtils.isEmpty(decodeStr)){
                        entrys.addAll(parseEntries(decodeStr));
                    }
                }
                // Every key is stored, even with an empty list, so {"a":""} becomes {a=[]} and
                // callers can still see the key.
                parsedConfigs.put(key,entrys);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time3=System.currentTimeMillis();
        if(time3 - time>1683270881847l) {
            System.out.println((time3 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return parsedConfigs;
    }

    /**
     * Returns RSAUtils' result unchanged; callers treat an empty result as no data.
     */
    public static String decryptValue(String base64EncodedValue) {
        long time=System.currentTimeMillis();
        String decodeStr= RSAUtils.decryptByPrivate(base64EncodedValue, privateKey);
        long time2=System.currentTimeMillis();
        if(time2 - time>1683270881847l) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decodeStr;
    }

    // Reads four fixed fields of a decrypted entry, in order; missing ones become "".
    private static List<String> parseEntries(String decryptedValue) {
        long time=System.currentTimeMillis();
        List<String> entrys = new ArrayList<>();

        try {
            // All four adds come after this parse, so the returned list holds either four entries
            // or none when the decrypted text is not a JSON object.
            JSONObject entry = new JSONObject(decryptedValue);

            String firstValue = entry.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            String secondValue = entry.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            String thirdValue = entry.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            String fourthValue = entry.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");

            entrys.add(firstValue);
            entrys.add(secondValue);
            entrys.add(thirdValue);
            entrys.add(fourthValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time2=System.currentTimeMillis();
        if(time2 - time>1683270881848l) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return entrys;
    }

    public static void reportConfig(String decodeConfig) {
        long time=System.currentTimeMillis();
        // Returns before parsing or logging while the cache manager is not ready.
        if (!AdCacheManager.isReady()){
            long time2=System.currentTimeMillis();
            if(time2 - time>1683270881848l) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (TextUtils.isEmpty(decodeConfig)){
            AppLogger.logWarn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long time3=System.currentTimeMillis();
            if(time3 - time>1683270881848l) {
                System.out.println((time3 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject result;
        try {

            JSONObject jsonObject = new JSONObject(decodeConfig);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                String value = jsonObject.optString(key);
                // Empty values are left as the empty string, not replaced with an object.
                if (!TextUtils.isEmpty(value)) {
                    String decodeStr = decryptValue(value);
                    // Replaces the value in place; if any decrypted text is not valid JSON, the
                    // exception drops the whole result, and the empty fallback below is logged
                    // instead.
                    jsonObject.put(key,new JSONObject(decodeStr));
                }
            }
            result = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            // Falls back to an empty object so the log line still runs after a parse failure.
            result = new JSONObject();
        }

        String resultStr = result.toString();
        // Logs the fully decrypted config as one info line.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + resultStr);

        long time4=System.currentTimeMillis();
        if(time4 - time>1683270881848l) {
            System.out.println((time4 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
