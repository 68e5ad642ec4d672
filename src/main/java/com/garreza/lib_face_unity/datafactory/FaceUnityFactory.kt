package com.garreza.lib_face_unity.datafactory

import android.content.Context

import com.garreza.lib_face_unity.datafactory.beauty.BeautyFactory
import com.garreza.lib_face_unity.datafactory.esthetic.EstheticsFactory
import com.garreza.lib_face_unity.faceunity.Config
import com.garreza.lib_face_unity.faceunity.DemoConfig
import com.garreza.lib_face_unity.faceunity.FUUtils
import com.garreza.lib_face_unity.faceunity.FaceUnityBeautyAPI
import com.garreza.lib_face_unity.faceunity.FaceUnityBeautyAPIImpl
import com.garreza.lib_face_unity.faceunity.utils.FUConfig
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameObserver
import com.garreza.lib_face_unity.faceunity.utils.nama.utils.FuDeviceUtils
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.makeup.Makeup

/**
 * FaceUnity 基础配置工厂
 * 负责样式初始化、监听注册与渲染组件挂载
 */
class FaceUnityFactory {

    /** FaceBeauty 美颜参数（已设置默认值） */
    val faceBeauty = FUUtils.getDefaultFaceBeauty()

    /** FaceUnityBeautyAPI 美颜接口，负责监听注册和渲染挂载 */
    private val beautyApi: FaceUnityBeautyAPI = FaceUnityBeautyAPIImpl()

    /** Makeup 美妆数据管理器 */
    val makeup: Makeup = Makeup(FUBundleData(DemoConfig.BUNDLE_FACE_MAKEUP))

    /** AI 处理器是否已初始化 */
    private var aiInitialized: Boolean = false

    /** 当前 FURenderKit 实例，重置时用于清除美妆 */
    private var renderKit: FURenderKit? = null

    /**
     * 清除监听回调
     */
    fun clearListener() {
        beautyApi.clearListener()
    }

    /**
     * 启用/禁用美颜
     * @param enable true 开启，false 关闭
     */
    fun enableBeauty(enable: Boolean) {
        beautyApi.enable(enable)
    }

    /**
     * 外部道具激活状态变更
     * @param hasItem 是否有道具激活
     */
    fun setHasActivatedItem(hasItem: Boolean) {
        beautyApi.hasActivatedItem(hasItem)
    }

    /**
     * 将 FURenderKit 挂载到美颜引擎（美颜渲染前置）
     * 包含：美颜控制器注册、美妆挂载、FURenderKit 引用保存
     * @param fuRenderKit FURenderKit 渲染引擎实例
     */
    fun attachRenderKit(fuRenderKit: FURenderKit) {
        // Config comes before makeup and before saving the kit, so a later resetBeauty only
        // reaches a kit that went through this setup. statsDuration is passed as 0L.
        beautyApi.initialize(Config(fuRenderKit, statsDuration = 0L))
        fuRenderKit.setMakeup(makeup)
        // Stored only so resetBeauty can clear makeup. Before the first attach it is null, and
        // resetBeauty then skips the makeup step.
        renderKit = fuRenderKit
    }

    /**
     * 初始化 AI 人脸处理器（仅执行一次）
     */
    private fun initAIProcessor(kit: FUAIKit) {
        // The flag belongs to this instance. A second FaceUnityFactory loads the face processor
        // again on the shared FUAIKit singleton.
        if (!aiInitialized) {
            // 关闭人脸延迟离开
            kit.setFaceDelayLeaveEnable(false)
            // 加载 AI 人脸识别 Bundle
            kit.loadAIProcessor(FUConfig.BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
            // 按设备等级设置人脸关键点质量
            kit.faceProcessorSetFaceLandmarkQuality(FUConfig.DEVICE_LEVEL)
            // 设备等级高于 1 时开启小脸检测
            if (FUConfig.DEVICE_LEVEL > FUConfig.DEVICE_LEVEL_MID) {
                // DEVICE_LEVEL is read once, on the first applyBeauty. A later detectDeviceLevel
                // call does not reapply landmark quality or small-face detection here, so run
                // detection first.
                kit.fuFaceProcessorSetDetectSmallFace(true)
            }
            // Set only after every step above has run. If loadAIProcessor throws, the next
            // applyBeauty tries again.
            aiInitialized = true
        }
    }

    /**
     * 将 FaceBeauty 美颜数据应用到渲染引擎
     * 包含：AI 处理器加载、美颜数据生效
     */
    fun applyBeauty() {
        initAIProcessor(FUAIKit.getInstance())
        // 应用美颜参数到渲染链路
        beautyApi.setBeauty(faceBeauty)
    }

    /**
     * 重置所有美颜和美妆参数
     * 包含：美颜参数归零 + 美妆效果清除
     */
    fun resetBeauty() {
        // 清除渲染引擎中的美妆
        renderKit?.setMakeup(null)
        // 美颜/美型参数归零
        BeautyFactory.resetFaceBeauty(faceBeauty)
        // Only the FaceBeauty fields are zeroed here. Nothing in this method calls
        // beautyApi.setBeauty.
        EstheticsFactory.resetFaceBeauty(faceBeauty)
    }

    /**
     * 注册视频帧拦截回调
     * @param listener 视频帧回调: adds (true) or removes (false) the face filter observer
     */
    fun registerVideoFrameObserver(listener: (VideoFrameObserver, Boolean) -> Unit) {
        beautyApi.setRegisterVideoFrameObserver(listener)
    }

    companion object {
        /**
         * 检测设备性能等级并写入 FUConfig.DEVICE_LEVEL
         * @param context Context
         * @return 设备等级
         */
        fun detectDeviceLevel(context: Context): Int {
            // This is a global shared by all instances. It changes what initAIProcessor reads, but
            // only if that has not run yet.
            FUConfig.DEVICE_LEVEL = FuDeviceUtils.judgeDeviceLevel(context)
            return FUConfig.DEVICE_LEVEL
        }
    }
}
