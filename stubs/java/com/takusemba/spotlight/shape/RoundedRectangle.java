// Stand-in for Spotlight's RoundedRectangle (com.takusemba.spotlight.shape): a rectangular cut-out with rounded corners.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundedRectangle implements Shape {
    private final float height;
    private final float width;
    private final float radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, PointF center, Paint paint) {
        // The cut-out is drawn at full size at once. Spotlight's RoundedRectangle grows to this
        // size as its animation runs.
        RectF rect = new RectF(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
