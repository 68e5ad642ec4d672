/*
 * Opens an options dialog for one past conversation row, offering unmatch, report and block, and
 * cancel, and runs the chosen action through the fragment's repository. Unmatch needs a
 * confirmation first. Report opens a bottom sheet and sends a saved screenshot of the user when
 * one exists. On success both actions drop the item from the past-conversation adapter, from the
 * inbox adapter by user id and from the conversation cache, then update the empty-state views.
 * Every network callback does nothing unless the adapter's context is non-null and its activity is
 * not destroyed.
 */
package com.lordavex.who.fragments.inbox;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.fragments.ReportBottomSheetSupportFragment;
import com.lordavex.who.utilities.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each instance is bound to one APIMatchHistoryItem, so the removal and cache steps always act on
 * the row that was tapped.
 */
class PastConversationItemClickListener implements View.OnClickListener {
    final InboxFragment inboxFragment;
    final InboxFragment.PastConversationAdapter pastAdapter;
    final APIMatchHistoryItem item;

    PastConversationItemClickListener(InboxFragment inboxFragment, InboxFragment.PastConversationAdapter pastAdapter, APIMatchHistoryItem item) {
        this.inboxFragment = inboxFragment;
        this.pastAdapter = pastAdapter;
        this.item = item;
    }

        @Override
        public void onClick(View view) {
            // Without a context no dialog can be built, so the click is ignored.
            if (pastAdapter.context != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(pastAdapter.context);
                // Item order sets the which values checked below: 0 is unmatch, 1 is report and
                // block, and 2 is cancel, which matches neither branch and only closes the list.
                alertDialogBuilder.setTitle(R.string.please_select)
                        .setItems(new String[]{pastAdapter.context.getString(R.string.conversation_item_unmatch),
                                        pastAdapter.context.getString(R.string.report_and_block),
                                        pastAdapter.context.getString(R.string.cancel)},

                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            AlertDialog.Builder adb = new AlertDialog.Builder(pastAdapter.context);
                                            adb.setTitle(R.string.unmatch_are_you_sure_title);
                                            adb.setMessage(R.string.unmatch_are_you_sure_des);
                                            // The unmatch request is sent only after the user
                                            // confirms with Yes.
                                            adb.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // This progress dialog is dismissed in each callback
                                                    // only when the context is still a live Activity.
                                                    Utilities.showProgressDialog(pastAdapter.context);
                                                    inboxFragment.repository.unmatch(item.getUserId(), new API.NoArgumentOnSuccessListener() {
                                                        @Override
                                                        public void onError(APIError error) {
                                                            // The context is cast to Activity, so these
                                                            // callbacks assume the adapter was built with an
                                                            // Activity context; once that activity is destroyed
                                                            // the result is ignored.
                                                            if (pastAdapter.context != null && !((Activity) pastAdapter.context).isDestroyed()) {
                                                                // Any exception from building or logging the event
                                                                // is swallowed, so the progress dialog is still
                                                                // dismissed and the error toast still shown.
                                                                try {
                                                                    HashMap<String, String> extraData = new HashMap<>();
                                                                    extraData.put("desc", error.getMessage());
                                                                    inboxFragment.diagnosticManager.logEvent(34, extraData);
                                                                } catch (Exception e) {
                                                                }

                                                                Utilities.dismissProgressDialog();
                                                                Utilities.showToastResource(pastAdapter.context, R.string.error_warning, Toast.LENGTH_SHORT);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            if (pastAdapter.context != null && !((Activity) pastAdapter.context).isDestroyed()) {
                                                                Utilities.dismissProgressDialog();

                                                                // A new list is built and swapped in rather than
                                                                // editing the adapter's list in place; remove drops
                                                                // the first element equal to item and changes
                                                                // nothing if it is already gone.
                                                                ArrayList<APIMatchHistoryItem> newList = new ArrayList<>(pastAdapter.data);
                                                                newList.remove(item);
                                                                pastAdapter.data = newList;

                                                                // The visible refresh and the inbox-side removal
                                                                // both need a recycler view and an inbox adapter;
                                                                // when either is missing, only the data and the
                                                                // cache change.
                                                                if (pastAdapter.recyclerView != null && inboxFragment.inboxUserAdapter != null) {
                                                                    // Posting defers the redraw to the recycler view's
                                                                    // message queue instead of refreshing from inside
                                                                    // the network callback.
                                                                    pastAdapter.recyclerView.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The refresh is skipped while more pages are
                                                                            // loading; clearing the pool first discards views
                                                                            // cached for the old list before every row is
                                                                            // rebound.
                                                                            if (!pastAdapter.loadingMore) {
                                                                                pastAdapter.recyclerView.getRecycledViewPool().clear();
                                                                                pastAdapter.notifyDataSetChanged();
                                                                            }
                                                                        }
                                                                    });

                                                                    // The inbox adapter gets a one-element list holding
                                                                    // this item's user id.
                                                                    inboxFragment.inboxUserAdapter.removeItemsById(new ArrayList<String>() {{
                                                                        add(item.getUserId());
                                                                    }});
                                                                }

                                                                // Items without a conversation id have nothing
                                                                // cached to remove.
                                                                if (!Utilities.isNullOrEmpty(item.getConversationId())) {
                                                                    inboxFragment.cacheManager.removeConversation(item.getConversationId());
                                                                }

                                                                // With the last past conversation gone, an inbox
                                                                // that is also empty shows the full empty layout;
                                                                // otherwise only the history container is hidden.
                                                                // For example, removing the only past item while the
                                                                // inbox holds 3 conversations hides the history
                                                                // section and keeps the list.
                                                                if (inboxFragment.inboxUserAdapter != null && (pastAdapter.data == null || pastAdapter.data.size() == 0)) {
                                                                    if (inboxFragment.inboxUserAdapter.getDataItemCount() == 0) {
                                                                        inboxFragment.inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                                    } else
                                                                        inboxFragment.conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            // Cancel does nothing beyond the dialog's default
                                            // dismissal, so no request is sent.
                                            adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            });
                                            AlertDialog ad = adb.create();
                                            ad.show();
                                        } else if (which == 1) {
                                            // The report branch assumes the context is an
                                            // AppCompatActivity so it can reach the support
                                            // fragment manager.
                                            FragmentManager reportFragmentManager = ((AppCompatActivity) pastAdapter.context).getSupportFragmentManager();
                                            // A sheet already registered under the same tag is
                                            // removed first, so tapping report again does not
                                            // stack two sheets.
                                            Fragment existingFragment = reportFragmentManager.findFragmentByTag("reportBottomSheetFragment");
                                            if (existingFragment != null) {
                                                reportFragmentManager.beginTransaction()
                                                        .remove(existingFragment)
                                                        .commit();
                                            }
                                            ReportBottomSheetSupportFragment reportSheet = new ReportBottomSheetSupportFragment();
                                            // Runs when the user picks a reason; reportId is
                                            // passed unchanged to reportUser.
                                            reportSheet.setReportListener(new ReportBottomSheetSupportFragment.ReportButtonPressedListener() {
                                                @Override
                                                public void onReportButtonPressed(int reportId) {
                                                    if (reportSheet != null)
                                                        reportSheet.dismissAllowingStateLoss();
                                                    Utilities.showProgressDialog(pastAdapter.context);
                                                    Bitmap imageBitmap = null;
                                                    File filePath = null;
                                                    // The screenshot is attached only when a non-empty
                                                    // path comes back for this user's id and the file
                                                    // exists; otherwise imageBitmap stays null and the
                                                    // report goes out without an image.
                                                    String filePathStr = Utilities.getScreenshotFile(pastAdapter.context, item.getUser().getUid());
                                                    if (!Utilities.isNullOrEmpty(filePathStr)) {
                                                        filePath = new File(filePathStr);
                                                        if (filePath.exists()) {
                                                            imageBitmap = BitmapFactory.decodeFile(filePath.getAbsolutePath());
                                                        }
                                                    }

                                                    // The anonymous callback needs an effectively final
                                                    // copy, because filePath is reassigned above.
                                                    File finalFilePath = filePath;
                                                    inboxFragment.repository.reportUser(item.getUser(), reportId, imageBitmap, new API.NoArgumentOnSuccessListener() {
                                                        @Override
                                                        public void onError(APIError error) {
                                                            // A failed report is not sent to the diagnostic
                                                            // manager, unlike a failed unmatch; the user only
                                                            // sees the error toast.
                                                            if (pastAdapter.context != null && !((Activity) pastAdapter.context).isDestroyed()) {
                                                                Utilities.dismissProgressDialog();
                                                                Utilities.showToastResource(pastAdapter.context, R.string.error_warning, Toast.LENGTH_SHORT);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            if (pastAdapter.context != null && !((Activity) pastAdapter.context).isDestroyed()) {
                                                                Utilities.dismissProgressDialog();
                                                                Utilities.showToastResource(pastAdapter.context, R.string.received_report, Toast.LENGTH_SHORT);

                                                                // Same removal steps as after an unmatch: swap in a
                                                                // copy without the item, refresh through a posted
                                                                // runnable, remove by user id from the inbox and
                                                                // drop the cached conversation.
                                                                ArrayList<APIMatchHistoryItem> newList = new ArrayList<>(pastAdapter.data);
                                                                newList.remove(item);
                                                                pastAdapter.data = newList;

                                                                if (pastAdapter.recyclerView != null && inboxFragment.inboxUserAdapter != null) {
                                                                    pastAdapter.recyclerView.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (!pastAdapter.loadingMore) {
                                                                                pastAdapter.recyclerView.getRecycledViewPool().clear();
                                                                                pastAdapter.notifyDataSetChanged();
                                                                            }
                                                                        }
                                                                    });

                                                                    inboxFragment.inboxUserAdapter.removeItemsById(new ArrayList<String>() {{
                                                                        add(item.getUserId());
                                                                    }});
                                                                }

                                                                if (!Utilities.isNullOrEmpty(item.getConversationId())) {
                                                                    inboxFragment.cacheManager.removeConversation(item.getConversationId());
                                                                }

                                                                // Same empty-state rule as the unmatch path.
                                                                if (inboxFragment.inboxUserAdapter != null && (pastAdapter.data == null || pastAdapter.data.size() == 0)) {
                                                                    if (inboxFragment.inboxUserAdapter.getDataItemCount() == 0) {
                                                                        inboxFragment.inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                                    } else
                                                                        inboxFragment.conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                                                                }

                                                                // The screenshot file is deleted only after a
                                                                // successful report, so a failed report leaves it in
                                                                // place; finalFilePath is non-null whenever a
                                                                // non-empty path came back, even if no file existed
                                                                // there.
                                                                if (finalFilePath != null) {
                                                                    Utilities.deleteFileSafely(pastAdapter.context, finalFilePath.getAbsolutePath());
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                            // The sheet can be cancelled without choosing a
                                            // reason, and then no report request is sent.
                                            reportSheet.setCancelable(true);
                                            // This tag is the one looked up above when replacing
                                            // an earlier sheet.
                                            reportSheet.show(reportFragmentManager, "reportBottomSheetFragment");
                                        }
                                    }
                                });
                // Builds and displays the options dialog in one call.
                alertDialogBuilder.show();
            }
        }
    }
