/*
 * Shows the picked media whose size exceeds a limit and lets the user either go back to edit the
 * selection or drop those items and continue. show() builds the dialog through newInstance, which
 * sets the list and limit as fields, and attaches the listener before display. When the view is
 * created, the oversized items are filtered into a RecyclerView whose height follows their count,
 * and both buttons are wired. Each button reports to the listener and then dismisses the dialog.
 */
package com.lordavex.who.domain.mediapicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.FragmentMediaLimitationDialogBinding
import com.lordavex.who.ui.premiummedia.adapter.OverSizedItemListAdapter
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OverSizedSelectionDialogFragment :
    Hilt_OverSizedSelectionDialogFragment<FragmentMediaLimitationDialogBinding>() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    private var mediaList: List<MediaPickResponse>? = null
    var maxMediaSize: Int? = null

    override val canceledOnTouchOutside = false
    override val layoutResId = R.layout.fragment_media_limitation_dialog

    private var overSizedSelectionButtonClickListener: OverSizedSelectionButtonClickListener? = null

    private lateinit var adapter: OverSizedItemListAdapter

    private fun checkOverSizedMediaAndSubmit() {
        // With no limit there is nothing to check, so the dialog closes at once; a null or empty
        // list leaves it open with an empty list.
        val maxSize = maxMediaSize ?: return dismissAllowingStateLoss()
        val medias = mediaList
        if (medias.isNullOrEmpty()) return
        // Items without a size are never treated as oversized, and the test is strict, so a size
        // equal to the limit passes.
        val filtered = medias.filter { it.size != null && it.size!! > maxSize }
        if (filtered.isNotEmpty()) {
            // If every item is over the limit, removing them would leave nothing to continue with,
            // so only the edit button stays.
            if (mediaList != null && filtered.size == mediaList!!.size) {
                binding?.buttonRemoveAndContinue?.hide()
            }
            submitOverSizedMedias(filtered)
        }
    }

    private fun removeOverSizedMedia() {
        val maxSize = maxMediaSize
        val withinLimitList = mediaList?.toMutableList()

        // Uses the same rule as the display filter, so the listener gets exactly the items not
        // shown; with a null limit nothing is removed.
        withinLimitList?.removeAll { it.size != null && maxSize != null && it.size!! > maxSize }
        overSizedSelectionButtonClickListener?.onMediaRemoved(withinLimitList)
        dismissAllowingStateLoss()
    }

    private fun setOnClickListeners() {
        binding?.buttonEditSelection?.setSingleOnClickListener {
            overSizedSelectionButtonClickListener?.onEditSelection()
            dismissAllowingStateLoss()
        }

        binding?.buttonRemoveAndContinue?.setSingleOnClickListener {
            removeOverSizedMedia()
        }
    }

    private fun submitOverSizedMedias(medias: List<MediaPickResponse>?) {
        // Each row is 40dp and the list is capped at five rows: 3 items give 120dp, while 7 items
        // give 200dp and the rest scroll.
        val height = if (medias.isNullOrEmpty()) 0f
        else {
            if (medias.size < 5) 40f * medias.size // 40dp each item
            else 200f // 5x40dp
        }
        val layoutParams = binding?.recyclerViewMedia?.layoutParams
        layoutParams?.height = height.dpToPx(requireContext()).toInt()
        binding?.recyclerViewMedia?.layoutParams = layoutParams
        adapter.submitList(medias)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it already exists when onViewCreated attaches it and submits the
        // filtered list.
        adapter = OverSizedItemListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerViewMedia?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerViewMedia?.adapter = adapter
        // Runs after the adapter is attached so submitList reaches the visible RecyclerView.
        checkOverSizedMediaAndSubmit()
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        binding?.textViewDescription?.text =
            context?.getString(R.string.premium_media_size_not_exceed, maxMediaSize)

        setOnClickListeners()
    }

    /**
     * Set the listener to be notified when the user click to the buttons
     */
    fun setButtonClickListener(listener: OverSizedSelectionButtonClickListener) {
        overSizedSelectionButtonClickListener = listener
    }

    companion object {

        fun newInstance(
            mediaList: List<MediaPickResponse>?,
            maxMediaSize: Int?
        ): OverSizedSelectionDialogFragment {
            val dialogFragment = OverSizedSelectionDialogFragment()
            dialogFragment.mediaList = mediaList
            dialogFragment.maxMediaSize = maxMediaSize
            return dialogFragment
        }

        fun show(
            supportFragmentManager: FragmentManager,
            mediaList: List<MediaPickResponse>?,
            maxMediaSize: Int?,
            listener: OverSizedSelectionButtonClickListener
        ) {
            val dialogFragment = newInstance(mediaList, maxMediaSize)
            // Set before showing so button clicks have a listener to report to.
            dialogFragment.setButtonClickListener(listener)
            supportFragmentManager.showDialogFragment(
                dialogFragment,
                OverSizedSelectionDialogFragment::class.java.simpleName,
                false
            )
        }
    }
}
