/*
 * Connects the inflated views of a video chat screen to the typed fields of
 * ActivityVideochatBinding, and passes binding work on to three included layout bindings. Two
 * static tables describe the layout. sIncludes says which slots hold included layouts and where
 * their bindings go, and sViewsWithIds maps view ids to slots. Together they let mapBindings fill
 * one 141-slot array, which the private constructor casts and hands to the superclass. This
 * binding keeps no variables of its own: mDirtyFlags records which included binding changed,
 * onFieldChange sets those bits, and executeBindings clears them and runs each child.
 * invalidateAll, hasPendingBindings and setLifecycleOwner reach the three children as well as this
 * object.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ActivityVideochatBindingImpl extends ActivityVideochatBinding  {

    /**
     * Include table sized for 141 slots, indexes 0 to 140. It tells mapBindings which parent slots
     * contain included layouts and which slots receive the bindings of those layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The ids here cover slots 6 to 140;
     * slots 0 to 5 are not listed and are filled by other means.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size must match the 141 given to mapBindings in the public constructor, because both
        // describe the same bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(141);
        // Slot 1 holds one include, the live stream VIP user entry layout, and that layout's
        // binding is placed in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_livestream_vip_user_enter"},
            new int[] {3},
            new int[] {R.layout.layout_livestream_vip_user_enter});
        // Slot 2 holds two includes. The three arrays are read in parallel, so the reseller badge
        // binding goes to slot 4 and the agency badge binding to slot 5, matching the casts of
        // bindings[4] and bindings[5] in the constructor.
        sIncludes.setIncludes(2, 
            new String[] {"layout_reseller_badge", "layout_agency_badge"},
            new int[] {4, 5},
            new int[] {R.layout.layout_reseller_badge,
                R.layout.layout_agency_badge});
        // Filled once in this static block and only read afterwards, by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers rise from 6 with no gaps. A new id needs a slot that no other entry or
        // include uses, and the array size 141 must stay larger than the highest slot.
        sViewsWithIds.put(R.id.dim_layout, 6);
        sViewsWithIds.put(R.id.privatePopupAnim, 7);
        sViewsWithIds.put(R.id.layout_privatePopup, 8);
        sViewsWithIds.put(R.id.textView_privatePopupInfo, 9);
        sViewsWithIds.put(R.id.textView_privatePopupCost, 10);
        sViewsWithIds.put(R.id.imageView_privatePopupCoin, 11);
        sViewsWithIds.put(R.id.remote_video_view_container_outer, 12);
        sViewsWithIds.put(R.id.view_fake_video, 13);
        sViewsWithIds.put(R.id.remote_video_view_container, 14);
        sViewsWithIds.put(R.id.imageview_blur, 15);
        sViewsWithIds.put(R.id.imageview_muted, 16);
        sViewsWithIds.put(R.id.textview_muted, 17);
        sViewsWithIds.put(R.id.lottie_speaking, 18);
        sViewsWithIds.put(R.id.textview_conversation_time_isolated_region, 19);
        sViewsWithIds.put(R.id.framelayout_countdown_video, 20);
        sViewsWithIds.put(R.id.textview_remoteVideoBlock, 21);
        sViewsWithIds.put(R.id.button_gift, 22);
        sViewsWithIds.put(R.id.linearlayout_gift_sent, 23);
        sViewsWithIds.put(R.id.image_view_gift_sent, 24);
        sViewsWithIds.put(R.id.text_view_gift_sent, 25);
        sViewsWithIds.put(R.id.linearlayout_safe_mode, 26);
        sViewsWithIds.put(R.id.textview_camera_mic_off_info, 27);
        sViewsWithIds.put(R.id.imageview_remote_camera_off, 28);
        sViewsWithIds.put(R.id.imageview_remote_mic_off, 29);
        sViewsWithIds.put(R.id.textview_remote_mic_off, 30);
        sViewsWithIds.put(R.id.textview_remote_camera_off, 31);
        sViewsWithIds.put(R.id.lottie_speaking_remote, 32);
        sViewsWithIds.put(R.id.guideline3, 33);
        sViewsWithIds.put(R.id.local_video_view_container_outer, 34);
        sViewsWithIds.put(R.id.local_video_view_container_inner, 35);
        sViewsWithIds.put(R.id.local_video_view_container, 36);
        sViewsWithIds.put(R.id.imageview_blur_local, 37);
        sViewsWithIds.put(R.id.textview_conversation_time, 38);
        sViewsWithIds.put(R.id.constraint_layout_local_icon_container, 39);
        sViewsWithIds.put(R.id.imageView_local_microphone_off, 40);
        sViewsWithIds.put(R.id.imageView_local_camera_off, 41);
        sViewsWithIds.put(R.id.circular_profile_picture_local, 42);
        sViewsWithIds.put(R.id.lottie_speaking_local, 43);
        sViewsWithIds.put(R.id.relativelayout_coin_amount, 44);
        sViewsWithIds.put(R.id.textView_coin_amount, 45);
        sViewsWithIds.put(R.id.appCompatImageView, 46);
        sViewsWithIds.put(R.id.linearlayout_coin_conversation_request, 47);
        sViewsWithIds.put(R.id.textview_coin_conversation_request_title, 48);
        sViewsWithIds.put(R.id.textview_coin_conversation_request_desc, 49);
        sViewsWithIds.put(R.id.constraint_layout_calling_user_info, 50);
        sViewsWithIds.put(R.id.profileLayout, 51);
        sViewsWithIds.put(R.id.circular_profile_picture_remote, 52);
        sViewsWithIds.put(R.id.constraint_layout, 53);
        sViewsWithIds.put(R.id.textview_name_age, 54);
        sViewsWithIds.put(R.id.linearlayout_like_count_top, 55);
        sViewsWithIds.put(R.id.textview_popular_user_like_count_small, 56);
        sViewsWithIds.put(R.id.linearlayout_popular_user_text, 57);
        sViewsWithIds.put(R.id.vipStateBadgeImage, 58);
        sViewsWithIds.put(R.id.linearlayout_country_profile, 59);
        sViewsWithIds.put(R.id.imageview_popular_user_country, 60);
        sViewsWithIds.put(R.id.textview_popular_user_country, 61);
        sViewsWithIds.put(R.id.linearlayout_popular_user_gains_per_minute, 62);
        sViewsWithIds.put(R.id.text_view_safety_status_safe, 63);
        sViewsWithIds.put(R.id.text_view_safety_status_private, 64);
        sViewsWithIds.put(R.id.linearlayout_coin_gains_per_minute, 65);
        sViewsWithIds.put(R.id.earningsTextView, 66);
        sViewsWithIds.put(R.id.coinGainedImage, 67);
        sViewsWithIds.put(R.id.textview_coin_amount_gain_sum, 68);
        sViewsWithIds.put(R.id.imageview_safe_mode, 69);
        sViewsWithIds.put(R.id.imageview_report, 70);
        sViewsWithIds.put(R.id.linearlayoutBottomCountryProfile, 71);
        sViewsWithIds.put(R.id.imageviewVipUserCountry, 72);
        sViewsWithIds.put(R.id.textviewVipUserCountry, 73);
        sViewsWithIds.put(R.id.guideline1, 74);
        sViewsWithIds.put(R.id.framelayout_message, 75);
        sViewsWithIds.put(R.id.recycleview_message, 76);
        sViewsWithIds.put(R.id.linearlayout_popular_limited_conversation, 77);
        sViewsWithIds.put(R.id.textview_popular_limited_conversation_text, 78);
        sViewsWithIds.put(R.id.textview_popular_limited_conversation_remaining_time, 79);
        sViewsWithIds.put(R.id.textview_popular_limited_conversation_hidden_time, 80);
        sViewsWithIds.put(R.id.textview_coin_conversation_text, 81);
        sViewsWithIds.put(R.id.textview_coin_request_sent, 82);
        sViewsWithIds.put(R.id.textview_coin_request_sent_desc, 83);
        sViewsWithIds.put(R.id.progressbar_coin_request, 84);
        sViewsWithIds.put(R.id.button_user_favorite, 85);
        sViewsWithIds.put(R.id.button_open_chat, 86);
        sViewsWithIds.put(R.id.button_exit_video, 87);
        sViewsWithIds.put(R.id.button_skip_video, 88);
        sViewsWithIds.put(R.id.textview_video_skip, 89);
        sViewsWithIds.put(R.id.button_hamburger_menu, 90);
        sViewsWithIds.put(R.id.txtSharedID, 91);
        sViewsWithIds.put(R.id.linearlayout_blur_info_message, 92);
        sViewsWithIds.put(R.id.textview_blur_info_message, 93);
        sViewsWithIds.put(R.id.button_blur_info_message, 94);
        sViewsWithIds.put(R.id.constraintlayout_send_message, 95);
        sViewsWithIds.put(R.id.imageview_translation, 96);
        sViewsWithIds.put(R.id.edittext_message, 97);
        sViewsWithIds.put(R.id.button_send, 98);
        sViewsWithIds.put(R.id.guideline7, 99);
        sViewsWithIds.put(R.id.guideline8, 100);
        sViewsWithIds.put(R.id.big_gift_view, 101);
        sViewsWithIds.put(R.id.view_audio, 102);
        sViewsWithIds.put(R.id.imageview_logo, 103);
        sViewsWithIds.put(R.id.lottie_animationview, 104);
        sViewsWithIds.put(R.id.view_sound_video, 105);
        sViewsWithIds.put(R.id.linearlayout_video_chat_desc, 106);
        sViewsWithIds.put(R.id.textview_video_chat_desc, 107);
        sViewsWithIds.put(R.id.view_purple, 108);
        sViewsWithIds.put(R.id.constraintlayout_video_chat_info, 109);
        sViewsWithIds.put(R.id.imageview_camera, 110);
        sViewsWithIds.put(R.id.textview_video_chat_info, 111);
        sViewsWithIds.put(R.id.view_purple_info, 112);
        sViewsWithIds.put(R.id.textview_video_left_counter, 113);
        sViewsWithIds.put(R.id.view_orange, 114);
        sViewsWithIds.put(R.id.view_rightbuttons1, 115);
        sViewsWithIds.put(R.id.button_skipvideo_time, 116);
        sViewsWithIds.put(R.id.view_rightbuttons, 117);
        sViewsWithIds.put(R.id.button_skip, 118);
        sViewsWithIds.put(R.id.button_exit, 119);
        sViewsWithIds.put(R.id.textview_name, 120);
        sViewsWithIds.put(R.id.bottomViewVipStateBadgeImage, 121);
        sViewsWithIds.put(R.id.linearlayout_popular_user, 122);
        sViewsWithIds.put(R.id.button_report, 123);
        sViewsWithIds.put(R.id.textview_connection_status, 124);
        sViewsWithIds.put(R.id.linearlayout_country, 125);
        sViewsWithIds.put(R.id.imageview_country_flag, 126);
        sViewsWithIds.put(R.id.textview_country_name, 127);
        sViewsWithIds.put(R.id.textview_bio, 128);
        sViewsWithIds.put(R.id.linearlayout_hometown, 129);
        sViewsWithIds.put(R.id.textview_hometown, 130);
        sViewsWithIds.put(R.id.linearlayout_workinfo, 131);
        sViewsWithIds.put(R.id.textview_workinfo, 132);
        sViewsWithIds.put(R.id.linearlayout_education, 133);
        sViewsWithIds.put(R.id.textview_education, 134);
        sViewsWithIds.put(R.id.pnlFlash, 135);
        sViewsWithIds.put(R.id.frameLayoutBlurredProfile, 136);
        sViewsWithIds.put(R.id.imageViewBlurredProfile, 137);
        sViewsWithIds.put(R.id.blurredSkipButton, 138);
        sViewsWithIds.put(R.id.in_call_notification, 139);
        // 140 is the highest slot, which is why both the include table and mapBindings use a size
        // of 141.
        sViewsWithIds.put(R.id.faceUnityView, 140);
    }
    /**
     * The LinearLayout in slot 2, parent of the two badge includes. It has no public field, so it
     * is held here, where the constructor clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks the view tree under root, guided by the two tables, and returns the
     * 141-slot array that the private constructor unpacks.
     */
    public ActivityVideochatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 141, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; each slot is read exactly once, either as a superclass argument
     * or for mboundView2.
     */
    private ActivityVideochatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, one for each included binding watched through
        // onFieldChange (ids 0 to 2). Each argument is cast from a fixed slot, so the order must
        // match the superclass parameter list and the slot numbers must match the tables above. A
        // wrong slot throws ClassCastException when the binding is created, or attaches the wrong
        // view.
        super(bindingComponent, root, 3
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (com.lordavex.who.customviews.BigGiftView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[138]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[121]
            , (com.lordavex.who.customviews.WhoButton) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[119]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[123]
            , (android.widget.ImageButton) bindings[98]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[88]
            , (com.lordavex.who.customviews.WhoButton) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[85]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[42]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[52]
            , (android.widget.ImageView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[66]
            , (com.lordavex.who.customviews.ChatEditText) bindings[97]
            , (com.garreza.lib_face_unity.view.FaceUnityView) bindings[140]
            , (android.widget.FrameLayout) bindings[136]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[75]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[99]
            , (androidx.constraintlayout.widget.Guideline) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[137]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[126]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageButton) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (com.lordavex.who.customviews.InCallNotificationView) bindings[139]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[133]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[122]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[131]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[34]
            , (com.airbnb.lottie.LottieAnimationView) bindings[104]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[43]
            , (com.airbnb.lottie.LottieAnimationView) bindings[32]
            , (android.widget.FrameLayout) bindings[135]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.ProgressBar) bindings[84]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[45]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[64]
            , (com.lordavex.who.customviews.WhoTextView) bindings[63]
            , (com.lordavex.who.customviews.WhoTextView) bindings[128]
            , (com.lordavex.who.customviews.WhoTextView) bindings[93]
            , (com.lordavex.who.customviews.WhoTextView) bindings[27]
            , (com.lordavex.who.customviews.WhoTextView) bindings[68]
            , (com.lordavex.who.customviews.WhoTextView) bindings[49]
            , (com.lordavex.who.customviews.WhoTextView) bindings[48]
            , (com.lordavex.who.customviews.WhoTextView) bindings[81]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[82]
            , (com.lordavex.who.customviews.WhoTextView) bindings[83]
            , (com.lordavex.who.customviews.WhoTextView) bindings[124]
            , (com.lordavex.who.customviews.WhoTextView) bindings[38]
            , (com.lordavex.who.customviews.WhoTextView) bindings[19]
            , (com.lordavex.who.customviews.WhoTextView) bindings[127]
            , (com.lordavex.who.customviews.WhoTextView) bindings[134]
            , (com.lordavex.who.customviews.WhoTextView) bindings[130]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[120]
            , (com.lordavex.who.customviews.WhoTextView) bindings[54]
            , (com.lordavex.who.customviews.WhoTextView) bindings[80]
            , (com.lordavex.who.customviews.WhoTextView) bindings[79]
            , (com.lordavex.who.customviews.WhoTextView) bindings[78]
            , (com.lordavex.who.customviews.WhoTextView) bindings[61]
            , (com.lordavex.who.customviews.WhoTextView) bindings[56]
            , (com.lordavex.who.customviews.WhoTextView) bindings[31]
            , (com.lordavex.who.customviews.WhoTextView) bindings[30]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[107]
            , (com.lordavex.who.customviews.WhoTextView) bindings[111]
            , (com.lordavex.who.customviews.WhoTextView) bindings[113]
            , (com.lordavex.who.customviews.WhoTextView) bindings[89]
            , (com.lordavex.who.customviews.WhoTextView) bindings[73]
            , (com.lordavex.who.customviews.WhoTextView) bindings[132]
            , (com.lordavex.who.customviews.WhoTextView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[102]
            , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[115]
            , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) bindings[3]
            );
        // Marks the agency badge binding as contained in this binding; the reseller badge and VIP
        // entry bindings get the same call below.
        setContainedBinding(this.agencyBadge);
        // Slot 2 is read directly, because it is the one tagged view not passed to the superclass.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // Clears the tag that mapBindings used to find this view, so the view carries no binding
        // tag once binding is done.
        this.mboundView2.setTag(null);
        setContainedBinding(this.resellerBadge);
        // The root view and viewVideo get the same tag clearing as mboundView2.
        this.rootView.setTag(null);
        this.viewVideo.setTag(null);
        setContainedBinding(this.vipUserEnterContainer);
        // Stores this binding as the root view's tag, which is how a later bind or getBinding call
        // on the same root finds this object again.
        setRootTag(root);
        // Runs last, after every field and contained binding is set: it gives the first dirty
        // state and asks for a bind.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8, rather than OR-ing them in. 0x8 is flag 3, which the mapping
     * below links to no child; it only makes mDirtyFlags non-zero so that hasPendingBindings
     * reports true. Each child is invalidated too, and requestRebind then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Held under this object's lock, like every other read and write of mDirtyFlags in this
        // class.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        vipUserEnterContainer.invalidateAll();
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        // Called after the children are invalidated, so the pass it schedules finds all three
        // marked dirty.
        requestRebind();
    }

    /**
     * True when this object or any child has pending work, and the checks stop at the first hit.
     * Right after construction the flags are 0x8, so it returns true without asking the children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked outside the lock, in the order VIP entry, reseller badge, agency
        // badge.
        if (vipUserEnterContainer.hasPendingBindings()) {
            return true;
        }
        if (resellerBadge.hasPendingBindings()) {
            return true;
        }
        if (agencyBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores no variable and sets no flag; it returns true for any variableId and any value, null
     * included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Sets the owner here, then passes the same owner to the three included bindings, so their
     * observers are tied to the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipUserEnterContainer.setLifecycleOwner(lifecycleOwner);
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the local field id of a watched child: 0 for the agency badge, 1 for the
     * reseller badge, 2 for the VIP entry, matching the count 3 given to the superclass. Any other
     * id returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
            case 1 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 2 :
                return onChangeVipUserEnterContainer((com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts: it sets bit 0x1 and returns true, so a rebind follows, while other
     * field ids return false. For example, flags of 0 become 0x1, hasPendingBindings turns true,
     * and executeBindings resets the flags to 0.
     */
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the reseller badge, using bit 0x2. If the agency bit is already set, flags
     * of 0x1 become 0x3.
     */
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the VIP entry binding, using bit 0x4. With all three set, the flags read
     * 0x7.
     */
    private boolean onChangeVipUserEnterContainer(com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBinding VipUserEnterContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all flags, then runs the three child bindings. This layout has no expressions of its
     * own to evaluate, so the flag values are never consulted here.
     */
    @Override
    protected void executeBindings() {
        // Because the flags are cleared before the child calls, a change reported during those
        // calls sets a new bit that survives for a later pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run in the order VIP entry, reseller badge, agency badge.
        executeBindingsOn(vipUserEnterContainer);
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll overwrites it with 0x8. Bits
     * 0 to 2 track the children; bit 3 is set only by invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agencyBadge
        flag 1 (0x2L): resellerBadge
        flag 2 (0x4L): vipUserEnterContainer
        flag 3 (0x8L): null
    flag mapping end*/
}
