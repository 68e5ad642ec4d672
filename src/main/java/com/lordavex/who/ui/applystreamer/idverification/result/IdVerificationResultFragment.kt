/*
 * Shows the photo just captured for one ID side and lets the user either continue or retake it. On
 * creation it loads the photo from the navigation URI, displays it and stores the bitmap in the
 * activity-scoped view model under the front or rear slot. That shared storage lets
 * sendCapturedPhoto pick up the bitmap later, when the screen view model emits an upload event.
 * Navigation and upload are driven by events from the screen view model, and leaving for the
 * review screen recycles both stored bitmaps.
 */
package com.lordavex.who.ui.applystreamer.idverification.result

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.core.extension.loadRotatedBitmap
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentIdVerificationResultBinding
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class IdVerificationResultFragment :
  Hilt_IdVerificationResultFragment<IdVerificationResultViewModel, IdVerificationResultState, FragmentIdVerificationResultBinding>() {

  override val shouldHandleLoadingState: Boolean = true

  override val layoutResId: Int = R.layout.fragment_id_verification_result

  /**
   * Holds verificationStep and photoUri as packed into the bundle by the example screen's action.
   */
  val args: IdVerificationResultFragmentArgs by navArgs()
  /**
   * Shared with the other apply-streamer screens, so bitmaps stored here outlive this fragment.
   */
  val activityViewModel: ApplyStreamerViewModel by activityViewModels()

  override fun initBinding() {
    super.initBinding()
    binding?.fragment = this
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A missing URI is only logged; the screen still renders, just without a photo or a stored
    // bitmap.
    if (args.photoUri == null) {
      Timber.w("IdVerificationResultFragment::onViewCreated photo uri is null")
    }

    viewModel.setUiByStep(args.verificationStep)
    setCapturedPhoto()
  }

  override fun onViewState(state: IdVerificationResultState) {
    super.onViewState(state)

    // The card width comes from state in dp and is applied in pixels via dpToPx with the view's
    // context.
    binding?.cardViewVerificationPhoto?.let { view ->
      val params = view.layoutParams as ViewGroup.LayoutParams
      params.width = state.photoCardWidth.dpToPx(view.context).toInt()
      view.layoutParams = params
    }
  }

  override fun onViewEvent(event: ViewEvent) {
    super.onViewEvent(event)

    // Events not listed here are left to the base class.
    when (event) {
      is ApplyStreamerViewEvent.NavigateToIdVerificationExample -> {
        navigateToIdVerificationExample(event.step)
      }
      is ApplyStreamerViewEvent.SendVerificationId -> {
        sendCapturedPhoto(event.source)
      }
      is ApplyStreamerViewEvent.NavigateToInReview -> {
        navigateToApplyStreamerResult()
      }
    }
  }

  fun onContinueIdVerification() {
    viewModel.onContinueIdVerification(args.verificationStep)
  }

  fun reCaptureIdVerificationPhoto() {
    navigateToIdVerificationExample(args.verificationStep)
  }

  /**
   * Bitmap.recycle frees pixel memory, and nulling the fields keeps later code from drawing or
   * uploading a recycled bitmap.
   */
  private fun navigateToApplyStreamerResult() {
    runSafely {
      activityViewModel.apply {
        frontIdBitmap?.recycle()
        rearIdBitmap?.recycle()
        frontIdBitmap = null
        rearIdBitmap = null
      }
    }

    val actionToIdVerificationExample =
      IdVerificationResultFragmentDirections.actionToApplyStreamerResult()
    findNavController().navigate(actionToIdVerificationExample)
  }

  private fun navigateToIdVerificationExample(step: IdVerificationStep) {
    val actionToIdVerificationExample =
      IdVerificationResultFragmentDirections.actionToIdVerificationExample(step)
    findNavController().navigate(actionToIdVerificationExample)
  }

  private fun sendCapturedPhoto(source: MediaProcessSource) {
    viewLifecycleOwner.lifecycleScope.launch {
      // Any source other than the two ID sides ends the coroutine without uploading. The bitmap is
      // whatever setCapturedPhoto stored, so it is still null if that load has not finished.
      val bitmap = when (source) {
        MediaProcessSource.BECOME_STREAMER_FRONT_ID_VERIFICATION -> {
          activityViewModel.frontIdBitmap
        }
        MediaProcessSource.BECOME_STREAMER_REAR_ID_VERIFICATION -> {
          activityViewModel.rearIdBitmap
        }
        else -> return@launch
      }
      // The conversation id is read from the activity view model's current state at the moment of
      // sending.
      viewModel.sendCapturedPhoto(activityViewModel.state.value.conversationId, source, bitmap)
    }
  }

  private fun setCapturedPhoto() {
    args.photoUri?.let { uri ->
      viewLifecycleOwner.lifecycleScope.launch {
        // Loading runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // before the bitmap arrives.
        val bitmap = uri.loadRotatedBitmap(activity)
        binding?.imageViewVerificationPhoto?.setImageBitmap(bitmap)

        // Every step other than FRONT_ID writes to the rear slot.
        if (args.verificationStep == IdVerificationStep.FRONT_ID) {
          activityViewModel.frontIdBitmap = bitmap
        } else {
          activityViewModel.rearIdBitmap = bitmap
        }
      }
    }
  }
}
