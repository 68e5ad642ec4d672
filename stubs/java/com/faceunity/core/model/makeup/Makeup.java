// Stand-in for FaceUnity's Makeup (com.faceunity.core.model.makeup): the makeup effect built on a bundle; holds the chosen parts, renders nothing.
package com.faceunity.core.model.makeup;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUColorRGBData;

/** Each part has an item (a bundle, or a type for the lips), a strength 0..1 and a colour; a null item removes the part. */
public class Makeup {
    private final FUBundleData controlBundle;
    private int lipType;
    private double lipIntensity;
    private FUColorRGBData lipColor;
    private FUColorRGBData lipColor2;
    private FUColorRGBData lipColor3;
    private FUBundleData blusherBundle;
    private double blusherIntensity;
    private FUColorRGBData blusherColor;
    private FUBundleData eyeBrowBundle;
    private double eyeBrowIntensity;
    private FUColorRGBData eyeBrowColor;
    private FUBundleData eyeShadowBundle;
    private double eyeShadowIntensity;
    private FUColorRGBData eyeShadowColor;
    private FUBundleData eyeLinerBundle;
    private double eyeLinerIntensity;
    private FUColorRGBData eyeLinerColor;
    private FUBundleData eyeLashBundle;
    private double eyeLashIntensity;
    private FUColorRGBData eyeLashColor;
    private FUBundleData pupilBundle;
    private double pupilIntensity;

    public Makeup(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    /**
     * In this stub the setters only store their values and no field is ever read back, unlike the
     * FaceUnity library, whose makeup setters hand each value to the loaded effect as they are
     * set.
     */
    public void setLipType(int lipType) {
        this.lipType = lipType;
    }

    public void setLipIntensity(double value) {
        lipIntensity = value;
    }

    public void setLipColor(FUColorRGBData color) {
        lipColor = color;
    }

    public void setLipColor2(FUColorRGBData color) {
        lipColor2 = color;
    }

    public void setLipColor3(FUColorRGBData color) {
        lipColor3 = color;
    }

    public void setBlusherBundle(FUBundleData bundle) {
        blusherBundle = bundle;
    }

    public void setBlusherIntensity(double value) {
        blusherIntensity = value;
    }

    public void setBlusherColor(FUColorRGBData color) {
        blusherColor = color;
    }

    public void setEyeBrowBundle(FUBundleData bundle) {
        eyeBrowBundle = bundle;
    }

    public void setEyeBrowIntensity(double value) {
        eyeBrowIntensity = value;
    }

    public void setEyeBrowColor(FUColorRGBData color) {
        eyeBrowColor = color;
    }

    public void setEyeShadowBundle(FUBundleData bundle) {
        eyeShadowBundle = bundle;
    }

    public void setEyeShadowIntensity(double value) {
        eyeShadowIntensity = value;
    }

    public void setEyeShadowColor(FUColorRGBData color) {
        eyeShadowColor = color;
    }

    public void setEyeLinerBundle(FUBundleData bundle) {
        eyeLinerBundle = bundle;
    }

    public void setEyeLinerIntensity(double value) {
        eyeLinerIntensity = value;
    }

    public void setEyeLinerColor(FUColorRGBData color) {
        eyeLinerColor = color;
    }

    public void setEyeLashBundle(FUBundleData bundle) {
        eyeLashBundle = bundle;
    }

    public void setEyeLashIntensity(double value) {
        eyeLashIntensity = value;
    }

    public void setEyeLashColor(FUColorRGBData color) {
        eyeLashColor = color;
    }

    public void setPupilBundle(FUBundleData bundle) {
        pupilBundle = bundle;
    }

    public void setPupilIntensity(double value) {
        pupilIntensity = value;
    }
}
