/*
 * Configures Glide for the whole app. It caps the in-memory cache, puts the disk cache on external
 * storage when that is available, and registers an OkHttp-backed loader for GlideUrl models.
 */
package com.dev.base.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class BaseGlideModel extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 20 * 1024 * 1024 = 20,971,520 bytes.
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context));

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Loads go through an OkHttp client with long timeouts
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(500L,TimeUnit.SECONDS)
                .readTimeout(500L,TimeUnit.SECONDS)
                .writeTimeout(500L,TimeUnit.SECONDS)
                .build();
        // append keeps Glide's loaders already registered for GlideUrl to InputStream and adds
        // this one after them; replace would remove them.
        registry.append(GlideUrl.class,InputStream.class,new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip scanning the manifest for modules, so only annotated
        // modules apply.
        return false;
    }
}
