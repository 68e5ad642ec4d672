/*
 * Connects CoinLimitInfoActivity's eight @BindView fields to views under a root: the constructor
 * finds each one by id and casts it to the declared type, so the layout must contain all eight
 * with matching types. ButterKnife.bind in the activity's onCreate creates this class.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class CoinLimitInfoActivity_ViewBinding implements Unbinder {
  @UiThread
  public CoinLimitInfoActivity_ViewBinding(CoinLimitInfoActivity target, View source) {
    target.linearLayoutTimeout = Utils.findRequiredViewAsType(source, R.id.linearLayoutTimeout, "field 'linearLayoutTimeout'", LinearLayout.class);
    target.textviewTime = Utils.findRequiredViewAsType(source, R.id.textviewTime, "field 'textviewTime'", TextView.class);
    target.leftMatchCountTextview = Utils.findRequiredViewAsType(source, R.id.leftMatchCountTextview, "field 'leftMatchCountTextview'", TextView.class);
    // The buttonContinue and closeButton found here are the views onClick compares against, so
    // these lookups decide which clicks reach the activity.
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    target.linearLayoutCallInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutCallInfo, "field 'linearLayoutCallInfo'", LinearLayout.class);
    target.currentMatchCountTextview = Utils.findRequiredViewAsType(source, R.id.currentMatchCountTextview, "field 'currentMatchCountTextview'", TextView.class);
    target.dailyMatchCountPremiumTextview = Utils.findRequiredViewAsType(source, R.id.dailyMatchCountPremiumTextview, "field 'dailyMatchCountPremiumTextview'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
