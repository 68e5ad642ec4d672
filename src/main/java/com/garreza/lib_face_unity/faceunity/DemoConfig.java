/*
 * Holds the relative asset paths of the beauty and makeup bundles, built with the platform file
 * separator.
 */
package com.garreza.lib_face_unity.faceunity;

import java.io.File;

public class DemoConfig {

    //道具资源包
    /* 美颜道具*/
    public static String BUNDLE_FACE_BEAUTIFICATION =  "graphics" + File.separator + "face_beautification.bundle";
    /* 美妆道具*/
     public static String BUNDLE_FACE_MAKEUP = "graphics" + File.separator + "face_makeup.bundle";

}
