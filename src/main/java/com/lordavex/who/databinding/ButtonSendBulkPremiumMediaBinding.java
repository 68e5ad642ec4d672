/*
 * Gives typed access to the four child views of the button_send_bulk_premium_media layout and
 * holds two nullable Boolean variables that the layout binds. Callers get an instance through
 * inflate, which builds the view tree from that layout, or through bind, which wraps a view
 * already inflated from it. The overloads without a component argument forward to the ones that
 * take DataBindingUtil.getDefaultComponent(). The setters are abstract, so a variable can only be
 * written through the concrete subclass, which records the change and schedules a rebind; the
 * getters here just read the stored fields.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ButtonSendBulkPremiumMediaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutPremiumMediaContainer;

  @NonNull
  public final AppCompatImageView imageViewPremiumMediaPeople;

  @NonNull
  public final AppCompatImageView imageViewRightArrow;

  @NonNull
  public final AppCompatTextView textViewPremiumMedia;

  /**
   * Stays null until the setter is called, and the getter returns it unchanged, so readers must
   * handle null as well as true and false.
   */
  @Bindable
  protected Boolean mIsPremiumMediaFeatureActive;

  @Bindable
  protected Boolean mIsProcessingAlbum;

  /**
   * Receives views the subclass has already located and stores each in a final field, so the
   * references cannot change after construction.
   */
  protected ButtonSendBulkPremiumMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutPremiumMediaContainer,
      AppCompatImageView imageViewPremiumMediaPeople, AppCompatImageView imageViewRightArrow,
      AppCompatTextView textViewPremiumMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutPremiumMediaContainer = constraintLayoutPremiumMediaContainer;
    this.imageViewPremiumMediaPeople = imageViewPremiumMediaPeople;
    this.imageViewRightArrow = imageViewRightArrow;
    this.textViewPremiumMedia = textViewPremiumMedia;
  }

  /**
   * The subclass implements this and also marks the value dirty and requests a rebind; assigning
   * mIsPremiumMediaFeatureActive directly would skip both steps.
   */
  public abstract void setIsPremiumMediaFeatureActive(@Nullable Boolean isPremiumMediaFeatureActive);

  @Nullable
  public Boolean getIsPremiumMediaFeatureActive() {
    return mIsPremiumMediaFeatureActive;
  }

  public abstract void setIsProcessingAlbum(@Nullable Boolean isProcessingAlbum);

  @Nullable
  public Boolean getIsProcessingAlbum() {
    return mIsProcessingAlbum;
  }

  @NonNull
  public static ButtonSendBulkPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonSendBulkPremiumMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonSendBulkPremiumMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSendBulkPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonSendBulkPremiumMediaBinding>inflateInternal(inflater, R.layout.button_send_bulk_premium_media, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonSendBulkPremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonSendBulkPremiumMediaBinding>inflateInternal(inflater, R.layout.button_send_bulk_premium_media, null, false, component);
  }

  @Deprecated
  public static ButtonSendBulkPremiumMediaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id; the cast holds only if view was inflated from
    // button_send_bulk_premium_media.
    return (ButtonSendBulkPremiumMediaBinding)bind(component, view, R.layout.button_send_bulk_premium_media);
  }
}
