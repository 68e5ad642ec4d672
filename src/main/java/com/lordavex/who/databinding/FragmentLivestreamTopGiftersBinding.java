/*
 * Holds typed references to the views of the livestream top-gifters layout and supplies the static
 * ways to create or attach to that layout. Each inflate or bind overload without a binding
 * component fetches the default one from DataBindingUtil. It then forwards to the matching
 * deprecated overload, which passes R.layout.fragment_livestream_top_gifters to ViewDataBinding
 * and casts the result back to this type. The constructor only stores the views it is given, and
 * no bindable variable is declared, so nothing here pushes values into those views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract with a protected constructor, so callers get instances from the static inflate and bind
 * methods rather than by constructing one.
 */
public abstract class FragmentLivestreamTopGiftersBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout giftTextContainer;

    @NonNull
    public final LinearLayoutCompat linearLayoutEmptyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvTopGifters;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final WhoTextView textEmptyList;

    @NonNull
    public final FrameLayout topGiftersContainer;

    @NonNull
    public final LinearLayoutCompat topGiftersSectionsContainer;

    @NonNull
    public final WhoTextView tvGiftCount;

    @NonNull
    public final WhoTextView tvSectionCurrentStream;

    @NonNull
    public final ConstraintLayout viewersContainer;

    /**
     * The first three arguments go to ViewDataBinding unchanged. The remaining twelve are the
     * layout's views, stored in the order they are declared, so a subclass must pass them in
     * exactly this order.
     */
    protected FragmentLivestreamTopGiftersBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, FrameLayout giftTextContainer,
            LinearLayoutCompat linearLayoutEmptyView, ProgressBar progressBar,
            RecyclerView rvTopGifters, SwipeRefreshLayout swipeRefreshLayout,
            WhoTextView textEmptyList, FrameLayout topGiftersContainer,
            LinearLayoutCompat topGiftersSectionsContainer, WhoTextView tvGiftCount,
            WhoTextView tvSectionCurrentStream, ConstraintLayout viewersContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.giftTextContainer = giftTextContainer;
        this.linearLayoutEmptyView = linearLayoutEmptyView;
        this.progressBar = progressBar;
        this.rvTopGifters = rvTopGifters;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textEmptyList = textEmptyList;
        this.topGiftersContainer = topGiftersContainer;
        this.topGiftersSectionsContainer = topGiftersSectionsContainer;
        this.tvGiftCount = tvGiftCount;
        this.tvSectionCurrentStream = tvSectionCurrentStream;
        this.viewersContainer = viewersContainer;
    }

    public static FragmentLivestreamTopGiftersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: the chain ends in the last overload, which passes null and false,
     * so the returned root is not attached to any view group.
     */
    @NonNull
    public static FragmentLivestreamTopGiftersBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLivestreamTopGiftersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to an already inflated view instead of creating one. The cast assumes that view
     * holds the fragment_livestream_top_gifters layout.
     */
    @Deprecated
    public static FragmentLivestreamTopGiftersBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentLivestreamTopGiftersBinding)bind(bindingComponent, view, R.layout.fragment_livestream_top_gifters);
    }

    /**
     * When root is null, nothing is attached whatever attachToRoot says. Otherwise this behaves
     * like LayoutInflater.inflate with the layout id filled in.
     */
    @Deprecated
    @NonNull
    public static FragmentLivestreamTopGiftersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (FragmentLivestreamTopGiftersBinding)ViewDataBinding.<FragmentLivestreamTopGiftersBinding>inflateInternal(inflater, R.layout.fragment_livestream_top_gifters, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentLivestreamTopGiftersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLivestreamTopGiftersBinding)ViewDataBinding.<FragmentLivestreamTopGiftersBinding>inflateInternal(inflater, R.layout.fragment_livestream_top_gifters, null, false, bindingComponent);
    }
}
