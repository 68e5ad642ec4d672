// Stand-in for the RenderScript Intrinsics Replacement Toolkit's YuvFormat (com.google.android.renderscript).
package com.google.android.renderscript;

public enum YuvFormat {
    NV21
}
