/*
 * Static forwarding methods over Glide. They cover initialization and teardown, the process-wide
 * Glide instance, photo cache directories, and request managers for each kind of host. The
 * request-manager methods cast Glide's result to GlideRequests, so callers get that type directly.
 */
package com.dev.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static pass-through to Glide methods; holds no state and cannot be instantiated.
 */
public final class GlideManager {

    private GlideManager() {
        // Utility class.
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * @see Glide#init(Glide)
     */
    @SuppressLint("VisibleForTests")
    @Deprecated
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Returns the process-wide Glide singleton, building it on the first call.
        return Glide.get(context);
    }

    /**
     * @param context A context.
     * @see Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, as annotated, when no cache directory can be provided.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @param context   A context.
     * @param cacheName The name of the cache directory.
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Context context) {
        // The cast succeeds only when the manager Glide returns is a GlideRequests; otherwise a
        // ClassCastException is thrown here. The same holds for each overload below.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        // Requests made through this manager follow the activity's lifecycle, pausing and clearing
        // with it.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests getRequestManager(@NonNull android.app.Fragment fragment) {
        // Overload for the framework Fragment; the support-library overload below takes a
        // different type.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        // Requests follow the support fragment's lifecycle rather than its activity's.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        // Glide looks up the fragment or activity that holds the view to choose the lifecycle.
        return (GlideRequests) Glide.with(view);
    }
}
