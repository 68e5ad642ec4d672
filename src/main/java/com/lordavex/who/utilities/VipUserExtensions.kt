/*
 * Extension functions that style views by VIP tier. Each one maps GOLD, SILVER and BRONZE to tier
 * drawables and sends null or any other state to a default look, so callers can pass the nullable
 * API state as it is. They only set properties on the receiver, so they can be called again
 * whenever the state changes.
 */
package com.lordavex.who.utilities

import android.annotation.SuppressLint
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.stream.model.APIVIPState

fun FrameLayout.applyBackgroundBorder(vipState: APIVIPState?) {
  when (vipState) {
    APIVIPState.GOLD -> background = ContextCompat.getDrawable(context, R.drawable.background_border_video_and_call_gold)
    APIVIPState.SILVER -> background = ContextCompat.getDrawable(context, R.drawable.background_border_video_and_call_silver)
    APIVIPState.BRONZE -> background = ContextCompat.getDrawable(context, R.drawable.background_border_video_and_call_bronze)
    else -> background = ContextCompat.getDrawable(context, R.drawable.background_border_video_and_call_gradient)
  }
}

/**
 * The default branch sets no image and only hides the view. Each tier branch sets VISIBLE again
 * because an earlier call may have left the view GONE.
 */
fun ImageView.applyBadge(vipState: APIVIPState?) {
  when (vipState) {
    APIVIPState.GOLD -> {
      setImageResource(R.drawable.ic_vip_gold_badge)
      visibility = View.VISIBLE
    }
    APIVIPState.SILVER -> {
      setImageResource(R.drawable.ic_vip_silver_badge)
      visibility = View.VISIBLE
    }
    APIVIPState.BRONZE -> {
      setImageResource(R.drawable.ic_vip_bronze_badge)
      visibility = View.VISIBLE
    }
    else -> visibility = View.GONE
  }
}

/**
 * Sets the view background, not its image content.
 */
fun ImageView.applyProfileBackground(vipState: APIVIPState?) {
  val background = when(vipState) {
    APIVIPState.GOLD -> R.drawable.bg_vip_gold_profile
    APIVIPState.SILVER -> R.drawable.bg_vip_silver_profile
    APIVIPState.BRONZE -> R.drawable.bg_vip_bronze_profile
    else -> R.drawable.bg_vip_default_profile
  }

  this.background = ContextCompat.getDrawable(context, background)
}

@SuppressLint("ResourceAsColor")
fun ConstraintLayout.applyProfileOverlay(vipState: APIVIPState?) {
  // The three tiers share one padding dimension, call setConstraintMargins with no arguments and
  // pass "2.7". The default branch uses its own padding, equal explicit margins on all four sides
  // and "3.4285".
  when (vipState) {
    APIVIPState.GOLD -> {
      // getDimension gives pixels as a float; toInt truncates, so 12.6 becomes 12.
      val px = resources.getDimension(R.dimen.vip_profile_overlay_padding).toInt()
      background = ContextCompat.getDrawable(context, R.drawable.bg_vip_gold_profile)
      setPadding(px, px, px, px)
      setConstraintMargins()
      setDimensionRatio("2.7")
    }
    APIVIPState.SILVER -> {
      val px = resources.getDimension(R.dimen.vip_profile_overlay_padding).toInt()
      background = ContextCompat.getDrawable(context, R.drawable.bg_vip_silver_profile)
      setPadding(px, px, px, px)
      setConstraintMargins()
      setDimensionRatio("2.7")
    }
    APIVIPState.BRONZE -> {
      val px = resources.getDimension(R.dimen.vip_profile_overlay_padding).toInt()
      background = ContextCompat.getDrawable(context, R.drawable.bg_vip_bronze_profile)
      setPadding(px, px, px, px)
      setConstraintMargins()
      setDimensionRatio("2.7")
    }
    else -> { // Default
      val pxPadding = resources.getDimension(R.dimen.vip_profile_default_overlay_padding).toInt()
      val pxMargin = resources.getDimension(R.dimen.vip_profile_default_overlay_margin).toInt()
      background = ContextCompat.getDrawable(context, R.drawable.bg_vip_default_profile)
      setPadding(pxPadding, pxPadding, pxPadding, pxPadding)
      setConstraintMargins(pxMargin, pxMargin, pxMargin, pxMargin)
      setDimensionRatio("3.4285")
    }
  }
}
