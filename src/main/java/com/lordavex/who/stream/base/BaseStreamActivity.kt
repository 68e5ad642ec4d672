/*
 * Base activity for streaming screens that ties one video-engine session and keyboard-height
 * tracking to the activity lifecycle. onCreate reads the public-livestream video quality from the
 * welcome settings, opens a new engine session and applies the config. onDestroy clears that
 * session, then calls the subclass's destroyStreamSession. Keyboard height changes flow from the
 * KeyboardHeightProvider into keyboardHeightObserver, which calls the show and hide hooks and
 * records the open flag. The provider is detached in onPause and restarted in onResume, and the
 * process lifecycle is observed so subclasses can react to the whole app moving to foreground or
 * background.
 */
package com.lordavex.who.stream.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.api.APIAgoraVideoQualityParams
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.KeyboardVisibilityListener
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import javax.inject.Inject

/**
 *  BaseActivity that is responsible for handling stream agora integration
 **/
abstract class BaseStreamActivity<VM : BaseViewModel, Binding : ViewDataBinding> :
    ViewModelActivity<VM, Binding>(),
    KeyboardVisibilityListener,
    LifecycleObserver {

    @Inject
    lateinit var agoraEngineManager: AgoraEngineManager

    /**
     * Id returned by newSessionId in onCreate, which resetAgoraEngine later uses to clear the
     * session this activity opened.
     */
    private var agoraEngineSessionId: String? = null

    private var agoraVideoQualityParam: APIAgoraVideoQualityParams? = null

    @Inject
    lateinit var appSessionManager: AppSessionManager

    private var isKeyboardOpen: Boolean = false

    var keyboardHeightProvider: KeyboardHeightProvider? = null

    open fun isKeyboardOpen() = isKeyboardOpen

    /**
     * A height above zero means the keyboard is shown: a height of 640 calls onKeyboardShow(640)
     * and marks it open, while 0 calls onKeyboardHide and marks it closed. The hook runs before
     * the flag updates, so isKeyboardOpen read inside a hook still reports the previous state.
     */
    val keyboardHeightObserver: KeyboardHeightObserver =
        KeyboardHeightObserver { height, orientation ->
            if (height > 0) {
                onKeyboardShow(height)
            } else {
                onKeyboardHide()
            }

            setKeyboardOpen(height > 0)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observes the process lifecycle, so onAppForeground and onAppBackground fire on app-wide
        // start and stop, not this activity's. The observer is removed in onDestroy so the process
        // owner does not keep holding this activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val welcomeSettings = appSessionManager.getWelcomeSettings()
        val implementationConfiguration = welcomeSettings?.getImplementationConfiguration()
        val agoraVideoQualitySettings = implementationConfiguration?.getAgoraVideoQualitySettings()
        agoraVideoQualityParam = agoraVideoQualitySettings?.publicLivestream

        //prepare new AgoraEngine Session for current activity
        agoraEngineSessionId = agoraEngineManager.newSessionId()

        // Any step of the settings chain may be null, in which case a null quality param is passed
        // along with the HIGH_DEFINITION preset.
        agoraEngineManager.setVideoConfig(APIAgoraQuality.HIGH_DEFINITION, agoraVideoQualityParam)
    }

    override fun onDestroy() {
        resetAgoraEngine()

        //Destroy live stream session
        destroyStreamSession()

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // The observer is detached before close, so a late height callback does not reach the
        // paused activity.
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        keyboardHeightProvider?.close()
    }

    override fun onResume() {
        super.onResume()

        keyboardHeightProvider?.setKeyboardHeightObserver(keyboardHeightObserver)
        // start is posted so it runs after the root view is laid out. If the layout has no
        // rootView, nothing is posted and the provider is not restarted.
        findViewById<View>(R.id.rootView)?.post {
            keyboardHeightProvider?.start()
        }
    }

    /**
     * Listens for keyboard open/close
     **/
    fun attachToKeyboard(activity: Activity) {
        keyboardHeightProvider = KeyboardHeightProvider(activity).apply {
            setKeyboardHeightObserver(keyboardHeightObserver)
        }

        // Unlike onResume, this throws if the layout has no view with id rootView.
        findViewById<View>(R.id.rootView)!!.post {
            keyboardHeightProvider?.start()
        }
    }

    /**
     * Reset AgoraEngine session
     **/
    fun resetAgoraEngine() {
        agoraEngineManager.clearSession(agoraEngineSessionId)
    }

    open fun setKeyboardOpen(isKeyboardOpen: Boolean) {
        this.isKeyboardOpen = isKeyboardOpen
    }

    abstract fun destroyStreamSession()

    protected fun setVideoConfigForPrivateStream() {
        val welcomeSettings = appSessionManager.getWelcomeSettings()
        val implementationConfiguration = welcomeSettings?.getImplementationConfiguration()
        val agoraVideoQualitySettings = implementationConfiguration?.getAgoraVideoQualitySettings()
        // Switches to the private-livestream quality. Unlike onCreate, the config is applied only
        // when that setting is present; otherwise the engine keeps its previous config.
        agoraVideoQualityParam = agoraVideoQualitySettings?.privateLiveStream
        agoraVideoQualityParam?.run {
            agoraEngineManager.setVideoConfig(APIAgoraQuality.HIGH_DEFINITION, this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onAppForeground() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onAppBackground() {
    }

    /** [KeyboardVisibilityListener] implementation **/
    override fun onKeyboardShow(height: Int) {}

    override fun onKeyboardHide() {}
}
