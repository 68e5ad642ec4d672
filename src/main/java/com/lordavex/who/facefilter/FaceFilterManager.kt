/*
 * Drives a face filter engine for a live video view and ties it to a lifecycle owner. On
 * construction it checks Utilities.hasWelcomeConfig; when that is true it registers for lifecycle
 * events and builds the engine from the API key in the stored welcome settings, and otherwise it
 * reports a failed initialization to the listener at once. The engine's callbacks drive the rest:
 * initialized() restores the saved effect, or loads the makeup effect and replays the stored
 * beauty operations, and effectSwitched() repeats that restore whenever the makeup effect loads.
 * Beauty operations are queued on one worker thread. Pause, resume and destroy stop, restart and
 * release the engine and its GL surface.
 */
package com.lordavex.who.facefilter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.net.Uri
import android.opengl.GLSurfaceView
import android.view.SurfaceView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.who.api.APIBeautyOperation
import com.lordavex.who.api.APIBeautyOperationTexture
import com.lordavex.who.api.APIBeautyOperationType
import com.lordavex.who.api.APIFaceFilter
import com.lordavex.who.di.SharedPreferencesManagerProvider
import com.lordavex.who.ui.facefilter.model.FaceFilterComponent
import com.lordavex.who.ui.facefilter.model.FaceFilterEffect
import com.lordavex.who.ui.facefilter.model.FaceFilterGameObject
import com.lordavex.who.ui.facefilter.model.FaceFilterParameter
import com.lordavex.who.ui.facefilter.model.FaceFilterParameterType
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.extension.logEventWithParams
import dagger.hilt.android.EntryPointAccessors
import io.agora.rtc2.RtcEngine
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.concurrent.Executors

@Suppress("kotlin:S6531")
class FaceFilterManager(
  private val lifecycleOwner: LifecycleOwner,
  private val context: Context,
  private val faceFilterListener: FaceFilterListener
) : FaceFilterEngineListener, DefaultLifecycleObserver {

  /**
   * Fixed at construction. Every lifecycle callback and getSurfaceView branch on it, so when it is
   * false no engine is built and callers only ever get a plain SurfaceView.
   */
  private val isFaceFilterAvailable = Utilities.hasWelcomeConfig(context)
  private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

  // Must be initialized before the init block, which reads the face filter settings from it
  private val sharedPreferencesManager = EntryPointAccessors.fromApplication(
    context,
    SharedPreferencesManagerProvider::class.java
  ).getSharedPreferencesManager()

  private val buffers = arrayOfNulls<ByteBuffer>(NUMBER_OF_BUFFERS)
  private var allocatedBufferSize = 0
  private var currentBuffer = 0
  private var isFrontCamera = true
  private var cameraStopped = false
  /**
   * Stays null until setupFaceFilter finds an API key, and again after release; every engine call
   * uses a safe call, so those calls do nothing in that state.
   */
  private var engine: FaceFilterEngine? = null
  private var surfaceView: GLSurfaceView? = null
  private var onEffectLoaded: (() -> Unit)? = null
  private var isFaceFilterInitialized = false

  /**
   * Holds the path of an effect loaded by path; changeEffect by file name, setMakeupEffect and
   * removeEffect leave it null. effectSwitched reports it, and saveAppliedEffect stores it.
   */
  internal var appliedEffectPath: String? = null

  /**
   * A single worker thread makes queued beauty operations reach the engine in the same order
   * applyOperation received them.
   */
  private val executor = Executors.newSingleThreadExecutor()
  /**
   * Caches decoded texture bitmaps by asset path, so each texture is decoded at most once per
   * manager; entries are never removed.
   */
  private val textureMap = HashMap<String, Bitmap>()

  /**
   * The progress dialog only covers the synchronous engine construction; success is reported later
   * from initialized(), not here.
   */
  init {
    if (isFaceFilterAvailable) {
      Utilities.showProgressDialog(context)
      lifecycleOwner.lifecycle.addObserver(this)
      setupFaceFilter()
      Utilities.dismissProgressDialog()
    } else {
      faceFilterListener.onFaceFilterInitialized(false)
    }
  }

  /**
   * Sends every operation of every stored beauty item through applyOperation; it does nothing when
   * nothing is stored.
   */
  private fun applyBeautyItems() {
    sharedPreferencesManager.getAppliedBeautyItems()?.forEach { beauty ->
      beauty.operations.forEach { operation ->
        applyOperation(operation)
      }
    }
  }

  /**
   * With reset set to true it writes a zero vector instead of the operation's color;
   * removeOperation uses this to clear foundation color.
   */
  private fun applyColor(operation: APIBeautyOperation, reset: Boolean = false) {
    val fieldValue = operation.type.parameter
    val color = if (reset) {
      FaceFilterVec4.zero()
    } else {
      FaceFilterVec4.fromColor(operation.color)
    }
    engine?.setVector4Parameter(
      operation.type.gameObject.fieldName,
      fieldValue.component.fieldName,
      fieldValue.fieldName,
      color.x,
      color.y,
      color.z,
      color.w
    )
  }

  @Suppress("MagicNumber", "DEPRECATION")
  private fun applyTexture(operation: APIBeautyOperation) {
    // Skips operations that carry no texture; if the asset fails to load, getTexture returns null
    // and that null is passed to the engine.
    operation.texture?.let {
      engine?.setTextureParameter(
        operation.type.gameObject.fieldName,
        FaceFilterParameter.TEXTURE.component.fieldName,
        FaceFilterParameter.TEXTURE.fieldName,
        getTexture(it)
      )
    }
  }

  private fun applyValue(operation: APIBeautyOperation) {
    val fieldValue = operation.type.parameter
    engine?.setFloatParameter(
      operation.type.gameObject.fieldName,
      fieldValue.component.fieldName,
      fieldValue.fieldName,
      operation.intensity.toFloat()
    )
  }

  private fun changeEffect(fileName: String) {
    engine?.setResourcePath(EFFECT_SLOT_NAME, fileName.getFilterPath())
  }

  /**
   * Unlike changeEffect by file name, this records the path, so analytics and saveAppliedEffect
   * can see which external effect is active.
   */
  private fun changeEffectWithPath(effectPath: String?) {
    appliedEffectPath = effectPath
    engine?.setResourcePath(EFFECT_SLOT_NAME, effectPath)
  }

  private fun disableCamera() {
    try {
      cameraStopped = true
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  private fun enableCamera() {
  }

  /**
   * Toggles the ENABLED flag on the operation's game object; applyOperation calls it after the
   * value is written, so the object turns on with its new setting.
   */
  private fun enableOperation(operation: APIBeautyOperation, enable: Boolean = true) {
    engine?.setBoolParameter(
      operation.type.gameObject.fieldName,
      FaceFilterComponent.NONE.fieldName,
      FaceFilterParameter.ENABLED.fieldName,
      enable
    )
  }

  private fun getFaceFilter(): APIFaceFilter? {
    return sharedPreferencesManager.getApiWelcomeSettings()?.faceFilter
  }

  /**
   * Maps EFFECT_NONE to a null path and prefixes any other name with the asset URL scheme, so
   * "foo" becomes a URL to the asset named foo.
   */
  private fun String.getFilterPath(): String? =
    if (this == EFFECT_NONE) {
      null
    } else {
      "file:///android_asset/$this"
    }

  @Suppress("SwallowedException")
  private fun getTexture(texture: APIBeautyOperationTexture): Bitmap? {
    // A missing or undecodable asset is caught and nothing is cached, so the next request for the
    // same path tries again.
    var bitmap = textureMap[texture.path]
    if (bitmap == null) {
      try {
        val asset: Bitmap = context.assets.open(texture.path).use { BitmapFactory.decodeStream(it) }
        textureMap[texture.path] = asset
        bitmap = asset
      } catch (e: Exception) {
        // do nothing
      }
    }
    return bitmap
  }

  /**
   * Allocates NUMBER_OF_BUFFERS direct buffers of the given length in native byte order, each
   * rewound to position 0, and records that length.
   */
  private fun initializeBuffers(length: Int) {
    for (index in 0 until NUMBER_OF_BUFFERS) {
      buffers[index] = ByteBuffer.allocateDirect(length)
      buffers[index]!!.order(ByteOrder.nativeOrder())
      buffers[index]!!.position(0)
    }
    allocatedBufferSize = length
  }

  private fun removeEffect() {
    appliedEffectPath = null
    // Unlike changeEffectWithPath(null), this passes the literal EFFECT_NONE string to the engine
    // rather than null.
    engine?.setResourcePath(EFFECT_SLOT_NAME, EFFECT_NONE)
  }

  private fun setupFaceFilter() {
    Utilities.logDebugMessage(TAG, "setupFaceFilter")
    // With no stored face filter settings or no API key, engine stays null.
    getFaceFilter()?.apiKey?.let {
      engine = FaceFilterEngineImpl(it)
    }
  }

  private fun setupCamera() {
    enableCamera()
  }

  /**
   * Enables video on the RTC engine and builds a new OpenGL ES 2 surface with 8-bit RGBA, a 16-bit
   * depth buffer, no stencil buffer and continuous redraw.
   */
  private fun setupVideoConfig(rtcEngine: RtcEngine?) {
    rtcEngine?.enableVideo()

    surfaceView = GLSurfaceView(context)
    surfaceView?.setEGLContextClientVersion(2)
    surfaceView?.setEGLConfigChooser(
      8,
      8,
      8,
      8,
      16,
      0
    )
    surfaceView?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
  }

  fun applyOperation(operation: APIBeautyOperation) {
    // Returns early once onDestroy has shut the executor down, because execute would otherwise
    // throw a RejectedExecutionException. Parameter types other than FLOAT, VEC4 and BITMAP are
    // only enabled.
    if (executor.isShutdown) return
    executor.execute {
      when (operation.type.parameter.type) {
        FaceFilterParameterType.FLOAT -> applyValue(operation)
        FaceFilterParameterType.VEC4 -> applyColor(operation)
        FaceFilterParameterType.BITMAP -> applyTexture(operation)
        else -> {
          // do nothing
        }
      }
      enableOperation(operation)
    }
  }

  fun changeEffect(faceFilterEffect: FaceFilterEffect) {
    changeEffect(faceFilterEffect.fileName)
  }

  override fun effectSwitched(effectName: String?) {
    Utilities.logDebugMessage(TAG, "effectSwitched $effectName")
    firebaseAnalytics.logEventWithParams(EVENT_EFFECT_ACTIVATED) {
      putString(KEY_EFFECT_NAME, effectName)
      putString(KEY_EFFECT_PATH, appliedEffectPath)
    }
    // When the engine reports that the makeup asset has loaded, the saved effect or the stored
    // beauty items are reapplied on top of it.
    if (effectName == FaceFilterEffect.MAKEUP.fileName) {
      restoreAppliedEffects()
    }
    onEffectLoaded?.invoke()
  }

  override fun error(error: String?) {
    Utilities.logDebugMessage(TAG, "error $error")
  }

  override fun faceVisibilityChanged(visible: Boolean) {
    Utilities.logDebugMessage(TAG, "faceVisibilityChanged")
  }

  /**
   * Each call in the available case builds a new GLSurfaceView and replaces the stored one;
   * otherwise it returns a plain SurfaceView.
   */
  fun getSurfaceView(rtcEngine: RtcEngine?): SurfaceView? =
    if (isFaceFilterAvailable) {
      setupVideoConfig(rtcEngine)
      surfaceView!!
    } else {
      SurfaceView(context)
    }

  @Suppress("MagicNumber")
  override fun initialized() {
    Utilities.logDebugMessage(TAG, "initialized")
    // The block runs INIT_DELAY (100) ms later, posted through the surface view. If surfaceView is
    // null, nothing runs, isFaceFilterInitialized stays false, and onResume never restarts the
    // engine.
    surfaceView?.postDelayed({
      isFaceFilterInitialized = true
      setupCamera()
      faceFilterListener.onFaceFilterInitialized(true)
      restoreAppliedEffects()
      firebaseAnalytics.logEventWithParams("face_filter_init")
    }, INIT_DELAY)
  }

  @Suppress("NAME_SHADOWING")
  override fun frameAvailable(image: Image?) {
  }

  override fun imageVisibilityChanged(name: String?, visible: Boolean) {
    Utilities.logDebugMessage(TAG, "imageVisibilityChanged $name $visible")
  }

  override fun onDestroy(owner: LifecycleOwner) {
    Utilities.logDebugMessage(TAG, "onDestroy")
    // Releases only in the available case, but always shuts the executor down, so any later
    // applyOperation call is ignored.
    if (isFaceFilterAvailable) {
      release()
    }
    executor.shutdown()
    super.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    Utilities.logDebugMessage(TAG, "onPause")
    if (isFaceFilterAvailable) {
      // Hides and pauses the GL view, then resets the engine, stops capture and pauses it.
      surfaceView?.let { it.setGone() }
      surfaceView?.onPause()
      engine?.reset()
      engine?.stopCapture()
      engine?.setPaused(true)
      disableCamera()
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    Utilities.logDebugMessage(TAG, "onResume")
    // Requires the delayed block in initialized() to have run; before that, resuming leaves the
    // engine untouched.
    if (isFaceFilterAvailable && isFaceFilterInitialized) {
      surfaceView?.onResume()
      surfaceView?.let { it.setVisible() }
      engine?.resume()
      engine?.startCapture()
      engine?.setPaused(false)
      enableCamera()
    }
  }

  fun release() {
    disableCamera()
    engine?.release()
    // Clearing the flag stops a later onResume from restarting capture on a released engine.
    isFaceFilterInitialized = false
    engine = null
  }

  /**
   * Runs on the caller's thread, unlike applyOperation. Foundation color is also zeroed, not just
   * disabled.
   */
  fun removeOperation(operation: APIBeautyOperation) {
    enableOperation(operation, false)
    if (operation.type == APIBeautyOperationType.BEAUTY_FOUNDATION_COLOR) {
      applyColor(operation, true)
    }
  }

  fun resetMakeupParameters() {
    // Turns off the ENABLED flag of every known game object, whether or not it was applied.
    FaceFilterGameObject.values().forEach {
      engine?.setBoolParameter(
        it.fieldName,
        FaceFilterComponent.NONE.fieldName,
        FaceFilterParameter.ENABLED.fieldName,
        false
      )
    }
  }

  /**
   * A stored effect path takes priority; with none stored, it falls back to the makeup effect plus
   * the stored beauty items.
   */
  fun restoreAppliedEffects() {
    sharedPreferencesManager.getFaceFilterEffectPath()
      ?.let { changeEffectWithPath(it) } ?: run { setMakeupEffect() }
  }

  fun setMakeupEffect() {
    // Clearing the path first means a later saveAppliedEffect stores null, not the previous
    // external effect.
    appliedEffectPath = null
    changeEffect(FaceFilterEffect.MAKEUP)
    applyBeautyItems()
  }

  fun setOnEffectLoadedListener(onEffectLoaded: () -> Unit) {
    this.onEffectLoaded = onEffectLoaded
  }

  override fun shutdownFinished() {
    Utilities.logDebugMessage(TAG, "shutdownFinished")
  }

  fun switchCamera() {
    isFrontCamera = !isFrontCamera
    disableCamera()
    enableCamera()
    // The back camera always drops the effect; switching back to the front camera restores the
    // saved one.
    if (isFrontCamera) {
      restoreAppliedEffects()
    } else {
      removeEffect()
    }
  }

  override fun videoRecordingFailed() {
    Utilities.logDebugMessage(TAG, "videoRecordingFailed")
  }

  override fun videoRecordingFinished() {
    Utilities.logDebugMessage(TAG, "videoRecordingFinished")
  }

  override fun videoRecordingPrepared() {
    Utilities.logDebugMessage(TAG, "videoRecordingPrepared")
  }

  override fun videoRecordingStarted() {
    Utilities.logDebugMessage(TAG, "videoRecordingStarted")
  }

  override fun screenshotTaken(screenshot: Bitmap?) {
    Utilities.logDebugMessage(TAG, "screenshotTaken $screenshot")
  }

  fun changeEffect(uri: Uri?) {
    // Only the path part of the Uri is used; a null Uri passes a null path to the engine and
    // clears appliedEffectPath.
    changeEffectWithPath(uri?.path)
  }

  fun removeOnEffectLoadedListener() {
    onEffectLoaded = null
  }

  fun isFaceFilterAvailable() = isFaceFilterAvailable

  fun saveAppliedEffect() {
    // Passes appliedEffectPath as it is, including null after setMakeupEffect or removeEffect.
    sharedPreferencesManager.setFaceFilterEffectPath(appliedEffectPath)
  }

  fun removeAppliedEffect() {
    sharedPreferencesManager.removeFaceFilterEffectPath()
  }

  companion object {
    private const val TAG = "FaceFilterManager"
    private const val NUMBER_OF_BUFFERS = 2
    private const val EFFECT_NONE = "none"
    private const val EFFECT_SLOT_NAME = "effect"
    private const val EVENT_EFFECT_ACTIVATED = "face_filter_effect_activated"
    private const val KEY_EFFECT_NAME = "face_filter_effect_name"
    private const val KEY_EFFECT_PATH = "face_filter_effect_path"
    private const val INIT_DELAY = 100L
  }
}
