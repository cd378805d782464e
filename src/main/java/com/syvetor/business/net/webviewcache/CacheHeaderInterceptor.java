/*
 * Network interceptor for the WebView cache client. It reads a request header named by a
 * StringDecoder string, lets the unchanged request proceed, and then looks at the header value. If
 * the header is absent or differs from the string form of CacheType.NORMAL's ordinal, it returns a
 * copy of the response rebuilt with newBuilder. If the value equals that ordinal, it returns the
 * original response object untouched.
 */
package com.syvetor.business.net.webviewcache;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

import com.syvetor.vipgift.StringDecoder;

class CacheHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheType = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response originalResponse = chain.proceed(request);

        if (TextUtils.isEmpty(cacheType)) {
            return originalResponse.newBuilder().build();
        }
        return (cacheType.equals("" + CacheType.NORMAL.ordinal())) ? originalResponse :
                originalResponse.newBuilder().build();


    }
}
