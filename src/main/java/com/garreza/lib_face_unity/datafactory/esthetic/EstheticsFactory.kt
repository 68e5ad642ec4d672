/*
 * Edits the face-reshaping intensities held in a FaceBeauty object, with one slider per
 * EstheticsTypeEnum constant. The factory keeps the FaceBeauty it was built with and writes to it
 * in place, so the caller's object sees every change. setIntensity and getIntensity map each enum
 * constant to its field. applyItems turns stored name strings into setIntensity calls, and
 * getChangedItems goes the other way, turning fields that are off their neutral point into
 * name/value pairs. reset and the companion resetFaceBeauty write each field's EstheticsTypeEnum
 * resetValue back.
 */
package com.garreza.lib_face_unity.datafactory.esthetic

import com.garreza.lib_face_unity.model.EstheticsDataModel
import com.garreza.lib_face_unity.model.enums.EstheticsTypeEnum
import com.faceunity.core.model.facebeauty.FaceBeauty

/**
 * Wraps one FaceBeauty instance and makes no copy of it, so two factories built from the same
 * object read and overwrite the same fields.
 */
class EstheticsFactory(defaultFaceBeauty: FaceBeauty) {
    /**
     * Assigned once in init and never replaced, so every method of this instance works on this one
     * object.
     */
    private val faceBeauty: FaceBeauty

    companion object {

        /**
         * Writes the resetValue of the matching enum constant into each of the 27 reshaping fields
         * that setIntensity can set. It sits in the companion so callers can reset any FaceBeauty
         * without building a factory. Fields of FaceBeauty not listed here are left as they are.
         */
        fun resetFaceBeauty(faceBeauty: FaceBeauty) {
            // apply makes the argument the receiver, so each bare name below is a property of the
            // passed FaceBeauty, not of any factory.
            faceBeauty.apply {
                cheekThinningIntensity = EstheticsTypeEnum.CHEEK_THINNING_INTENSITY.resetValue()
                cheekLongIntensity = EstheticsTypeEnum.CHEEK_LONG_INTENSITY.resetValue()
                cheekCircleIntensity = EstheticsTypeEnum.CHEEK_CIRCLE_INTENSITY.resetValue()
                cheekVIntensity = EstheticsTypeEnum.CHEEK_V_INTENSITY.resetValue()
                cheekNarrowIntensity = EstheticsTypeEnum.CHEEK_NARROW_INTENSITY.resetValue()
                cheekShortIntensity = EstheticsTypeEnum.CHEEK_SHORT_INTENSITY.resetValue()
                cheekSmallIntensity = EstheticsTypeEnum.CHEEK_SMALL_INTENSITY.resetValue()
                // Some constants are named differently from their fields, such as
                // INTENSITY_CHEEKBONES_INTENSITY for cheekBonesIntensity and
                // INTENSITY_LOW_JAW_INTENSITY for lowerJawIntensity. The pairing here must stay
                // the same as in setIntensity, getIntensity and getChangedItems.
                cheekBonesIntensity = EstheticsTypeEnum.INTENSITY_CHEEKBONES_INTENSITY.resetValue()
                lowerJawIntensity = EstheticsTypeEnum.INTENSITY_LOW_JAW_INTENSITY.resetValue()
                eyeEnlargingIntensity = EstheticsTypeEnum.EYE_ENLARGING_INTENSITY.resetValue()
                eyeCircleIntensity = EstheticsTypeEnum.EYE_CIRCLE_INTENSITY.resetValue()
                chinIntensity = EstheticsTypeEnum.CHIN_INTENSITY.resetValue()
                forHeadIntensity = EstheticsTypeEnum.FOREHEAD_INTENSITY.resetValue()
                noseIntensity = EstheticsTypeEnum.NOSE_INTENSITY.resetValue()
                mouthIntensity = EstheticsTypeEnum.MOUTH_INTENSITY.resetValue()
                canthusIntensity = EstheticsTypeEnum.CANTHUS_INTENSITY.resetValue()
                eyeSpaceIntensity = EstheticsTypeEnum.EYE_SPACE_INTENSITY.resetValue()
                eyeRotateIntensity = EstheticsTypeEnum.EYE_ROTATE_INTENSITY.resetValue()
                longNoseIntensity = EstheticsTypeEnum.LONG_NOSE_INTENSITY.resetValue()
                philtrumIntensity = EstheticsTypeEnum.PHILTRUM_INTENSITY.resetValue()
                smileIntensity = EstheticsTypeEnum.SMILE_INTENSITY.resetValue()
                browHeightIntensity = EstheticsTypeEnum.BROW_HEIGHT_INTENSITY.resetValue()
                browSpaceIntensity = EstheticsTypeEnum.BROW_SPACE_INTENSITY.resetValue()
                eyeLidIntensity = EstheticsTypeEnum.INTENSITY_EYE_LID.resetValue()
                eyeHeightIntensity = EstheticsTypeEnum.INTENSITY_EYE_HEIGHT.resetValue()
                browThickIntensity = EstheticsTypeEnum.INTENSITY_BROW_THICK.resetValue()
                lipThickIntensity = EstheticsTypeEnum.INTENSITY_LIP_THICK.resetValue()
            }
        }

    }

    /**
     * Stores the reference passed to the constructor, which is the only place faceBeauty is set.
     */
    init {
        faceBeauty = defaultFaceBeauty
    }

    /**
     * Converts a stored name string to an enum constant with EstheticsTypeEnum.from and forwards
     * it. Only applyItems calls this, so EstheticsTypeEnum.from decides what happens to a name
     * that matches no constant.
     */
    private fun setIntensityByName(type: String, intensity: Double) {
        setIntensity(EstheticsTypeEnum.from(type), intensity);
    }

    /**
     * Assigns the value as given, with no clamping or range check here. The caller must therefore
     * pass a value within the range the slider uses, either around 0.0 or around 0.5, as
     * getChangedItems expects.
     */
    fun setIntensity(type: EstheticsTypeEnum, intensity: Double) {
        when (type) {
            EstheticsTypeEnum.INTENSITY_CHEEKBONES_INTENSITY -> faceBeauty.cheekBonesIntensity = intensity
            EstheticsTypeEnum.INTENSITY_LOW_JAW_INTENSITY -> faceBeauty.lowerJawIntensity = intensity
            EstheticsTypeEnum.CHEEK_THINNING_INTENSITY -> faceBeauty.cheekThinningIntensity = intensity
            EstheticsTypeEnum.CHEEK_LONG_INTENSITY -> faceBeauty.cheekLongIntensity = intensity
            EstheticsTypeEnum.CHEEK_CIRCLE_INTENSITY -> faceBeauty.cheekCircleIntensity = intensity
            EstheticsTypeEnum.CHEEK_V_INTENSITY -> faceBeauty.cheekVIntensity = intensity
            EstheticsTypeEnum.CHEEK_NARROW_INTENSITY -> faceBeauty.cheekNarrowIntensity = intensity
            EstheticsTypeEnum.CHEEK_SHORT_INTENSITY -> faceBeauty.cheekShortIntensity = intensity
            EstheticsTypeEnum.CHEEK_SMALL_INTENSITY -> faceBeauty.cheekSmallIntensity = intensity
            EstheticsTypeEnum.EYE_ENLARGING_INTENSITY -> faceBeauty.eyeEnlargingIntensity = intensity
            EstheticsTypeEnum.EYE_CIRCLE_INTENSITY -> faceBeauty.eyeCircleIntensity = intensity
            EstheticsTypeEnum.CHIN_INTENSITY -> faceBeauty.chinIntensity = intensity
            EstheticsTypeEnum.FOREHEAD_INTENSITY -> faceBeauty.forHeadIntensity = intensity
            EstheticsTypeEnum.NOSE_INTENSITY -> faceBeauty.noseIntensity = intensity
            EstheticsTypeEnum.MOUTH_INTENSITY -> faceBeauty.mouthIntensity = intensity
            EstheticsTypeEnum.CANTHUS_INTENSITY -> faceBeauty.canthusIntensity = intensity
            EstheticsTypeEnum.EYE_SPACE_INTENSITY -> faceBeauty.eyeSpaceIntensity = intensity
            EstheticsTypeEnum.EYE_ROTATE_INTENSITY -> faceBeauty.eyeRotateIntensity = intensity
            EstheticsTypeEnum.LONG_NOSE_INTENSITY -> faceBeauty.longNoseIntensity = intensity
            EstheticsTypeEnum.PHILTRUM_INTENSITY -> faceBeauty.philtrumIntensity = intensity
            EstheticsTypeEnum.SMILE_INTENSITY -> faceBeauty.smileIntensity = intensity
            EstheticsTypeEnum.BROW_HEIGHT_INTENSITY -> faceBeauty.browHeightIntensity = intensity
            EstheticsTypeEnum.BROW_SPACE_INTENSITY -> faceBeauty.browSpaceIntensity = intensity
            EstheticsTypeEnum.INTENSITY_EYE_LID -> faceBeauty.eyeLidIntensity = intensity
            EstheticsTypeEnum.INTENSITY_EYE_HEIGHT -> faceBeauty.eyeHeightIntensity = intensity
            EstheticsTypeEnum.INTENSITY_BROW_THICK -> faceBeauty.browThickIntensity = intensity
            EstheticsTypeEnum.INTENSITY_LIP_THICK -> faceBeauty.lipThickIntensity = intensity
            // NONE is paired with no field, so setting it changes nothing.
            EstheticsTypeEnum.NONE -> {
                // No operation needed
            }
        }
    }

    // Collects the items whose intensity differs from its neutral value (0.0, or 0.5 for centered sliders)
    fun getChangedItems(): MutableList<EstheticsDataModel> {
        // Entries are added in the fixed field order below, not in the order sliders were moved.
        // Each field yields at most one entry.
        val changedList = mutableListOf<EstheticsDataModel>()

        faceBeauty.apply {
            // Sliders neutral at 0.0 are reported only when strictly above it. For example,
            // cheekThinningIntensity 0.0 is skipped, 0.35 yields ("CHEEK_THINNING_INTENSITY",
            // 0.35), and a value below 0.0 is also skipped.
            if (cheekThinningIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_THINNING_INTENSITY",
                        cheekThinningIntensity
                    )
                )
            }
            if (cheekLongIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_LONG_INTENSITY",
                        cheekLongIntensity
                    )
                )
            }
            if (cheekCircleIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_CIRCLE_INTENSITY",
                        cheekCircleIntensity
                    )
                )
            }
            if (cheekVIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_V_INTENSITY",
                        cheekVIntensity
                    )
                )
            }
            if (cheekNarrowIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_NARROW_INTENSITY",
                        cheekNarrowIntensity
                    )
                )
            }
            if (cheekShortIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_SHORT_INTENSITY",
                        cheekShortIntensity
                    )
                )
            }
            if (cheekSmallIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CHEEK_SMALL_INTENSITY",
                        cheekSmallIntensity
                    )
                )
            }
            if (cheekBonesIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "INTENSITY_CHEEKBONES_INTENSITY",
                        cheekBonesIntensity
                    )
                )
            }
            if (lowerJawIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "INTENSITY_LOW_JAW_INTENSITY",
                        lowerJawIntensity
                    )
                )
            }
            if (eyeEnlargingIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "EYE_ENLARGING_INTENSITY",
                        eyeEnlargingIntensity
                    )
                )
            }
            if (eyeCircleIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "EYE_CIRCLE_INTENSITY",
                        eyeCircleIntensity
                    )
                )
            }
            // Centered sliders use an exact != 0.5 test, so chinIntensity 0.5 is skipped while 0.2
            // and 0.8 are both reported. Because doubles are compared exactly, a value such as
            // 0.5000001 also counts as changed.
            if (chinIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "CHIN_INTENSITY",
                        chinIntensity
                    )
                )
            }
            if (forHeadIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "FOREHEAD_INTENSITY",
                        forHeadIntensity
                    )
                )
            }
            // noseIntensity sits among centered fields but is tested against 0.0, so its neutral
            // point here differs from mouthIntensity's 0.5.
            if (noseIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "NOSE_INTENSITY",
                        noseIntensity
                    )
                )
            }
            if (mouthIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "MOUTH_INTENSITY",
                        mouthIntensity
                    )
                )
            }
            if (canthusIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "CANTHUS_INTENSITY",
                        canthusIntensity
                    )
                )
            }
            if (eyeSpaceIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "EYE_SPACE_INTENSITY",
                        eyeSpaceIntensity
                    )
                )
            }
            if (eyeRotateIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "EYE_ROTATE_INTENSITY",
                        eyeRotateIntensity
                    )
                )
            }
            if (longNoseIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "LONG_NOSE_INTENSITY",
                        longNoseIntensity
                    )
                )
            }
            if (philtrumIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "PHILTRUM_INTENSITY",
                        philtrumIntensity
                    )
                )
            }
            if (smileIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "SMILE_INTENSITY",
                        smileIntensity
                    )
                )
            }
            if (browHeightIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "BROW_HEIGHT_INTENSITY",
                        browHeightIntensity
                    )
                )
            }
            if (browSpaceIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "BROW_SPACE_INTENSITY",
                        browSpaceIntensity
                    )
                )
            }
            if (eyeLidIntensity > 0.0) {
                changedList.add(
                    EstheticsDataModel(
                        "INTENSITY_EYE_LID",
                        eyeLidIntensity
                    )
                )
            }
            if (eyeHeightIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "INTENSITY_EYE_HEIGHT",
                        eyeHeightIntensity
                    )
                )
            }
            if (browThickIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "INTENSITY_BROW_THICK",
                        browThickIntensity
                    )
                )
            }
            // The 27 checks split into 15 with a 0.0 neutral point and 12 with 0.5. A new field
            // needs a check here using the same neutral point as its slider, or it will either
            // never show up or show up at rest.
            if (lipThickIntensity != 0.5) {
                changedList.add(
                    EstheticsDataModel(
                        "INTENSITY_LIP_THICK",
                        lipThickIntensity
                    )
                )
            }
        }
        // The type strings are spelled like the EstheticsTypeEnum constant names, and applyItems
        // passes them to EstheticsTypeEnum.from, so a list returned here can be handed back to
        // applyItems.
        return changedList
    }

    /**
     * Reads the field paired with the constant, using the same pairing setIntensity writes.
     * Because this when is an expression, adding a constant to EstheticsTypeEnum without a branch
     * here will not compile.
     */
    fun getIntensity(type: EstheticsTypeEnum): Double {
        return when (type) {
            EstheticsTypeEnum.CHEEK_THINNING_INTENSITY -> faceBeauty.cheekThinningIntensity
            EstheticsTypeEnum.CHEEK_LONG_INTENSITY -> faceBeauty.cheekLongIntensity
            EstheticsTypeEnum.CHEEK_CIRCLE_INTENSITY -> faceBeauty.cheekCircleIntensity
            EstheticsTypeEnum.CHEEK_V_INTENSITY -> faceBeauty.cheekVIntensity
            EstheticsTypeEnum.CHEEK_NARROW_INTENSITY -> faceBeauty.cheekNarrowIntensity
            EstheticsTypeEnum.CHEEK_SHORT_INTENSITY -> faceBeauty.cheekShortIntensity
            EstheticsTypeEnum.CHEEK_SMALL_INTENSITY -> faceBeauty.cheekSmallIntensity
            EstheticsTypeEnum.INTENSITY_CHEEKBONES_INTENSITY -> faceBeauty.cheekBonesIntensity
            EstheticsTypeEnum.INTENSITY_LOW_JAW_INTENSITY -> faceBeauty.lowerJawIntensity
            EstheticsTypeEnum.EYE_ENLARGING_INTENSITY -> faceBeauty.eyeEnlargingIntensity
            EstheticsTypeEnum.EYE_CIRCLE_INTENSITY -> faceBeauty.eyeCircleIntensity
            EstheticsTypeEnum.CHIN_INTENSITY -> faceBeauty.chinIntensity
            EstheticsTypeEnum.FOREHEAD_INTENSITY -> faceBeauty.forHeadIntensity
            EstheticsTypeEnum.NOSE_INTENSITY -> faceBeauty.noseIntensity
            EstheticsTypeEnum.MOUTH_INTENSITY -> faceBeauty.mouthIntensity
            EstheticsTypeEnum.CANTHUS_INTENSITY -> faceBeauty.canthusIntensity
            EstheticsTypeEnum.EYE_SPACE_INTENSITY -> faceBeauty.eyeSpaceIntensity
            EstheticsTypeEnum.EYE_ROTATE_INTENSITY -> faceBeauty.eyeRotateIntensity
            EstheticsTypeEnum.LONG_NOSE_INTENSITY -> faceBeauty.longNoseIntensity
            EstheticsTypeEnum.PHILTRUM_INTENSITY -> faceBeauty.philtrumIntensity
            EstheticsTypeEnum.SMILE_INTENSITY -> faceBeauty.smileIntensity
            EstheticsTypeEnum.BROW_HEIGHT_INTENSITY -> faceBeauty.browHeightIntensity
            EstheticsTypeEnum.BROW_SPACE_INTENSITY -> faceBeauty.browSpaceIntensity
            EstheticsTypeEnum.INTENSITY_EYE_LID -> faceBeauty.eyeLidIntensity
            EstheticsTypeEnum.INTENSITY_EYE_HEIGHT -> faceBeauty.eyeHeightIntensity
            EstheticsTypeEnum.INTENSITY_BROW_THICK -> faceBeauty.browThickIntensity
            EstheticsTypeEnum.INTENSITY_LIP_THICK -> faceBeauty.lipThickIntensity
            // NONE has no field, so 0.0 is returned. Callers cannot tell this apart from a real
            // 0.0 on a slider whose neutral point is 0.0.
            EstheticsTypeEnum.NONE -> 0.0
        }
    }

    /**
     * Resets the wrapped object in place through the companion helper, so the caller's FaceBeauty
     * changes too. Afterwards getChangedItems reports only the fields whose resetValue differs
     * from the neutral point tested there.
     */
    fun reset() {
        resetFaceBeauty(faceBeauty)
    }

    /**
     * Applies entries in list order through setIntensityByName. Fields not named in the list keep
     * their current values, so call reset first to replace settings rather than merge them. If a
     * type appears twice, the later entry wins because each is a plain assignment.
     */
    fun applyItems(items: List<EstheticsDataModel>) {
        // An empty list does nothing, the same result forEach would give, and existing values are
        // not cleared.
        if (items.isEmpty()) return

        // Each entry is resolved and written separately, so if EstheticsTypeEnum.from throws on
        // one name, the entries before it have already been applied.
        items.forEach { item ->
            setIntensityByName(item.type, item.intensity)
        }
    }
}
