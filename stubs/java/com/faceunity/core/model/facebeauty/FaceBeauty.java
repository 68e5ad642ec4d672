// Stand-in for FaceUnity's FaceBeauty (com.faceunity.core.model.facebeauty): the beauty and face-shape settings built on a bundle; values only, no rendering.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;

import java.util.EnumMap;
import java.util.Map;

/** Every intensity starts at 0.0; the app sets the neutral values it wants. */
public class FaceBeauty {
    private final FUBundleData controlBundle;
    private final Map<FUFaceBeautyMultiModePropertyEnum, FUFaceBeautyPropertyModeEnum> propertyModes =
            new EnumMap<>(FUFaceBeautyMultiModePropertyEnum.class);
    private String filterName;
    private double filterIntensity;
    private double sharpenIntensity;
    private double colorIntensity;
    private double redIntensity;
    private double blurIntensity;
    private double toothIntensity;
    private double eyeBrightIntensity;
    private double removePouchIntensity;
    private double removeLawPatternIntensity;
    private double faceThreeIntensity;
    private double cheekThinningIntensity;
    private double cheekLongIntensity;
    private double cheekCircleIntensity;
    private double cheekVIntensity;
    private double cheekNarrowIntensity;
    private double cheekShortIntensity;
    private double cheekSmallIntensity;
    private double cheekBonesIntensity;
    private double lowerJawIntensity;
    private double eyeEnlargingIntensity;
    private double eyeCircleIntensity;
    private double chinIntensity;
    private double forHeadIntensity;
    private double noseIntensity;
    private double mouthIntensity;
    private double canthusIntensity;
    private double eyeSpaceIntensity;
    private double eyeRotateIntensity;
    private double longNoseIntensity;
    private double philtrumIntensity;
    private double smileIntensity;
    private double browHeightIntensity;
    private double browSpaceIntensity;
    private double eyeLidIntensity;
    private double eyeHeightIntensity;
    private double browThickIntensity;
    private double lipThickIntensity;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    /** Chooses which mode a multi-mode property uses. */
    public void addPropertyMode(FUFaceBeautyMultiModePropertyEnum property, FUFaceBeautyPropertyModeEnum mode) {
        // The mode is only stored and nothing reads it here, while in the library the chosen mode
        // changes how that property is rendered.
        propertyModes.put(property, mode);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterIntensity(double value) {
        filterIntensity = value;
    }

    public double getSharpenIntensity() {
        return sharpenIntensity;
    }

    public void setSharpenIntensity(double value) {
        sharpenIntensity = value;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(double value) {
        colorIntensity = value;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    public void setRedIntensity(double value) {
        redIntensity = value;
    }

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public void setBlurIntensity(double value) {
        blurIntensity = value;
    }

    public double getToothIntensity() {
        return toothIntensity;
    }

    public void setToothIntensity(double value) {
        toothIntensity = value;
    }

    public double getEyeBrightIntensity() {
        return eyeBrightIntensity;
    }

    public void setEyeBrightIntensity(double value) {
        eyeBrightIntensity = value;
    }

    public double getRemovePouchIntensity() {
        return removePouchIntensity;
    }

    public void setRemovePouchIntensity(double value) {
        removePouchIntensity = value;
    }

    public double getRemoveLawPatternIntensity() {
        return removeLawPatternIntensity;
    }

    public void setRemoveLawPatternIntensity(double value) {
        removeLawPatternIntensity = value;
    }

    public double getFaceThreeIntensity() {
        return faceThreeIntensity;
    }

    public void setFaceThreeIntensity(double value) {
        faceThreeIntensity = value;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public void setCheekThinningIntensity(double value) {
        cheekThinningIntensity = value;
    }

    public double getCheekLongIntensity() {
        return cheekLongIntensity;
    }

    public void setCheekLongIntensity(double value) {
        cheekLongIntensity = value;
    }

    public double getCheekCircleIntensity() {
        return cheekCircleIntensity;
    }

    public void setCheekCircleIntensity(double value) {
        cheekCircleIntensity = value;
    }

    public double getCheekVIntensity() {
        return cheekVIntensity;
    }

    public void setCheekVIntensity(double value) {
        cheekVIntensity = value;
    }

    public double getCheekNarrowIntensity() {
        return cheekNarrowIntensity;
    }

    public void setCheekNarrowIntensity(double value) {
        cheekNarrowIntensity = value;
    }

    public double getCheekShortIntensity() {
        return cheekShortIntensity;
    }

    public void setCheekShortIntensity(double value) {
        cheekShortIntensity = value;
    }

    public double getCheekSmallIntensity() {
        return cheekSmallIntensity;
    }

    public void setCheekSmallIntensity(double value) {
        cheekSmallIntensity = value;
    }

    public double getCheekBonesIntensity() {
        return cheekBonesIntensity;
    }

    public void setCheekBonesIntensity(double value) {
        cheekBonesIntensity = value;
    }

    public double getLowerJawIntensity() {
        return lowerJawIntensity;
    }

    public void setLowerJawIntensity(double value) {
        lowerJawIntensity = value;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public void setEyeEnlargingIntensity(double value) {
        eyeEnlargingIntensity = value;
    }

    public double getEyeCircleIntensity() {
        return eyeCircleIntensity;
    }

    public void setEyeCircleIntensity(double value) {
        eyeCircleIntensity = value;
    }

    public double getChinIntensity() {
        return chinIntensity;
    }

    public void setChinIntensity(double value) {
        chinIntensity = value;
    }

    public double getForHeadIntensity() {
        return forHeadIntensity;
    }

    public void setForHeadIntensity(double value) {
        forHeadIntensity = value;
    }

    public double getNoseIntensity() {
        return noseIntensity;
    }

    public void setNoseIntensity(double value) {
        noseIntensity = value;
    }

    public double getMouthIntensity() {
        return mouthIntensity;
    }

    public void setMouthIntensity(double value) {
        mouthIntensity = value;
    }

    public double getCanthusIntensity() {
        return canthusIntensity;
    }

    public void setCanthusIntensity(double value) {
        canthusIntensity = value;
    }

    public double getEyeSpaceIntensity() {
        return eyeSpaceIntensity;
    }

    public void setEyeSpaceIntensity(double value) {
        eyeSpaceIntensity = value;
    }

    public double getEyeRotateIntensity() {
        return eyeRotateIntensity;
    }

    public void setEyeRotateIntensity(double value) {
        eyeRotateIntensity = value;
    }

    public double getLongNoseIntensity() {
        return longNoseIntensity;
    }

    public void setLongNoseIntensity(double value) {
        longNoseIntensity = value;
    }

    public double getPhiltrumIntensity() {
        return philtrumIntensity;
    }

    public void setPhiltrumIntensity(double value) {
        philtrumIntensity = value;
    }

    public double getSmileIntensity() {
        return smileIntensity;
    }

    public void setSmileIntensity(double value) {
        smileIntensity = value;
    }

    public double getBrowHeightIntensity() {
        return browHeightIntensity;
    }

    public void setBrowHeightIntensity(double value) {
        browHeightIntensity = value;
    }

    public double getBrowSpaceIntensity() {
        return browSpaceIntensity;
    }

    public void setBrowSpaceIntensity(double value) {
        browSpaceIntensity = value;
    }

    public double getEyeLidIntensity() {
        return eyeLidIntensity;
    }

    public void setEyeLidIntensity(double value) {
        eyeLidIntensity = value;
    }

    public double getEyeHeightIntensity() {
        return eyeHeightIntensity;
    }

    public void setEyeHeightIntensity(double value) {
        eyeHeightIntensity = value;
    }

    public double getBrowThickIntensity() {
        return browThickIntensity;
    }

    public void setBrowThickIntensity(double value) {
        browThickIntensity = value;
    }

    public double getLipThickIntensity() {
        return lipThickIntensity;
    }

    public void setLipThickIntensity(double value) {
        lipThickIntensity = value;
    }
}
