/*
 * Shows a leaderboard with two tabs, each with a ranked list of users plus a separate panel for
 * the current user's own entry. loadLeaderBoard fetches both periods in one request, stores the
 * daily and weekly lists and self entries in fields, then re-runs the wanted tab's select method
 * so the views are redrawn from those fields; pull-to-refresh repeats the same request. The two
 * boolean flags hold the tab state between calls, and the select methods redraw only when the
 * guard flag says the other tab was showing. Every view field comes from ButterKnife.bind in
 * onCreateView, so all other code assumes that call has run.
 */
package com.galderio.meet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.LeaderBoardResponse;
import com.galderio.meet.api.LeaderBoardUser;
import com.galderio.meet.utilities.AppUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class LeaderBoardPopularUserFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled from the latest successful response; while still null, showRanking does nothing for
     * this tab.
     */
    private ArrayList<LeaderBoardUser> dailyUsers;
    private ArrayList<LeaderBoardUser> weeklyUsers;
    private LeaderBoardUser dailySelfUser;
    private LeaderBoardUser weeklySelfUser;
    /**
     * Guard flag read by both select methods: true lets selectThisWeek redraw, false lets
     * selectLast24Hours redraw. Starting true together with isThisWeekSelected makes the first
     * load go through selectThisWeek.
     */
    private boolean isLast24HoursSelected = true;
    /**
     * Records which tab is wanted, so loadLeaderBoard can redraw the same tab after a refresh.
     */
    private boolean isThisWeekSelected = true;
    /**
     * Created on the first non-empty list and reused afterwards, so the RecyclerView keeps a
     * single adapter.
     */
    private RankingAdapter rankingAdapter;

    /**
     * Package-private so the binding class in this package can assign it; unbind sets it back to
     * null.
     */
    @BindView
    TextView textViewLast24Hours;

    @BindView
    TextView textViewThisWeek;

    @BindView
    TextView textViewUserSelfRankingNumber;

    @BindView
    TextView textViewNameUserSelf;

    @BindView
    TextView textViewCountryUserSelf;

    @BindView
    TextView textViewCoinAmountUserSelf;

    @BindView
    RecyclerView recyclerViewRanking;

    @BindView
    ImageView imageViewProfilePicUserSelf;

    @BindView
    ImageView imageViewCountryUserSelf;

    @BindView
    ProgressBar progressBarProfilePicUserSelf;

    @BindView
    ProgressBar progressBarData;

    @BindView
    LinearLayout linearLayoutCoinAmountUserSelf;

    @BindView
    LinearLayout linearLayoutCountryInfoUserSelf;

    @BindView
    SwipeRefreshLayout swiperefreshlayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layoutView = inflater.inflate(2131558558, container, false);

        // Must come before setupTabListeners, which calls methods on the bound tab views.
        ButterKnife.bind(this, layoutView);

        // Setup tab listeners
        setupTabListeners();

        return layoutView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load data
        loadLeaderBoard();

        // Disable refresh whenever list view is not at top
        recyclerViewRanking.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first visible child's top edge goes negative once the list has scrolled past
                // its start, and an empty list counts as at the top. For example, a top of -40
                // disables pull-to-refresh and a top of 0 enables it again.
                int topRowVerticalPosition = (recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swiperefreshlayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        // Initialize pull-to-refresh
        if(getContext() != null) {
            // Starts disabled; the first successful load enables it, and afterwards the scroll
            // listener toggles it.
            swiperefreshlayout.setEnabled(false);
            swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(getContext(), 2131099788));
        }
        // Each pull sends a fresh request; onSuccess clears the spinner and redraws the wanted
        // tab.
        swiperefreshlayout.setOnRefreshListener(() -> loadLeaderBoard());
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the two bound tab views; clicks from any other view are
        // ignored.
        if (view == textViewLast24Hours) {
            selectThisWeek();
        } else if (view == textViewThisWeek) {
            selectLast24Hours();
        }
    }

    private void loadLeaderBoard() {
        // Without a context no request is sent, and the spinner state is left as it was.
        if(getContext() == null) return;

        ApiClient.getInstance(getContext()).getLeaderBoard(new ApiClient.LeaderBoardCallback() {
            @Override
            public void onSuccess(LeaderBoardResponse response) {
                // End refresh
                if (isDetached()) return;
                // These calls touch bound views, which is why the attachment check comes first.
                // Refreshing is ended before the null check, so even a null response stops the
                // spinner.
                swiperefreshlayout.setEnabled(true);
                swiperefreshlayout.setRefreshing(false);

                if (response == null) return;

                // All four fields are replaced from the same response. A null list or self entry
                // in it makes showRanking or showSelfUser return early, leaving what was drawn
                // before.
                dailySelfUser = response.getDailySelfUser();
                weeklySelfUser = response.getWeeklySelfUser();
                dailyUsers = response.getDailyUsers();
                weeklyUsers = response.getWeeklyUsers();

                // Forcing the guard flag to the opposite state makes the chosen select method pass
                // its check and redraw even when that tab is already active. For example, with
                // this week wanted, isLast24HoursSelected is set true, selectThisWeek sees true,
                // flips it to false and repopulates.
                if (isThisWeekSelected) {
                    isLast24HoursSelected = true;
                    selectThisWeek();
                } else {
                    isLast24HoursSelected = false;
                    selectLast24Hours();
                }

                // Display data
                progressBarData.setVisibility(View.GONE);
                swiperefreshlayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupTabListeners() {
        textViewLast24Hours.setOnClickListener(this);
        textViewThisWeek.setOnClickListener(this);
    }

    /**
     * Fills the self panel field by field. Each missing value is skipped on its own, so values
     * from an earlier load can remain; a null entry changes nothing.
     */
    private void showSelfUser(LeaderBoardUser selfUser) {
        if(selfUser == null || getContext() == null) return;

        // Show rank
        if(selfUser.getRank() != null) {
            // The rank is substituted into a format string resource; a null rank shows a fixed
            // fallback string instead.
            textViewUserSelfRankingNumber.setText(String.format(getString(2131886700), selfUser.getRank()));
        } else {
            textViewUserSelfRankingNumber.setText(2131886581);
        }

        // Show profile pic
        if(!AppUtils.isEmpty(selfUser.getProfilePicUrl())) {
            // The placeholder progress bar is hidden as soon as a URL exists, without waiting for
            // Glide to finish.
            progressBarProfilePicUserSelf.setVisibility(View.GONE);
            // Glide is asked for a 120dp square, converted to pixels for this screen, so it
            // decodes at that size instead of the image's full resolution.
            int dimension = (int) AppUtils.dpToPx(120f, getContext());
            Glide.with(getContext())
                    .load(selfUser.getProfilePicUrl())
                    .apply(new RequestOptions().override(dimension, dimension))
                    .into(imageViewProfilePicUserSelf);
            imageViewProfilePicUserSelf.setVisibility(View.VISIBLE);
        }

        // Show name
        if(!AppUtils.isEmpty(selfUser.getName())) {
            textViewNameUserSelf.setText(selfUser.getName());
        }

        // Show country info
        if(selfUser.getCountry() != null) {
            if(!AppUtils.isEmpty(selfUser.getCountry().getFlagUrl())) {
                Glide.with(getContext())
                        .load(selfUser.getCountry().getFlagUrl())
                        .into(imageViewCountryUserSelf);
                imageViewCountryUserSelf.setVisibility(View.VISIBLE);
            }

            if(!AppUtils.isEmpty(selfUser.getCountry().getName())) {
                textViewCountryUserSelf.setText(selfUser.getCountry().getName());
            }

            // The country row becomes visible whenever a country object exists, even if its flag
            // URL and name are both empty.
            linearLayoutCountryInfoUserSelf.setVisibility(View.VISIBLE);
        }

        // Show coins amount info
        if(selfUser.getCoins() != null) {
            // Groups digits in threes with the device locale's separator, e.g. 1234567 becomes
            // 1,234,567 in an English locale and 1.234.567 in a German one.
            String coinsFormatted = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(selfUser.getCoins());
            textViewCoinAmountUserSelf.setText(coinsFormatted);
            linearLayoutCoinAmountUserSelf.setVisibility(View.VISIBLE);
        }
    }

    private void showRanking(ArrayList<LeaderBoardUser> users) {
        // Populate user item views
        if(getContext() == null || users == null || users.size() == 0) return;

        if(rankingAdapter == null) {
            // Show user item views
            recyclerViewRanking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rankingAdapter = new RankingAdapter(users);
            recyclerViewRanking.setAdapter(rankingAdapter);
        } else {
            // Update ranking adapter
            rankingAdapter.setItems(users);
            rankingAdapter.notifyDataSetChanged();
        }
    }

    void selectThisWeek() {
        // Set before the guard, so the wanted tab is recorded even when no redraw follows.
        isThisWeekSelected = true;

        // True means the other tab is currently styled as active; when false, a repeated click on
        // this tab does nothing.
        if(isLast24HoursSelected) {
            // Returning here leaves isLast24HoursSelected unchanged, so a later call can still
            // perform the switch.
            if(getContext() == null) return;
            isLast24HoursSelected = false;

            // The newly active tab gets the selected background and text colour; the other tab
            // gets the unselected pair.
            textViewThisWeek.setBackground(getContext().getDrawable(2131230935));
            textViewThisWeek.setTextColor(ContextCompat.getColor(getContext(), 2131099788));
            textViewLast24Hours.setBackground(getContext().getDrawable(2131230934));
            textViewLast24Hours.setTextColor(ContextCompat.getColor(getContext(), 2131100060));

            showRanking(dailyUsers);
            showSelfUser(dailySelfUser);
        }
    }

    void selectLast24Hours() {
        // Mirrors selectThisWeek: it proceeds only while isLast24HoursSelected is false, then sets
        // it to true.
        isThisWeekSelected = false;

        if(!isLast24HoursSelected) {
            if(getContext() == null) return;
            isLast24HoursSelected = true;

            textViewLast24Hours.setBackground(getContext().getDrawable(2131230935));
            textViewLast24Hours.setTextColor(ContextCompat.getColor(getContext(), 2131099788));
            textViewThisWeek.setBackground(getContext().getDrawable(2131230934));
            textViewThisWeek.setTextColor(ContextCompat.getColor(getContext(), 2131100060));

            showRanking(weeklyUsers);
            showSelfUser(weeklySelfUser);
        }
    }

    private class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
        /**
         * Holds the very list passed in by showRanking, not a copy, so the fragment's field and
         * the adapter refer to the same object.
         */
        private ArrayList<LeaderBoardUser> items;

        RankingAdapter(ArrayList<LeaderBoardUser> items) {
            this.items = items;
        }

        private void setItems(ArrayList<LeaderBoardUser> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
            // isDetached and getContext here are the outer fragment's, since the adapter is an
            // inner class of it.
            if(isDetached()) return;

            if(getContext() != null) {
                // Even positions get one background colour and odd positions another, e.g. rows 0
                // and 2 match and row 1 differs. This runs before the null-user check, so even a
                // row with no user is striped.
                if ((position % 2) == 0) {
                    holder.itemLayout.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100060));
                } else {
                    holder.itemLayout.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100063));
                }
            }

            final LeaderBoardUser user = items.get(position);

            // A null entry keeps the striped background but leaves the holder's other views as
            // they were from an earlier bind.
            if(user == null || getContext() == null) return;

            // Display rank
            if(user.getRank() != null) {
                holder.rankNumberText.setText(String.format(getString(2131886700), user.getRank()));
            } else {
                holder.rankNumberText.setText(2131886581);
            }

            // Display profile pic
            if(!AppUtils.isEmpty(user.getProfilePicUrl())) {
                holder.profilePicProgress.setVisibility(View.GONE);
                int dimension = (int) AppUtils.dpToPx(120f, getContext());
                Glide.with(getContext())
                        .load(user.getProfilePicUrl())
                        .apply(new RequestOptions().override(dimension, dimension))
                        .into(holder.profilePicImage);
                holder.profilePicImage.setVisibility(View.VISIBLE);
            }

            // Display name
            if(!AppUtils.isEmpty(user.getName())) {
                holder.nameText.setText(user.getName());
            }

            // Display country info
            if(user.getCountry() != null && getContext() != null) {
                if(!AppUtils.isEmpty(user.getCountry().getFlagUrl())) {
                    Glide.with(getContext())
                            .load(user.getCountry().getFlagUrl())
                            .into(holder.countryFlagImage);
                    holder.countryFlagImage.setVisibility(View.VISIBLE);
                }

                if(!AppUtils.isEmpty(user.getCountry().getName())) {
                    holder.countryNameText.setText(user.getCountry().getName());
                }

                holder.countryInfoLayout.setVisibility(View.VISIBLE);
            }

            // Display coin amount
            if(user.getCoins() != null) {
                String coinsFormatted = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(user.getCoins());
                holder.coinAmountText.setText(coinsFormatted);
                holder.coinInfoLayout.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds item views to the parent
            // itself.
            return new RankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558597, parent, false));
        }

        class RankingViewHolder extends RecyclerView.ViewHolder {
            TextView rankNumberText;
            TextView nameText;
            TextView countryNameText;
            TextView coinAmountText;
            ProgressBar profilePicProgress;
            ImageView profilePicImage;
            ImageView countryFlagImage;
            LinearLayout coinInfoLayout;
            LinearLayout countryInfoLayout;
            ConstraintLayout itemLayout;

            /**
             * Views are looked up once per holder here, so rebinding in onBindViewHolder needs no
             * findViewById calls.
             */
            RankingViewHolder(View itemView) {
                super(itemView);

                rankNumberText = itemView.findViewById(2131363334);
                nameText = itemView.findViewById(2131363254);
                countryNameText = itemView.findViewById(2131363219);
                coinAmountText = itemView.findViewById(2131363194);
                profilePicImage = itemView.findViewById(2131362527);
                countryFlagImage = itemView.findViewById(2131362499);
                profilePicProgress = itemView.findViewById(2131362891);
                coinInfoLayout = itemView.findViewById(2131362646);
                countryInfoLayout = itemView.findViewById(2131362658);
                itemLayout = itemView.findViewById(2131362134);
            }
        }
    }
}
