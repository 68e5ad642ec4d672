/*
 * Builds the navigation requests that leave the profile overview screen, each pairing an R.id
 * action ID with whatever arguments its destination needs. Callers use only the companion
 * functions. Plain routes get an ActionOnlyNavDirections. The purchase, VIP status and web view
 * routes get a private NavDirections class that stores its values and packs them into a Bundle
 * when arguments is read, with value-based equals and hashCode.
 */
package com.lordavex.who.ui.profile.overview

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R

/**
 * The private constructor stops instances from being made, so everything is reached through the
 * companion object.
 */
class ProfileOverviewFragmentDirections private constructor() {
    companion object {
        /**
         * This request carries only the action ID, so the destination receives no arguments from
         * it.
         */
        fun toAgencyInfoDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_agencyInfoDialogFragment)

        fun toBlockedUsers(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_blockedUsersActivity)

        fun toCoinGains(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_coinGainsActivity)

        fun toPreferences(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_preferencesActivity)

        fun toProfileRating(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_profileRatingActivity)

        /**
         * Both values pass through unchanged and end up in the Bundle under the keys pageFrom and
         * purchaseMode.
         */
        fun toPurchaseMatch(pageFrom: Int, purchaseMode: Int): NavDirections = ActionProfileOverviewFragmentToPurchaseMatchActivity(pageFrom, purchaseMode)

        fun toPurchaseMessage(pageFrom: Int, purchaseMode: Int): NavDirections = ActionProfileOverviewFragmentToPurchaseMessageActivity(pageFrom, purchaseMode)

        fun toResellerInfoDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_resellerInfoDialogFragment)

        fun toTopGifters(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_topGiftersActivity)

        /**
         * Only pageFrom is forwarded, because the VIP status route takes no purchase mode.
         */
        fun toVipStatus(pageFrom: Int): NavDirections = ActionProfileOverviewFragmentToVipStatusActivity(pageFrom)

        /**
         * The URL string and toolbar flag are stored as given and are put into the Bundle only
         * when arguments is read.
         */
        fun toWebView(url: String, isToolBarEditable: Boolean): NavDirections = ActionProfileOverviewFragmentToWebViewActivity(url, isToolBarEditable)

        fun toWelcomeMessage(): NavDirections = ActionOnlyNavDirections(R.id.action_profileOverviewFragment_to_welcomeMessageActivity)
    }

    /**
     * The class is private, so callers only ever see the NavDirections interface that
     * toPurchaseMatch returns.
     */
    private class ActionProfileOverviewFragmentToPurchaseMatchActivity(private val pageFrom: Int = 6, private val purchaseMode: Int = 1) :
            NavDirections {
        override val actionId = R.id.action_profileOverviewFragment_to_purchaseMatchActivity

        /**
         * Because this is a getter, each read builds a fresh Bundle from the stored values rather
         * than sharing one, and the receiving screen has to read the same key strings.
         */
        override val arguments
            get() = Bundle().apply {
                putInt("pageFrom", this@ActionProfileOverviewFragmentToPurchaseMatchActivity.pageFrom)
                putInt("purchaseMode", this@ActionProfileOverviewFragmentToPurchaseMatchActivity.purchaseMode)
            }

        /**
         * Equality is by value: it checks for the same instance first, then the type, then each
         * stored field, so separate requests with equal arguments compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileOverviewFragmentToPurchaseMatchActivity) return false

            if (pageFrom != other.pageFrom) return false
            if (purchaseMode != other.purchaseMode) return false

            return true
        }

        /**
         * The fields are mixed with the usual 31 multiplier to stay consistent with equals, so
         * pageFrom 6 and purchaseMode 1 give 31 × 6 + 1 = 187.
         */
        override fun hashCode(): Int {
            var result = pageFrom
            result = 31 * result + purchaseMode
            return result
        }

        override fun toString() = "ActionProfileOverviewFragmentToPurchaseMatchActivity(pageFrom=$pageFrom, purchaseMode=$purchaseMode)"
    }

    /**
     * This has the same shape as the purchase match class but is bound to the purchase message
     * action ID.
     */
    private class ActionProfileOverviewFragmentToPurchaseMessageActivity(private val pageFrom: Int = 6, private val purchaseMode: Int = 1) :
            NavDirections {
        override val actionId = R.id.action_profileOverviewFragment_to_purchaseMessageActivity

        override val arguments
            get() = Bundle().apply {
                putInt("pageFrom", this@ActionProfileOverviewFragmentToPurchaseMessageActivity.pageFrom)
                putInt("purchaseMode", this@ActionProfileOverviewFragmentToPurchaseMessageActivity.purchaseMode)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileOverviewFragmentToPurchaseMessageActivity) return false

            if (pageFrom != other.pageFrom) return false
            if (purchaseMode != other.purchaseMode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pageFrom
            result = 31 * result + purchaseMode
            return result
        }

        override fun toString() = "ActionProfileOverviewFragmentToPurchaseMessageActivity(pageFrom=$pageFrom, purchaseMode=$purchaseMode)"
    }

    private class ActionProfileOverviewFragmentToVipStatusActivity(private val pageFrom: Int = 6) : NavDirections {
        override val actionId = R.id.action_profileOverviewFragment_to_vipStatusActivity

        override val arguments
            get() = Bundle().apply { putInt("pageFrom", this@ActionProfileOverviewFragmentToVipStatusActivity.pageFrom) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileOverviewFragmentToVipStatusActivity) return false

            if (pageFrom != other.pageFrom) return false

            return true
        }

        /**
         * With a single Int field the hash is that field itself, so pageFrom 6 hashes to 6.
         */
        override fun hashCode() = pageFrom

        override fun toString() = "ActionProfileOverviewFragmentToVipStatusActivity(pageFrom=$pageFrom)"
    }

    /**
     * This class holds a String and a Boolean instead of two Ints, so the URL goes in with
     * putString and the flag with putBoolean.
     */
    private class ActionProfileOverviewFragmentToWebViewActivity(private val url: String = "null", private val isToolBarEditable: Boolean = true) :
            NavDirections {
        override val actionId = R.id.action_profileOverviewFragment_to_webViewActivity

        override val arguments
            get() = Bundle().apply {
                putString("url", this@ActionProfileOverviewFragmentToWebViewActivity.url)
                putBoolean("isToolBarEditable", this@ActionProfileOverviewFragmentToWebViewActivity.isToolBarEditable)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileOverviewFragmentToWebViewActivity) return false

            if (url != other.url) return false
            if (isToolBarEditable != other.isToolBarEditable) return false

            return true
        }

        /**
         * The hash starts from the URL's own hash and folds in the flag's Boolean hash, which is
         * 1231 for true and 1237 for false, so a URL hash h with true gives 31 × h + 1231.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + isToolBarEditable.hashCode()
            return result
        }

        override fun toString() = "ActionProfileOverviewFragmentToWebViewActivity(url=$url, isToolBarEditable=$isToolBarEditable)"
    }
}
