/*
 * Connects the private video call screen's inflated layout to typed view fields and keeps one
 * included layout in step with it. A static table assigns each view id a slot index, the public
 * constructor has mapBindings fill a 107-slot array from the root, and the private constructor
 * hands those slots to the superclass in its parameter order. The VIP user enter layout is
 * included under the view in slot 1, its binding sits in slot 2, and it is watched as local field
 * 0. Dirty state is one long guarded by synchronized(this): bit 0x1 marks a change in the included
 * binding and 0x2 a full invalidation. No binding variables exist, so a rebind only clears the
 * flags and runs the included binding's pending work.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.BR;
import com.lordavex.who.R;

public class ActivityPrivateCallVideoBindingImpl extends ActivityPrivateCallVideoBinding {

    /**
     * Describes the included layouts for mapBindings: which slot hosts an include, which slot
     * receives its binding and which layout resource it inflates.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array; mapBindings reads it while
     * walking the inflated hierarchy.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 107 is the slot count and must equal the count passed to mapBindings in the public
        // constructor and exceed the highest slot used, 106; slot 0 is the root LinearLayout and
        // slot 1 the ConstraintLayout hosting the include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(107);
        // The three arrays are parallel: index 0 ties the include tag
        // "layout_livestream_vip_user_enter" to slot 2 and to
        // R.layout.layout_livestream_vip_user_enter, all under the host view in slot 1; adding
        // another include means extending all three arrays together.
        sIncludes.setIncludes(
                1, new String[]{"layout_livestream_vip_user_enter"},
                new int[]{2}, new int[]{R.layout.layout_livestream_vip_user_enter});
        // Slots 3 to 106 come from this table, each id with its own slot; slots 0 to 2 are absent
        // here because the root, the include host and the include itself are located by the
        // settings above rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // A slot number is the index the constructor later casts, so table and cast list must
        // agree: age_textview goes to slot 11, and bindings[11] is cast to WhoTextView as the
        // first view argument to the superclass.
        sViewsWithIds.put(R.id.in_call_notification, 3);
        sViewsWithIds.put(R.id.imageview_profile, 4);
        sViewsWithIds.put(R.id.backgroundVideoPlayerView, 5);
        sViewsWithIds.put(R.id.viewBlackOverlay, 6);
        sViewsWithIds.put(R.id.imageViewCameraIcon, 7);
        sViewsWithIds.put(R.id.textViewCoinSpending, 8);
        sViewsWithIds.put(R.id.constraint_layout_name_info, 9);
        sViewsWithIds.put(R.id.textview_username, 10);
        sViewsWithIds.put(R.id.age_textview, 11);
        sViewsWithIds.put(R.id.verified_imageview, 12);
        sViewsWithIds.put(R.id.callVipStateBadgeImage, 13);
        sViewsWithIds.put(R.id.imageview_caller_country, 14);
        sViewsWithIds.put(R.id.textview_caller_country_name, 15);
        sViewsWithIds.put(R.id.image_view_ic_private_call_favorite, 16);
        sViewsWithIds.put(R.id.textview_popular_user_like_count, 17);
        sViewsWithIds.put(R.id.barrier_incoming_call_country_and_like, 18);
        sViewsWithIds.put(R.id.call_cost_textview, 19);
        sViewsWithIds.put(R.id.call_duration_rounded_info_textview, 20);
        sViewsWithIds.put(R.id.twCallingCost, 21);
        sViewsWithIds.put(R.id.textview_connection_status, 22);
        sViewsWithIds.put(R.id.constraint_layout_call_specific, 23);
        sViewsWithIds.put(R.id.imageview_call_title, 24);
        sViewsWithIds.put(R.id.textview_call_title, 25);
        sViewsWithIds.put(R.id.text_view_call_earnings, 26);
        sViewsWithIds.put(R.id.image_view_ic_call_earnings, 27);
        sViewsWithIds.put(R.id.textview_gain_per_minute, 28);
        sViewsWithIds.put(R.id.linearlayout_call_buttons, 29);
        sViewsWithIds.put(R.id.button_decline_call, 30);
        sViewsWithIds.put(R.id.button_accept_call, 31);
        sViewsWithIds.put(R.id.remote_video_view_container_outer, 32);
        sViewsWithIds.put(R.id.remote_video_view_container, 33);
        sViewsWithIds.put(R.id.imageview_blur, 34);
        sViewsWithIds.put(R.id.imageview_muted, 35);
        sViewsWithIds.put(R.id.textview_muted, 36);
        sViewsWithIds.put(R.id.lottie_speaking, 37);
        sViewsWithIds.put(R.id.textview_conversation_time_isolated_region, 38);
        sViewsWithIds.put(R.id.button_gift, 39);
        sViewsWithIds.put(R.id.linearlayout_safe_mode, 40);
        sViewsWithIds.put(R.id.linearlayout_blur_info_message, 41);
        sViewsWithIds.put(R.id.textview_blur_info_message, 42);
        sViewsWithIds.put(R.id.button_blur_info_message, 43);
        sViewsWithIds.put(R.id.draggable_gift_button, 44);
        sViewsWithIds.put(R.id.textview_camera_mic_off_info, 45);
        sViewsWithIds.put(R.id.imageview_remote_camera_off, 46);
        sViewsWithIds.put(R.id.imageview_remote_mic_off, 47);
        sViewsWithIds.put(R.id.textview_remote_mic_off, 48);
        sViewsWithIds.put(R.id.textview_remote_camera_off, 49);
        sViewsWithIds.put(R.id.lottie_speaking_remote, 50);
        sViewsWithIds.put(R.id.guideline3, 51);
        sViewsWithIds.put(R.id.constraint_layout_calling_user_info, 52);
        sViewsWithIds.put(R.id.profileLayout, 53);
        sViewsWithIds.put(R.id.circular_profile_picture, 54);
        sViewsWithIds.put(R.id.constraint_layout, 55);
        sViewsWithIds.put(R.id.textview_name_age, 56);
        sViewsWithIds.put(R.id.textview_popular_user_like_count_small, 57);
        sViewsWithIds.put(R.id.text_view_popular_user, 58);
        sViewsWithIds.put(R.id.vipStateBadgeImage, 59);
        sViewsWithIds.put(R.id.linearlayout_country_profile, 60);
        sViewsWithIds.put(R.id.imageview_popular_user_country, 61);
        sViewsWithIds.put(R.id.textview_popular_user_country, 62);
        sViewsWithIds.put(R.id.imageview_report, 63);
        sViewsWithIds.put(R.id.linearlayout_popular_user_gains_per_minute, 64);
        sViewsWithIds.put(R.id.text_view_safety_status_safe, 65);
        sViewsWithIds.put(R.id.text_view_safety_status_private, 66);
        sViewsWithIds.put(R.id.linearlayout_coin_gains_per_minute, 67);
        sViewsWithIds.put(R.id.earningsTextView, 68);
        sViewsWithIds.put(R.id.coinGainedImage, 69);
        sViewsWithIds.put(R.id.textview_coin_amount_gain_sum, 70);
        sViewsWithIds.put(R.id.imageview_safe_mode, 71);
        sViewsWithIds.put(R.id.linearlayoutBottomCountryProfile, 72);
        sViewsWithIds.put(R.id.imageviewVipUserCountry, 73);
        sViewsWithIds.put(R.id.textviewVipUserCountry, 74);
        sViewsWithIds.put(R.id.guideline1, 75);
        sViewsWithIds.put(R.id.local_video_view_container_outer, 76);
        sViewsWithIds.put(R.id.local_video_view_container_inner, 77);
        sViewsWithIds.put(R.id.local_video_view_container, 78);
        sViewsWithIds.put(R.id.imageview_blur_local, 79);
        sViewsWithIds.put(R.id.textview_conversation_time, 80);
        sViewsWithIds.put(R.id.constraint_layout_local_icon_container, 81);
        sViewsWithIds.put(R.id.imageView_local_microphone_off, 82);
        sViewsWithIds.put(R.id.imageView_local_camera_off, 83);
        sViewsWithIds.put(R.id.local_profile_picture_container, 84);
        sViewsWithIds.put(R.id.imageView_local_profile_picture, 85);
        sViewsWithIds.put(R.id.lottie_speaking_local, 86);
        sViewsWithIds.put(R.id.relativelayout_coin_amount, 87);
        sViewsWithIds.put(R.id.textView_coin_amount, 88);
        sViewsWithIds.put(R.id.appCompatImageView, 89);
        sViewsWithIds.put(R.id.big_gift_view, 90);
        sViewsWithIds.put(R.id.linearlayout_gift_sent, 91);
        sViewsWithIds.put(R.id.image_view_gift_sent, 92);
        sViewsWithIds.put(R.id.text_view_gift_sent, 93);
        sViewsWithIds.put(R.id.framelayout_message, 94);
        sViewsWithIds.put(R.id.recycleview_message, 95);
        sViewsWithIds.put(R.id.button_user_favorite, 96);
        sViewsWithIds.put(R.id.button_open_chat, 97);
        sViewsWithIds.put(R.id.button_close_video, 98);
        sViewsWithIds.put(R.id.button_hamburger_menu, 99);
        sViewsWithIds.put(R.id.constraintlayout_send_message, 100);
        sViewsWithIds.put(R.id.imageview_translation, 101);
        sViewsWithIds.put(R.id.edittext_message, 102);
        sViewsWithIds.put(R.id.button_send, 103);
        sViewsWithIds.put(R.id.guideline7, 104);
        sViewsWithIds.put(R.id.guideline8, 105);
        sViewsWithIds.put(R.id.faceUnityView, 106);
    }
    /**
     * Starting with every bit set makes the object report pending work until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root using sIncludes and sViewsWithIds and returns an Object array of 107
     * entries, one per slot, which the private constructor unpacks.
     */
    public ActivityPrivateCallVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 107, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to super is the number of observed local fields and matches the single case, 0,
     * in onFieldChange. The casts follow the superclass constructor's parameter order, not slot
     * order, so a swapped argument would hand a field the wrong view or fail its cast with
     * ClassCastException.
     */
    private ActivityPrivateCallVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.lordavex.who.customviews.WhoTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
                , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[18]
                , (com.lordavex.who.customviews.BigGiftView) bindings[90]
                , (com.lordavex.who.customviews.WhoButton) bindings[31]
                , (com.lordavex.who.customviews.WhoButton) bindings[43]
                , (com.lordavex.who.customviews.WhoButton) bindings[98]
                , (com.lordavex.who.customviews.WhoButton) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[99]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[97]
                , (android.widget.ImageButton) bindings[103]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[96]
                , (com.lordavex.who.utilities.TextViewWithImages) bindings[19]
                , (com.lordavex.who.customviews.WhoTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[54]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[100]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
                , (com.lordavex.who.customviews.WhoTextView) bindings[68]
                , (com.lordavex.who.customviews.ChatEditText) bindings[102]
                , (com.garreza.lib_face_unity.view.FaceUnityView) bindings[106]
                , (android.widget.FrameLayout) bindings[94]
                , (androidx.constraintlayout.widget.Guideline) bindings[75]
                , (androidx.constraintlayout.widget.Guideline) bindings[51]
                , (androidx.constraintlayout.widget.Guideline) bindings[104]
                , (androidx.constraintlayout.widget.Guideline) bindings[105]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[92]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
                , (android.widget.ImageView) bindings[61]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
                , (android.widget.ImageButton) bindings[101]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
                , (com.lordavex.who.customviews.InCallNotificationView) bindings[3]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[72]
                , (android.widget.LinearLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.LinearLayout) bindings[91]
                , (android.widget.LinearLayout) bindings[64]
                , (android.widget.LinearLayout) bindings[40]
                , (androidx.cardview.widget.CardView) bindings[84]
                , (androidx.cardview.widget.CardView) bindings[78]
                , (android.widget.FrameLayout) bindings[77]
                , (android.widget.FrameLayout) bindings[76]
                , (com.airbnb.lottie.LottieAnimationView) bindings[37]
                , (com.airbnb.lottie.LottieAnimationView) bindings[86]
                , (com.airbnb.lottie.LottieAnimationView) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
                , (androidx.recyclerview.widget.RecyclerView) bindings[95]
                , (android.widget.RelativeLayout) bindings[87]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[0]
                , (com.lordavex.who.customviews.WhoTextView) bindings[26]
                , (com.lordavex.who.customviews.WhoTextView) bindings[88]
                , (com.lordavex.who.customviews.WhoTextView) bindings[8]
                , (com.lordavex.who.customviews.WhoTextView) bindings[93]
                , (com.lordavex.who.customviews.WhoTextView) bindings[58]
                , (com.lordavex.who.customviews.WhoTextView) bindings[66]
                , (com.lordavex.who.customviews.WhoTextView) bindings[65]
                , (com.lordavex.who.customviews.WhoTextView) bindings[42]
                , (com.lordavex.who.customviews.WhoTextView) bindings[25]
                , (com.lordavex.who.customviews.WhoTextView) bindings[15]
                , (com.lordavex.who.customviews.WhoTextView) bindings[45]
                , (com.lordavex.who.customviews.WhoTextView) bindings[70]
                , (com.lordavex.who.customviews.WhoTextView) bindings[22]
                , (com.lordavex.who.customviews.WhoTextView) bindings[80]
                , (com.lordavex.who.customviews.WhoTextView) bindings[38]
                , (com.lordavex.who.customviews.WhoTextView) bindings[28]
                , (com.lordavex.who.customviews.WhoTextView) bindings[36]
                , (com.lordavex.who.customviews.WhoTextView) bindings[56]
                , (com.lordavex.who.customviews.WhoTextView) bindings[62]
                , (com.lordavex.who.customviews.WhoTextView) bindings[17]
                , (com.lordavex.who.customviews.WhoTextView) bindings[57]
                , (com.lordavex.who.customviews.WhoTextView) bindings[49]
                , (com.lordavex.who.customviews.WhoTextView) bindings[48]
                , (com.lordavex.who.customviews.WhoTextView) bindings[10]
                , (com.lordavex.who.customviews.WhoTextView) bindings[74]
                , (com.lordavex.who.customviews.WhoTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.view.View) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
                , (com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) bindings[2]
        );
        // Clears the tags on the include host and the root view, leaving both null once the slots
        // have been mapped.
        this.constraintLayoutParent.setTag(null);
        this.rootView.setTag(null);
        // Registers the included binding as a child so it is rebound along with this one; it
        // relies on super having already assigned vipUserEnterContainer from slot 2.
        setContainedBinding(this.vipUserEnterContainer);
        // Stores this binding on the root view so the binding can be retrieved from the view
        // later, as DataBindingUtil.getBinding does.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, so the included layout is bound
        // even though this layout declares no variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 rather than OR-ing it drops any pending 0x1 bit, which a full invalidation
        // already covers; the lock matches the one taken in the other flag methods.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated outside the lock, so this binding's monitor is never held while
        // the child takes its own.
        vipUserEnterContainer.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then asks the child outside it; a
        // change pending only in the included layout still yields true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vipUserEnterContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables are declared, so any variableId is accepted, nothing is stored, and
        // true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the same owner to the included binding lets any lifecycle-aware observers
        // there follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        vipUserEnterContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the only observed field declared by the 1 passed
        // to super; any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVipUserEnterContainer((com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVipUserEnterContainer(com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding VipUserEnterContainer, int fieldId) {
        // Only the catch-all BR._all notification marks this binding dirty; a change to one
        // specific field of the included binding returns false and is left to that binding to
        // handle. With flags at 0, BR._all ORs in 0x1 and returns true, and the superclass then
        // schedules a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before any work so that a change arriving during the pass sets fresh
        // bits and causes another pass instead of being wiped afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout has no binding expressions of its own, so the pass consists only of running
        // the included binding's pending bindings.
        executeBindingsOn(vipUserEnterContainer);
    }
}
