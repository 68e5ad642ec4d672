/*
 * Lays out a row of single-digit entry views, six by default, and moves focus between them as the
 * user types or deletes. While the group is attached, each digit gets a text watcher, an editor
 * action listener and a key listener. Together they advance focus on input, clear the previous
 * digit and step back on a delete press, and hide the keyboard once the last digit completes the
 * PIN. Every text change reports the joined PIN, and whether all digits are filled, to the
 * registered OnPinEnteredListener. Callers can also fill, clear or restyle all digits at once.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lordavex.who.R
import com.lordavex.who.utilities.KeyboardUtil

@Suppress("unused")
class DigitPinEntryViewGroup : LinearLayoutCompat {

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayoutCompat.HORIZONTAL
        gravity = Gravity.CENTER
        createDigits(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        orientation = LinearLayoutCompat.HORIZONTAL
        gravity = Gravity.CENTER
        createDigits(context, attrs)
    }

    constructor(context: Context) : super(context) {
        orientation = LinearLayoutCompat.HORIZONTAL
        gravity = Gravity.CENTER
        createDigits(context)
    }

    /**
     * Property initializers run before each constructor body, so digitCount is already 6 when
     * createDigits reads or overrides it.
     */
    private var pinEnteredListener: OnPinEnteredListener? = null
    private var digitCount = 6
    /**
     * Only focusFirstPinEntryView reads this flag, so a change affects later attaches and clearPin
     * calls, not a keyboard already shown.
     */
    private var isShowKeyboardOnAttach = true

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            val isAllDigitsEntered = isAllDigitsEntered()
            if (text == null || text.isEmpty()) {
                (focusedChild as? DigitPinEntryView)?.setNormalState()
            } else {
                (focusedChild as? DigitPinEntryView)?.setEnteredState()
                // Entry ends only when the last digit is filled and no digit is empty. For
                // example, with 6 digits, typing into index 5 while index 2 is still empty goes to
                // forwardNextFocus, where getChildAt(6) is null and focus stays put.
                if (indexOfChild(focusedChild) == digitCount - 1 && isAllDigitsEntered) {
                    KeyboardUtil.hideKeyboard(focusedChild)
                    focusedChild?.clearFocus()
                } else {
                    forwardNextFocus()
                }
            }
            // This runs on every change, including deletions, so the listener also sees partial
            // PINs such as "12" together with false.
            pinEnteredListener?.onPinEntered(getPin(), isAllDigitsEntered)
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private val editorActionListener: TextView.OnEditorActionListener =
        object : TextView.OnEditorActionListener {
            // The last digit carries IME_ACTION_DONE and the others IME_ACTION_NEXT, as set in
            // createDigits. Any other action code returns false, so the framework handles it.
            override fun onEditorAction(view: TextView?, actionCode: Int, event: KeyEvent?): Boolean {
                var isConsumed = false
                when (actionCode) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        forwardNextFocus()
                        isConsumed = true
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        view?.let { KeyboardUtil.hideKeyboard(it) }
                        (view as? DigitPinEntryView)?.clearFocus()
                        isConsumed = true
                    }
                }
                return isConsumed
            }
        }

    private fun createDigits(context: Context, attr: AttributeSet? = null) {
        attr?.let {
            // The XML digit_count attribute overrides the default only when attributes are given.
            // Values above 6 are clamped to 6, while 0 or less leaves the loop below with an empty
            // range, so no digits are created.
            digitCount = context.theme.obtainStyledAttributes(it, R.styleable.DigitPinEntryViewGroup, 0, 0)
                .getInteger(R.styleable.DigitPinEntryViewGroup_digit_count, 6)

            if (digitCount > 6) {
                digitCount = 6
            }
        }

        for (index in 1..digitCount) {
            // Each digit is built with the group's own attribute set, so it receives the same XML
            // attributes as the group.
            val digitView = if (attr == null) DigitPinEntryView(context) else DigitPinEntryView(context, attr)
            addView(digitView)
            // The layout params exist only after addView, which supplies the group's default
            // params, so the margins are applied afterwards.
            val viewLayoutParams = digitView.layoutParams as LayoutParams
            val margin = resources.getDimensionPixelSize(R.dimen.digit_pin_entry_group_margin)
            viewLayoutParams.setMargins(margin, margin, margin, margin)

            if (index == digitCount) {
                digitView.imeOptions = EditorInfo.IME_ACTION_DONE
            } else {
                digitView.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            // Because all text is selected on focus, typing into a filled digit replaces its text.
            digitView.setSelectAllOnFocus(true)
        }
    }

    private fun focusFirstPinEntryView() {
        getChildAt(0)?.let { view ->
            view.requestFocus()
            if (isShowKeyboardOnAttach) {
                // The keyboard request is posted 300 ms after focus is requested, and only when
                // isShowKeyboardOnAttach is true.
                view.postDelayed({ KeyboardUtil.showKeyboard(view) }, 300)
            }
        }
    }

    private fun forwardNextFocus() {
        // indexOfChild returns -1 when no digit has focus, so focus then goes to the first digit.
        // On the last digit, getChildAt returns null and nothing happens.
        val currentIndex = indexOfChild(focusedChild as? DigitPinEntryView)
        getChildAt(currentIndex + 1)?.requestFocus()
    }

    private fun forwardPreviousFocus() {
        val currentIndex = indexOfChild(focusedChild as? DigitPinEntryView)
        // The first digit has nothing before it, so a delete there reaches only its own text.
        if (currentIndex == 0) return
        (getChildAt(currentIndex - 1) as DigitPinEntryView).apply {
            // Each delete key-down clears the previous digit and then moves focus there.
            setText("")
            requestFocus()
        }
    }

    fun showKeyboardOnAttached(isShown: Boolean = true) {
        isShowKeyboardOnAttach = isShown
    }

    /**
     * Focus returns to the first digit, and the keyboard is shown again only if
     * showKeyboardOnAttached allows it.
     */
    fun clearPin() {
        for (index in 0 until childCount) {
            (getChildAt(index) as? DigitPinEntryView)?.setText("")
        }
        focusFirstPinEntryView()
    }

    fun getPin(): String {
        var pinCombination = ""
        for (index in 0 until childCount) {
            (getChildAt(index) as? DigitPinEntryView)?.let {
                // Empty digits add nothing, so digits "1", "", "3" give "13". The length of the
                // result counts the filled digits, not their positions.
                pinCombination += it.text
            }
        }
        return pinCombination
    }

    /**
     * Stops at the first empty digit; a group with no digit children returns true.
     */
    fun isAllDigitsEntered(): Boolean {
        children.forEach {
            (it as? DigitPinEntryView)?.let { digitPin ->
                if (digitPin.text.isNullOrEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        for (index in 0 until childCount) {
            (getChildAt(index) as? DigitPinEntryView)?.let {
                // Listeners are added on every attach. The text watcher is removed on detach so
                // repeated attaches do not stack watchers, while the editor and key listeners are
                // simply replaced by their setters.
                it.addTextChangedListener(textWatcher)
                it.setOnEditorActionListener(editorActionListener)
                it.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                        forwardPreviousFocus()
                    }
                    // Returning false leaves the delete key to the digit view's own handling as
                    // well.
                    false
                }
            }
        }
        focusFirstPinEntryView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (index in 0 until childCount) {
            (getChildAt(index) as? DigitPinEntryView)?.removeTextChangedListener(textWatcher)
        }
    }

    fun setEnteredState() {
        for (index in 0 until childCount) {
            (getChildAt(index) as? DigitPinEntryView)?.setEnteredState()
        }
    }

    fun setInvalidState() {
        for (index in 0 until childCount) {
            (getChildAt(index) as? DigitPinEntryView)?.setInvalidState()
        }
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener) {
        pinEnteredListener = listener
    }

    /**
     * Digit i gets pin[i]. A shorter pin leaves the remaining digits empty and extra characters
     * are ignored, so "12" in six digits fills two. While the group is attached, each setText runs
     * the text watcher, so focus moves and the listener is called once per digit.
     */
    fun setPin(pin: String) {
        val chars = pin.toCharArray()
        for (index in 0 until childCount) {
            getChildAt(index)?.let {
                (it as? DigitPinEntryView)?.setText(chars.getOrNull(index)?.toString() ?: "")
            }
        }
        focusedChild?.clearFocus()
    }

    interface OnPinEnteredListener {
        fun onPinEntered(pin: String, isAllDigitsEntered: Boolean)
    }
}
