// Stand-in for the Tooltip library (com.tooltip): a rounded text bubble shown in a PopupWindow beside an anchor view.
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

public final class Tooltip {

    private final View anchorView;
    private final PopupWindow popupWindow;

    private Tooltip(Builder builder) {
        anchorView = builder.anchorView;
        Context context = anchorView.getContext();

        TextView textView = new TextView(context);
        if (builder.textResId != 0) {
            textView.setText(builder.textResId);
        }
        textView.setTextColor(builder.textColor);
        textView.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);

        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        textView.setBackground(background);

        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A cancelable tooltip closes on a touch outside it or on a tap on the bubble itself.
        popupWindow.setOutsideTouchable(builder.cancelable);
        if (builder.cancelable) {
            textView.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Places the bubble centred above the anchor, or below it when there is no room above.
     */
    private void showAtAnchor() {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = location[0] + (anchorView.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        if (y < 0) {
            y = location[1] + anchorView.getHeight();
        }
        // The side is fixed here, above with a fallback below; the library's Builder also takes a
        // gravity that picks the side the tooltip opens on.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(x, 0), y);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static final class Builder {
        private final View anchorView;
        @StringRes
        private int textResId;
        private float cornerRadius;
        private int backgroundColor = Color.DKGRAY;
        private int padding;
        private int textColor = Color.WHITE;
        private boolean cancelable = true;

        public Builder(View anchorView) {
            this.anchorView = anchorView;
        }

        public Builder setText(@StringRes int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.showAtAnchor();
            return tooltip;
        }
    }
}
