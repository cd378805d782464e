/*
 * Creates and hands out Volley request queues that send through OkHttp with a Stetho network
 * interceptor. Three lazily built queues sit behind synchronized getters, and createQueue builds a
 * fresh started queue with a disk cache, a given thread count and response delivery through
 * AsyncTask's serial executor.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.AppConfig;
import unnamed.OkHttpStack;

public class RequestQueues {
    /**
     * Each field is set on the first call to its getter and reused afterwards; the synchronized
     * getters keep two threads from building two queues.
     */
    private static RequestQueue defaultQueue;
    private static RequestQueue threadQueue;
    private static RequestQueue appQueue;

    private RequestQueues() {

    }

    /**
     * Uses Volley.newRequestQueue, so unlike the other two it gets Volley's default cache and
     * thread count; the context of the first call is the one captured.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
            OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);
            defaultQueue = Volley.newRequestQueue(context, okHttpStack);
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getThreadQueue(Context context) {
        // Read on every call, but it matters only on the first. The result is at least six: 8
        // processors give max(6, 7) = 7, 4 give 6.
        int procCout = Runtime.getRuntime().availableProcessors();
        if (threadQueue == null) {
            threadQueue = createQueue(context, Math.max(6, procCout - 1));
        }
        return threadQueue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int procCout = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            // Always uses the application context, with a count held between 1 and 4: 8 processors
            // give min(4, 7) = 4, 2 give max(1, 1) = 1.
            appQueue = createQueue(AppHelper.getApplication(), Math.max(1, Math.min(4, procCout - 1)));
        }
        return appQueue;
    }

    /**
     * Not cached, so each call creates a new queue with its own dispatcher threads. Debug builds
     * also get the interceptor from ChuckManager.
     */
    public static RequestQueue createQueue(Context context, int threadCount) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
        if (AppConfig.isDebug()) {
            builder.addInterceptor(ChuckManager.getInstance(context.getApplicationContext()).getInterceptor());
        }
        OkHttpClient okHttpClient = builder.build();
        OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);
        BasicNetwork basicNetwork = new BasicNetwork(okHttpStack);
        // SERIAL_EXECUTOR runs deliveries one at a time on a background thread, not on the main
        // thread, so response callbacks must not touch views directly.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), basicNetwork, threadCount, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // start() launches the cache and network dispatchers; without it, requests added to the
        // queue would never run.
        queue.start();
        return queue;
    }
}
