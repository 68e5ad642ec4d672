// Stand-in for Spotlight's Shape (com.takusemba.spotlight.shape): the outline cut out of the dimmed overlay around a target.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    /** Draws the shape centred on the given point. */
    void draw(Canvas canvas, PointF center, Paint paint);
}
