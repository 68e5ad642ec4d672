/*
 * Declares typed handles for the report bottom sheet's views, a slot for its ReportViewModel, and
 * the static entry points that produce a binding for R.layout.fragment_bottomsheet_report. A
 * caller either inflates the layout with one of the inflate overloads or attaches to a view
 * already inflated from it with bind. Overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the component-taking ones. Those end in
 * inflateInternal or ViewDataBinding.bind. The concrete subclass implements setModel, and getModel
 * reads back the mModel field that setModel writes.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.radiogroup.RadioGroupSelectionView;
import com.lordavex.who.ui.report.ReportViewModel;

public abstract class FragmentBottomsheetReportBinding extends ViewDataBinding {
    @NonNull
    public final WhoButton buttonSend;

    @NonNull
    public final CardView containerView;

    @NonNull
    public final AppCompatImageView imageViewScreenShot;

    @NonNull
    public final AppCompatImageView imageviewCloseDialog;

    @NonNull
    public final LinearLayout layoutReportUser;

    @NonNull
    public final RadioGroupSelectionView radioGroupReport;

    @Bindable
    protected ReportViewModel mModel;

    /**
     * Receives views the subclass has already located, so these final fields are never null after
     * construction; _localFieldCount tells ViewDataBinding how many observable slots the subclass
     * tracks.
     */
    protected FragmentBottomsheetReportBinding(Object _bindingComponent, View _root,
        int _localFieldCount, WhoButton buttonSend, CardView containerView,
        AppCompatImageView imageViewScreenShot, AppCompatImageView imageviewCloseDialog,
        LinearLayout layoutReportUser, RadioGroupSelectionView radioGroupReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSend = buttonSend;
        this.containerView = containerView;
        this.imageViewScreenShot = imageViewScreenShot;
        this.imageviewCloseDialog = imageviewCloseDialog;
        this.layoutReportUser = layoutReportUser;
        this.radioGroupReport = radioGroupReport;
    }

    public abstract void setModel(@Nullable ReportViewModel model);

    @Nullable
    public ReportViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentBottomsheetReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component, then delegates to the four-argument overload, which
        // inflates this layout under the given root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Behaves like inflate(inflater, root, false) with a null root: no parent is supplied, and the
     * returned root view is not attached anywhere.
     */
    @NonNull
    public static FragmentBottomsheetReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBottomsheetReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBottomsheetReportBinding>inflateInternal(inflater, R.layout.fragment_bottomsheet_report, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentBottomsheetReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentBottomsheetReportBinding>inflateInternal(inflater, R.layout.fragment_bottomsheet_report, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from R.layout.fragment_bottomsheet_report, adding the
     * default component.
     */
    public static FragmentBottomsheetReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBottomsheetReportBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind is keyed by this layout id, and its result is cast to this type.
        return (FragmentBottomsheetReportBinding)bind(component, view, R.layout.fragment_bottomsheet_report);
    }
}
