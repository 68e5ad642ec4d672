/*
 * Shows a cancelable VIP upgrade dialog with the current user's profile picture, VIP badge and a
 * tier-specific frame animation. The binding exists only from onCreateView until onDestroyView,
 * and initUi reads it from onViewCreated. Tapping the button opens the VIP privileges screen and
 * dismisses the dialog. Every dismiss or cancel also finishes the host activity with RESULT_OK
 * when that host is PurchaseCoinActivity, so the purchase screen closes together with the dialog.
 */
package com.lordavex.who.fragments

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
import androidx.appcompat.app.AppCompatDialogFragment
import com.lordavex.who.R
import com.lordavex.who.activities.PurchaseCoinActivity
import com.lordavex.who.activities.VipPrivilegesActivity
import com.lordavex.who.databinding.FragmentVipUpgradeDialogBinding
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.loadImageWithPlaceholder

class VipUpgradeDialogFragment : AppCompatDialogFragment() {

    private var _binding: FragmentVipUpgradeDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentVipUpgradeDialogBinding get() = _binding!!


    init {
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        initUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held after the view is
        // gone.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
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

    /**
     * Runs on explicit dismissal, including the button tap. Back presses and outside touches go
     * through onCancel instead, so both paths finish the host.
     */
    override fun dismiss() {
        finishPurchaseCoinActivity()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        finishPurchaseCoinActivity()
        super.onCancel(dialog)
    }

    private fun finishPurchaseCoinActivity() {
        (activity as? PurchaseCoinActivity)?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun initUi() {
        // The profile may be null; picture and badge still get null values, and the frame
        // animation is then left unset.
        val userProfile = Utilities.getUserProfile(requireContext())
        binding.upgradeDialogProfilePicture.loadImageWithPlaceholder(
            imagePath = userProfile?.ppThumbnailUrl,
            placeHolder = R.drawable.ic_empty_profile
        )
        binding.upgradeDialogVipBadge.applyBadge(userProfile?.vipState)
        binding.upgradeDialogButton.setOnClickListener {
            // The new screen is started before dismiss, which may finish the host activity.
            startActivity(Intent(context, VipPrivilegesActivity::class.java))
            dismiss()
        }
        userProfile?.vipState?.let { showProfileOverlayAnimation(it) }
    }

    private fun showProfileOverlayAnimation(vipState: APIVIPState) {
        // Bronze, silver and gold each pair an asset folder with their own Lottie file. Any other
        // state hides the view and returns early, so only these three tiers reach playAnimation.
        when (vipState) {
            APIVIPState.BRONZE -> {
                binding.upgradeDialogVipAnimation.apply {
                    imageAssetsFolder = "bronze_images/"
                    setAnimation(R.raw.lottie_bronze_user_frame)
                }
            }
            APIVIPState.SILVER -> {
                binding.upgradeDialogVipAnimation.apply {
                    imageAssetsFolder = "silver_images/"
                    setAnimation(R.raw.lottie_silver_user_frame)
                }
            }
            APIVIPState.GOLD -> {
                binding.upgradeDialogVipAnimation.apply {
                    imageAssetsFolder = "gold_images/"
                    setAnimation(R.raw.lottie_gold_user_frame)
                }
            }
            else -> {
                binding.upgradeDialogVipAnimation.setGone()
                return
            }
        }
        binding.upgradeDialogVipAnimation.setVisible()
        binding.upgradeDialogVipAnimation.playAnimation()
    }

    companion object {
        fun newInstance() = VipUpgradeDialogFragment()
    }

}
