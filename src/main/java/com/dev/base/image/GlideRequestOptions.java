package com.dev.base.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.af;
import android.support.annotation.ag;
import android.support.annotation.j;
import android.support.annotation.p;
import android.support.annotation.q;
import android.support.annotation.x;

import com.bumptech.glide.f.g;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.d.a.n;
import com.bumptech.glide.load.m;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends g implements Cloneable {

  // Shared instances, created on first use and then locked.
  private static GlideRequestOptions fitCenterCache;
  private static GlideRequestOptions circleCropCache;
  private static GlideRequestOptions dontAnimateCache;
  private static GlideRequestOptions placeholderCache;
  private static GlideRequestOptions disallowHardwareCache;
  private static GlideRequestOptions autoCloneCache;

  /**
   * Each with* factory builds a fresh instance with one setting applied, so the results are
   * independent and can be chained further.
   */
  @af
  @j
  public static GlideRequestOptions withSizeMultiplier(
      @q(a = 0.0, b = 1.0) float sizeMultiplier) {
    return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
  }

  @af
  @j
  public static GlideRequestOptions withStrategy(@af i strategy) {
    return new GlideRequestOptions().strategy(strategy);
  }

  @af
  @j
  public static GlideRequestOptions withPriority(@af l priority) {
    return new GlideRequestOptions().priority(priority);
  }

  @af
  @j
  public static GlideRequestOptions withPlaceholder(@ag Drawable placeholderDrawable) {
    return new GlideRequestOptions().placeholder(placeholderDrawable);
  }

  @af
  @j
  public static GlideRequestOptions withPlaceholderRes(@p int placeholderResId) {
    return new GlideRequestOptions().placeholderRes(placeholderResId);
  }

  @af
  @j
  public static GlideRequestOptions withFallback(@ag Drawable drawable) {
    return new GlideRequestOptions().fallback(drawable);
  }

  @af
  @j
  public static GlideRequestOptions withFallbackRes(@p int fallbackResId) {
    return new GlideRequestOptions().fallbackRes(fallbackResId);
  }

  @af
  @j
  public static GlideRequestOptions withFlag(boolean isFlag) {
    return new GlideRequestOptions().flag(isFlag);
  }

  @af
  @j
  public static GlideRequestOptions withOverrideSize(@x(a = 0L) int width, @x(a = 0L) int height) {
    return new GlideRequestOptions().overrideSize(width, height);
  }

  @af
  @j
  public static GlideRequestOptions withIntOption(@x(a = 0L) int intOption) {
    return new GlideRequestOptions().intOption(intOption);
  }

  @af
  @j
  public static GlideRequestOptions withTransform(@af com.bumptech.glide.load.g value) {
    return new GlideRequestOptions().transform(value);
  }

  /**
   * The *Options() factories instead return one instance shared by all callers. It is built on
   * first call and finished with autoLock() before being stored, so it must not be mutated through
   * any caller.
   */
  @af
  @j
  public static GlideRequestOptions dontAnimateOptions() {
    if (dontAnimateCache == null) {
      dontAnimateCache = new GlideRequestOptions().dontAnimate().autoLock();
    }
    return dontAnimateCache;
  }

  @af
  @j
  public static GlideRequestOptions circleCropOptions() {
    if (circleCropCache == null) {
      circleCropCache = new GlideRequestOptions().circleCrop().autoLock();
    }
    return circleCropCache;
  }

  @af
  @j
  public static GlideRequestOptions fitCenterOptions() {
    if (fitCenterCache == null) {
      fitCenterCache = new GlideRequestOptions().fitCenter().autoLock();
    }
    return fitCenterCache;
  }

  @af
  @j
  public static GlideRequestOptions placeholderOptions() {
    if (placeholderCache == null) {
      placeholderCache = new GlideRequestOptions().placeholderFallback().autoLock();
    }
    return placeholderCache;
  }

  @af
  @j
  public static GlideRequestOptions withBitmapTransform(@af m<Bitmap> transformation) {
    return new GlideRequestOptions().bitmapTransform(transformation);
  }

  @af
  @j
  public static GlideRequestOptions disallowHardwareOptions() {
    if (disallowHardwareCache == null) {
      disallowHardwareCache = new GlideRequestOptions().disallowHardwareConfig().autoLock();
    }
    return disallowHardwareCache;
  }

  @af
  @j
  public static <T> GlideRequestOptions withOption(@af com.bumptech.glide.load.i<T> option, @af T type) {
    return new GlideRequestOptions().option(option, type);
  }

  @af
  @j
  public static GlideRequestOptions withResourceClass(@af Class<?> type) {
    return new GlideRequestOptions().resourceClass(type);
  }

  @af
  @j
  public static GlideRequestOptions withValue(@af com.bumptech.glide.load.b_2 signature) {
    return new GlideRequestOptions().value(signature);
  }

  @af
  @j
  public static GlideRequestOptions withLongValue(@x(a = 0L) long itemId) {
    return new GlideRequestOptions().longValue(itemId);
  }

  @af
  @j
  public static GlideRequestOptions withDownsample(@af n strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  @af
  @j
  public static GlideRequestOptions withIntValue(@x(a = 0L) int itemId) {
    return new GlideRequestOptions().intValue(itemId);
  }

  @af
  @j
  public static GlideRequestOptions withQuality(@x(a = 0L, b = 100L) int quality) {
    return new GlideRequestOptions().quality(quality);
  }

  @af
  @j
  public static GlideRequestOptions withFormat(@af Bitmap.CompressFormat bitmapCompressFormat) {
    return new GlideRequestOptions().format(bitmapCompressFormat);
  }

  @af
  @j
  public static GlideRequestOptions autoCloneOptions() {
    if (autoCloneCache == null) {
      autoCloneCache = new GlideRequestOptions().autoClone().autoLock();
    }
    return autoCloneCache;
  }

  /**
   * Every typed method calls the base method through super. The super prefix is required: the
   * overrides below forward the base names back to these methods, so a plain call would recurse
   * until the stack overflows.
   */
  @af
  @j
  public final GlideRequestOptions sizeMultiplier(@q(a = 0.0, b = 1.0) float sizeMultiplier) {
    // The cast relies on the base method returning an instance of this class; anything else throws
    // ClassCastException here.
    return (GlideRequestOptions) super.b(sizeMultiplier);
  }

  @af
  @j
  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    // skipMemoryCache and sizeMultiplier both call an overload named b, and only the argument type
    // (boolean versus float) picks the target. Changing a parameter type silently redirects the
    // call.
    return (GlideRequestOptions) super.b(skip);
  }

  @af
  @j
  public final GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideRequestOptions) super.c(useAnimationPool);
  }

  @af
  @j
  public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequestOptions) super.d(onlyRetrieveFromCache);
  }

  @af
  @j
  public final GlideRequestOptions strategy(@af i strategy) {
    return (GlideRequestOptions) super.b(strategy);
  }

  @af
  @j
  public final GlideRequestOptions priority(@af l priority) {
    return (GlideRequestOptions) super.b(priority);
  }

  @af
  @j
  public final GlideRequestOptions placeholder(@ag Drawable drawable) {
    return (GlideRequestOptions) super.c(drawable);
  }

  @af
  @j
  public final GlideRequestOptions placeholderRes(@p int placeholderResId) {
    return (GlideRequestOptions) super.f(placeholderResId);
  }

  @af
  @j
  public final GlideRequestOptions error(@ag Drawable drawable) {
    return (GlideRequestOptions) super.d(drawable);
  }

  @af
  @j
  public final GlideRequestOptions errorRes(@p int errorResId) {
    return (GlideRequestOptions) super.g(errorResId);
  }

  @af
  @j
  public final GlideRequestOptions fallback(@ag Drawable drawable) {
    return (GlideRequestOptions) super.e(drawable);
  }

  @af
  @j
  public final GlideRequestOptions fallbackRes(@p int fallbackResId) {
    return (GlideRequestOptions) super.h(fallbackResId);
  }

  @af
  @j
  public final GlideRequestOptions theme(@ag Resources.Theme theme) {
    return (GlideRequestOptions) super.a(theme);
  }

  @af
  @j
  public final GlideRequestOptions flag(boolean flag) {
    return (GlideRequestOptions) super.e(flag);
  }

  @af
  @j
  public final GlideRequestOptions overrideSize(int width, int height) {
    return (GlideRequestOptions) super.b(width, height);
  }

  @af
  @j
  public final GlideRequestOptions intOption(int intOption) {
    return (GlideRequestOptions) super.i(intOption);
  }

  @af
  @j
  public final GlideRequestOptions transform(@af com.bumptech.glide.load.g value) {
    return (GlideRequestOptions) super.b(value);
  }

  @j
  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions) super.g();
  }

  @af
  @j
  public final <T> GlideRequestOptions option(@af com.bumptech.glide.load.i<T> option, @af T type) {
    return (GlideRequestOptions) super.b(option, type);
  }

  @af
  @j
  public final GlideRequestOptions resourceClass(@af Class<?> type) {
    return (GlideRequestOptions) super.b(type);
  }

  @af
  @j
  public final GlideRequestOptions format(@af Bitmap.CompressFormat bitmapCompressFormat) {
    return (GlideRequestOptions) super.b(bitmapCompressFormat);
  }

  @af
  @j
  public final GlideRequestOptions quality(@x(a = 0L, b = 100L) int quality) {
    return (GlideRequestOptions) super.j(quality);
  }

  @af
  @j
  public final GlideRequestOptions longValue(@x(a = 0L) long itemId) {
    return (GlideRequestOptions) super.b(itemId);
  }

  @af
  @j
  public final GlideRequestOptions value(@af com.bumptech.glide.load.b_2 signature) {
    return (GlideRequestOptions) super.b(signature);
  }

  @af
  @j
  public final GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.k();
  }

  @af
  @j
  public final GlideRequestOptions downsample(@af n strategy) {
    return (GlideRequestOptions) super.b(strategy);
  }

  @af
  @j
  public final GlideRequestOptions intValue(@x(a = 0L) int itemId) {
    // intValue and optionalCenterCrop share the name k; the int argument alone selects k(int).
    return (GlideRequestOptions) super.k(itemId);
  }

  @af
  @j
  public final GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.l();
  }

  @af
  @j
  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.m();
  }

  @af
  @j
  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.n();
  }

  @af
  @j
  public final GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.o();
  }

  @af
  @j
  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.p();
  }

  @af
  @j
  public final GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.q();
  }

  @af
  @j
  public final GlideRequestOptions dontFrame() {
    return (GlideRequestOptions) super.r();
  }

  @af
  @j
  public final GlideRequestOptions placeholderFallback() {
    return (GlideRequestOptions) super.s();
  }

  @af
  @j
  public final GlideRequestOptions bitmapTransform(@af m<Bitmap> transformation) {
    return (GlideRequestOptions) super.b(transformation);
  }

  @SuppressWarnings("unchecked")
  @SafeVarargs
  @af
  @j
  public final GlideRequestOptions transforms(@af m<Bitmap>... transformations) {
    return (GlideRequestOptions) super.a(transformations);
  }

  @af
  @j
  public final GlideRequestOptions transformBitmap(@af m<Bitmap> transformation) {
    return (GlideRequestOptions) super.c(transformation);
  }

  @af
  @j
  public final <T> GlideRequestOptions addTransform(@af Class<T> resourceClass, @af m<T> transformation) {
    // addTransform and setTransform take the same arguments but reach different base methods (a
    // and b), so keep each paired with its own.
    return (GlideRequestOptions) super.a(resourceClass, transformation);
  }

  @af
  @j
  public final <T> GlideRequestOptions setTransform(@af Class<T> resourceClass,
      @af m<T> transformation) {
    return (GlideRequestOptions) super.b(resourceClass, transformation);
  }

  @af
  @j
  public final GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.t();
  }

  @af
  @j
  public final GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.u();
  }

  /**
   * Accepts any g, so options of the plain base type can be merged into this one.
   */
  @af
  @j
  public final GlideRequestOptions applyOptions(@af g other) {
    return (GlideRequestOptions) super.a(other);
  }

  @af
  public final GlideRequestOptions lock() {
    return (GlideRequestOptions) super.v();
  }

  @af
  public final GlideRequestOptions autoLock() {
    return (GlideRequestOptions) super.w();
  }

  // Base class methods, routed to the typed variants above.

  @Override
  @af
  @j
  public g a(@ag Resources.Theme theme) {
    // The return type stays g to match the base signature, yet the object returned is a
    // GlideRequestOptions, so callers holding a g can cast it.
    return theme(theme);
  }

  @Override
  @af
  @j
  public g a(@af g other) {
    return applyOptions(other);
  }

  /**
   * The raw Class, m and Object parameters here and in the b(Class, m) and b(i, Object) overrides
   * pass unchecked into the generic typed methods. A mismatched resource class and transformation,
   * or option and value, is not caught at compile time.
   */
  @Override
  @af
  @j
  public g a(@af Class resourceClass, @af m transformation) {
    return addTransform(resourceClass, transformation);
  }

  @Override
  @af
  @j
  public g a(@af m... transformations) {
    return transforms(transformations);
  }

  @Override
  @af
  @j
  public g b(@q(a = 0.0, b = 1.0) float sizeMultiplier) {
    return sizeMultiplier(sizeMultiplier);
  }

  @Override
  @af
  @j
  public g b(int width, int height) {
    return overrideSize(width, height);
  }

  @Override
  @af
  @j
  public g b(@x(a = 0L) long itemId) {
    return longValue(itemId);
  }

  @Override
  @af
  @j
  public g b(@af Bitmap.CompressFormat bitmapCompressFormat) {
    return format(bitmapCompressFormat);
  }

  @Override
  @af
  @j
  public g b(@af l priority) {
    return priority(priority);
  }

  @Override
  @af
  @j
  public g b(@af i strategy) {
    return strategy(strategy);
  }

  @Override
  @af
  @j
  public g b(@af com.bumptech.glide.load.b_2 signature) {
    return value(signature);
  }

  @Override
  @af
  @j
  public g b(@af n strategy) {
    return downsample(strategy);
  }

  @Override
  @af
  @j
  public g b(@af com.bumptech.glide.load.g value) {
    return transform(value);
  }

  @Override
  @af
  @j
  public g b(@af com.bumptech.glide.load.i option, @af Object type) {
    return option(option, type);
  }

  @Override
  @af
  @j
  public g b(@af m transformation) {
    return bitmapTransform(transformation);
  }

  @Override
  @af
  @j
  public g b(@af Class type) {
    return resourceClass(type);
  }

  @Override
  @af
  @j
  public g b(@af Class resourceClass, @af m transformation) {
    return setTransform(resourceClass, transformation);
  }

  @Override
  @af
  @j
  public g b(boolean skip) {
    return skipMemoryCache(skip);
  }

  @Override
  @af
  @j
  public g c(@ag Drawable drawable) {
    return placeholder(drawable);
  }

  @Override
  @af
  @j
  public g c(@af m transformation) {
    return transformBitmap(transformation);
  }

  @Override
  @af
  @j
  public g c(boolean useAnimationPool) {
    return useAnimationPool(useAnimationPool);
  }

  /**
   * Both clone() and g() return cloneOptions(), which calls super.g(). Object.clone is never
   * reached, so CloneNotSupportedException cannot come from this body.
   */
  @Override
  @j
  public Object clone() throws CloneNotSupportedException {
    return cloneOptions();
  }

  @Override
  @af
  @j
  public g d(@ag Drawable drawable) {
    return error(drawable);
  }

  @Override
  @af
  @j
  public g d(boolean onlyRetrieveFromCache) {
    return onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  @af
  @j
  public g e(@ag Drawable drawable) {
    return fallback(drawable);
  }

  @Override
  @af
  @j
  public g e(boolean flag) {
    return flag(flag);
  }

  @Override
  @af
  @j
  public g f(@p int placeholderResId) {
    return placeholderRes(placeholderResId);
  }

  @Override
  @j
  public g g() {
    // cloneOptions() calls super.g(), not this g(), which is what keeps this from recursing.
    return cloneOptions();
  }

  @Override
  @af
  @j
  public g g(@p int errorResId) {
    return errorRes(errorResId);
  }

  @Override
  @af
  @j
  public g h(@p int fallbackResId) {
    return fallbackRes(fallbackResId);
  }

  @Override
  @af
  @j
  public g i(int intOption) {
    return intOption(intOption);
  }

  @Override
  @af
  @j
  public g j(@x(a = 0L, b = 100L) int quality) {
    return quality(quality);
  }

  @Override
  @af
  @j
  public g k() {
    return optionalCenterCrop();
  }

  @Override
  @af
  @j
  public g k(@x(a = 0L) int itemId) {
    return intValue(itemId);
  }

  @Override
  @af
  @j
  public g l() {
    return centerInside();
  }

  @Override
  @af
  @j
  public g m() {
    return fitCenter();
  }

  @Override
  @af
  @j
  public g n() {
    return centerCrop();
  }

  @Override
  @af
  @j
  public g o() {
    return dontAnimate();
  }

  @Override
  @af
  @j
  public g p() {
    return dontTransform();
  }

  @Override
  @af
  @j
  public g q() {
    return circleCrop();
  }

  @Override
  @af
  @j
  public g r() {
    return dontFrame();
  }

  @Override
  @af
  @j
  public g s() {
    return placeholderFallback();
  }

  @Override
  @af
  @j
  public g t() {
    return disallowHardwareConfig();
  }

  @Override
  @af
  @j
  public g u() {
    return autoClone();
  }

  @Override
  @af
  public g v() {
    return lock();
  }

  @Override
  @af
  public g w() {
    return autoLock();
  }
}
