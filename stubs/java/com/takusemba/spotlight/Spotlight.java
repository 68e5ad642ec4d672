// Stand-in for Spotlight (com.takusemba.spotlight): dims the activity and cuts a hole around one target at a time.
package com.takusemba.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private final List<Target> targets;
    private final OnSpotlightListener listener;
    private final SpotlightView view;
    private int current = -1;

    private Spotlight(Activity activity, List<Target> targets, int backgroundColor, OnSpotlightListener listener) {
        this.activity = activity;
        this.targets = targets;
        this.listener = listener;
        this.view = new SpotlightView(activity, backgroundColor);
    }

    /** Puts the overlay on the activity and shows the first target. */
    public void start() {
        if (view.getParent() != null || targets.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay appears at once in this stub. Spotlight itself fades it in over the duration
        // set on its builder.
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onStarted();
        }
        show(0);
    }

    /** Shows the target at the given position; a position past the end finishes the spotlight. */
    public void show(int index) {
        if (view.getParent() == null) {
            return;
        }
        if (index < 0 || index >= targets.size()) {
            finish();
            return;
        }
        current = index;
        view.showTarget(targets.get(index));
    }

    public void next() {
        show(current + 1);
    }

    /** Takes the overlay away (after the window's layout pass that may be running: its parent lays out its children). */
    public void finish() {
        if (view.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // This stub posts the removal without a fade, so onEnded below runs while the overlay is
        // still attached. Spotlight itself fades the overlay out first, then removes it and calls
        // onEnded when that animation ends.
        parent.post(() -> parent.removeView(view));
        current = -1;
        if (listener != null) {
            listener.onEnded();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<Target> targets = new ArrayList<>();
        private int backgroundColor = Color.argb(153, 0, 0, 0);
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets.clear();
            this.targets.addAll(targets);
            return this;
        }

        public Builder setBackgroundColorRes(@ColorRes int colorRes) {
            backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(activity, targets, backgroundColor, listener);
        }
    }

    /** The full-screen layer: the dim colour with the current target's shape cut out, and its overlay view. */
    private static final class SpotlightView extends FrameLayout {
        private final int backgroundColor;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
        }

        void showTarget(Target target) {
            this.target = target;
            removeAllViews();
            if (target.overlay != null) {
                if (target.overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
                }
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(backgroundColor);
            if (target == null || target.anchor == null) {
                return;
            }
            int[] anchorAt = new int[2];
            int[] selfAt = new int[2];
            target.anchor.getLocationInWindow(anchorAt);
            getLocationInWindow(selfAt);
            PointF center = new PointF(
                    anchorAt[0] - selfAt[0] + target.anchor.getWidth() / 2f,
                    anchorAt[1] - selfAt[1] + target.anchor.getHeight() / 2f);
            target.shape.draw(canvas, center, clearPaint);
        }
    }
}
