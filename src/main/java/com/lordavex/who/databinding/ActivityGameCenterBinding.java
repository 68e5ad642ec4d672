/*
 * Holds typed references to the views of the game center layout and the view model bound to it, on
 * top of the Android data binding base class. Each static inflate and bind overload without a
 * component adds the default binding component and calls a deprecated variant. Those variants pass
 * R.layout.activity_game_center to the base class, so the layout id is set in one place. setModel
 * is abstract: the subclass that implements it stores mModel and schedules a rebind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.activities.gamecenter.GameCenterViewModel;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityGameCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final WhoTextView earningsTextView;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getModel and by the subclass's click handling. It stays null until setModel is called,
   * so every reader has to allow for null.
   */
  @Bindable
  protected GameCenterViewModel mModel;

  /**
   * Takes views that the subclass has already located. _localFieldCount is passed to the base
   * class, which uses it to size its table of observed fields.
   */
  protected ActivityGameCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, WhoTextView earningsTextView, RecyclerView rvGame,
      WhoTextView textTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.earningsTextView = earningsTextView;
    this.rvGame = rvGame;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable GameCenterViewModel model);

  @Nullable
  public GameCenterViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view tree instead of inflating one. The cast in the two-argument bind holds
   * only if the view was inflated from this layout.
   */
  public static ActivityGameCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next method. With attachToRoot true the inflated
    // layout is added to root, as with LayoutInflater.
    return ViewDataBinding.<ActivityGameCenterBinding>inflateInternal(inflater, R.layout.activity_game_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameCenterBinding>inflateInternal(inflater, R.layout.activity_game_center, null, false, component);
  }

  @Deprecated
  public static ActivityGameCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameCenterBinding)bind(component, view, R.layout.activity_game_center);
  }
}
