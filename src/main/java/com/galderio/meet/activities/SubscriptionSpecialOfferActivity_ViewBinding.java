/*
 * On construction, fills fifteen view fields of SubscriptionSpecialOfferActivity from the source
 * view, each from its resource id, a description naming the field and the expected widget class.
 * The fields cover the offer texts and prices, two page containers, a main layout, the background,
 * and the accept, decline, purchase and close buttons.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.galderio.meet.R;

public class SubscriptionSpecialOfferActivity_ViewBinding implements Unbinder {

  @UiThread
  public SubscriptionSpecialOfferActivity_ViewBinding(SubscriptionSpecialOfferActivity target, View source) {
    target.textViewUserName = a.d(source, R.id.textview_user_name, "field 'textViewUserName'", TextView.class);
    target.textViewOfferDetail = a.d(source, R.id.textview_offer_detail, "field 'textViewOfferDetail'", TextView.class);
    target.textViewOfferPremiumCount = a.d(source, R.id.textview_offer_premium_count, "field 'textViewOfferPremiumCount'", TextView.class);
    target.buttonNotAcceptOffer = a.d(source, R.id.button_not_accept_offer, "field 'buttonNotAcceptOffer'", Button.class);
    // The first and second pages are separate containers; the second page also has its own scroll
    // view and detail text, bound further down.
    target.constraintLayoutFirstPage = a.d(source, R.id.constraintlayout_first_page, "field 'constraintLayoutFirstPage'", ConstraintLayout.class);
    target.constraintLayoutSecondPage = a.d(source, R.id.constraintlayout_second_page, "field 'constraintLayoutSecondPage'", ConstraintLayout.class);
    // This id is constraintLayout_main with a capital L, unlike the lowercase ids of the two page
    // containers, so a search by id must match its case.
    target.constraintLayoutMain = a.d(source, R.id.constraintLayout_main, "field 'constraintLayoutMain'", ConstraintLayout.class);
    target.imageViewBackground = a.d(source, R.id.imageview_background, "field 'imageViewBackground'", ImageView.class);
    target.subscriptionPurchaseButton = a.d(source, R.id.button_subscription_purchase, "field 'subscriptionPurchaseButton'", Button.class);
    target.textviewOfferPriceMonthly = a.d(source, R.id.textview_offer_price_monthly, "field 'textviewOfferPriceMonthly'", TextView.class);
    // The second price view's id ends in _2, matching the 2 at the end of its field name.
    target.textviewOfferPriceMonthly2 = a.d(source, R.id.textview_offer_price_monthly_2, "field 'textviewOfferPriceMonthly2'", TextView.class);
    target.subscriptionAcceptPurchaseButton = a.d(source, R.id.button_subscription_accept_purchase, "field 'subscriptionAcceptPurchaseButton'", Button.class);
    target.textviewSecondOfferDetail = a.d(source, R.id.textview_second_offer_detail, "field 'textviewSecondOfferDetail'", TextView.class);
    // Typed as the androidx NestedScrollView rather than the framework ScrollView.
    target.scrollviewSecondPage = a.d(source, R.id.scrollview_second_page, "field 'scrollviewSecondPage'", NestedScrollView.class);
    // closeButton is an AppCompatImageButton, while the other three buttons here are plain Button.
    target.closeButton = a.d(source, R.id.button_close, "field 'closeButton'", AppCompatImageButton.class);
  }
}
