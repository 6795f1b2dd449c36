/*
 * Subclass of Glide's RequestOptions that redeclares each chainable setter to return
 * GlideRequestOptions, so a chain keeps the subtype from start to end. The base setters return the
 * receiver or a clone of it, and a clone keeps the runtime class, which is why every cast holds.
 * The static factories start a chain from one setting. Five static fields cache the results of the
 * five no-argument factories.
 */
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
  /**
   * Written only by circleCropTransform; each field below likewise belongs to one factory.
   */
  private static GlideRequestOptions circleCropCache;
  private static GlideRequestOptions dontAnimateCache;
  private static GlideRequestOptions disallowHardwareCache;
  private static GlideRequestOptions autoCloneCache;

  /**
   * Each factory that takes an argument builds a fresh instance with one setting applied, so the
   * results are independent and can be chained further.
   */
  @NonNull
  @CheckResult
  public static GlideRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // A multiplier of 0.5 loads the image at half the target's width and height.
    return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions placeholderOf(@Nullable Drawable placeholderDrawable) {
    return new GlideRequestOptions().placeholder(placeholderDrawable);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions placeholderOf(@DrawableRes int placeholderResId) {
    return new GlideRequestOptions().placeholder(placeholderResId);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions fallbackOf(@Nullable Drawable drawable) {
    // The fallback shows when the model is null, unlike error, which shows when a load fails.
    return new GlideRequestOptions().fallback(drawable);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions fallbackOf(@DrawableRes int fallbackResId) {
    return new GlideRequestOptions().fallback(fallbackResId);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    // true bypasses the memory cache only; the disk cache is still used.
    return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions overrideOf(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
    // For example, overrideOf(200, 100) requests a 200×100 pixel image instead of the view's size.
    return new GlideRequestOptions().override(width, height);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions overrideOf(@IntRange(from = 0L) int size) {
    // The single-size form is override(size, size), so 300 requests 300×300.
    return new GlideRequestOptions().override(size);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions signatureOf(@NonNull com.bumptech.glide.load.Key key) {
    // The key becomes part of the cache key, so changing it makes Glide treat the same model as
    // new content.
    return new GlideRequestOptions().signature(key);
  }

  /**
   * The factories that take no argument instead return one instance shared by all callers. It is
   * built on first call and finished with autoClone() before being stored, so it must not be
   * mutated through any caller.
   */
  @NonNull
  @CheckResult
  public static GlideRequestOptions noAnimation() {
    if (dontAnimateCache == null) {
      // autoClone must come last. After autoClone, a setter goes to a clone, and a clone comes
      // back unlocked. So a setter chained after it would store a mutable copy here.
      dontAnimateCache = new GlideRequestOptions().dontAnimate().autoClone();
    }
    return dontAnimateCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions circleCropTransform() {
    if (circleCropCache == null) {
      circleCropCache = new GlideRequestOptions().circleCrop().autoClone();
    }
    return circleCropCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions fitCenterTransform() {
    if (fitCenterCache == null) {
      // fitCenter scales the image to fit inside the target, keeping its aspect ratio.
      fitCenterCache = new GlideRequestOptions().fitCenter().autoClone();
    }
    return fitCenterCache;
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // transform makes the transformation required: a resource it cannot be applied to fails to
    // load, whereas optionalTransform skips such resources.
    return new GlideRequestOptions().transform(transformation);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions disallowHardwareOptions() {
    if (disallowHardwareCache == null) {
      // Keeps bitmaps out of the hardware config, whose pixels cannot be read or drawn onto in
      // software.
      disallowHardwareCache = new GlideRequestOptions().disallowHardwareConfig().autoClone();
    }
    return disallowHardwareCache;
  }

  @NonNull
  @CheckResult
  public static <T> GlideRequestOptions option(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T type) {
    return new GlideRequestOptions().set(option, type);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions decodeTypeOf(@NonNull Class<?> type) {
    return new GlideRequestOptions().decode(type);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions formatOf(@NonNull com.bumptech.glide.load.DecodeFormat format) {
    return new GlideRequestOptions().format(format);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions frameOf(@IntRange(from = 0L) long frameTimeMicros) {
    // The time is in microseconds, so a frame 2 seconds into a video is 2,000,000.
    return new GlideRequestOptions().frame(frameTimeMicros);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions timeoutOf(@IntRange(from = 0L) int timeoutMs) {
    // The value is in milliseconds, so 5000 is five seconds.
    return new GlideRequestOptions().timeout(timeoutMs);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int quality) {
    // Quality runs from 0 to 100. Lossless formats such as PNG ignore it.
    return new GlideRequestOptions().encodeQuality(quality);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat bitmapCompressFormat) {
    return new GlideRequestOptions().encodeFormat(bitmapCompressFormat);
  }

  @NonNull
  @CheckResult
  public static GlideRequestOptions autoCloneOptions() {
    if (autoCloneCache == null) {
      // A locked base with no settings. Each setter called on it returns a new clone, so it can
      // start any chain without being altered.
      autoCloneCache = new GlideRequestOptions().autoClone();
    }
    return autoCloneCache;
  }

  /**
   * Every typed method calls the base method through super. The super prefix is required: each
   * method overrides the base method of the same name, so a plain call would call itself and
   * recurse until the stack overflows.
   */
  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // true makes a load fail instead of fetching from the source when the resource is not cached.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions placeholder(@DrawableRes int placeholderResId) {
    return (GlideRequestOptions) super.placeholder(placeholderResId);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions error(@Nullable Drawable drawable) {
    // Shown when the load fails.
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions error(@DrawableRes int errorResId) {
    return (GlideRequestOptions) super.error(errorResId);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions fallback(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions fallback(@DrawableRes int fallbackResId) {
    return (GlideRequestOptions) super.fallback(fallbackResId);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    // The theme is used when resolving drawable resources, such as the placeholder and error
    // resource ids.
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions override(int size) {
    return (GlideRequestOptions) super.override(size);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  @CheckResult
  public final GlideRequestOptions clone() {
    // The copy comes back unlocked and without auto-cloning, even when taken from a cached shared
    // instance, so it can be changed freely.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T type) {
    return (GlideRequestOptions) super.set(option, type);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions decode(@NonNull Class<?> type) {
    return (GlideRequestOptions) super.decode(type);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat bitmapCompressFormat) {
    return (GlideRequestOptions) super.encodeFormat(bitmapCompressFormat);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
    return (GlideRequestOptions) super.encodeQuality(quality);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
    return (GlideRequestOptions) super.frame(frameTimeMicros);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions optionalCenterCrop() {
    // Applies center-crop only to resource types it supports; other resources load untransformed.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions timeout(@IntRange(from = 0L) int timeoutMs) {
    return (GlideRequestOptions) super.timeout(timeoutMs);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions centerInside() {
    // centerInside only scales down: an image smaller than the target keeps its size.
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions centerCrop() {
    // Scales the image to fill the target, then crops whatever overflows.
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions dontTransform() {
    // Removes every transformation, including ones set earlier in the chain.
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  @SuppressWarnings("unchecked")
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // The transformations are applied in array order, as one combined transformation.
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
    // optionalTransform(Class, Transformation) and transform(Class, Transformation) take the same
    // arguments but reach different base methods, so keep each paired with its own.
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions transform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions autoClone() {
    // Locks this instance and turns on auto-cloning, so later setters return modified copies
    // instead of changing it.
    return (GlideRequestOptions) super.autoClone();
  }

  /**
   * Accepts any RequestOptions, so options of the plain base type can be merged into this one.
   */
  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions apply(@NonNull RequestOptions other) {
    // Settings present in other overwrite the matching settings here; settings other leaves unset
    // keep their current values.
    return (GlideRequestOptions) super.apply(other);
  }

  @Override
  @NonNull
  public final GlideRequestOptions lock() {
    // Once locked, a setter throws IllegalStateException unless auto-cloning is on; clone() gives
    // a copy that can be changed.
    return (GlideRequestOptions) super.lock();
  }
}
