/*
 * Tests of chat, inbox, welcome message and premium album rules, run with WhoTestRunner against an
 * in-process server. Each test seeds users and data on the server, writing user fields only while
 * holding the server state's monitor, and may call server functions directly with callAs. It then
 * signs in, drives the screens through AppSteps and the MessagingJobsTest helpers, and waits with
 * waitFor before asserting on the views or on the server's data. Two private helpers serve several
 * tests: one waits for a showing dialog, the other reads a user's inbox straight from the server.
 */
package com.lordavex.who;

import static com.lordavex.who.AppSteps.callAs;
import static com.lordavex.who.MessagingJobsTest.findText;
import static com.lordavex.who.MessagingJobsTest.inboxRow;
import static com.lordavex.who.MessagingJobsTest.list;
import static com.lordavex.who.MessagingJobsTest.openChat;
import static com.lordavex.who.MessagingJobsTest.openInbox;
import static com.lordavex.who.MessagingJobsTest.send;
import static com.lordavex.who.MessagingJobsTest.signIn;
import static com.lordavex.who.MessagingJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.fragments.PremiumMediaClaimDialogFragment;
import com.lordavex.who.ui.main.inbox.InboxFragment;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewEvent;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import stub.server.State;

/** The rules the chat (M2) and the inbox (M1) rest on. */
@RunWith(WhoTestRunner.class)
public class MessagingRulesTest {

    // M2: a text of blanks only offers no send button; the next real text is the conversation's only message.
    @Test
    public void m2_blankTextIsNotSent() throws Exception {
        // The other user exists on the server before sign-in, so the chat can be opened with their
        // uid.
        State.User other = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = signIn();
        MessageActivity chat = openChat(other.uid);
        ((android.widget.EditText) chat.findViewById(AppSteps.id("edittext_message"))).setText("   ");
        // Gives the screen 100 ms to react to the blank text before the send button's visibility
        // is checked.
        AppSteps.idle(100);
        assertFalse("blank text offers a send button", chat.findViewById(AppSteps.id("button_send")).isShown());
        send(chat, "Merhaba");
        // Waiting first means the exact comparison below runs only once the real text has arrived.
        // A one-element list then proves that the blank text never reached the server.
        AppSteps.waitFor("the real text on the server", () -> texts(other.uid, me.uid).contains("Merhaba"));
        assertEquals(List.of("Merhaba"), texts(other.uid, me.uid));
    }

    // M6: a popular user who saved a welcome photo before finds the add tile first again and can add another.
    @Test
    public void m6_welcomeMessageWithPhotoKeepsAddTileFirst() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        // The flag is written under the server state's lock, as every user field is in these
        // tests, so the server never reads a half-made change.
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
        }
        // Saves a welcome message with one media item before sign-in. The item's path is built
        // from the user's uid, so the screen opens with a saved item already present.
        callAs(me.uid, "updateWelcomeMessageData", Map.of("media_list", List.of(Map.of("id", "w1", "path", "wm/" + me.uid + "/w1", "type", 1)),
                "gift_id", 0, "content_message", "Selam", "is_active", false, "is_free_gift_selected", true));
        signIn(me);
        // Opens home, closes the start-up dialogs, opens the profile page and taps the welcome
        // settings button, which must be shown.
        AppSteps.tap(AppSteps.shown(AppSteps.openProfilePage(AppSteps.closeStartUpDialogs(AppSteps.openHome())), "button_welcome_message_settings"));
        android.app.Activity welcome = AppSteps.follow(com.lordavex.who.ui.welcomemessage.WelcomeMessageActivity.class);
        androidx.recyclerview.widget.RecyclerView media = welcome.findViewById(AppSteps.id("recycler_view_media"));
        // At least two children are needed: the saved item and the add tile.
        AppSteps.waitFor("the saved photo and the add tile", () -> media.getChildCount() >= 2);
        // findViewById gives null when the first child has no containerView, and the assertion
        // below turns that into a failure.
        View add = media.getChildAt(0).findViewById(AppSteps.id("containerView"));
        assertTrue("the add tile is not first", add != null);
        AppSteps.tap(add);
        // Tapping the add tile must bring up an AlertDialog that is actually showing.
        AppSteps.waitFor("the pick dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    // M6: the welcome gift page, bound with three gifts and then again with all seven, keeps its eight slots and
    // shows each of the seven.
    @Test
    public void m6_giftPageBoundAnewShowsEveryGift() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
        }
        signIn(me);
        AppSteps.tap(AppSteps.shown(AppSteps.openProfilePage(AppSteps.closeStartUpDialogs(AppSteps.openHome())), "button_welcome_message_settings"));
        android.app.Activity welcome = AppSteps.follow(com.lordavex.who.ui.welcomemessage.WelcomeMessageActivity.class);
        // The select button opens the gift dialog fragment, which is then looked up by its tag.
        AppSteps.tap(welcome, "button_select");
        com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftDialogFragment gifts = MessagingJobsTest.waitForFragment(
                (androidx.fragment.app.FragmentActivity) welcome, "welcomeMessageGiftDialogFragment");
        // The grid may not exist yet when the fragment's view is first built, so the wait checks
        // both that it is present and that it has more than one child.
        AppSteps.waitFor("the gifts", () -> gifts.requireView().findViewById(AppSteps.id("recycler_view_gifts")) != null
                && ((RecyclerView) gifts.requireView().findViewById(AppSteps.id("recycler_view_gifts"))).getChildCount() > 1);
        RecyclerView grid = gifts.requireView().findViewById(AppSteps.id("recycler_view_gifts"));
        // The grid sits inside a parent RecyclerView whose holder for it is a
        // GiftViewPagerViewHolder. The cast fails if the layout nests them differently.
        com.lordavex.who.ui.premiummedia.adapter.viewholder.GiftViewPagerViewHolder page =
                (com.lordavex.who.ui.premiummedia.adapter.viewholder.GiftViewPagerViewHolder) ((RecyclerView) grid.getParent()).getChildViewHolder(grid);
        // A copy of the view model's current gift list, so the sublist used below does not change
        // under the test.
        List<com.lordavex.who.api.APIGift> all = new java.util.ArrayList<>(gifts.getViewModel().getGiftsStateFlow().getValue());
        assertEquals(7, all.size());   // the free gift and the six of the settings
        // List.of wraps the three gifts as a single page, so bind gets one page of three. The
        // second bind hands the same holder one page of all seven.
        page.bind(0, new java.util.ArrayList<>(List.of(all.subList(0, 3))));
        AppSteps.idle(1000);
        page.bind(0, new java.util.ArrayList<>(List.of(all)));
        AppSteps.idle(1000);
        // The grid keeps eight slots after the rebind. Seven of them must be VISIBLE, so exactly
        // one slot is hidden, whether INVISIBLE or GONE.
        assertEquals(8, grid.getChildCount());
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(7, shown);
    }

    // M1, M2: unmatching from the chat's menu removes the conversation from both inboxes and closes the chat.
    @Test
    public void m2_unmatchDeletesConversation() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = signIn();
        // The other side sends through the server before the chat is opened, so the inbox starts
        // with exactly one conversation.
        callAs(other.uid, "sendMessage", Map.of("receiver_id", me.uid, "message_text", "Merhaba"));
        assertEquals(1, inbox(me.uid).size());

        MessageActivity chat = openChat(other.uid);
        AppSteps.waitFor("the message in the chat", () -> findText(list(chat), "Merhaba") != null);
        AppSteps.tap(chat, "ic_more_overflow");
        AlertDialog menu = (AlertDialog) latestDialog();
        // Touches the second entry (index 1) of the overflow menu's list.
        PeopleJobsTest.touch(menu.getListView().getChildAt(1));
        AlertDialog confirm = (AlertDialog) latestDialog();
        // latestDialog returns whichever dialog showed last. If it is still the menu, no
        // confirmation appeared.
        assertTrue("no confirmation after the menu", confirm != menu);
        AppSteps.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The unmatch must finish the chat activity.
        AppSteps.waitFor("the chat to close", chat::isFinishing);
        // Both inboxes are read from the server, not from the screen, so a row that is only hidden
        // in the UI does not pass.
        assertTrue("the conversation stays in my inbox", inbox(me.uid).isEmpty());
        assertTrue("the conversation stays in the other's inbox", inbox(other.uid).isEmpty());
    }

    // M1: Select all, then Delete: every row leaves the inbox and stays gone after the refresh, also when the list is
    // handed in anew (Back, tapped at once) just before the server's answer is handled.
    @Test
    public void m1_selectAllThenDeleteLeavesNoRow() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        // "Hi from " has eight characters, so substring(8) leaves only the name. Each row is sent
        // by a user of that name.
        List<String> rows = List.of("Hi from Ece", "Hi from Can", "Hi from Melis");
        for (String row : rows) {
            State.User other = WhoTestRunner.server().addUser(row.substring(8), 2, "1996-03-01", false);
            callAs(other.uid, "sendMessage", Map.of("receiver_id", me.uid, "message_text", row));
        }
        signIn(me);
        InboxFragment inbox = openInbox(AppSteps.closeStartUpDialogs(AppSteps.openHome()));
        AppSteps.waitFor("the three rows", () -> rows.stream().allMatch(row -> inboxRow(inbox, row) != null));
        // performLongClick returns false when no listener handled the press, which would mean
        // selection mode never started.
        assertTrue("the long press did nothing", inboxRow(inbox, rows.get(0)).performLongClick());
        AppSteps.tap(inbox.requireView().findViewById(AppSteps.id("button_more")));
        View selections = inbox.requireView().findViewById(AppSteps.id("selection_recycler_view"));
        // The Select all entry is found by its string resource, so the check holds in any locale.
        AppSteps.waitFor("Select all", () -> findText(selections, inbox.getString(R.string.multi_all_selected)) != null);
        AppSteps.tap(findText(selections, inbox.getString(R.string.multi_all_selected)));
        AppSteps.tap(inbox.requireView().findViewById(AppSteps.id("button_delete")));
        // Back is looked up before confirming, so the posted runnable can tap it later without
        // searching the view tree.
        View back = inbox.requireView().findViewById(AppSteps.id("button_back"));
        // performClick returns true only when a click listener ran on the positive button.
        assertTrue(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Runs on the main thread after the confirmation has sent the request: once the server has deleted, its
        // answer queues up behind this, and Back hands the list in before the answer is handled.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // The sleeps block the main thread itself, so nothing queued behind this runnable
                // can run meanwhile. Up to 200 rounds of 50 ms give the server at most 10 s to
                // empty the inbox, and the extra 300 ms leave time for its answer to queue up.
                for (long t = 0; !inbox(me.uid).isEmpty() && t < 10_000; t += 50) Thread.sleep(50);
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Fails when the 10 s ran out with conversations still on the server.
            assertTrue("the server kept conversations", inbox(me.uid).isEmpty());
            // Back must be shown and handled within the same main-thread turn, before the queued
            // answer is processed.
            assertTrue(back.isShown() && back.performClick());
        });
        AppSteps.waitFor("every row gone", () -> rows.stream().allMatch(row -> inboxRow(inbox, row) == null));
        // After the rows are gone, 2 s of idling let the refresh answer arrive, and the check
        // below catches any row it brings back.
        AppSteps.idle(2000);   // the refresh answered
        assertTrue("a deleted row came back", rows.stream().allMatch(row -> inboxRow(inbox, row) == null));
    }

    // M4: a claim without the gift's coins is refused and leaves the album locked; with coins bought, the next claim
    // takes the gift's cost once.
    @Test
    public void m4_claimWithoutEnoughCoinsIsRefused() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        // The gift's cost is read later to work out the expected balance.
        Map<String, Object> gift = MessagingJobsTest.gift(1);
        synchronized (WhoTestRunner.server().state()) {
            ece.popular = true;
            // With zero coins the first claim cannot be paid.
            me.coins = 0;
        }
        MessagingJobsTest.sendAlbum(ece, me, gift);
        MessagingJobsTest.signIn(me);
        MessageActivity chat = openChat(ece.uid);
        AppSteps.waitFor("the premium row", () -> list(chat).findViewById(AppSteps.id("layout_inner_container")) != null);
        // CopyOnWriteArrayList lets the waits stream over the events while the observer is still
        // adding to them, without a ConcurrentModificationException.
        List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();   // the chat's premium media events
        // The event flow is turned into LiveData and observed with the chat as lifecycle owner, so
        // events are collected only while the chat is started.
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(new androidx.lifecycle.ViewModelProvider(chat)
                .get(com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel.class).getEvent()).observe(chat, events::add);
        // Attempt 0 is made with no coins and must be refused. Attempt 1 comes after coins are
        // given and must succeed. The lock check at the start of each round shows that the refusal
        // left the album locked.
        for (int attempt = 0; attempt < 2; attempt++) {
            assertTrue("the row shows no lock before a successful claim", findText(list(chat), chat.getString(R.string.premium_media_locked)) != null);
            AppSteps.tap(list(chat).findViewById(AppSteps.id("layout_inner_container")));
            PremiumMediaClaimDialogFragment claim = MessagingJobsTest.waitForFragment(chat, PremiumMediaClaimDialogFragment.TAG);
            AppSteps.tap(claim.requireView().findViewById(AppSteps.id("button_claim")));
            if (attempt == 0) {
                AppSteps.waitFor("the refusal", () -> events.stream().anyMatch(e -> e instanceof PremiumMediaViewEvent.ClaimPremiumMediaError));
                // Raises the balance from 0 to 1000 before the second attempt.
                AppSteps.giveCoins(me, 1000);
                // The refusal must leave is_claimed false on the server as well.
                assertEquals(Boolean.FALSE, MessagingJobsTest.premiumContent(me.uid, ece.uid).get("is_claimed"));
            }
        }
        AppSteps.waitFor("the claim on the server", () -> Boolean.TRUE.equals(MessagingJobsTest.premiumContent(me.uid, ece.uid).get("is_claimed")));
        // With a gift cost c, the balance must be exactly 1000 - c, so either no charge or a
        // double charge fails.
        assertEquals(1000 - ((Number) gift.get("cost")).intValue(), me.coins);
    }

    // M4: an album claimed before (on another device) opens straight away, without the claim dialog or a charge.
    @Test
    public void m4_claimedAlbumOpensWithoutCharge() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            ece.popular = true;
            me.coins = 1000;
        }
        MessagingJobsTest.sendAlbum(ece, me, MessagingJobsTest.gift(1));
        // Claims through the server before sign-in, as another device would, so the app starts
        // with the album already claimed.
        callAs(me.uid, "claimPremiumContent", Map.of("premium_content_id", MessagingJobsTest.premiumContent(me.uid, ece.uid).get("id")));
        // The balance after that claim is the baseline: opening the album must not lower it.
        int coins = me.coins;
        MessagingJobsTest.signIn(me);
        MessageActivity chat = openChat(ece.uid);
        AppSteps.waitFor("the premium row", () -> list(chat).findViewById(AppSteps.id("layout_inner_container")) != null);
        AppSteps.tap(list(chat).findViewById(AppSteps.id("layout_inner_container")));
        // The tap must lead straight to the display activity.
        AppSteps.follow(com.lordavex.who.ui.premiummedia.PremiumMediaDisplayActivity.class);
        // A null lookup means the claim dialog was never added.
        assertTrue("the claim dialog showed", chat.getSupportFragmentManager().findFragmentByTag(PremiumMediaClaimDialogFragment.TAG) == null);
        assertEquals(coins, me.coins);
    }

    // M4: the sender's own album opens from the chat without a claim, with the sender (not the other side) as its sender.
    @Test
    public void m4_ownAlbumShowsItsSender() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
        }
        // Here the signed-in user is the album's sender, and the other user is its receiver.
        MessagingJobsTest.sendAlbum(me, ece, MessagingJobsTest.gift(1));
        signIn(me);
        MessageActivity chat = openChat(ece.uid);
        AppSteps.waitFor("the premium row", () -> list(chat).findViewById(AppSteps.id("layout_inner_container")) != null);
        AppSteps.tap(list(chat).findViewById(AppSteps.id("layout_inner_container")));
        android.app.Activity display = AppSteps.follow(com.lordavex.who.ui.premiummedia.PremiumMediaDisplayActivity.class);
        // The signed-in user's own name must appear on the display screen as the sender.
        AppSteps.waitFor("the sender's name", () -> findText(display.findViewById(android.R.id.content), "Dana") != null);
    }

    // M3: on the premium media screen a search among the people who sent gifts, then the search box cleared:
    // everyone is offered again.
    @Test
    public void m3_clearedReceiverSearchOffersEveryoneAgain() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
        }
        // Each fan gets coins, then sends a gift, and so becomes a receiver the premium screen can
        // offer.
        for (String name : new String[]{"Ece", "Melis"}) {
            State.User fan = WhoTestRunner.server().addUser(name, 2, "1996-03-01", false);
            synchronized (WhoTestRunner.server().state()) {
                fan.coins = 1000;
            }
            callAs(fan.uid, "sendGiftMessage", Map.of("receiver_id", me.uid, "gift_id", MessagingJobsTest.gift(1).get("id")));
        }
        signIn(me);
        // Granting the media permissions lets the gallery pick go ahead without a permission
        // prompt.
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        com.lordavex.who.ui.main.MainActivity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        openInbox(main);
        AppSteps.tap(AppSteps.shown(main, "constraint_layout_premium_media_container"));
        // Chooses item 1 in the pick step, then answers the gallery request with a newly added
        // image.
        MessagingJobsTest.pickItem(1);
        MessagingJobsTest.galleryPicks(main, MessagingJobsTest.Gallery.add(AppSteps.app(), "album.png"));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(main);
        // The premium screen is started for a result. Peek leaves the intent in place, and the get
        // below takes it so it can be opened.
        AppSteps.waitFor("the premium media screen", () -> shadow.peekNextStartedActivityForResult() != null);
        android.app.Activity premium = AppSteps.open(shadow.getNextStartedActivityForResult().intent);
        View receivers = AppSteps.shown(premium, "recycler_view_receiver");
        // The second sender's name showing means the list of gift senders has loaded.
        AppSteps.waitFor("the people who sent gifts", () -> findText(receivers, "Melis") != null);
        android.widget.EditText search = (android.widget.EditText) AppSteps.shown(premium, "edit_text_search_user_input");
        search.setText("Ece");
        // Searching must hide the other sender while keeping the one searched for.
        AppSteps.waitFor("only the one searched for", () -> findText(receivers, "Melis") == null && findText(receivers, "Ece") != null);
        // Clearing the box must bring back the whole list, not only the last match.
        search.setText("");
        AppSteps.waitFor("everyone offered again", () -> findText(receivers, "Melis") != null);
    }

    // M3, M7: the home screen left at once after the album is sent from the inbox, before the album is
    // stored: its photo is still uploaded.
    @Test
    public void m7_albumUploadsAfterHomeLeftAtOnce() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
            ece.coins = 1000;
        }
        callAs(ece.uid, "sendGiftMessage", Map.of("receiver_id", me.uid, "gift_id", MessagingJobsTest.gift(1).get("id")));
        signIn(me);
        // The server's file count before sending. The upload is proven only by a later increase.
        int files = WhoTestRunner.server().state().files().size();
        com.lordavex.who.ui.main.MainActivity main = MessagingJobsTest.sendAlbumFromInbox(
                MessagingJobsTest.Gallery.add(AppSteps.app(), "album.png"), "Ece");
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Finishes the home screen and drives it through pause, stop and destroy right away, so it
        // is gone before the album is stored.
        main.finish();
        device.callActivityOnPause(main);
        device.callActivityOnStop(main);
        device.callActivityOnDestroy(main);
        // The upload must still reach the server after the activity that started it has been
        // destroyed.
        AppSteps.waitFor("the album's photo uploaded", () -> WhoTestRunner.server().state().files().size() > files);
    }

    // M3, M7: the dialog of a failed album upload, made anew with the screen (a rotation), is still the failed
    // upload's: its title, and its close button closes it.
    @Test
    public void m7_uploadFailedDialogMadeAnewKeepsItsType() throws Exception {
        signIn();
        com.lordavex.who.ui.main.MainActivity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        // Shows the cancel dialog with the failed-upload type and a null second argument.
        com.lordavex.who.ui.premiummedia.PremiumMediaCancelDialogFragment.Companion.newInstance(
                com.lordavex.who.ui.premiummedia.PremiumMediaDialogType.MEDIA_UPLOAD_FAILED, null)
                .show(main.getSupportFragmentManager(), "PremiumMediaCancelDialogFragment");
        AppSteps.waitFor("the failed upload dialog", () -> CallJobsTest.dialog(main, "textViewTitle") != null);
        // recreate builds a new instance of the home screen, and the fragment manager rebuilds the
        // dialog with it.
        main.recreate();
        // A one-element array lets the lambda store the activity it finds, because a lambda cannot
        // assign a local variable.
        android.app.Activity[] anew = new android.app.Activity[1];
        // Finds a started activity of the same class that is not the old instance.
        AppSteps.waitFor("the screen made anew", () -> (anew[0] = AppSteps.startedActivities().stream()
                .filter(a -> a.getClass() == main.getClass() && a != main).findFirst().orElse(null)) != null);
        AppSteps.waitFor("the dialog made anew", () -> CallJobsTest.dialog(anew[0], "textViewTitle") != null);
        // The title must still be the failed-upload text, which shows that the rebuilt dialog kept
        // its type.
        assertEquals(main.getString(R.string.premium_media_media_failed_to_load),
                ((android.widget.TextView) CallJobsTest.dialog(anew[0], "textViewTitle")).getText().toString());
        // Tapping the close button must dismiss the rebuilt dialog.
        AppSteps.tap(CallJobsTest.dialog(anew[0], "button_close"));
        AppSteps.waitFor("the dialog to close", () -> CallJobsTest.dialog(anew[0], "textViewTitle") == null);
    }

    /**
     * Waits until the latest dialog is showing and returns it. It can return the same dialog as
     * before when no new one has appeared, which callers compare against.
     */
    private static Dialog latestDialog() throws InterruptedException {
        AppSteps.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The conversations of the user's main inbox tab, as the server lists them. */
    @SuppressWarnings("unchecked")
    private static List<Object> inbox(String uid) {
        // Asks for tab 1 and casts the "conversations" entry. An answer without a list there fails
        // with a ClassCastException.
        return (List<Object>) callAs(uid, "getConversationStatuses", Map.of("tab", 1)).get("conversations");
    }
}
