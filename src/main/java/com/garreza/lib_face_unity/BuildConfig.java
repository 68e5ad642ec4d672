package com.garreza.lib_face_unity;

public final class BuildConfig {
}
