/*
 * Shows a Hilt-injected dialog where the user rates another user with a star bar and then sends
 * that rating through the API repository. initUI fills in the name and bordered profile photo and
 * reacts to rating changes by swapping the info section for an icon, a caption and the rate row,
 * while clickListeners wires the close and rate actions. Every dismissal goes through onDismiss,
 * which notifies the registered OnDialogFragmentClosed listener. Both setup methods look views up
 * with requireView, so they are called from onViewCreated.
 */
package com.lordavex.who.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.customviews.SmartRatingBar
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.loadCircularImage
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingDialogOverlayFragment : Hilt_RatingDialogOverlayFragment() {

    // The rated user and the call's ids are kept in the arguments, so a dialog the system makes
    // anew still has them.
    private val user: APIUserProfile by lazy { Gson().fromJson(requireArguments().getString("arg_user"), APIUserProfile::class.java) }
    private val sessionId: String? by lazy { requireArguments().getString("arg_session_id") }
    private val roomId: String? by lazy { requireArguments().getString("arg_room_id") }

    @Inject
    lateinit var repository:API
    private var onDialogFragmentClosedListener: OnDialogFragmentClosed? = null

    
    private val icons: ArrayList<Int> =
        arrayListOf(
            R.drawable.ic_rating_one_star, R.drawable.ic_rating_two_stars,
            R.drawable.ic_rating_three_stars, R.drawable.ic_rating_four_stars, R.drawable.ic_rating_five_stars
        )

    
    private val texts: ArrayList<Int> =
        arrayListOf(
            R.string.rating_dialog_one_star, R.string.rating_dialog_two_stars,
            R.string.rating_dialog_three_stars, R.string.rating_dialog_four_stars, R.string.rating_dialog_five_stars
        )

    
    /**
     * Layout resource inflated by the base dialog.
     */
    override var getLayoutId = R.layout.fragment_rating_dialog_overlay

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(); clickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal: the close button, the rate row, or any other path.
        if (onDialogFragmentClosedListener != null)
            onDialogFragmentClosedListener!!.onClosed()
    }

    fun setOnCloseListener(onDialogFragmentClosed: OnDialogFragmentClosed) {
        this.onDialogFragmentClosedListener = onDialogFragmentClosed
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If the regular show throws, the fragment is still added through a transaction that
        // allows state loss, so the dialog appears and the exception does not propagate.
        try { super.show(manager, tag) } catch (illegal: Exception) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    private fun initUI() {

        requireView().findViewById<AppCompatTextView>(R.id.profileOverlayUserName).text = user.name
        // The 3 dp border width is converted to pixels for the current screen density before the
        // photo is loaded.
        Utilities.dpToPx(3.0f, requireContext()).let {
            requireView().findViewById<AppCompatImageView>(R.id.profileOverlayPicture).loadCircularImage(
                user.ppThumbnailUrl, R.drawable.ic_empty_profile, it) }
        requireView().findViewById<SmartRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { ratingBar, rating ->
            if (rating > 0) {
                requireView().findViewById<LinearLayoutCompat>(R.id.linearLayoutInfo).setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.profileRateUser).setVisible()
                requireView().findViewById<LinearLayoutCompat>(R.id.linearLayoutRatingImage).setVisible()
                requireView().findViewById<AppCompatImageView>(R.id.imageViewRating).setImageResource(icons[rating.toInt() - 1])
                requireView().findViewById<AppCompatTextView>(R.id.textViewRating).text = getString(texts[rating.toInt() - 1])
            } else ratingBar.rating = 1.0f
        }
    }

    private fun clickListeners(){
        requireView().findViewById<AppCompatImageButton>(R.id.imageButtonClose).setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<LinearLayoutCompat>(R.id.profileRateUser).setOnClickListener {
            // The bar's rating is truncated to an Int before it is sent. initUI makes this row
            // visible once a positive rating is chosen.
            repository.rateUser(sessionId, roomId, requireView().findViewById<SmartRatingBar>(R.id.ratingBar).rating.toInt(), null)
            dismissAllowingStateLoss()
        }
    }

    
    interface OnDialogFragmentClosed {
        fun onClosed()
    }

    companion object {
        
        fun newInstance(user:APIUserProfile, sessionId: String?, roomId: String?): RatingDialogOverlayFragment {
            return RatingDialogOverlayFragment().apply {
                arguments = bundleOf("arg_user" to Gson().toJson(user), "arg_session_id" to sessionId, "arg_room_id" to roomId)
            }
        }
    }
}
