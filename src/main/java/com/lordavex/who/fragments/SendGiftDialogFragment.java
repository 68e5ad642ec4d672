/*
 * Shows a four-column grid of gifts, built in code without a layout file, inside a dialog.
 * getGifts puts the free gift at index 0 and appends the gift options of the stored welcome
 * settings. The adapter shows an icon and cost per cell, and a tap goes through onGiftSelected,
 * which reports to the listener and dismisses. Every dismissal passes through onDismiss, so a tap
 * is followed by onDismissed: a listener sees onGiftClicked, then onDismissed.
 */
package com.lordavex.who.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.databinding.ItemGiftSelectionBinding;
import com.lordavex.who.utilities.FormatExtensionsKt;
import com.lordavex.who.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's gift picker: the free default gift first, then every gift of the welcome settings
 * with its cost. A tap reports the gift (or the default gift) to the listener given to
 * setOnCloseListener and closes the dialog; closing in any way reports onDismissed.
 */
public class SendGiftDialogFragment extends DialogFragment {

    /**
     * With 4 columns, 6 gifts fill one full row and a second row of 2.
     */
    private static final int COLUMNS = 4;
    /**
     * Converted to pixels by screen density and truncated, e.g. 16 × 1.5 = 24 px and 16 × 1.33 =
     * 21.28, giving 21 px.
     */
    private static final int PADDING_DP = 16;

    /**
     * Optional. When null, taps and dismissals only close the dialog.
     */
    @Nullable
    private OnSendGiftDialogItemClicked onSendGiftDialogItemClicked;

    public static SendGiftDialogFragment newInstance() {
        return new SendGiftDialogFragment();
    }

    public interface OnSendGiftDialogItemClicked {
        void onGiftClicked(APIGift gift);

        void onDefaultGiftClicked();

        void onDismissed();
    }

    public void setOnCloseListener(@Nullable OnSendGiftDialogItemClicked listener) {
        this.onSendGiftDialogItemClicked = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        int padding = (int) (PADDING_DP * getResources().getDisplayMetrics().density);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        // The gift list is read once here. Changes to the welcome settings appear only when the
        // view is created again.
        recyclerView.setAdapter(new GiftAdapter(getGifts()));
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window resize is
        // skipped.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after any dismissal, including the one in onGiftSelected, so onDismissed also
        // follows every gift report.
        super.onDismiss(dialog);
        if (onSendGiftDialogItemClicked != null) {
            onSendGiftDialogItemClicked.onDismissed();
        }
    }

    /**
     * The default gift followed by the gifts of the welcome settings; without settings only the
     * default gift is offered.
     */
    private List<APIGift> getGifts() {
        List<APIGift> gifts = new ArrayList<>();
        // The free gift always comes first, so it takes position 0 in the grid.
        gifts.add(APIGift.createFreeGift());
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(requireContext());
        // Null settings or a null option list leave only the free gift. Options that are not
        // APIGift instances are skipped.
        if (settings != null && settings.getGiftOptions() != null) {
            for (Object option : settings.getGiftOptions()) {
                if (option instanceof APIGift) {
                    gifts.add((APIGift) option);
                }
            }
        }
        return gifts;
    }

    private void onGiftSelected(APIGift gift) {
        if (onSendGiftDialogItemClicked != null) {
            // Any gift with id 0 counts as the default gift, whatever its other fields hold.
            if (gift.id == 0) {
                onSendGiftDialogItemClicked.onDefaultGiftClicked();
            } else {
                onSendGiftDialogItemClicked.onGiftClicked(gift);
            }
        }
        // Dismisses even without a listener, and allows state loss, so a tap after the host saved
        // its state does not throw.
        dismissAllowingStateLoss();
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftViewHolder> {
        private final List<APIGift> gifts;

        GiftAdapter(List<APIGift> gifts) {
            this.gifts = gifts;
        }

        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(ItemGiftSelectionBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
            APIGift gift = gifts.get(position);
            // The id-0 entry shows a built-in drawable and the free label. Other gifts load their
            // image through Glide and show their cost through formatNumber.
            if (gift.id == 0) {
                holder.binding.imageViewGift.setImageResource(R.drawable.ic_gift_message);
                holder.binding.textViewGiftCost.setText(R.string.free);
            } else {
                Glide.with(holder.binding.imageViewGift).load(gift.image).into(holder.binding.imageViewGift);
                holder.binding.textViewGiftCost.setText(FormatExtensionsKt.formatNumber(gift.cost));
            }
            // Set on every bind, so a recycled holder always reports the gift at its current
            // position.
            holder.binding.linearLayoutGift.setOnClickListener(v -> onGiftSelected(gift));
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    private static class GiftViewHolder extends RecyclerView.ViewHolder {
        final ItemGiftSelectionBinding binding;

        GiftViewHolder(ItemGiftSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
