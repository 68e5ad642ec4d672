/*
 * A panel that shows premium-media upload progress, with a list of receivers and a list of failed
 * media. initView must run first: it attaches both adapters and stores the caller's callbacks.
 * After that, setProgress pushes the overall state into the layout binding, and the two update
 * methods resize and refill their lists. All user events from the layout and both adapters go
 * through one fixed forwarder to whichever callbacks were stored last.
 */
package com.lordavex.who.customviews.premiummediaprogress

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.databinding.ViewPremiumMediaUploadProgressBinding
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.ui.premiummedia.adapter.FailedPremiumMediaListAdapter
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaReceiverProgressListAdapter
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState

class PremiumMediaUploadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPremiumMediaUploadProgressBinding =
        ViewPremiumMediaUploadProgressBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until initView runs; events raised before that are dropped.
     */
    private var outerCallbacks: PremiumMediaUploadCallbacks? = null

    /**
     * Both adapters and the layout hold this fixed forwarder rather than the caller's object. A
     * later initView therefore changes where events go without rebuilding the adapters.
     */
    private val innerCallbacks = object : PremiumMediaUploadCallbacks {
        override fun onUploadStarted() {
            outerCallbacks?.onUploadStarted()
        }

        override fun onMediaSelected(media: PremiumMediaModel) {
            outerCallbacks?.onMediaSelected(media)
        }

        override fun onReceiverSelected(receiver: ReceiverWithProgressModel) {
            outerCallbacks?.onReceiverSelected(receiver)
        }

        override fun onRetryClicked() {
            outerCallbacks?.onRetryClicked()
        }

        override fun onClose() {
            outerCallbacks?.onClose()
        }
    }

    /**
     * Created on first use, whether by initView or by an update call, and the same instance is
     * reused after that.
     */
    private val receiverListAdapter by lazy {
        PremiumMediaReceiverProgressListAdapter(innerCallbacks)
    }

    private val failedMediaListAdapter by lazy {
        FailedPremiumMediaListAdapter(innerCallbacks)
    }

    fun initView(callbacks: DefaultPremiumMediaUploadCallbacks) {
        outerCallbacks = callbacks

        // Gives the forwarder to the layout's binding variable, so views bound in the layout can
        // raise the same events as the lists.
        binding.innerCallbacks = innerCallbacks

        background = ContextCompat.getDrawable(
            context,
            R.drawable.background_upload_premium_media_progress,
        )

        // set up recycler views
        binding.recyclerViewReceiver.adapter = receiverListAdapter
        binding.recyclerViewFailedMedia.adapter = failedMediaListAdapter
    }

    /**
     * Only stores the state in the binding; how it is shown depends on the layout's bindings.
     */
    fun setProgress(premiumMediaViewState: PremiumMediaViewState) {
        binding.state = premiumMediaViewState
    }

    fun updateReceivers(receivers: List<ReceiverWithProgressModel>?) {
        // 40dp per row, capped at 200dp from five rows on
        val height = if (receivers.isNullOrEmpty()) {
            0f
        } else if (receivers.size < 5) {
            40f * receivers.size
        } else {
            200f
        }
        // Converts dp to pixels for the screen density, so 120dp at density 2.0 becomes 240px;
        // toInt drops any fraction.
        val updatedHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height,
            resources.displayMetrics,
        )
        val params = binding.recyclerViewReceiver.layoutParams
        params.height = updatedHeight.toInt()
        // The params are reassigned rather than only changed in place, because reassigning them
        // makes the view lay itself out again at the new height.
        binding.recyclerViewReceiver.layoutParams = params
        // The list is handed over even when it is null, and the height is set first, so an empty
        // list both collapses and clears the rows.
        receiverListAdapter.submitList(receivers)
    }

    fun updateFailedMedias(failedMedias: List<PremiumMediaModel>?) {
        // 40dp per row, capped at 200dp from five rows on
        val height = if (failedMedias.isNullOrEmpty()) {
            0f
        } else if (failedMedias.size < 5) {
            40f * failedMedias.size
        } else {
            200f
        }
        val updatedHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height,
            resources.displayMetrics,
        )
        val params = binding.recyclerViewFailedMedia.layoutParams
        params.height = updatedHeight.toInt()
        binding.recyclerViewFailedMedia.layoutParams = params
        failedMediaListAdapter.submitList(failedMedias)
    }

    /**
     * Only hides the panel; the callbacks, adapters and lists stay, so later updates still apply
     * if it is shown again.
     */
    fun endView() {
        hide()
    }
}
