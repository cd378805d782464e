/**
 * Stand-in for Stetho's okhttp3 network interceptor (com.facebook.stetho:stetho-okhttp3, not served). Stetho
 * only mirrors traffic to Chrome DevTools, so this one passes every request straight on.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
