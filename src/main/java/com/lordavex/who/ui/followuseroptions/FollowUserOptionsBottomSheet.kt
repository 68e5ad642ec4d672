/*
 * Bottom-sheet dialog offering the follow-user options for one user id. show creates the sheet
 * with the id in its arguments and displays it, and the caller then registers a listener. When a
 * row is clicked, the sheet passes the Unfollow choice with the id to the listener and closes
 * itself; with no listener registered the click does nothing.
 */
package com.lordavex.who.ui.followuseroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentFollowUserOptionsBinding

class FollowUserOptionsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentFollowUserOptionsBinding
    private lateinit var optionsAdapter: FollowUserOptionsAdapter
    /**
     * Read from arguments on first use; throws if the sheet was built without show's bundle or the
     * id is null.
     */
    private val userId: String by lazy { requireArguments().getString(KEY_USER_ID)!! }
    /**
     * Held only in memory, so a recreated fragment has no listener until registerListener is
     * called again.
     */
    private var listener: FollowUserOptionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog may be null here, so each step that sets the window animation and outside-touch
        // cancelling is null-safe.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(true)
        binding = FragmentFollowUserOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerAdapter()
    }

    private fun initRecyclerAdapter() {
        optionsAdapter = FollowUserOptionsAdapter(this::notifyOptionListener)
        binding.rvFollowUserOptions.run {
            layoutManager = LinearLayoutManager(context)
            adapter = optionsAdapter
        }
        optionsAdapter.submitList(FollowUserOption.options)
    }

    private fun notifyOptionListener(option: FollowUserOption) {
        val safeListener = listener ?: return
        when (option) {
            FollowUserOption.Unfollow -> {
                safeListener.unfollow(userId)
                // Dismisses only after the listener has been called.
                dismiss()
            }
        }
    }

    fun registerListener(listener: FollowUserOptionListener) {
        this.listener = listener
    }

    companion object {
        private const val KEY_USER_ID = "KeyUserId"
        private const val TAG = "FollowUserOptionsBottomSheet"

        /**
         * Returns the shown instance so the caller can register a listener on it.
         */
        fun show(userId: String, fragmentManager: FragmentManager): FollowUserOptionsBottomSheet {
            return FollowUserOptionsBottomSheet().apply {
                arguments = bundleOf(KEY_USER_ID to userId)
                show(fragmentManager, TAG)
            }
        }
    }
}
