/*
 * Sets up the FaceUnity render kit and builds a default face-beauty model. initFaceUnity passes
 * bytes fetched by reflection to FURenderer setup and returns the FURenderKit singleton.
 * getDefaultFaceBeauty loads DemoConfig's beautification bundle and adds multi-mode properties
 * only above FUConfig's mid device level. It then zeroes the filter, sharpen, skin and tooth
 * intensities.
 */
package com.garreza.lib_face_unity.faceunity;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garreza.lib_face_unity.faceunity.utils.FUConfig;
import com.garreza.lib_face_unity.faceunity.utils.nama.FURenderer;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;

import java.lang.reflect.Method;

public class FUUtils {

    /**
     * 初始化美颜配置
     */
    public static FaceBeauty getDefaultFaceBeauty(){
        FaceBeauty faceBeauty = new FaceBeauty(new FUBundleData(DemoConfig.BUNDLE_FACE_BEAUTIFICATION));
        //设备性能等级高于中等时，设置多模式属性
        if(FUConfig.DEVICE_LEVEL > FUConfig.DEVICE_LEVEL_MID){
            setFaceBeautyPropertyMode(faceBeauty);
        }
        faceBeauty.setFilterName("ziran2");//滤镜
        faceBeauty.setFilterIntensity(0);//滤镜浓度
        faceBeauty.setSharpenIntensity(0);//锐化

        //美肤
        faceBeauty.setColorIntensity(0);//美白
        faceBeauty.setRedIntensity(0);//红润
        faceBeauty.setBlurIntensity(0);//磨皮
        //美型
        faceBeauty.setToothIntensity(0);//美牙

        return faceBeauty;
    }


    @Nullable
    public static FURenderKit initFaceUnity(Context context) {
        try {
            //通过反射读取鉴权数据
            Method method = Authpack.class.getDeclaredMethod("A");
            method.setAccessible(true);
            byte[] authBytes = (byte[]) method.invoke(null);
            FURenderer.getInstance().setup(context, authBytes);
            return FURenderKit.getInstance();
        } catch (Exception e) {
            Log.e("initFaceUnity",e.toString());
            return null;
        }
    }
    /**
     * 对多模式属性设置不同模式
     */
    private static void setFaceBeautyPropertyMode(FaceBeauty faceBeauty) {
        //去黑眼圈
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2);
        //去法令纹
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE2);
        //大眼强度
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3);
        //嘴型大小
        faceBeauty.addPropertyMode(FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3);
    }
}
