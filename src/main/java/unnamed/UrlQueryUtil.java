/*
 * Merges a map of query parameters into a URL. Keys that already carry a non-empty value are
 * rewritten in place by replaceParam. The remaining keys are appended through Uri.Builder, which
 * encodes them.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class UrlQueryUtil {
    public static String appendParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> resultParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                url = replaceParam(url, key, entry.getValue());
                continue;
            }
            resultParams.put(key, entry.getValue());
        }

        if (resultParams.size() > 0) {
            // New keys are appended in HashMap iteration order, which need not match the input
            // map's order.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            Set<Map.Entry<String, String>> entries = resultParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    private static String replaceParam(String url, String paramKey, String value) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramKey)){
            // paramKey goes into the pattern unescaped, so regex characters in a key change what
            // matches. The value is URI-encoded, and quoteReplacement keeps any $ or backslash in
            // the replacement literal.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + paramKey + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(paramKey+StringDecoder.decode(new byte[]{}, new byte[]{})+Uri.encode(value)));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
