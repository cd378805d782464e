/*
 * Sets up Glide as the app's generated module: a size-capped disk cache in internal storage, and
 * OkHttp with long timeouts for URL loads. Glide calls applyOptions and registerComponents while
 * it builds its singleton.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    /**
     * Subfolder name, decoded at class init, under the app's internal cache directory.
     */
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Size in bytes, about 150 MB.
     */
    public static final int GLIDE_CACHE_SIZE = 150000000;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置磁盘大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Connect and read timeouts are each ten minutes.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10,TimeUnit.MINUTES)
                .readTimeout(10,TimeUnit.MINUTES).build();
        if (registry != null) {
            // Append adds the OkHttp loader after any loaders already registered for GlideUrl to
            // InputStream.
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {//去除清单文件
        // False makes Glide skip looking for older module entries in the manifest.
        return false;
    }
}
