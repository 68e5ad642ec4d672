/*
 * Bundles a title, a bordered input box and a warning icon into one login field, and reaches the
 * inner EditText through the public methods here. Each constructor inflates the binding and pads
 * the view. It then applies the built-in defaults, reads the fields from XML attributes and
 * applies them again. The color, width, title and input-type fields are shared state read by
 * setDefaultUI and setErrorUI, and updateUI switches between the two by redrawing the title color
 * and text and the border stroke in place.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.CustomLoginEditTextBinding

class CustomLoginEditText : ConstraintLayout {

    private var title: String = ""
    /**
     * These initializers are only defaults: applyAttributes replaces each one with the attribute
     * value or the same fallback, so both places must change together.
     */
    private var normalTitleColor: Int = ContextCompat.getColor(context, R.color.grey_dark)
    private var errorTitleColor: Int = ContextCompat.getColor(context, R.color.electric_red)
    private var normalBorderColor: Int = ContextCompat.getColor(context, R.color.spun_pearl)
    private var errorBorderColor: Int = ContextCompat.getColor(context, R.color.electric_red)
    private var borderWidth: Int =
        resources.getDimensionPixelSize(R.dimen.custom_login_edit_text_stroke_width)
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    val binding: CustomLoginEditTextBinding

    /**
     * Used from code, where attrs stays null, so obtainStyledAttributes supplies no values and
     * every field keeps its fallback.
     */
    constructor(context: Context) : super(context) {
        binding = CustomLoginEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        setPadding(
            16.dpToRoundedPx(),
            4.dpToRoundedPx(),
            16.dpToRoundedPx(),
            4.dpToRoundedPx()
        )
        setDefaultUI()
        applyAttributes(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = CustomLoginEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        setPadding(
            16.dpToRoundedPx(),
            4.dpToRoundedPx(),
            16.dpToRoundedPx(),
            4.dpToRoundedPx()
        )
        setDefaultUI()
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet? = null) {
        // Indices are positions in R.styleable.CustomLoginEditText
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CustomLoginEditText, 0, 0)
        // An absent title becomes empty, which hides the title view; setTitle repeats this
        // visibility check for later changes.
        title = typedArray.getString(R.styleable.CustomLoginEditText_login_title) ?: ""
        normalTitleColor = typedArray.getColor(
            R.styleable.CustomLoginEditText_login_normal_title_color,
            ContextCompat.getColor(context, R.color.grey_dark)
        )
        errorTitleColor = typedArray.getColor(
            R.styleable.CustomLoginEditText_login_error_title_color,
            ContextCompat.getColor(context, R.color.electric_red)
        )
        normalBorderColor = typedArray.getColor(
            R.styleable.CustomLoginEditText_login_normal_border_color,
            ContextCompat.getColor(context, R.color.spun_pearl)
        )
        errorBorderColor = typedArray.getColor(
            R.styleable.CustomLoginEditText_login_error_border_color,
            ContextCompat.getColor(context, R.color.electric_red)
        )
        borderWidth = typedArray.getDimensionPixelSize(
            R.styleable.CustomLoginEditText_login_border_width,
            resources.getDimensionPixelSize(R.dimen.custom_login_edit_text_stroke_width)
        )
        inputType = typedArray.getInt(
            R.styleable.CustomLoginEditText_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )
        binding.titleTextView.setVisible(title.isNotEmpty())
        binding.titleTextView.text = title
        // A fresh ID for each instance keeps several of these fields on one screen from sharing
        // the inflated EditText's ID, which would let saved text restore into the wrong field.
        binding.editTextInput.id = View.generateViewId()
        // Runs a second time because the constructor's first call used the initializer values;
        // this call applies the attribute colors, width and input type.
        setDefaultUI()
    }

    private fun setDefaultUI() {
        binding.titleTextView.setTextColor(normalTitleColor)
        binding.titleTextView.text = title
        (binding.loginInputLayout.background as GradientDrawable).setStroke(
            borderWidth,
            normalBorderColor
        )
        binding.loginEditTextWarningIcon.hide()
        // Because the default state reapplies the stored inputType, which setInputType keeps
        // current, updateUI(false) keeps the last type set, and the error state leaves it as is.
        setInputType(inputType)
    }

    private fun setErrorUI() {
        binding.titleTextView.setTextColor(errorTitleColor)
        binding.titleTextView.text = context.getString(R.string.edit_text_title_error, title)
        (binding.loginInputLayout.background as GradientDrawable).setStroke(
            borderWidth,
            errorBorderColor
        )
        binding.loginEditTextWarningIcon.show()
    }

    fun updateUI(showError: Boolean = false) {
        if (showError) setErrorUI() else setDefaultUI()
    }

    fun addCustomView(view: View) {
        binding.layoutFrame.addView(view)
        binding.loginInputLayout.invalidate()
    }

    fun clearText() {
        binding.editTextInput.text?.clear()
    }

    /**
     * Each call adds another watcher and none is ever removed, so every registered block runs on
     * each edit and receives the whole current text.
     */
    fun doOnTextChanged(block: (CharSequence?) -> Unit) {
        binding.editTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                block(s)
            }
        })
    }

    fun getEditText() = binding.editTextInput

    fun getText(): Editable? = binding.editTextInput.text

    fun setHint(hint: String?) {
        binding.editTextInput.hint = hint
    }

    fun setInputType(type: Int) {
        inputType = type
        binding.editTextInput.inputType = type
        // Infix or binds tighter than ==, so input is masked only for the exact value
        // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD (1 or 0x80 = 0x81); a value carrying any
        // further flag takes the else branch and clears the transformation.
        if (type == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
            binding.editTextInput.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.editTextInput.transformationMethod = null
        }
    }

    fun setText(text: String?) {
        binding.editTextInput.setText(text)
    }

    /**
     * The text switches to the plain title at once, even in the error state, but the error color
     * and border stay until updateUI runs.
     */
    fun setTitle(title: String) {
        this.title = title
        binding.titleTextView.setVisible(title.isNotEmpty())
        binding.titleTextView.text = title
    }
}
