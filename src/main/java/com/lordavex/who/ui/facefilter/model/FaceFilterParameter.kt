package com.lordavex.who.ui.facefilter.model

/**
 * An engine parameter: the component it belongs to, its name and its value kind.
 */
enum class FaceFilterParameter(
    val component: FaceFilterComponent,
    val fieldName: String,
    val type: FaceFilterParameterType
) {
    ENABLED(FaceFilterComponent.NONE, "enabled", FaceFilterParameterType.BOOL),
    TEXTURE(FaceFilterComponent.RENDERER, "texture", FaceFilterParameterType.BITMAP),
    COLOR(FaceFilterComponent.RENDERER, "color", FaceFilterParameterType.VEC4)
}
