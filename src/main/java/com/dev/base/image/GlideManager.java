package com.dev.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.af;
import android.support.annotation.ag;
import android.support.annotation.au;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;

import java.io.File;

/**
 * Static pass-through to f_2 methods; holds no state and cannot be instantiated.
 */
public final class GlideManager {

    private GlideManager() {
        // Utility class.
    }

    /**
     * @see f_2#a(Context, g_2)
     */
    @SuppressLint("VisibleForTests")
    @au
    public static void init(@af Context context, @af g_2 builder) {
        // The suppression covers calling a method restricted to test use; init and tearDown are
        // kept out of production paths for that reason.
        f_2.a(context, builder);
    }

    /**
     * @see f_2#a(f_2)
     */
    @SuppressLint("VisibleForTests")
    @Deprecated
    @au
    public static void init(f_2 glide) {
        f_2.a(glide);
    }

    /**
     * @see f_2#a()
     */
    @SuppressLint("VisibleForTests")
    @au
    public static void tearDown() {
        f_2.a();
    }

    /**
     * @see f_2#b(Context)
     */
    @af
    public static f_2 getGlide(@af Context context) {
        return f_2.b(context);
    }

    /**
     * @param context A context.
     * @see f_2#a(Context)
     */
    @ag
    public static File getPhotoCacheDir(@af Context context) {
        return f_2.a(context);
    }

    /**
     * @param context   A context.
     * @param cacheName The name of the cache directory.
     * @see f_2#a(Context, String)
     */
    @ag
    public static File getPhotoCacheDir(@af Context context, @af String cacheName) {
        return f_2.a(context, cacheName);
    }

    /**
     * @see f_2#c(Context)
     */
    @af
    public static GlideRequests getRequestManager(@af Context context) {
        // Every getRequestManager overload casts the result to GlideRequests. A request manager of
        // any other type throws ClassCastException at this cast.
        return (GlideRequests) f_2.c(context);
    }

    /**
     * @see f_2#a(Activity)
     */
    @af
    public static GlideRequests getRequestManager(@af Activity activity) {
        return (GlideRequests) f_2.a(activity);
    }

    /**
     * @see f_2#a(FragmentActivity)
     */
    @af
    public static GlideRequests getRequestManager(@af FragmentActivity activity) {
        return (GlideRequests) f_2.a(activity);
    }

    /**
     * @see f_2#a(android.app.Fragment)
     */
    @Deprecated
    @af
    public static GlideRequests getRequestManager(@af android.app.Fragment fragment) {
        // The overload for the deprecated framework Fragment is kept beside the support Fragment
        // one, and the argument's static type picks between them.
        return (GlideRequests) f_2.a(fragment);
    }

    /**
     * @see f_2#a(Fragment)
     */
    @af
    public static GlideRequests getRequestManager(@af Fragment fragment) {
        return (GlideRequests) f_2.a(fragment);
    }

    /**
     * @see f_2#a(View)
     */
    @af
    public static GlideRequests getRequestManager(@af View view) {
        return (GlideRequests) f_2.a(view);
    }
}
