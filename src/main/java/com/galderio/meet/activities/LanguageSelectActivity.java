/*
 * Lets the user pick a language from the region list in the app config, warns once before the
 * choice is sent, saves it to the profile on the server, then moves on through onboarding.
 * onCreate loads the saved profile and the region list, using loadSession or fetchAppConfig when
 * either is missing. RegionAdapter writes the tapped item's code into selectedLanguageCode, and
 * submitLanguage reads it. After a successful update, navigateNext marks onboarding flags in
 * AppPreferences from the config step values and the profile. It then opens the gender, picture,
 * bio or main screen, or just finishes. Network callbacks check isDestroyed before they touch the
 * UI.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.data.RegionItem;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.SessionToken;
import com.galderio.meet.data.DeviceInfo;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageSelectActivity extends Activity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are package-visible because
     * LanguageSelectActivity_ViewBinding assigns them directly.
     */
    @BindView(2131362015)
    Button buttonContinue;
    @BindView(2131362708)
    LinearLayout linearLayoutSignUpProgress;
    @BindView(2131362903)
    RecyclerView recyclerViewRegions;

    // "_" means no language has been picked yet
    private String selectedLanguageCode = "_";
    /**
     * Set from the saved profile in onCreate, or by loadSession when nothing is saved;
     * submitLanguage writes the chosen code into this object and navigateNext reads its gender,
     * picture and bio.
     */
    private UserProfile currentUser = null;
    // Set when navigateNext is reached before loadSession has filled currentUser
    private boolean navigationPending = false;
    /**
     * Comes from the "isExistingUser" extra, which defaults to true; false shows the sign-up
     * progress bar and is passed on to GenderSelectActivity.
     */
    private boolean existingUser;
    /**
     * True only when the caller passes "isComingFromMainActivity"; navigateNext then just closes
     * this screen.
     */
    private boolean comingFromMainActivity = false;
    /**
     * Only the warning dialog's OK button clears this, so a submission always needs a second
     * Continue tap after the dialog.
     */
    private boolean isWarningPending = true;

    /**
     * Worked example: bioStep 0, pictureStep 1, gender nonzero and a picture URL present. Gender
     * and language are marked done, then picture is marked done and ProfilePictureActivity starts.
     */
    private void navigateNext() {
        if(currentUser == null && !comingFromMainActivity){
            navigationPending = true;
            return;
        }
        AppPreferences.getInstance(LanguageSelectActivity.this).setOnboardingStarted(true);
        AppConfig config = AppUtils.getAppConfig(LanguageSelectActivity.this);
        if (config != null && config.getBioStep() == 0) {
            AppPreferences.getInstance(LanguageSelectActivity.this).setGenderDone(true);
            AppPreferences.getInstance(LanguageSelectActivity.this).setLanguageDone(true);
        }
        if(config != null && config.getPictureStep() == 0){
            AppPreferences.getInstance(LanguageSelectActivity.this).setBioDone(true);
            AppPreferences.getInstance(LanguageSelectActivity.this).setBioPromptShown(true);
        }
        // This check comes first, so a screen opened from the main activity never routes onward,
        // whatever the profile or config holds.
        if(comingFromMainActivity){
            finish();
        }else if(currentUser.getGender() == 0){
            Intent intent = new Intent(LanguageSelectActivity.this, GenderSelectActivity.class);
            intent.putExtra("isExistingUser", existingUser);
            startActivity(intent);
            finish();
        }else {
            // The picture branch is tested before the bio branch. A user with both a picture URL
            // and a bio, and both step values at 1, goes to ProfilePictureActivity.
            if(AppUtils.hasValue(currentUser.getPictureUrl()) && config != null && config.getPictureStep() == 1){
                AppPreferences.getInstance(LanguageSelectActivity.this).setPictureDone(true);
                Intent intent=new Intent(LanguageSelectActivity.this, ProfilePictureActivity.class);
                startActivity(intent);
                finish();
            }else if(AppUtils.hasValue(currentUser.getBio()) && config != null && config.getBioStep() == 1){
                AppPreferences.getInstance(LanguageSelectActivity.this).setPictureDone(true);
                AppPreferences.getInstance(LanguageSelectActivity.this).setBioDone(true);
                AppPreferences.getInstance(LanguageSelectActivity.this).setBioPromptShown(true);
                Intent intent=new Intent(LanguageSelectActivity.this, ProfileBioActivity.class);
                startActivity(intent);
                finish();
            }else{
                // When neither step applies, the config is fetched again, all five onboarding
                // flags are set, and MainActivity starts with CLEAR_TASK and NEW_TASK, which
                // empties the back stack.
                AppUtils.showProgress(LanguageSelectActivity.this);
                ApiClient.getInstance(LanguageSelectActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                    @Override
                    public void onFailure(ApiResponse response) {
                        AppUtils.hideProgress();
                        // On failure the progress hides and a toast shows, but this screen stays
                        // open.
                        if(response != null && response.getMessage() != null && !isDestroyed()) {
                            AppUtils.showToast(LanguageSelectActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onSuccess(AppConfig config) {
                        AppUtils.hideProgress();
                        AppUtils.saveAppConfig(LanguageSelectActivity.this, config);
                        if(config != null && config.getUser() != null){
                            UserSession.getInstance().setUserProfile(config.getUser());
                        }
                        AppPreferences.getInstance(LanguageSelectActivity.this).setPictureDone(true);
                        AppPreferences.getInstance(LanguageSelectActivity.this).setBioDone(true);
                        AppPreferences.getInstance(LanguageSelectActivity.this).setBioPromptShown(true);
                        AppPreferences.getInstance(LanguageSelectActivity.this).setGenderDone(true);
                        AppPreferences.getInstance(LanguageSelectActivity.this).setLanguageDone(true);
                        Intent intent = new Intent(LanguageSelectActivity.this, com.galderio.meet.activities.MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Runs only when no profile is saved. On success it fills the UserSession singleton with the
     * session, device, token, verified and premium values, and saves the profile and access token.
     * On failure it closes the activity.
     */
    private void loadSession(){
        AppUtils.showProgress(LanguageSelectActivity.this);
        ApiClient.getInstance(LanguageSelectActivity.this).fetchUserProfile(new ApiClient.UserProfileCallback() {

            @Override
            public void onFailure(ApiResponse response) {
                AppUtils.hideProgress();
                if(!isDestroyed()) {
                    if (response != null && response.getMessage() != null) {
                        AppUtils.showToast(LanguageSelectActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                    }
                    finish();
                }
            }

            @Override
            public void onSuccess(UserProfile user, SessionToken session, DeviceInfo device, AccessToken accessToken, boolean verified, boolean premium) {
                // If the activity is already destroyed, nothing is stored and the progress
                // indicator is not hidden here.
                if(!isDestroyed()) {
                    currentUser = user;
                    AppUtils.saveUserProfile(LanguageSelectActivity.this, currentUser);
                    UserSession userSession = UserSession.getInstance();
                    userSession.setSessionToken(session);
                    userSession.setDeviceInfo(device);
                    userSession.setAccessToken(accessToken);
                    userSession.setVerified(verified);
                    userSession.setPremium(premium);
                    AppUtils.hideProgress();
                    AppConfig.saveAccessToken(accessToken, LanguageSelectActivity.this);
                    if(navigationPending){
                        navigationPending = false;
                        navigateNext();
                    }
                }
            }
        });
    }

    /**
     * Shows each region's name with a check mark on the chosen one. The selected flag lives on the
     * RegionItem objects from the config list, and selectedItem tracks the current one so that
     * only one stays selected.
     */
    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

        private ArrayList<RegionItem> items;
        private RegionItem selectedItem = null;

        RegionAdapter(ArrayList<RegionItem> regionItems) {
            super();
            items = regionItems;
        }

        class RegionViewHolder extends RecyclerView.ViewHolder{

            TextView titleView;
            ImageView checkView;
            ConstraintLayout itemLayout;

            RegionViewHolder(View view){
                super(view);
                titleView = view.findViewById(R.id.item_title_text_view);
                checkView = view.findViewById(R.id.item_selection_image_view);
                itemLayout = view.findViewById(R.id.item_layout);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows.
            if(items == null){
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RegionViewHolder holder, int i) {
            if(isDestroyed()){
                return;
            }

            final RegionItem item = items.get(i);
            if(item != null && item.getName() != null) {
                holder.titleView.setText(item.getName());
                holder.checkView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }

            // A new listener is set on every bind so that it captures the item for this position,
            // not one left over from a recycled holder.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An item without a code leaves the previous selectedLanguageCode in place,
                    // although the check mark still moves to it.
                    if(item != null && item.getCode() != null) {
                        selectedLanguageCode = item.getCode();
                    }
                    // The old item is cleared before the new one is set, which keeps at most one
                    // selected; notifyDataSetChanged rebinds every row so both check marks redraw.
                    if (selectedItem != null) {
                        selectedItem.setSelected(false);
                    }
                    selectedItem = item;
                    if (selectedItem != null) {
                        selectedItem.setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RegionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selection_view, viewGroup, false));
        }
    }

    /**
     * Three outcomes on Continue: no pick gives a toast, the first valid tap gives the warning,
     * and later taps send the update. Example: tap a region, tap Continue, press OK, then tap
     * Continue again to call updateProfile.
     */
    void submitLanguage(){
        if(selectedLanguageCode.equals("_")) {
            AppUtils.showToast(LanguageSelectActivity.this, "Select your language to continue", Toast.LENGTH_LONG);
        }else if(isWarningPending){
            // The first tap only shows the warning; the next tap submits
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("This very important! Please pick carefully. You won't be able to change it later");
            // The dialog cannot be cancelled, so it closes only through OK, which is the one path
            // that clears isWarningPending.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.str_okay, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    isWarningPending = false;
                }
            });
            final androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }else{
            AppUtils.showProgress(LanguageSelectActivity.this);
            // The code is set on the shared currentUser before the request, so the object keeps it
            // even when the update fails.
            currentUser.setLanguage(selectedLanguageCode);
            ApiClient.getInstance(LanguageSelectActivity.this).updateProfile(currentUser, null, new ApiClient.ProfileUpdateCallback() {
                @Override
                public void onFailure(ApiResponse response) {
                    // Analytics runs inside try/catch so its exceptions cannot stop the progress
                    // from hiding or the toast from showing; the map stays null when there is no
                    // response.
                    try {
                        HashMap<String, Object> map = null;
                        if(response != null) {
                            map = new HashMap<>();
                            map.put("desc", response.getMessage());
                        }
                        Analytics.getInstance().logEvent(35, map);
                    }catch(Exception ignored){}

                    AppUtils.hideProgress();
                    if(response != null && response.getMessage() != null && !isDestroyed()) {
                        AppUtils.showToast(LanguageSelectActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onSuccess(UserProfile user, String message) {
                    if(!isDestroyed()) {
                        // The config refresh is not awaited. navigateNext runs just below with the
                        // config saved earlier, and a failed refresh is ignored.
                        ApiClient.getInstance(LanguageSelectActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                            @Override
                            public void onFailure(ApiResponse response) {

                            }

                            @Override
                            public void onSuccess(AppConfig config) {
                                if (!isDestroyed()) {
                                    AppUtils.saveAppConfig(LanguageSelectActivity.this, config);
                                    if (config != null && config.getUser() != null) {
                                        UserSession.getInstance().setUserProfile(config.getUser());
                                    }
                                }
                            }
                        });
                        AppUtils.hideProgress();
                        // This saves the user returned by the server, while navigateNext still
                        // reads the local currentUser.
                        AppUtils.saveUserProfile(LanguageSelectActivity.this, user);
                        navigateNext();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Continue is the only view registered with this listener in onCreate.
        if(view == buttonContinue){
            submitLanguage();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the translucent flag and allowing bar backgrounds lets setStatusBarColor take
        // effect. From M on, a light bar with dark icons is used; earlier versions get the dark
        // primary color because the light-icon flag needs M.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(LanguageSelectActivity.this, R.color.color_light_background));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(LanguageSelectActivity.this, R.color.color_primary_dark));
        }

        setContentView(R.layout.activity_language_select);
        // Binding must happen before buttonContinue or the other bound views are used.
        ButterKnife.bind(this);

        buttonContinue.setOnClickListener(this);

        if(getIntent().getExtras() != null) {
            comingFromMainActivity = getIntent().getExtras().getBoolean("isComingFromMainActivity", false);
        }

        AppUtils.isLoading = false;

        // loadSession is asynchronous, so currentUser stays null until its callback succeeds.
        currentUser = AppUtils.getUserProfile(LanguageSelectActivity.this);
        if(currentUser == null){
            loadSession();
        }

        // With the default of true, the sign-up progress bar stays hidden unless the caller passes
        // false.
        existingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if(!existingUser){
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }

        AppConfig config = AppUtils.getAppConfig(LanguageSelectActivity.this);
        // A non-empty cached region list fills the list at once; otherwise the config is fetched.
        // If that fetch fails or returns no regions, navigateNext runs and skips the language pick
        // entirely.
        if(config != null && config.getRegions() != null && config.getRegions().size() > 0) {
            recyclerViewRegions.setLayoutManager(new LinearLayoutManager(LanguageSelectActivity.this, LinearLayoutManager.VERTICAL, false));
            RegionAdapter regionAdapter = new RegionAdapter(config.getRegions());
            recyclerViewRegions.setAdapter(regionAdapter);
        }else{
            AppUtils.showProgress(LanguageSelectActivity.this);
            ApiClient.getInstance(LanguageSelectActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                @Override
                public void onFailure(ApiResponse response) {
                    if (!isDestroyed()) {
                        AppUtils.hideProgress();
                        navigateNext();
                    }
                }

                @Override
                public void onSuccess(AppConfig config) {
                    if (!isDestroyed()) {
                        AppUtils.saveAppConfig(LanguageSelectActivity.this, config);
                        if(config != null && config.getUser() != null){
                            UserSession.getInstance().setUserProfile(config.getUser());
                        }
                        AppUtils.hideProgress();
                        if(config != null && config.getRegions() != null && config.getRegions().size() > 0) {
                            recyclerViewRegions.setLayoutManager(new LinearLayoutManager(LanguageSelectActivity.this, LinearLayoutManager.VERTICAL, false));
                            RegionAdapter regionAdapter = new RegionAdapter(config.getRegions());
                            recyclerViewRegions.setAdapter(regionAdapter);
                        }else{
                            navigateNext();
                        }
                    }
                }
            });
        }
    }
}
