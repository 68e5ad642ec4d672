/*
 * Draws a single-digit PIN cell as an EditText with a rounded, filled, outlined background whose
 * border color shows its state. The constructors size the cell and set its text size, padding and
 * background, then restrict input to one digit. The XML path also reads colors, radius and border
 * width from attributes into fields. Callers then switch the outline among normal, entered and
 * invalid through the three state methods, which only restroke the cell's own GradientDrawable.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.lordavex.who.R

class DigitPinEntryView : AppCompatEditText {
    /**
     * These defaults are read once per instance and serve as the fallback for each matching
     * attribute lookup below.
     */
    private val defaultSize: Int =
        resources.getDimensionPixelSize(R.dimen.digit_pin_entry_size)
    private val defaultBorderRadius: Float =
        resources.getDimension(R.dimen.digit_pin_entry_border_radius)
    private val defaultBorderWidth: Float =
        resources.getDimension(R.dimen.digit_pin_entry_border_width)
    private val defaultPadding: Float =
        resources.getDimension(R.dimen.digit_pin_entry_padding)
    private val defaultTextSize: Float =
        resources.getDimension(R.dimen.digit_pin_entry_text_size)

    private var digitBackgroundColor: Int = ContextCompat.getColor(context, R.color.white)
    private var digitBorderNormalColor: Int =
        ContextCompat.getColor(context, R.color.shady_lady)
    private var digitBorderEnteredColor: Int =
        ContextCompat.getColor(context, R.color.login_green)
    private var digitBorderInvalidColor: Int =
        ContextCompat.getColor(context, R.color.red)
    private var digitBorderRadius: Float = defaultBorderRadius
    private var digitBorderWidth: Float = defaultBorderWidth
    private var digitPadding: Float = defaultPadding

    constructor(context: Context) : super(context) {
        // The TextView width and height setters fix the cell to exactly this many pixels, making
        // it square.
        width = defaultSize
        height = defaultSize
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        // Unlike the attribute path, this path neither recolors nor strokes the background until a
        // state method runs.
        background = ContextCompat.getDrawable(
            context,
            R.drawable.verification_number_default_background,
        )?.mutate()
        setTextColor(ContextCompat.getColor(context, R.color.black))
        setPadding(
            defaultPadding.toInt(),
            defaultPadding.toInt(),
            defaultPadding.toInt(),
            defaultPadding.toInt(),
        )
        setTextProperties()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        applyAttributes(context, attrs)
    }

    // Indices are positions in R.styleable.DigitPinEntryViewGroup
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DigitPinEntryViewGroup,
            0,
            0,
        )
        // getDimension returns a float in pixels, truncated here; with no attribute the cell stays
        // defaultSize on each side.
        width = typedArray.getDimension(
            R.styleable.DigitPinEntryViewGroup_digit_width,
            defaultSize.toFloat(),
        ).toInt()
        height = typedArray.getDimension(
            R.styleable.DigitPinEntryViewGroup_digit_height,
            defaultSize.toFloat(),
        ).toInt()
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            typedArray.getDimension(
                R.styleable.DigitPinEntryViewGroup_digit_text_size,
                defaultTextSize,
            ),
        )
        // Must be set before setBorderProperties, which casts the background to GradientDrawable
        // and recolors it.
        background =
            ContextCompat.getDrawable(context, R.drawable.verification_number_default_background)?.mutate()
        digitPadding = typedArray.getDimension(
            R.styleable.DigitPinEntryViewGroup_digit_padding,
            defaultPadding,
        )
        setTextColor(
            typedArray.getColor(
                R.styleable.DigitPinEntryViewGroup_digit_text_color,
                ContextCompat.getColor(context, R.color.black),
            ),
        )
        setBorderProperties(typedArray)
        typedArray.recycle()
        setPadding(
            digitPadding.toInt(),
            digitPadding.toInt(),
            digitPadding.toInt(),
            digitPadding.toInt(),
        )
        // Strokes the outline with the normal color now that digitBorderWidth and the colors hold
        // their attribute values; calling it before setBorderProperties would use the defaults.
        setNormalState()
        setTextProperties()
    }

    private fun setBorderProperties(typedArray: TypedArray) {
        digitBorderNormalColor = typedArray.getColor(
            R.styleable.DigitPinEntryViewGroup_digit_border_normal_color,
            ContextCompat.getColor(context, R.color.shady_lady),
        )
        digitBorderEnteredColor = typedArray.getColor(
            R.styleable.DigitPinEntryViewGroup_digit_border_entered_color,
            ContextCompat.getColor(context, R.color.login_green),
        )
        digitBackgroundColor = typedArray.getColor(
            R.styleable.DigitPinEntryViewGroup_digit_background_color,
            ContextCompat.getColor(context, R.color.white),
        )
        digitBorderRadius = typedArray.getDimension(
            R.styleable.DigitPinEntryViewGroup_digit_border_radius,
            defaultBorderRadius,
        )
        digitBorderWidth = typedArray.getDimension(
            R.styleable.DigitPinEntryViewGroup_digit_border_width,
            defaultBorderWidth,
        )
        (background as GradientDrawable).apply {
            // Only the fill and corner radius are set here; the stroke width is kept in
            // digitBorderWidth for the state methods.
            setColor(digitBackgroundColor)
            cornerRadius = digitBorderRadius
        }
    }

    private fun setTextProperties() {
        inputType = InputType.TYPE_NULL
        // The digit key listener set after TYPE_NULL limits typed characters to 0 through 9.
        keyListener = DigitsKeyListener.getInstance("0123456789")
        gravity = Gravity.CENTER
        // Appends to any existing filters instead of replacing them, which caps the text at one
        // character.
        filters += InputFilter.LengthFilter(1)
    }

    /**
     * Each state method replaces only the stroke and truncates the float width to whole pixels;
     * the fill and radius stay unchanged.
     */
    fun setEnteredState() {
        (background as GradientDrawable).setStroke(
            digitBorderWidth.toInt(),
            digitBorderEnteredColor,
        )
    }

    fun setInvalidState() {
        (background as GradientDrawable).setStroke(
            digitBorderWidth.toInt(),
            digitBorderInvalidColor,
        )
    }

    fun setNormalState() {
        (background as GradientDrawable).setStroke(
            digitBorderWidth.toInt(),
            digitBorderNormalColor,
        )
    }
}
