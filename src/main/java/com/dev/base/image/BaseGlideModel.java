package com.dev.base.image;

import android.content.Context;
import android.support.annotation.af;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.b.b.i;
import com.bumptech.glide.n;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.z;

/**
 * Module hooks: the first adjusts the builder, the second registers an OkHttp-based loader.
 */
public class BaseGlideModel extends a_2 {
    @Override
    public void a(@af Context context, @af g_2 builder) {
        // 20 * 1024 * 1024 = 20,971,520 bytes.
        builder.a(new i(20 * 1024 * 1024));
        builder.a(new g(context));

    }

    @Override
    public void a(@af Context context, @af f_2 glide, @af n registry) {
        // Loads go through an OkHttp client with long timeouts
        z client = new z.a_2()
                .a(500L,TimeUnit.SECONDS)
                .b(500L,TimeUnit.SECONDS)
                .c(500L,TimeUnit.SECONDS)
                .c();
        // This client is separate from BaseRetrofitManager's, so its 500-second timeouts do not
        // affect API calls.
        registry.a(com.bumptech.glide.load.c.g.class,InputStream.class,new com.bumptech.glide.integration.okhttp3.c_2.a_2(client));
    }

    @Override
    public boolean c() {
        return false;
    }
}
