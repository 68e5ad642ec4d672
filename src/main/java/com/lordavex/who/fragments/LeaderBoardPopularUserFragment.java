/*
 * Shows the popular-user leaderboard for one of two periods, the last 24 hours or this week, with
 * a ranked list and a row for the user's own entry. A single API call returns both periods: the
 * user's own entry and the top list for each. getLeaderBoardRankingInfo keeps all four results in
 * fields and then draws the remembered period. Clicking a period tab or a data load goes through
 * setLast24HoursRanking or setThisWeekRanking. Each one restyles the two tabs, hands the period's
 * list to updateRankingData and passes the own entry to setRankingInfoUserSelf. Swipe-to-refresh
 * fetches again and redraws whichever period was last chosen.
 */
package com.lordavex.who.fragments;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.ui.leaderboard.model.APILeaderboard;
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItem;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint
public class LeaderBoardPopularUserFragment extends Hilt_LeaderBoardPopularUserFragment implements View.OnClickListener {
    /**
     * Hilt fills this when the fragment attaches, so it is set before onViewCreated starts the
     * first fetch.
     */
    @Inject
    API repository;

    private APILeaderboardItem weeklyOwnBoard, dailyOwnBoard; //users own info for daily and weekly
    private ArrayList<APILeaderboardItem> weeklyTopList, dailyTopList;//weekly and daily ranked user list

    /**
     * isLast24HoursSelected works as a guard that each period setter checks and flips. After the
     * daily view has been drawn it is false, and after the weekly view it is true. A setter
     * therefore only redraws when the other period is showing, so clicking the active tab does
     * nothing. updateLast24HoursData records the last period the user asked for, even if no redraw
     * happened.
     */
    private boolean isLast24HoursSelected = true, updateLast24HoursData = true; //selected ranking period state and which period to show after a refresh

    @BindView(R.id.progressBarData) ProgressBar progressBarData;
    @BindView(R.id.imageViewProfilePicUserSelf) ImageView imageViewProfilePicUserSelf; @BindView(R.id.imageViewCountryUserSelf) ImageView imageViewCountryUserSelf; //user own info
    @BindView(R.id.progressBarProfilePicUserSelf) ProgressBar progressBarProfilePicUserSelf; //user own info
    @BindView(R.id.textViewNameUserSelf) TextView textViewNameUserSelf; @BindView(R.id.textViewCountryUserSelf) TextView textViewCountryUserSelf; @BindView(R.id.textViewUserSelfRankingNumber) TextView textViewUserSelfRankingNumber; @BindView(R.id.textViewCoinAmountUserSelf) TextView textViewCoinAmountUserSelf; //user own info
    @BindView(R.id.textViewLast24Hours) TextView textViewLast24Hours; @BindView(R.id.textViewThisWeek) TextView textViewThisWeek; //selection ui
    @BindView(R.id.recyclerViewRanking) RecyclerView recyclerViewRanking; //ranking list
    @BindView(R.id.linearLayoutCoinAmountUserSelf) LinearLayout linearLayoutCoinAmountUserSelf; @BindView(R.id.linearLayoutCountryInfoUserSelf) LinearLayout linearLayoutCountryInfoUserSelf;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swiperefreshlayout;

    /**
     * Created on the first non-empty list. Later lists are swapped into this same instance.
     */
    private LeaderBoardAdapter leaderBoardAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board_popular_user,container,false);
        // Binding has to come before initOnClicks, because the @BindView fields stay null until
        // ButterKnife.bind fills them.
        ButterKnife.bind(this,view);

        initOnClicks();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fetch starts before the refresh listener is attached. The swipe stays disabled until
        // the response turns it on.
        getLeaderBoardRankingInfo();

        recyclerViewRanking.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This is the top edge of the first visible child, or 0 when the list has no
                // children. It is negative once that row has moved up past the list's top, and
                // then pulling down scrolls the list instead of starting a refresh.
                int topRowVerticalPosition =
                        (recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();

                swiperefreshlayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        if(getContext()!=null) {
            // Disabled until the first response arrives, so a pull cannot start a second fetch
            // while the first is still loading.
            swiperefreshlayout.setEnabled(false);
            swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_primary_color));
        }

        // A refresh only fetches again. updateLast24HoursData makes the response redraw the same
        // period that was showing.
        swiperefreshlayout.setOnRefreshListener(() ->{
            getLeaderBoardRankingInfo();
        });
    }

    private void initOnClicks(){
        textViewLast24Hours.setOnClickListener(this);
        textViewThisWeek.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares against the bound tab views by reference, so only these two views are handled.
        if(view == textViewLast24Hours){
            setLast24HoursRanking();
        }else if (view == textViewThisWeek){
            setThisWeekRanking();
        }
    }

    /**
     * Without a Context no request is made, and the loading state stays as it is. The callback
     * writes all four period fields before redrawing, so switching tabs later needs no new
     * request.
     */
    private void getLeaderBoardRankingInfo(){
        if(getContext()!=null) {
            repository.getPopularUserLeaderboards(new API.PopularUserLeaderboardsListener() {
                @Override
                public void onLeaderboardsLoaded(APILeaderboard leaderBoard) {
                    // The response can arrive after the fragment is detached. In that case none of
                    // its views are touched.
                    if(!isDetached()) {
                        // This runs even when leaderBoard is null: the refresh spinner stops, but
                        // the earlier data, and the progress bar on a first load, stay as they
                        // were.
                        swiperefreshlayout.setEnabled(true);
                        swiperefreshlayout.setRefreshing(false);

                        if (leaderBoard != null) {
                            dailyOwnBoard = leaderBoard.getDailyOwnBoard();
                            weeklyOwnBoard = leaderBoard.getWeeklyOwnBoard();
                            dailyTopList = leaderBoard.getDailyTopList();
                            weeklyTopList = leaderBoard.getWeeklyTopList();

                            // The guard flag is forced to the value the chosen setter expects, so
                            // the setter always gets past its check. For example, with
                            // updateLast24HoursData false the flag is set to false,
                            // setThisWeekRanking sees !false and redraws, and then sets the flag
                            // back to true.
                            if(updateLast24HoursData) {
                                isLast24HoursSelected = true;
                                setLast24HoursRanking();
                            }else{
                                isLast24HoursSelected = false;
                                setThisWeekRanking();
                            }

                            // The progress bar is swapped for the content only after a non-null
                            // response has been drawn.
                            progressBarData.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Selects the daily period. The request is always recorded in updateLast24HoursData. The
     * redraw only happens when the guard flag is true, which means the weekly view or a fresh load
     * is in place. The flag is cleared first, so a second click on this tab is ignored.
     */
    void setLast24HoursRanking(){
        updateLast24HoursData = true;

        if (isLast24HoursSelected && getContext()!=null) {

            isLast24HoursSelected = false;
            // The inactive tab gets the reverse background with primary-colour text, and the
            // active tab gets the filled background with white text.
            textViewThisWeek.setBackground(getContext().getDrawable(R.drawable.background_leaderboard_time_interval_reverse));
            textViewThisWeek.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            textViewLast24Hours.setBackground(getContext().getDrawable(R.drawable.background_leaderboard_time_interval));
            textViewLast24Hours.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            updateRankingData(dailyTopList);
            setRankingInfoUserSelf(dailyOwnBoard);
        }
    }

    /**
     * Mirror of setLast24HoursRanking for the weekly period. It redraws only while the flag is
     * false, then sets the flag to true.
     */
    void setThisWeekRanking(){
        updateLast24HoursData = false;

        if (!isLast24HoursSelected && getContext()!=null) {

            isLast24HoursSelected = true;
            textViewLast24Hours.setBackground(getContext().getDrawable(R.drawable.background_leaderboard_time_interval_reverse));
            textViewLast24Hours.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            textViewThisWeek.setBackground(getContext().getDrawable(R.drawable.background_leaderboard_time_interval));
            textViewThisWeek.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            updateRankingData(weeklyTopList);
            setRankingInfoUserSelf(weeklyOwnBoard);
        }
    }

    /**
     * Fills the user's own row. Views are only ever set or made visible here, never cleared or
     * hidden. A field that is missing in the new entry therefore keeps whatever the other period
     * put there. A null entry leaves the whole row unchanged.
     */
    private void setRankingInfoUserSelf(APILeaderboardItem ownBoard){
        if(ownBoard!=null && getContext()!=null) {

            // ranking number
            if(ownBoard.getRanking()!=null) {
                // The ranking number is put into the R.string.ranking format string. A null
                // ranking shows R.string.none_ranking instead.
                textViewUserSelfRankingNumber.setText(String.format(getString(R.string.ranking), ownBoard.getRanking()));
            }else {
                textViewUserSelfRankingNumber.setText(R.string.none_ranking);
            }

            //profile photo
            if(!Utilities.isNullOrEmpty(ownBoard.getPpImageURL())){
                progressBarProfilePicUserSelf.setVisibility(View.GONE);
                // The image is loaded at a fixed 120 dp square, converted to pixels for this
                // screen, no matter how large the source is.
                int size = (int)Utilities.dpToPx(120,getContext());
                Glide
                        .with(getContext())
                        .load(ownBoard.getPpImageURL())
                        .apply(new RequestOptions().override(size,size))
                        .into(imageViewProfilePicUserSelf);
                imageViewProfilePicUserSelf.setVisibility(View.VISIBLE);
            }

            //name
            if(!Utilities.isNullOrEmpty(ownBoard.getUserName())){
                textViewNameUserSelf.setText(ownBoard.getUserName());
            }

            // country
            if(ownBoard.getCountryData()!=null){
                //flag
                if(!Utilities.isNullOrEmpty(ownBoard.getCountryData().getFlag())){
                    Glide
                            .with(getContext())
                            .load(ownBoard.getCountryData().getFlag())
                            .into(imageViewCountryUserSelf);
                    imageViewCountryUserSelf.setVisibility(View.VISIBLE);
                }
                //name
                if(!Utilities.isNullOrEmpty(ownBoard.getCountryData().getName())){
                    textViewCountryUserSelf.setText(ownBoard.getCountryData().getName());
                }
                linearLayoutCountryInfoUserSelf.setVisibility(View.VISIBLE);
            }
            //coin amount
            if(ownBoard.getCoins()!=null){
                // Digits are grouped in threes with the default locale's separator, and no
                // fraction digits are shown. For example, 1234567 becomes "1,234,567" in a locale
                // that uses a comma.
                DecimalFormat decimalFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
                String coinAmount = decimalFormat.format(ownBoard.getCoins());
                textViewCoinAmountUserSelf.setText(coinAmount);
                linearLayoutCoinAmountUserSelf.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null or empty lists are ignored, so the ranking that was shown before stays on screen. The
     * first non-empty list sets up the layout manager and the adapter. Later lists replace the
     * adapter's list and trigger a full rebind.
     */
    private void updateRankingData(ArrayList<APILeaderboardItem> list){
        if(getContext() != null && list!=null && list.size()>0) {
            if (leaderBoardAdapter == null) {
                recyclerViewRanking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                leaderBoardAdapter = new LeaderBoardAdapter(list);
                recyclerViewRanking.setAdapter(leaderBoardAdapter);
            } else {
                leaderBoardAdapter.setNewData(list);
                leaderBoardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds APILeaderboardItem rows from a raw list. Entries are cast on read, so anything else in
     * the list fails at bind time.
     */
    private class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.RankingViewHolder> {

        private ArrayList items;

        LeaderBoardAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(RankingViewHolder holder, int position) {
            // Rows bound after detach are left as they are.
            if (isDetached()) {
                return;
            }

            if(getContext()!=null) {
                // The background alternates by position: 0, 2, 4 are white and 1, 3, 5 use
                // white_smoke_alt.
                if (position % 2 == 0) {
                    holder.rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    holder.rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_smoke_alt));
                }
            }

            // A null entry keeps only the striped background. Its text and images are not set.
            APILeaderboardItem item = (APILeaderboardItem) items.get(position);
            if(item!=null && getContext()!=null) {
                // ranking number
                if(item.getRanking()!=null) {
                    holder.rankingTextView.setText(String.format(getString(R.string.ranking), item.getRanking()));
                }else {
                    holder.rankingTextView.setText(R.string.none_ranking);
                }

                //profile photo
                if(!Utilities.isNullOrEmpty(item.getPpImageURL())){
                    holder.profilePictureProgressBar.setVisibility(View.GONE);
                    int size = (int)Utilities.dpToPx(120,getContext());
                    Glide
                            .with(getContext())
                            .load(item.getPpImageURL())
                            .apply(new RequestOptions().override(size,size))
                            .into(holder.profilePictureImageView);
                    holder.profilePictureImageView.setVisibility(View.VISIBLE);
                }else {
                    Glide.with(getContext()).clear(holder.profilePictureImageView);
                    holder.profilePictureImageView.setImageDrawable(null);
                }

                //name
                if(!Utilities.isNullOrEmpty(item.getUserName())){
                    holder.nameTextView.setText(item.getUserName());
                }else {
                    holder.nameTextView.setText("");
                }

                // country
                if(item.getCountryData()!=null && getContext()!=null){
                    //flag
                    if(!Utilities.isNullOrEmpty(item.getCountryData().getFlag())){
                        Glide
                                .with(getContext())
                                .load(item.getCountryData().getFlag())
                                .into(holder.countryImageView);
                        holder.countryImageView.setVisibility(View.VISIBLE);
                    }else {
                        Glide.with(getContext()).clear(holder.countryImageView);
                        holder.countryImageView.setImageDrawable(null);
                    }
                    //name
                    if(!Utilities.isNullOrEmpty(item.getCountryData().getName())){
                        holder.countryTextView.setText(item.getCountryData().getName());
                    }else {
                        holder.countryTextView.setText("");
                    }
                    holder.countryInfoLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.countryInfoLayout.setVisibility(View.GONE);
                }

                //coin amount
                if(item.getCoins()!=null){
                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
                    String coinAmount = decimalFormat.format(item.getCoins());
                    holder.coinAmountTextView.setText(coinAmount);
                    holder.coinAmountLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.coinAmountTextView.setText("");
                    holder.coinAmountLayout.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        /**
         * Only swaps the reference. The caller has to call notifyDataSetChanged, as
         * updateRankingData does.
         */
        private void setNewData(ArrayList items){
            this.items = items;
        }

        @Override
        public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_leader_board_ranking, parent, false));
        }

        class RankingViewHolder extends RecyclerView.ViewHolder {

            TextView rankingTextView, nameTextView, countryTextView, coinAmountTextView;
            ImageView profilePictureImageView, countryImageView;
            ProgressBar profilePictureProgressBar;
            LinearLayout coinAmountLayout, countryInfoLayout;
            ConstraintLayout rootView;

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            RankingViewHolder(View view) {
                super(view);

                rankingTextView = view.findViewById(R.id.textview_user_ranking);
                nameTextView = view.findViewById(R.id.textview_name_user);
                countryTextView = view.findViewById(R.id.textview_country_user);
                coinAmountTextView = view.findViewById(R.id.textview_coin_amount_user);
                profilePictureImageView = view.findViewById(R.id.imageview_profile_picture_user);
                countryImageView = view.findViewById(R.id.imageview_country_user);
                profilePictureProgressBar = view.findViewById(R.id.progressbar_profile_picture_user);
                coinAmountLayout = view.findViewById(R.id.linearlayout_coin_amount_user);
                countryInfoLayout = view.findViewById(R.id.linearlayout_country_info_user);
                rootView = view.findViewById(R.id.constraint_layout_root_view);
            }
        }
    }
}
