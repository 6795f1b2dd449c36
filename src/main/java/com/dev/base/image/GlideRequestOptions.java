package com.dev.base.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Transformation;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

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
  @NonNull
  @CheckResult
  public static GlideRequestOptions withSizeMultiplier(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withStrategy(@NonNull DiskCacheStrategy strategy) {
    return new GlideRequestOptions().strategy(strategy);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withPriority(@NonNull Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withPlaceholder(@Nullable Drawable placeholderDrawable) {
    return new GlideRequestOptions().placeholder(placeholderDrawable);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withPlaceholderRes(@DrawableRes int placeholderResId) {
    return new GlideRequestOptions().placeholderRes(placeholderResId);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withFallback(@Nullable Drawable drawable) {
    return new GlideRequestOptions().fallback(drawable);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withFallbackRes(@DrawableRes int fallbackResId) {
    return new GlideRequestOptions().fallbackRes(fallbackResId);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withFlag(boolean isFlag) {
    return new GlideRequestOptions().flag(isFlag);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withOverrideSize(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
    return new GlideRequestOptions().overrideSize(width, height);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withIntOption(@IntRange(from = 0L) int intOption) {
    return new GlideRequestOptions().intOption(intOption);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withTransform(@NonNull com.bumptech.glide.load.Key value) {
    return new GlideRequestOptions().transform(value);
  }

  /**
   * The *Options() factories instead return one instance shared by all callers. It is built on
   * first call and finished with autoLock() before being stored, so it must not be mutated through
   * any caller.
   */
  @NonNull
  @CheckResult
  public static GlideRequestOptions dontAnimateOptions() {
    if (dontAnimateCache == null) {
      dontAnimateCache = new GlideRequestOptions().dontAnimate().autoLock();
    }
    return dontAnimateCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions circleCropOptions() {
    if (circleCropCache == null) {
      circleCropCache = new GlideRequestOptions().circleCrop().autoLock();
    }
    return circleCropCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions fitCenterOptions() {
    if (fitCenterCache == null) {
      fitCenterCache = new GlideRequestOptions().fitCenter().autoLock();
    }
    return fitCenterCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions placeholderOptions() {
    if (placeholderCache == null) {
      placeholderCache = new GlideRequestOptions().placeholderFallback().autoLock();
    }
    return placeholderCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withBitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    return new GlideRequestOptions().transform(transformation);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions disallowHardwareOptions() {
    if (disallowHardwareCache == null) {
      disallowHardwareCache = new GlideRequestOptions().disallowHardwareConfig().autoLock();
    }
    return disallowHardwareCache;
  }

  @NonNull
  @CheckResult
  public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T type) {
    return new GlideRequestOptions().set(option, type);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withResourceClass(@NonNull Class<?> type) {
    return new GlideRequestOptions().resourceClass(type);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withValue(@NonNull com.bumptech.glide.load.DecodeFormat signature) {
    return new GlideRequestOptions().value(signature);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withLongValue(@IntRange(from = 0L) long itemId) {
    return new GlideRequestOptions().longValue(itemId);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withIntValue(@IntRange(from = 0L) int itemId) {
    return new GlideRequestOptions().intValue(itemId);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int quality) {
    return new GlideRequestOptions().quality(quality);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions withFormat(@NonNull Bitmap.CompressFormat bitmapCompressFormat) {
    return new GlideRequestOptions().format(bitmapCompressFormat);
  }

  @NonNull
  @CheckResult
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
  @NonNull
  @CheckResult
  public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The cast relies on the base method returning an instance of this class; anything else throws
    // ClassCastException here.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions strategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions placeholderRes(@DrawableRes int placeholderResId) {
    return (GlideRequestOptions) super.placeholder(placeholderResId);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions error(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions errorRes(@DrawableRes int errorResId) {
    return (GlideRequestOptions) super.error(errorResId);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions fallback(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions fallbackRes(@DrawableRes int fallbackResId) {
    return (GlideRequestOptions) super.fallback(fallbackResId);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions flag(boolean flag) {
    return (GlideRequestOptions) super.skipMemoryCache(flag);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions overrideSize(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions intOption(int intOption) {
    return (GlideRequestOptions) super.override(intOption);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Key value) {
    return (GlideRequestOptions) super.signature(value);
  }

  @CheckResult
  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions) super.clone();
  }

  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T type) {
    return (GlideRequestOptions) super.set(option, type);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions resourceClass(@NonNull Class<?> type) {
    return (GlideRequestOptions) super.decode(type);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions format(@NonNull Bitmap.CompressFormat bitmapCompressFormat) {
    return (GlideRequestOptions) super.encodeFormat(bitmapCompressFormat);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions quality(@IntRange(from = 0L, to = 100L) int quality) {
    return (GlideRequestOptions) super.encodeQuality(quality);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions longValue(@IntRange(from = 0L) long itemId) {
    return (GlideRequestOptions) super.frame(itemId);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions value(@NonNull com.bumptech.glide.load.DecodeFormat signature) {
    return (GlideRequestOptions) super.format(signature);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions intValue(@IntRange(from = 0L) int itemId) {
    return (GlideRequestOptions) super.timeout(itemId);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions dontFrame() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions placeholderFallback() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @SuppressWarnings("unchecked")
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions transformBitmap(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions addTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
    // addTransform and setTransform take the same arguments but reach different base methods
    // (optionalTransform and transform), so keep each paired with its own.
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions setTransform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.transform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  public final GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  /**
   * Accepts any RequestOptions, so options of the plain base type can be merged into this one.
   */
  @NonNull
  @CheckResult
  public final GlideRequestOptions applyOptions(@NonNull RequestOptions other) {
    return (GlideRequestOptions) super.apply(other);
  }

  @NonNull
  public final GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }

  @NonNull
  public final GlideRequestOptions autoLock() {
    return (GlideRequestOptions) super.autoClone();
  }

  // Base class methods, routed to the typed variants above.

  @Override
  @NonNull
  @CheckResult
  public RequestOptions apply(@NonNull RequestOptions other) {
    return applyOptions(other);
  }

  /**
   * The raw Class and Transformation parameters here and in the transform(Class, Transformation)
   * override pass unchecked into the generic typed methods. A mismatched resource class and
   * transformation is not caught at compile time.
   */
  @Override
  @NonNull
  @CheckResult
  public RequestOptions optionalTransform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
    return addTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions override(int width, int height) {
    return overrideSize(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions frame(@IntRange(from = 0L) long itemId) {
    return longValue(itemId);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat bitmapCompressFormat) {
    return format(bitmapCompressFormat);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return strategy(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat signature) {
    return value(signature);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions signature(@NonNull com.bumptech.glide.load.Key value) {
    return transform(value);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions decode(@NonNull Class type) {
    return resourceClass(type);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
    return setTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions optionalTransform(@NonNull Transformation transformation) {
    return transformBitmap(transformation);
  }

  /**
   * clone() returns cloneOptions(), which calls super.clone(), so it cannot recurse.
   */
  @Override
  @CheckResult
  public RequestOptions clone() {
    return cloneOptions();
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions placeholder(@DrawableRes int placeholderResId) {
    return placeholderRes(placeholderResId);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions error(@DrawableRes int errorResId) {
    return errorRes(errorResId);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions fallback(@DrawableRes int fallbackResId) {
    return fallbackRes(fallbackResId);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions override(int intOption) {
    return intOption(intOption);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
    return quality(quality);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions timeout(@IntRange(from = 0L) int itemId) {
    return intValue(itemId);
  }

  @Override
  @NonNull
  @CheckResult
  public RequestOptions optionalCircleCrop() {
    return dontFrame();
  }
}
