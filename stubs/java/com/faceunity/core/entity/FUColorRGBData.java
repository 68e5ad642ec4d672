// Stand-in for FaceUnity's FUColorRGBData (com.faceunity.core.entity): one colour, channels 0..255.
package com.faceunity.core.entity;

public class FUColorRGBData {
    private final double red;
    private final double green;
    private final double blue;
    private final double alpha;

    public FUColorRGBData(double red, double green, double blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public double getRed() {
        return red;
    }

    public double getGreen() {
        return green;
    }

    public double getBlue() {
        return blue;
    }

    public double getAlpha() {
        return alpha;
    }
}
