/*
 * Exposes typed references to the views of the activity_notifications layout, plus one bindable
 * NotificationsViewModel slot. The views are the toolbar, back button, a swipe-to-refresh
 * container with the list, the empty-list text and a progress bar. The static factories hand off
 * to ViewDataBinding and return the concrete ActivityNotificationsBindingImpl. Its setModel stores
 * the model, marks it dirty and requests a rebind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.notifications.NotificationsViewModel;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView listNotifications;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WhoTextView textEmptyList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView toolbarTitle;

  /**
   * Null until setModel stores a model. The concrete binding reads it again at click time, so
   * replacing it changes which model the back button calls.
   */
  @Bindable
  protected NotificationsViewModel mModel;

  /**
   * Stores views the subclass has already pulled from its mapped array; the final fields never
   * change after this.
   */
  protected ActivityNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonBack, RecyclerView listNotifications,
      CoordinatorLayout mainContent, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout,
      WhoTextView textEmptyList, Toolbar toolbar, WhoTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.listNotifications = listNotifications;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textEmptyList = textEmptyList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * In the concrete binding this stores the model, sets dirty bit 0x1, notifies property 17 and
   * requests a rebind.
   */
  public abstract void setModel(@Nullable NotificationsViewModel model);

  @Nullable
  public NotificationsViewModel getModel() {
    return mModel;
  }

  /**
   * Forwards with DataBindingUtil's default component; root and attachToRoot keep LayoutInflater's
   * meaning.
   */
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_notifications and returns its binding typed as this class.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, root, attachToRoot, component);
  }

  /**
   * Parentless form: ends in the overload below with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, null, false, component);
  }

  /**
   * Binds a tree that is already inflated instead of creating one.
   */
  public static ActivityNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library helper looks up the binding for this layout id; the cast narrows it.
    return (ActivityNotificationsBinding)bind(component, view, R.layout.activity_notifications);
  }
}
