// Stand-in for the RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript): YUV to RGB in plain Java.
package com.google.android.renderscript;

import android.graphics.Bitmap;

public final class Toolkit {
    private Toolkit() {
    }

    /**
     * Converts an NV21 image (a full Y plane, then interleaved V/U at half resolution) into an
     * ARGB_8888 bitmap with the BT.601 limited-range formula.
     */
    public static Bitmap yuvToRgbBitmap(byte[] input, int width, int height, YuvFormat format) {
        if (format != YuvFormat.NV21) {
            throw new IllegalArgumentException("unsupported format " + format);
        }
        if (input.length < width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)) {
            throw new IllegalArgumentException("input too small for " + width + "x" + height);
        }
        int[] pixels = new int[width * height];
        int chromaRowBytes = 2 * ((width + 1) / 2);
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            int chromaRow = frameSize + (row >> 1) * chromaRowBytes;
            for (int col = 0; col < width; col++) {
                int y = (input[row * width + col] & 0xff) - 16;
                int v = (input[chromaRow + (col & ~1)] & 0xff) - 128;
                int u = (input[chromaRow + (col & ~1) + 1] & 0xff) - 128;
                int y1192 = 1192 * Math.max(y, 0);
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                pixels[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  // mutable, as the library's
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
