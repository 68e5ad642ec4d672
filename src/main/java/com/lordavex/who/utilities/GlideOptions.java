/*
 * RequestOptions subclass whose overrides call the parent method and cast the result, so chained
 * option calls keep the GlideOptions type. The casts hold because the parent returns this object
 * or a copy of its runtime class. GlideRequests turns any plain RequestOptions into this type, so
 * options it stores can be cast back.
 */
package com.lordavex.who.utilities;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Only the methods listed here are declared to return GlideOptions. Other inherited methods still
 * act on the same object but are declared with the parent type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Merges o's settings into this object. GlideRequests.setRequestOptions calls it on a fresh
     * GlideOptions to convert plain options.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> o) {
        return (GlideOptions) super.apply(o);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast cannot
     * fail.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions error(int arg) {
        return (GlideOptions) super.error(arg);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Uses one value for both width and height, the same as override(arg, arg).
     */
    @Override
    public GlideOptions override(int arg) {
        return (GlideOptions) super.override(arg);
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int arg) {
        return (GlideOptions) super.placeholder(arg);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * The type parameter ties the value's type to the option's declared type.
     */
    @Override
    public <Y> GlideOptions set(Option<Y> option, Y arg) {
        return (GlideOptions) super.set(option, arg);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * Glide rejects multipliers outside 0 to 1 with an IllegalArgumentException.
     */
    @Override
    public GlideOptions sizeMultiplier(float arg) {
        return (GlideOptions) super.sizeMultiplier(arg);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean arg) {
        return (GlideOptions) super.skipMemoryCache(arg);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> option) {
        return (GlideOptions) super.transform(option);
    }

    @Override
    public GlideOptions useAnimationPool(boolean arg) {
        return (GlideOptions) super.useAnimationPool(arg);
    }
}
