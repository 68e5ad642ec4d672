/*
 * Exposes the image view and text view of the refresh button layout, which has no bindable
 * variables. Static factory methods either inflate that layout or wrap a view that already holds
 * it. The short overloads fill in the default binding component and delegate to the deprecated
 * ones, which pass the layout resource to the data binding base class.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class LayoutRefreshButtonBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageViewRefresh;

    @NonNull
    public final WhoTextView textViewRefresh;

    /**
     * The views arrive already cast from the subclass's bindings array, and the subclass passes a
     * local field count of 0 because nothing is observed.
     */
    protected LayoutRefreshButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewRefresh, WhoTextView textViewRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewRefresh = imageViewRefresh;
        this.textViewRefresh = textViewRefresh;
    }

    @NonNull
    public static LayoutRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    public static LayoutRefreshButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutRefreshButtonBinding>inflateInternal(inflater, R.layout.layout_refresh_button, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<LayoutRefreshButtonBinding>inflateInternal(inflater, R.layout.layout_refresh_button, null, false, component);
    }

    @Deprecated
    public static LayoutRefreshButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutRefreshButtonBinding)bind(component, view, R.layout.layout_refresh_button);
    }
}
