/*
 * Renders one linked sign-in method as an icon and label, with either a connected marker or a
 * login prompt. During construction an XML attribute picks a LinkedAccountType, whose drawable and
 * string fill the icon and label. After that, callers drive the row through setAccountState, and
 * any click listener set on the view is attached to the login prompt.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.databinding.ViewLinkedAccountBinding

class LinkedAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLinkedAccountBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var accountType: LinkedAccountType

    enum class LinkedAccountType(@DrawableRes val imageResId: Int, @StringRes val nameResId: Int) {
        GOOGLE(R.drawable.ic_linked_account_google, R.string.who_linked_account_google),
        PHONE_NUMBER(R.drawable.ic_linked_account_phone, R.string.who_linked_account_phone),
        MAIL(R.drawable.ic_linked_account_mail, R.string.who_linked_account_email)
    }

    init {
        // This runs after the ConstraintLayout constructor has read any XML padding, so these 8dp
        // insets on every side replace it.
        setPadding(8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx)

        applyAttributes(attrs)

        // This must follow applyAttributes, because accountType is lateinit and reading it before
        // it is assigned throws.
        setAccountType()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinkedAccountView)

        // The attribute value is used as an ordinal into LinkedAccountType. If the value is
        // missing, the type falls back to GOOGLE. A value outside 0..2 throws while the view is
        // being inflated, so the declared enum order has to match values() order.
        accountType = LinkedAccountType.values()[typedArray.getInt(R.styleable.LinkedAccountView_linked_account_type, 0)]

        typedArray.recycle()
    }

    private fun setAccountType() {
        binding.imageLinkedAccount.setImageResource(accountType.imageResId)
        binding.textLinkedAccount.setText(accountType.nameResId)
    }

    /**
     * Exactly one of the connected marker and the login prompt ends up visible. A non-null name
     * overwrites the type label, and null leaves whatever label is already shown.
     */
    fun setAccountState(accountName: String?, connected: Boolean) {
        binding.textConnected.visibility = if (connected) View.VISIBLE else View.GONE
        binding.textLogin.visibility = if (connected.not()) View.VISIBLE else View.GONE

        accountName?.let {
            binding.textLinkedAccount.text = it
        }
    }

    /**
     * Only the login prompt receives the listener, so taps elsewhere on the row reach no listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.textLogin.setOnClickListener(l)
    }
}
