/*
 * Lets the user choose a language by picking one of the region suggestions from the welcome
 * settings, saves it to the profile, then sends the user to the next onboarding screen. onCreate
 * reads the cached profile and welcome settings and fetches either from the API when it is
 * missing; the suggestions fill a RecyclerView whose adapter writes the chosen language into
 * selectedLanguage. Taps on continue go through goToMainActivity, which first requires a choice,
 * then shows a one-time warning, then updates the profile and calls continueSignUpProcess. That
 * method records finished onboarding steps in SharedPreferencesManager and opens the gender,
 * picture, bio or main screen depending on profile gaps and welcome settings modes. When no
 * suggestions are available, the language step is skipped straight to continueSignUpProcess.
 */
package com.lordavex.who.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.api.API;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIRegionSuggestion;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

@AndroidEntryPoint
public class LanguageSelectActivity extends Hilt_LanguageSelectActivity implements View.OnClickListener {

    @Inject
    API repository;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    DiagnosticManager diagnosticManager;

    /**
     * ButterKnife assigns these views in onCreate after setContentView; they are null until
     * ButterKnife.bind runs.
     */
    @BindView(R.id.button_continue)
    Button buttonContinue;
    @BindView(R.id.linearlayout_signup_progress)
    LinearLayout linearLayoutSignUpProgress;
    @BindView(R.id.recyclerview_regions)
    RecyclerView recyclerViewRegions;

    /**
     * Starts true, so the first continue tap after a choice shows the warning; only the dialog's
     * Okay button clears it.
     */
    private boolean shouldShowLanguageWarningDialog = true;
    /**
     * "_" marks that nothing is chosen yet; goToMainActivity compares against it, and the adapter
     * replaces it only with a non-null region language.
     */
    private String selectedLanguage = "_";
    /**
     * Taken from the cached copy in onCreate or set by loadUserProfile; both goToMainActivity and
     * continueSignUpProcess read it.
     */
    private APIUserProfile userProfile;
    /**
     * Read from the intent with a default of true; when false the signup progress bar is shown,
     * and the value is passed on to GenderSelectActivity.
     */
    private boolean isExistingUser;
    /**
     * When true, continueSignUpProcess only finishes this screen, returning to the caller instead
     * of moving forward.
     */
    private boolean isComingFromMainActivity = false;
    /**
     * Set when continueSignUpProcess is reached before the profile has loaded; loadUserProfile
     * then runs it once the profile arrives.
     */
    private boolean isSignUpContinuePending = false;

    /**
     * Marks the language step done and picks the next screen. A welcome settings mode of 0 for bio
     * or picture marks that step done up front. Branch order matters: return to caller, then
     * gender equal to 0, then empty photo with picture mode 1, then empty bio with bio mode 1, and
     * each step passed over is marked set. Example: gender 2, photo present, bio empty, bio mode 1
     * gives gender and picture flags set and ProfileBioActivity opened.
     */
    private void continueSignUpProcess() {
        if (userProfile == null && !isComingFromMainActivity) {
            isSignUpContinuePending = true;
            return;
        }
        sharedPreferencesManager.setUserLanguageSet(true);
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(LanguageSelectActivity.this);
        if (welcomeSettings != null) {
            if (welcomeSettings.getBioScreenMode() == 0) {
                sharedPreferencesManager.setUserBioSet(true);
                sharedPreferencesManager.setUserBioShowMain(true);
            }
            if (welcomeSettings.getPictureScreenMode() == 0) {
                sharedPreferencesManager.setUserPictureSet(true);
                sharedPreferencesManager.setUserPictureShowMain(true);
            }
        }
        if (isComingFromMainActivity) {
            finish();
        } else if (userProfile.getGender() == 0) {
            Intent genderIntent = new Intent(LanguageSelectActivity.this, GenderSelectActivity.class);
            genderIntent.putExtra("isExistingUser", isExistingUser);
            startActivity(genderIntent);
            finish();
        } else if (Utilities.isNullOrEmpty(userProfile.getPpImageUrl()) && welcomeSettings != null && welcomeSettings.getPictureScreenMode() == 1) {
            sharedPreferencesManager.setUserGenderSet(true);
            startActivity(new Intent(LanguageSelectActivity.this, ProfilePictureActivity.class));
            finish();
        } else if (Utilities.isNullOrEmpty(userProfile.getBio()) && welcomeSettings != null && welcomeSettings.getBioScreenMode() == 1) {
            sharedPreferencesManager.setUserGenderSet(true);
            sharedPreferencesManager.setUserPictureSet(true);
            sharedPreferencesManager.setUserPictureShowMain(true);
            startActivity(new Intent(LanguageSelectActivity.this, ProfileBioActivity.class));
            finish();
        } else {
            // With no profile gaps left, welcome settings are fetched again before opening
            // MainActivity, so the saved settings and coin info are current on entry.
            Utilities.showProgressDialog(LanguageSelectActivity.this);
            repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                @Override
                public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                    Utilities.dismissProgressDialog();
                    Utilities.saveWelcomeSettings(LanguageSelectActivity.this, welcomeSettings);
                    if (welcomeSettings != null && welcomeSettings.getCoinInfo() != null) {
                        coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 7);
                    }
                    // Every onboarding flag is set here, so none of the step screens is chosen
                    // again later.
                    sharedPreferencesManager.setUserGenderSet(true);
                    sharedPreferencesManager.setUserPictureSet(true);
                    sharedPreferencesManager.setUserPictureShowMain(true);
                    sharedPreferencesManager.setUserBioSet(true);
                    sharedPreferencesManager.setUserBioShowMain(true);
                    Intent mainIntent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this and any earlier onboarding activities
                    // from the task, so Back from MainActivity does not return here.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                }

                @Override
                public void onError(APIError error) {
                    Utilities.dismissProgressDialog();
                    // The user stays on this screen after a failure and can tap continue again to
                    // retry.
                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                        Utilities.showToast(LanguageSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            });
        }
    }

    /**
     * Called from onCreate only when no profile is cached. On success it caches the profile and
     * hands the allowances, coin info and flags to CoinLimitInfoManager; on failure the screen
     * closes, since later steps read userProfile.
     */
    private void loadUserProfile() {
        Utilities.showProgressDialog(LanguageSelectActivity.this);
        repository.getSelfProfile(new API.UserProfileListener() {
            @Override
            public void onProfileLoaded(APIUserProfile user, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo, boolean isStarred, boolean isPremium, boolean adsEnabled, boolean isGenderLocked, APIAccountConnections accountConnections) {
                // A result that arrives after the activity is destroyed is ignored and nothing is
                // stored.
                if (!isDestroyed()) {
                    userProfile = user;
                    Utilities.saveUserProfile(LanguageSelectActivity.this, userProfile);
                    coinInfoManager.setMatchAllowance(matchAllowance);
                    coinInfoManager.setMessageAllowance(messageAllowance);
                    coinInfoManager.setCoinInfo(coinInfo, 6);
                    coinInfoManager.setStarred(isStarred);
                    coinInfoManager.setPremium(isPremium);
                    coinInfoManager.setAdsEnabled(adsEnabled);

                    Utilities.dismissProgressDialog();

                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, LanguageSelectActivity.this);
                    if (isSignUpContinuePending) {
                        isSignUpContinuePending = false;
                        continueSignUpProcess();
                    }
                }
            }

            @Override
            public void onError(APIError error) {
                Utilities.dismissProgressDialog();
                if (!isDestroyed()) {
                    if (error != null && error.getMessage() != null) {
                        Utilities.showToast(LanguageSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                    // Finishing on error leaves the flow rather than showing a screen with no
                    // profile behind it.
                    finish();
                }
            }
        });
    }

    /**
     * Works across repeated taps: with nothing chosen it shows a toast; after a choice the first
     * tap shows the warning; once Okay is pressed the next tap saves. Example: tap, pick a region,
     * tap, Okay, tap gives toast, warning, then the profile update.
     */
    void goToMainActivity() {
        if (selectedLanguage.equals("_")) {
            Utilities.showToast(LanguageSelectActivity.this, "Select your language to continue", Toast.LENGTH_LONG);
        } else if (shouldShowLanguageWarningDialog) {
            // The warning is shown once; the next tap on continue saves the language
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LanguageSelectActivity.this);
            dialogBuilder.setMessage("This very important! Please pick carefully. You won't be able to change it later");
            // Not cancelable, so the dialog closes only through Okay, the one path that clears the
            // warning flag.
            dialogBuilder.setCancelable(false);

            dialogBuilder.setPositiveButton(R.string.Okay, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    shouldShowLanguageWarningDialog = false;
                }
            });

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            Utilities.showProgressDialog(LanguageSelectActivity.this);
            // The language is written into the cached profile object, and the whole profile is
            // sent in the update.
            userProfile.setLang(selectedLanguage);
            repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
                @Override
                public void onProfileUpdated(APIUserProfile profile, String message) {
                    if (!isDestroyed()) {
                        // The settings refresh is not awaited; continueSignUpProcess runs straight
                        // after and reads whatever settings are already cached, so the new ones
                        // only reach later reads.
                        repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                            @Override
                            public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                                if (!isDestroyed()) {
                                    Utilities.saveWelcomeSettings(LanguageSelectActivity.this, welcomeSettings);
                                    if (welcomeSettings != null && welcomeSettings.getCoinInfo() != null) {
                                        coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 4);
                                    }
                                }
                            }

                            @Override
                            public void onError(APIError error) {

                            }
                        });
                        Utilities.dismissProgressDialog();
                        // The server-returned profile is cached, while the userProfile field keeps
                        // the local object that continueSignUpProcess reads.
                        Utilities.saveUserProfile(LanguageSelectActivity.this, profile);

                        continueSignUpProcess();
                    }
                }

                @Override
                public void onError(APIError error) {
                    // Logging is wrapped so any exception from it cannot stop the progress dialog
                    // from closing or the error toast from showing; additionalData stays null when
                    // error is null.
                    try {
                        HashMap additionalData = null;
                        if (error != null) {
                            additionalData = new HashMap();
                            additionalData.put("desc", error.getMessage());
                        }
                        diagnosticManager.logDiagnostic(35, additionalData);
                    } catch (Exception ignored) {
                    }
                    Utilities.dismissProgressDialog();
                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                        Utilities.showToast(LanguageSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            });
        }
    }

    /**
     * Only the continue button is registered with this listener in onCreate, so other views never
     * reach here.
     */
    @Override
    public void onClick(View view) {
        if (view == buttonContinue) {
            goToMainActivity();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar color is applied before the layout is set, using the app config read at
        // build time.
        if (BuildConfig.APP.shouldSetStatusBarColorWhite()) {
            SystemUIExtensionsKt.applyStatusBar(LanguageSelectActivity.this, getWindow(), R.color.white);
        }

        setContentView(R.layout.activity_languageselect);

        ButterKnife.bind(this);

        buttonContinue.setOnClickListener(LanguageSelectActivity.this);

        // The extras check guards against intents started without any extras; the flag then stays
        // false.
        if (getIntent().getExtras() != null) {
            isComingFromMainActivity = getIntent().getExtras().getBoolean("isComingFromMainActivity", false);
        }

        // The shared static flag on Utilities is switched off each time this screen is created.
        Utilities.analyticsEnabled = false;

        // A cached profile avoids the network call; only a missing one triggers loadUserProfile.
        userProfile = Utilities.getUserProfile(LanguageSelectActivity.this);
        if (userProfile == null) {
            loadUserProfile();
        }
        // getBooleanExtra needs no extras check because it returns the default of true when the
        // value is absent.
        isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if (!isExistingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(LanguageSelectActivity.this);
        // Cached suggestions are used only when the list is non-empty; an empty or missing list
        // falls through to a fresh fetch.
        if (welcomeSettings != null && welcomeSettings.getRegionSuggestions() != null && welcomeSettings.getRegionSuggestions().size() > 0) {
            recyclerViewRegions.setLayoutManager(new LinearLayoutManager(LanguageSelectActivity.this, RecyclerView.VERTICAL, false));
            RegionAdapter adapter = new RegionAdapter(welcomeSettings.getRegionSuggestions());
            recyclerViewRegions.setAdapter(adapter);
        } else {
            Utilities.showProgressDialog(LanguageSelectActivity.this);
            repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                @Override
                public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                    if (!isDestroyed()) {
                        Utilities.saveWelcomeSettings(LanguageSelectActivity.this, welcomeSettings);
                        if (welcomeSettings != null && welcomeSettings.getCoinInfo() != null) {
                            // Coin info is updated only when the fetched settings carry it.
                            coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 5);
                        }
                        Utilities.dismissProgressDialog();
                        if (welcomeSettings != null && welcomeSettings.getRegionSuggestions() != null && welcomeSettings.getRegionSuggestions().size() > 0) {
                            recyclerViewRegions.setLayoutManager(new LinearLayoutManager(LanguageSelectActivity.this, RecyclerView.VERTICAL, false));
                            RegionAdapter adapter = new RegionAdapter(welcomeSettings.getRegionSuggestions());
                            recyclerViewRegions.setAdapter(adapter);
                        } else {
                            // No suggestions after a fresh fetch means there is nothing to pick,
                            // so the language step is passed over.
                            continueSignUpProcess();
                        }
                    }
                }

                @Override
                public void onError(APIError error) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        // A failed fetch also skips the language step rather than leaving the user
                        // with an empty list.
                        continueSignUpProcess();
                    }
                }
            });
        }
    }

    /**
     * Single-choice list of region suggestions. The choice is kept both in selectedRegion and in
     * each suggestion's own selected flag, which decides the tick on every rebind.
     */
    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
        private ArrayList regions;
        /**
         * Holds the suggestion currently marked selected, so its flag can be cleared when another
         * row is tapped.
         */
        private APIRegionSuggestion selectedRegion = null;

        RegionAdapter(ArrayList regions) {
            this.regions = regions;
        }

        @Override
        public void onBindViewHolder(RegionViewHolder holder, int position) {
            // Rows bound after the activity is destroyed are left empty.
            if (isDestroyed()) {
                return;
            }
            APIRegionSuggestion region = (APIRegionSuggestion) regions.get(position);
            if (region != null && region.getName() != null) {
                holder.regionText.setText(region.getName());
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the tick
                // shows.
                holder.tickIcon.setVisibility(region.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }

            // A new listener is set on every bind and captures the suggestion for this position,
            // so a reused row always reports its current item.
            holder.languageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A suggestion with no language still becomes selected visually, while
                    // selectedLanguage keeps its previous value, or "_" if none was set.
                    if (region != null && region.getId() != null) {
                        selectedLanguage = region.getId();
                    }
                    // Clearing the old flag before setting the new one keeps at most one
                    // suggestion marked.
                    if (selectedRegion != null) {
                        selectedRegion.setSelected(false);
                    }
                    selectedRegion = region;
                    if (selectedRegion != null) {
                        selectedRegion.setSelected(true);
                        // A full refresh rebinds every row, so the old tick hides and the new one
                        // appears.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View regionItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_region_selection, parent, false);
            return new RegionViewHolder(regionItemView);
        }

        /**
         * A null list shows as empty instead of failing.
         */
        @Override
        public int getItemCount() {
            if (regions == null) {
                return 0;
            } else {
                return regions.size();
            }
        }

        /**
         * Looks up the row's views once when the row is inflated, so binding only sets text,
         * visibility and the click listener.
         */
        class RegionViewHolder extends RecyclerView.ViewHolder {
            TextView regionText;
            AppCompatImageView tickIcon;
            ConstraintLayout languageLayout;

            RegionViewHolder(View regionItemView) {
                super(regionItemView);
                regionText = regionItemView.findViewById(R.id.textview_region);
                tickIcon = regionItemView.findViewById(R.id.imageview_tick);
                languageLayout = regionItemView.findViewById(R.id.constraintlayout_language);
            }
        }
    }
}
