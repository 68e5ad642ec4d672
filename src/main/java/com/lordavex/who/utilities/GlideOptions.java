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
 * Glide options subclass whose overrides only narrow the return type to GlideOptions, so chained
 * calls keep this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions apply(BaseRequestOptions<?> o) {
        // The cast holds because the superclass returns this same instance; a new override must
        // also return the receiver or a clone of it.
        return (GlideOptions) super.apply(o);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public GlideOptions clone() {
        // Cloning keeps the runtime class, so the cast to GlideOptions succeeds.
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
    public GlideOptions k(int arg) {
        return (GlideOptions) super.k(arg);
    }

    @Override
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }

    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }

    @Override
    public GlideOptions V(int arg) {
        return (GlideOptions) super.V(arg);
    }

    @Override
    public GlideOptions override(int arg1, int arg2) {
        return (GlideOptions) super.override(arg1, arg2);
    }

    @Override
    public GlideOptions X(int arg) {
        return (GlideOptions) super.X(arg);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y arg) {
        return (GlideOptions) super.set(option, arg);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions sizeMultiplier(float arg) {
        return (GlideOptions) super.sizeMultiplier(arg);
    }

    @Override
    public GlideOptions g0(boolean arg) {
        return (GlideOptions) super.g0(arg);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions i0(Transformation<Bitmap> option) {
        return (GlideOptions) super.i0(option);
    }

    @Override
    public GlideOptions m0(boolean arg) {
        return (GlideOptions) super.m0(arg);
    }
}
