/*
 * Performs native actions for web content shown in a WebView. It grants or asks for WebView
 * permissions, answers JavaScript alert and confirm dialogs, reads and writes the clipboard,
 * shares text, and opens profile, conversation and link screens. It also parses JSON payloads into
 * CoinLimitInfoManager and serializes the client parameters from API. Activities are started from
 * the injected application context, so every such Intent carries FLAG_ACTIVITY_NEW_TASK. Unknown
 * type_enum values and failures are logged and swallowed rather than thrown back to the caller.
 */
package com.lordavex.who.hybrid

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.JsResult
import android.webkit.PermissionRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIMatchAllowanceOffer
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIMessageAllowanceOffer
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.primitives.truncate
import timber.log.Timber

/**
 * Hilt supplies the application context, not an Activity, so methods that show dialogs or request
 * permissions take the Activity as a parameter.
 */
internal class JsiImplementation @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: API,
    private val coinLimitInfoManager: CoinLimitInfoManager,
    private val jsonSerializer: JsonSerializer,
) {

    /**
     * Only camera capture is gated; when the camera permission is missing, the system permission
     * prompt is shown with requestCode, and this method neither grants nor denies the WebView
     * request in that branch.
     */
    fun handlePermissionRequest(activity: Activity, request: PermissionRequest, requestCode: Int) {
        Timber.d(String.format("onPermissionRequest %s", request.origin.toString()))
        // Only the first requested resource is inspected, so a request for several resources is
        // judged by its first entry alone; an empty resources array would throw here.
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE == request.resources[0]) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Timber.d(String.format("PERMISSION REQUEST %s GRANTED", request.origin.toString()))
                // Grants every resource in the request, not only video capture.
                request.grant(request.resources)
            } else {
                val permissions = mutableListOf(Manifest.permission.CAMERA)

                // From Android 13 (TIRAMISU) media access is split into READ_MEDIA_IMAGES and
                // READ_MEDIA_VIDEO, while older versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.addAll(
                        listOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    )
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                ActivityCompat.requestPermissions(
                    activity,
                    permissions.toTypedArray(),
                    requestCode
                )
            }
        } else {
            // Resources other than video capture, such as audio capture, are granted without
            // checking any runtime permission.
            request.grant(request.resources)
        }
    }

    /**
     * Returns null when the clipboard is empty; item.text can also be null when the first clip
     * item holds a URI or an Intent instead of text.
     */
    fun getClipboardText(): CharSequence? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip

        if (clip != null) {
            val item = clip.getItemAt(0)
            if (item != null) {
                return item.text
            }
        }
        return null
    }

    fun openProfile(user_uuid: String?) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("uuid", user_uuid)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * copy the given text to clipboard
     */
    fun copyToClipboard(text: String?, type_enum: String?) {
        // Text and URLs are handled the same way; any other value, including null, only logs a
        // warning and leaves the clipboard unchanged.
        when (type_enum) {
            "text", "url" -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is also used as the clip label.
                clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
                context.showToast(messageResourceId = R.string.copied_to_the_clipboard)
            }
            else -> Timber.w("copy::unknown type_enum: $type_enum")
        }
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND, so a URL is shared as ordinary text;
     * any other type_enum is only logged.
     */
    fun share(type_enum: String?, data: String?) {
        when (type_enum) {
            "text", "url" -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, data)
                    type = "text/plain"
                }

                // A null title lets the system chooser use its default heading.
                val shareIntent = Intent.createChooser(sendIntent, null)
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(shareIntent)
            }
            else -> Timber.w("share::unknown type_enum: $type_enum")
        }

    }

    /**
     * The page's script stays blocked until result.confirm() is called from the single button.
     */
    fun showAlert(activity: Activity, message: String, result: JsResult) {
        AlertDialog.Builder(activity)
            .setTitle(message)
            .setPositiveButton(R.string.confirm) { di, which ->
                di.dismiss()
                result.confirm()
            }
            .create()
            .show()
    }

    /**
     * setCancelable(false) means the user must press either confirm or cancel, so the JsResult
     * receives one of the two answers.
     */
    fun showConfirm(activity: Activity, message: String?, result: JsResult?) {
        AlertDialog.Builder(activity)
            .setTitle(message)
            .setPositiveButton(R.string.confirm) { di, which ->
                result?.confirm()
            }
            .setNegativeButton(R.string.cancel) { di, which ->
                result?.cancel()
                di.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Returns true only when type_enum is known and deserialize does not throw. A null result from
     * deserialize is still passed on to the manager, and every failure returns false before any
     * cache is written.
     */
    fun updateNativeCache(type_enum: String?, data: String?): Boolean {
        when (type_enum) {
            "message_offer" -> {
                val msgOffer: APIMessageAllowanceOffer? = try {
                    jsonSerializer.deserialize(
                        data,
                        APIMessageAllowanceOffer::class.java
                    )
                } catch (ex: Exception) {
                    Timber.e(ex, "updateNativeCache:message_offer parse error")
                    return false
                }
                coinLimitInfoManager.setMessageAllowanceOffer(msgOffer)
            }
            "match_offer" -> {
                val matchOffer: APIMatchAllowanceOffer? = try {
                    jsonSerializer.deserialize(
                        data,
                        APIMatchAllowanceOffer::class.java
                    )
                } catch (ex: Exception) {
                    Timber.e(ex, "updateNativeCache:match_offer parse error")
                    return false
                }
                coinLimitInfoManager.setMatchAllowanceOffer(matchOffer)
            }
            "message_info" -> {
                val messageAllowance: APIMessageAllowance? = try {
                    jsonSerializer.deserialize(
                        data,
                        APIMessageAllowance::class.java
                    )
                } catch (ex: Exception) {
                    Timber.e(ex, "updateNativeCache:message_info parse error")
                    return false
                }
                coinLimitInfoManager.setMessageAllowance(messageAllowance)
            }
            "coin_info" -> {
                val coinInfo: APICoinInfo? = try {
                    jsonSerializer.deserialize(
                        data,
                        APICoinInfo::class.java
                    )
                } catch (ex: Exception) {
                    Timber.e(ex, "updateNativeCache:coin_info parse error")
                    return false
                }
                coinLimitInfoManager.setCoinInfo(coinInfo, 118)
                // Coin info is also copied into the welcome settings, which is why this branch
                // needs the context.
                APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, context)
            }
            else -> {
                Timber.w("updateNativeCache::unknown enum: $type_enum")
                return false
            }
        }
        return true
    }

    fun openNativeConversation(receiver_id: String?, userName: String?, pictureUrl: String?, conversation_uuid: String?) {
        Timber.d("openNativeConversation receiver_id:$receiver_id userName:$userName pictureUrl:$pictureUrl conversationId:$conversation_uuid")
        // All four values must be non-null and non-empty; if any one is missing, no screen opens
        // and a warning is logged.
        if (!receiver_id.isNullOrEmpty() && !userName.isNullOrEmpty() && !pictureUrl.isNullOrEmpty() && !conversation_uuid.isNullOrEmpty()) {
            Timber.d("openNativeConversation::receiver_id:$receiver_id")
            startConversationActivity(receiver_id, userName, pictureUrl, conversation_uuid)
        } else
            Timber.w("openNativeConversation::receiver_id missing")
    }

    /**
     * A malformed URL or a missing handler for ACTION_VIEW is logged and swallowed, so the caller
     * gets no signal of failure.
     */
    fun openLinkInBrowser(url: String?) {
        Timber.d("openLinkInBrowser:$url")
        try {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        } catch (ex: Exception) {
            Timber.e(ex, "openLinkInBrowser")
        }
    }

    /**
     * Tries the given package first and, if no activity in it handles the URI, retries with any
     * handler; the outer catch covers parse errors and a failing fallback.
     */
    fun openLinkInApp(packageName: String?, url: String?) {
        Timber.d("openLinkInApp::$url")
        try {
            val uri = Uri.parse(url)
            val webIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage(packageName)
            }
            try {
                context.startActivity(webIntent)
            } catch (ex: ActivityNotFoundException) {
                Timber.e(ex, "openLinkInApp::app failed. trying browser")
                val webIntent = Intent(Intent.ACTION_VIEW, uri)
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(webIntent)
            }
        } catch (ex: Exception) {
            Timber.e(ex, "openLinkInApp::failed")
        }
    }

    /**
     * collapses whitespace into single spaces and limits the length to 100
     */
    fun prepareErrorMessage(message: String): String {
        // Stays as the original message if the regex step throws.
        var prepared = message
        try {
            // Because \s+ is the first alternative and already covers tabs and newlines, every run
            // of whitespace becomes one space, for example "a \n\t b" becomes "a b".
            prepared = Regex("\\s+|\\t+|\\n").replace(message, " ")
        } catch (ex: Exception) {
            Timber.e(ex, "prepHybridErrorLog")
        }
        return prepared.truncate(100)!!
    }

    /**
     * serialize session
     */
    fun serializeSession(): String? {
        // Returns null when building or serializing the client parameters throws, and the
        // exception is only logged.
        try {
            val clientParameters = repository.createClientParameters()
            return jsonSerializer.serialize(clientParameters)
        } catch (ex: Exception) {
            Timber.e(ex, "serializeSession")
        }
        return null
    }

    /**
     * Called only from openNativeConversation after all four values are checked, even though the
     * parameters are still declared nullable.
     */
    private fun startConversationActivity(receiverId: String?, userName: String?, pictureUrl: String?, idConversation: String?) {
        val intent = Intent(context, MessageActivity::class.java)
        intent.putExtra("uuid", receiverId)
        intent.putExtra("user_name", userName)
        intent.putExtra("picture_url", pictureUrl)
        intent.putExtra("conversation_id", idConversation)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
