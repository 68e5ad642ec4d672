/*
 * Binds the story display view model to the story screen. It watches the model's storyUser and
 * state flows, copies their values into the views' visibility, text and images, and sends report,
 * edit and favorite clicks back to the model. Each change is recorded as a bit in mDirtyFlags:
 * storyUser 0x1, state 0x2, new model 0x4, full refresh 0x8. executeBindings later clears these
 * bits and redraws only the groups of views whose bits were set. The constructor resolves views
 * once from an array built by mapBindings and creates the three click listeners, which are
 * attached only during a full refresh.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;
import com.lordavex.who.api.APICountryData;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.domain.bindingadapters.ButtonBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;
import com.lordavex.who.ui.story.data.StoryUser;
import com.lordavex.who.ui.story.display.user.StoryDisplayUserState;
import com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Also acts as the listener behind the three click callbacks; each callback forwards its source id
 * to _internalCallbackOnClick.
 */
public class FragmentStoryDisplayBindingImpl extends FragmentStoryDisplayBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 19 to 30 of the bindings array for views found by id rather than
        // by tag. None of those views receives a bound value in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.previous, 19);
        sViewsWithIds.put(R.id.next, 20);
        sViewsWithIds.put(R.id.storyOverlay, 21);
        sViewsWithIds.put(R.id.storiesProgressView, 22);
        sViewsWithIds.put(R.id.storyDisplayProfile, 23);
        sViewsWithIds.put(R.id.profile_picture_container, 24);
        sViewsWithIds.put(R.id.linearLayout, 25);
        sViewsWithIds.put(R.id.closeButton, 26);
        sViewsWithIds.put(R.id.guideline6, 27);
        sViewsWithIds.put(R.id.linearlayoutOnlineStatus, 28);
        sViewsWithIds.put(R.id.imageViewOnlineStatusIndicator, 29);
        sViewsWithIds.put(R.id.textViewOnlineStatusIndicator, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Attached to reportButton; carries source id 1. mCallback67, above, goes on buttonFavorite
     * with id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    /**
     * Attached to moreOverflowButton; carries source id 2, which opens the story edit dialog.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    /**
     * 31 is the size of the bindings array: slots 0 to 18 hold the views this class binds, and
     * slots 19 to 30 come from sViewsWithIds. sIncludes is null, so no included layouts are
     * resolved.
     */
    public FragmentStoryDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentStoryDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed values: slot 0 for the model's storyUser flow and slot 1 for
        // its state flow. Each cast takes a view by its bindings index, for example buttonFavorite
        // from slot 17 and closeButton from slot 26.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (com.lordavex.who.customviews.callbutton.PrivateCallButton) bindings[13]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (com.lordavex.who.customviews.storyview.StoriesProgressView) bindings[22]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[30]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            );
        // Once the bound views in slots 0 to 18 are found, their tags are cleared so each view's
        // tag is free again.
        this.buttonFavorite.setTag(null);
        this.buttonPrivateCall.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.frameLayoutImageProgress.setTag(null);
        this.imageViewUserCountry.setTag(null);
        this.imageViewVerified.setTag(null);
        this.linearLayoutCountryInfo.setTag(null);
        this.linearlayoutFavCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreOverflowButton.setTag(null);
        this.reportButton.setTag(null);
        this.storyDisplayAge.setTag(null);
        this.storyDisplayImage.setTag(null);
        this.storyDisplayNick.setTag(null);
        this.storyDisplayVideo.setTag(null);
        this.storyDisplayVideoProgress.setTag(null);
        this.textViewReviewStatus.setTag(null);
        this.textViewUserCountry.setTag(null);
        this.textViewUserLikeCount.setTag(null);
        // Stores this binding on the root so a later lookup on the same view can return it instead
        // of creating another.
        setRootTag(root);
        // listeners
        mCallback67 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback65 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Marks a full refresh so the first binding pass fills every bound view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also overwrites the all-ones initial value. 0x8
                // alone satisfies the 0xd, 0xe and 0x8 masks in executeBindings, so it forces
                // every group of views to refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id that setModel passes to notifyPropertyChanged; any other id is ignored and
        // reported as false. A value of another type under id 17 makes the cast throw
        // ClassCastException.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel Model) {
        // The field is written before the flag is set, so the pass scheduled by requestRebind
        // reads the new model.
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is part of both the 0xd and 0xe masks, so both flows are read again and
            // re-registered against the new model. The click listeners are not rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStoryUser((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.data.StoryUser>) object, fieldId);
            case 1 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.display.user.StoryDisplayUserState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStoryUser(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.data.StoryUser> ModelStoryUser, int fieldId) {
        // Only fieldId 0 marks the storyUser group dirty with 0x1. Other ids leave the flags
        // unchanged and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.story.display.user.StoryDisplayUserState> ModelState, int fieldId) {
        // Same pattern for the state flow, which sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on a single model.
        StoryDisplayUserViewModel model = mModel;
        // Defaults used when the model, a flow or its value is null: flags false, texts and ids
        // null, age 0.
        boolean showActions = false;
        boolean showReviewStatus = false;
        boolean showCountryInfo = false;
        boolean verified = false;
        String imageUrl = null;
        String countryName = null;
        String countryFlagUrl = null;
        boolean showCountryName = false;
        boolean showCountryFlag = false;
        boolean showVideo = false;
        boolean showVideoProgress = false;
        boolean showImage = false;
        boolean ownStory = false;
        Integer likeCount = null;
        Integer reviewStatusText = null;
        String thumbnailUrl = null;
        boolean showLikeCount = false;
        int age = 0;
        String nick = null;
        boolean showImageProgress = false;
        Integer favoriteIcon = null;

        // 0xf covers all four bits. With none set, no value is computed, and the later groups,
        // each behind its own mask, are skipped as well.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means a storyUser change (0x1), a new model (0x4) or a full refresh (0x8). A
            // state-only emission (0x2) skips this block and leaves these locals at their
            // defaults. That is harmless because the views they feed are also guarded by 0xd.
            if ((dirtyFlags & 0xdL) != 0) {
                StateFlow<StoryUser> modelStoryUser = null;
                if (model != null) {
                    // read model.storyUser
                    modelStoryUser = model.getStoryUser();
                }
                // Re-registers slot 0 on every pass through this block, so listening follows the
                // current model's flow; a null flow removes the listener.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelStoryUser);

                StoryUser modelStoryUserValue = null;
                if (modelStoryUser != null) {
                    // read model.storyUser.getValue()
                    modelStoryUserValue = modelStoryUser.getValue();
                }

                APIUserProfile profile = null;
                if (modelStoryUserValue != null) {
                    profile = modelStoryUserValue.getUser();
                }

                APICountryData countryData = null;
                if (profile != null) {
                    countryData = profile.getCountry();
                    verified = profile.isVerified();
                    age = profile.getAge();
                    imageUrl = profile.getPpImageUrl();
                    thumbnailUrl = profile.getPpThumbnailUrl();
                }

                if (countryData != null) {
                    countryName = countryData.getName();
                    countryFlagUrl = countryData.getFlag();
                }
                // Container visibility depends only on countryData existing, while name and flag
                // are shown separately. Country data whose name and flag are both null therefore
                // shows the container with both children hidden.
                showCountryInfo = countryData != null;
                showCountryName = countryName != null;
                showCountryFlag = countryFlagUrl != null;
            }

            // 0xe means a state change (0x2), a new model or a full refresh; slot 1 is
            // re-registered the same way as slot 0.
            if ((dirtyFlags & 0xeL) != 0) {
                StateFlow<StoryDisplayUserState> modelState = null;
                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelState);

                StoryDisplayUserState modelStateValue = null;
                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateValue = modelState.getValue();
                }

                Boolean reviewStatusFlag = null;
                Boolean videoFlag = null;
                Boolean videoProgressFlag = null;
                Boolean imageFlag = null;
                Boolean imageProgressFlag = null;
                Boolean ownStoryFlag = null;
                if (modelStateValue != null) {
                    reviewStatusFlag = modelStateValue.getReviewStatusTextVisibility();
                    videoFlag = modelStateValue.getStoryDisplayVideoVisibility();
                    videoProgressFlag = modelStateValue.getStoryDisplayVideoProgressVisibility();
                    imageFlag = modelStateValue.getStoryDisplayImageVisibility();
                    nick = modelStateValue.getUserName();
                    imageProgressFlag = modelStateValue.getFrameLayoutImageProgressVisibility();
                    ownStoryFlag = modelStateValue.isSelfUser();
                    likeCount = modelStateValue.getFavoriteCount();
                    favoriteIcon = modelStateValue.getButtonFavoriteResId();
                    reviewStatusText = modelStateValue.getReviewStatusTextResId();
                }
                // safeUnbox turns a null Boolean into false and a null Integer into 0, so a
                // missing state hides every view driven by these flags.
                showReviewStatus = ViewDataBinding.safeUnbox(reviewStatusFlag);
                showVideo = ViewDataBinding.safeUnbox(videoFlag);
                showVideoProgress = ViewDataBinding.safeUnbox(videoProgressFlag);
                showImage = ViewDataBinding.safeUnbox(imageFlag);
                showImageProgress = ViewDataBinding.safeUnbox(imageProgressFlag);
                // With no state value, ownStory stays false. Report, favorite and call buttons
                // then show, and the overflow button hides.
                ownStory = ViewDataBinding.safeUnbox(ownStoryFlag);
                // Example: a favorite count of 0 or null gives false and hides the count row; 3
                // gives true and shows it.
                showLikeCount = ViewDataBinding.safeUnbox(likeCount) > 0;
                // report, favorite and call actions are only shown on other users' stories
                showActions = !ownStory;
            }
        }
        // These views take values computed under the same 0xe mask, so they never receive defaults
        // left by a skipped block.
        if ((dirtyFlags & 0xeL) != 0) {
            ButtonBindingAdaptersKt.setButtonImageResource(this.buttonFavorite, favoriteIcon);
            ViewExtensionsKt.setVisible(this.buttonFavorite, showActions);
            ViewExtensionsKt.setVisible(this.buttonPrivateCall, showActions);
            ViewExtensionsKt.setVisible(this.frameLayoutImageProgress, showImageProgress);
            ViewExtensionsKt.setVisible(this.linearlayoutFavCount, showLikeCount);
            // Uses ownStory directly while the action buttons use its negation, so exactly one of
            // the two sets is visible.
            ViewExtensionsKt.setVisible(this.moreOverflowButton, ownStory);
            ViewExtensionsKt.setVisible(this.reportButton, showActions);
            ViewExtensionsKt.setVisible(this.storyDisplayImage, showImage);
            TextViewBindingAdaptersKt.setText(this.storyDisplayNick, nick);
            ViewExtensionsKt.setVisible(this.storyDisplayVideo, showVideo);
            ViewExtensionsKt.setVisible(this.storyDisplayVideoProgress, showVideoProgress);
            ViewExtensionsKt.setVisible(this.textViewReviewStatus, showReviewStatus);
            TextViewBindingAdaptersKt.setTextRes(this.textViewReviewStatus, reviewStatusText);
            TextViewBindingAdaptersKt.setThousandsText(this.textViewUserLikeCount, likeCount);
        }
        // Listeners are attached only on a full refresh because they read mModel at click time.
        // They need no update when the model or its flows change.
        if ((dirtyFlags & 0x8L) != 0) {
            ProfileBindingAdapterKt.bindClickListener(this.buttonFavorite, mCallback67);
            ProfileBindingAdapterKt.bindClickListener(this.moreOverflowButton, mCallback66);
            ProfileBindingAdapterKt.bindClickListener(this.reportButton, mCallback65);
        }
        // imageUrl and thumbnailUrl stay null when there is no profile, and the adapter receives
        // them as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, imageUrl, thumbnailUrl, null);
            ViewExtensionsKt.setVisible(this.imageViewUserCountry, showCountryFlag);
            ImageViewBindingAdaptersKt.setImageUrlIfEnabled(this.imageViewUserCountry, countryFlagUrl, null);
            ViewExtensionsKt.setVisible(this.imageViewVerified, verified);
            ViewExtensionsKt.setVisible(this.linearLayoutCountryInfo, showCountryInfo);
            // age stays 0 when no profile is loaded, and setUserAge receives that 0.
            ProfileBindingAdapterKt.setUserAge(this.storyDisplayAge, age);
            TextViewBindingAdaptersKt.setText(this.textViewUserCountry, countryName);
            ViewExtensionsKt.setVisible(this.textViewUserCountry, showCountryName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was created with in the constructor: 1 report, 2
        // story edit dialog, 3 favorite.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                // A click that arrives while no model is set does nothing.
                if (modelJavaLangObjectNull) {

                    // The report button is visible only when the story is not the user's own.
                    model.onReportUser();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // Reached from the overflow button, which is visible only on the user's own
                    // story.
                    model.openStoryEditDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // Only an emission of the state flow changes the favorite icon; this call does
                    // not touch the view directly.
                    model.onFavoriteAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
