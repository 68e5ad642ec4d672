/*
 * Shows a dialog with the signed-in user's profile picture, VIP badge and, for bronze, silver or
 * gold, an animated VIP frame, plus a button that opens VipPrivilegesActivity. The profile is read
 * from AppSessionManager in initUi, which onViewCreated calls once the binding has been inflated
 * in onCreateView. Both the dismiss() path and the cancel path call finishPurchaseCoinActivity, so
 * a PurchaseCoinActivity host closes with RESULT_OK whichever way the dialog goes away. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.lordavex.who.ui.vip

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.lordavex.who.R
import com.lordavex.who.activities.PurchaseCoinActivity
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.databinding.FragmentVipUpgradeDialogBinding
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.applyBadge
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VipUpgradeDialogFragment : Hilt_VipUpgradeDialogFragment() {

    private var _binding: FragmentVipUpgradeDialogBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, because
     * _binding is null there.
     */
    private val binding get() = checkNotNull(_binding)

    @Inject
    lateinit var appSessionManager: AppSessionManager

    init {
        // Set again in onViewCreated, so the dialog can be closed by back press or an outside tap.
        isCancelable = true
    }

    companion object {

        fun newInstance(): VipUpgradeDialogFragment {
            return VipUpgradeDialogFragment()
        }

    }

    /**
     * Does nothing unless the host activity is a PurchaseCoinActivity; that host finishes with
     * RESULT_OK.
     */
    private fun finishPurchaseCoinActivity() {
        (activity as? PurchaseCoinActivity)?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun initUi() {
        val userProfile = appSessionManager.getUserProfile()

        // Loads the thumbnail first and falls back to the full image, cropped to 120 by 120. With
        // no profile, both URLs are null.
        binding.upgradeDialogProfilePicture.loadPictureWithFallbackAndSize(
            url = userProfile?.ppThumbnailUrl,
            fallbackUrl = userProfile?.ppImageUrl,
            crop = true,
            width = 120,
            height = 120
        )

        binding.upgradeDialogVipBadge.applyBadge(userProfile?.vipState)

        binding.upgradeDialogButton.setOnClickListener {
            // The privileges screen is started before dismiss(), which may also finish a
            // PurchaseCoinActivity host.
            startActivity(Intent(context, VipPrivilegesActivity::class.java))
            dismiss()
        }

        // With no profile or no VIP state, the animation view is left as the layout defines it.
        userProfile?.vipState?.let { showProfileOverlayAnimation(it) }
    }

    private fun showProfileOverlayAnimation(vipState: APIVIPState) {
        // Each supported tier sets its image folder before its Lottie file, so the animation can
        // find its image assets. Any other state hides the view and returns early, which skips
        // show() and playAnimation().
        when (vipState) {
            APIVIPState.BRONZE -> {
                binding.upgradeDialogVipAnimation.imageAssetsFolder = "bronze_images/"
                binding.upgradeDialogVipAnimation.setAnimation(R.raw.lottie_bronze_user_frame)
            }
            APIVIPState.SILVER -> {
                binding.upgradeDialogVipAnimation.imageAssetsFolder = "silver_images/"
                binding.upgradeDialogVipAnimation.setAnimation(R.raw.lottie_silver_user_frame)
            }
            APIVIPState.GOLD -> {
                binding.upgradeDialogVipAnimation.imageAssetsFolder = "gold_images/"
                binding.upgradeDialogVipAnimation.setAnimation(R.raw.lottie_gold_user_frame)
            }
            else -> {
                binding.upgradeDialogVipAnimation.hide()
                return
            }
        }

        binding.upgradeDialogVipAnimation.show()
        binding.upgradeDialogVipAnimation.playAnimation()
    }

    override fun dismiss() {
        finishPurchaseCoinActivity()

        super.dismiss()
    }

    /**
     * A back press or outside tap arrives here rather than through dismiss(), so the host has to
     * be finished here too.
     */
    override fun onCancel(dialog: DialogInterface) {
        finishPurchaseCoinActivity()

        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This is needed for hiding the dialog title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVipUpgradeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed layout is not kept alive while the fragment
        // object lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the default window background so only the layout's own shape shows behind the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true

        initUi()
    }
}
