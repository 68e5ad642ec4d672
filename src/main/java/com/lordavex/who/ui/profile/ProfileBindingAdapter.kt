/*
 * Binding extensions that set profile views' visibility, text and follow visuals from nullable
 * state. Many compare flags with == true, so null acts as false; hideIfTrue, setUserAge, setIdText
 * and setTextIfPresent instead leave the view unchanged on null.
 */
package com.lordavex.who.ui.profile

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordavex.who.R
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.DecimalNumberFormatter
import com.lordavex.who.utilities.applyBadge

fun TextView.setUserAge(age: Int?) {
    age?.let {
        // A null or zero age leaves text and visibility as they were; age 25, for example, fills
        // the user_age_with_comma format and shows the view.
        if (it != 0) {
            text = String.format(ContextCompat.getString(context, R.string.user_age_with_comma), it)
            visibility = View.VISIBLE
        }
    }
}

fun View.hideIfTrue(isOn: Boolean?) {
    // A null flag matches neither branch, so visibility is left as it was.
    if (isOn == true) visibility = View.GONE
    else if (isOn == false) visibility = View.VISIBLE
}

fun View.bindFollowState(isFavoriteState: Boolean?, shouldClear: Boolean) {
    // White for a followed state, primary color otherwise; the icon uses it as tint and the label
    // as text color.
    val textColor = if (isFavoriteState == true) {
        ResourcesCompat.getColor(context.resources, R.color.white, null)
    } else {
        ResourcesCompat.getColor(context.resources, R.color.app_primary_color, null)
    }
    // The view's id picks which part of the follow control this is; views with other ids get no
    // change.
    when (id) {
        R.id.button_follow -> {
            if (isFavoriteState == true) {
                setBackgroundResource(R.drawable.background_profile_fav_button)
            } else {
                setBackgroundResource(R.drawable.background_profile_un_fav_button)
            }
        }
        R.id.icon_follow -> {
            (this as ImageView).let {
                val resId = if (isFavoriteState == true) {
                    R.drawable.ic_followed
                } else {
                    R.drawable.ic_follow
                }
                it.setImageResource(resId)
                val cs = ColorStateList.valueOf(textColor)
                it.imageTintList = cs
            }
        }
        R.id.textview_follow -> {
            // With shouldClear set, the label keeps its previous text and color.
            if (!shouldClear) {
                (this as TextView).setTextColor(textColor)
                setText(
                    if (isFavoriteState == true) {
                        R.string.who_followed
                    } else {
                        R.string.who_follow
                    }
                )
            }
        }
    }
}

fun View.goneIfTrueElseShow(isGone: Boolean?) {
    visibility = if (isGone == true) View.GONE else View.VISIBLE
}

fun View.visibleIfTrue(isVisible: Boolean?) {
    visibility = if (isVisible == true) View.VISIBLE else View.GONE
}

fun TextView.setFormattedCount(count: Int?) {
    // A null count sets null text, clearing the view.
    text = count?.let { DecimalNumberFormatter.formatCompact(it) }
}

fun TextView.setFormattedValue(value: Int?) {
    text = value?.let { DecimalNumberFormatter.formatCompact(it) }
}

fun View.hideIfHasItems(items: ArrayList<*>?, shouldClear: Boolean, isStealth: Boolean?) {
    // Elvis binds before the comparison, so a null list counts as size 0; an empty list with
    // shouldClear false and isStealth null gives VISIBLE.
    visibility = if ((items?.size ?: 0 > 0) || shouldClear || isStealth == true) View.GONE
    else View.VISIBLE
}

fun View.hideIfHasItemsOrFlag(items: ArrayList<*>?, shouldClear: Boolean, isStealth: Boolean?) {
    visibility = if ((items?.size ?: 0 > 0) || shouldClear || isStealth == true) View.GONE
    else View.VISIBLE
}

fun View.showIfHasItems(items: ArrayList<*>?, shouldClear: Boolean, isStealth: Boolean?) {
    // Stealth overrides the rest: one item with isStealth true still gives GONE, while an empty
    // list with shouldClear true gives VISIBLE.
    visibility = if ((items?.size ?: 0 > 0 || shouldClear) && isStealth != true) View.VISIBLE
    else View.GONE
}

// Falls back to the story count when photos are requested but not present.
fun TextView.setCountText(photos: ArrayList<*>?, stories: ArrayList<*>?, isPhoto: Boolean) {
    // Both lists null gives 0; isPhoto true with three photos gives 3.
    text = (if (isPhoto && photos != null) photos.size else stories?.size ?: 0).toString()
}

fun ImageButton.setButtonVisibility(hasPermission: Boolean?, isPrivate: Boolean?) {
    // A null hasPermission fails the == false test, so the button hides.
    visibility = if (hasPermission == false && isPrivate != true) View.VISIBLE
    else View.GONE
}

fun TextView.setIdText(id: String?) {
    id?.let {
        // Shows the id_text label, a colon and the id.
        text = "${context.getString(R.string.id_text)}: $id"
    }
}

fun View.bindClickListener(listener: View.OnClickListener?) {
    // The listener receives this bound view; a null listener makes the click a no-op.
    setSingleOnClickListener { dispatchClick(listener, this, it) }
}

private fun dispatchClick(listener: View.OnClickListener?, view: View, clickedView: View) {
    listener?.onClick(view)
}

fun View.showIfHasItemsAlt(items: ArrayList<*>?, shouldClear: Boolean, isStealth: Boolean?) {
    visibility = if ((items?.size ?: 0 > 0 || shouldClear) && isStealth != true) View.VISIBLE
    else View.GONE
}

fun TextView.setTextOrHide(text: String?) {
    // Hiding does not clear text set earlier.
    if (!text.isNullOrEmpty()) {
        this.text = text
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun TextView.setTextIfPresent(text: String?) {
    text?.let { this.text = it }
}

fun ImageView.setImageVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun ImageView.setVipBadge(vipState: APIVIPState?) {
    applyBadge(vipState)
}

fun View.showIfTrue(show: Boolean?) {
    visibility = if (show == true) View.VISIBLE else View.GONE
}

fun SwipeRefreshLayout.setRefreshEnabled(enabled: Boolean) {
    isEnabled = enabled
}

fun SwipeRefreshLayout.setRefreshingState(refreshing: Boolean) {
    isRefreshing = refreshing
}
