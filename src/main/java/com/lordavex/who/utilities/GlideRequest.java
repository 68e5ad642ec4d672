/*
 * RequestBuilder subclass that re-declares builder methods to return GlideRequest<TranscodeType>.
 * A request started from GlideRequests therefore keeps this type through chains of load, option
 * and listener calls. Every override defers to the parent and casts the result. Instances are
 * created by GlideRequests.as through the package-private constructor, which passes the chosen
 * transcode class on.
 */
package com.lordavex.who.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type the finished request delivers, for example Drawable for
 * GlideRequests.load or Bitmap for asBitmap.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so callers outside this package obtain requests through GlideRequests.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The given options are merged into this request's own options.
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
        return (GlideRequest<TranscodeType>) super.apply(o);
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Copies the builder so later changes to the copy leave this request alone. The cast holds
     * because the copy keeps this class.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Resource id shown when the load fails.
     */
    @Override
    public GlideRequest<TranscodeType> error(int arg) {
        return (GlideRequest<TranscodeType>) super.error(arg);
    }

    /**
     * Adds to the listeners already set on this request.
     */
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * Replaces any listeners already set with this one.
     */
    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> arg) {
        return (GlideRequest<TranscodeType>) super.listener(arg);
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap arg) {
        return (GlideRequest<TranscodeType>) super.load(arg);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable arg) {
        return (GlideRequest<TranscodeType>) super.load(arg);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri arg) {
        return (GlideRequest<TranscodeType>) super.load(arg);
    }

    /**
     * Takes an Android resource id as the model.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer arg) {
        return (GlideRequest<TranscodeType>) super.load(arg);
    }

    /**
     * Accepts any model type that Glide has a registered loader for.
     */
    @Override
    public GlideRequest<TranscodeType> load(Object arg) {
        return (GlideRequest<TranscodeType>) super.load(arg);
    }

    @Override
    public GlideRequest<TranscodeType> load(String arg) {
        return (GlideRequest<TranscodeType>) super.load(arg);
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Fixes the target size in pixels instead of taking it from the target view.
     */
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * Resource id shown while the load is in progress.
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(int arg) {
        return (GlideRequest<TranscodeType>) super.placeholder(arg);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The type parameter ties the value's type to the option's declared type.
     */
    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y arg) {
        return (GlideRequest<TranscodeType>) super.set(option, arg);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * Values outside 0 to 1 are rejected by Glide with an IllegalArgumentException.
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float arg) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(arg);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean arg) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(arg);
    }

    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> option) {
        return (GlideRequest<TranscodeType>) super.transform(option);
    }

    /**
     * The ? super bound lets transition options made for a supertype of TranscodeType apply to
     * this request.
     */
    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean arg) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(arg);
    }
}
