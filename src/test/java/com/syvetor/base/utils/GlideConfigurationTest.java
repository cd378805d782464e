package com.syvetor.base.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Glide loads the app's module GlideConfiguration (an AppGlideModule marked @GlideModule, joined through the
 * GeneratedAppGlideModule that Glide's annotation processor writes): image URLs then load through its OkHttp client.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    @Test
    public void glideLoadsUrlsThroughTheAppModulesOkHttpLoader() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        int okHttp = 0;
        for (ModelLoader<GlideUrl, ?> loader : glide.getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1:8088/a.png"))) {
            okHttp += loader instanceof OkHttpUrlLoader ? 1 : 0;
        }
        // one from okhttp3-integration's library module (joined by the same generated module), one GlideConfiguration appends
        assertEquals(2, okHttp);
    }
}
