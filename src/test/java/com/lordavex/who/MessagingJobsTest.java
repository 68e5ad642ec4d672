/*
 * End-to-end tests for messaging, driven through the app's real screens under Robolectric while a
 * server model in stub.server.State holds users, conversations, uploaded files and a record of
 * calls. Each test seeds users and messages directly on the server with callAs, signs one user in,
 * opens screens with AppSteps, and taps views found by resource id or shown text. The test then
 * polls with AppSteps.waitFor until either the server or the views reflect the action. The static
 * helpers below the tests are shared steps: finding rows and text in RecyclerViews, delivering
 * gallery and crop results through ShadowActivity, and reading conversation messages back from the
 * server as a given user. The Gallery content provider serves PNG files written to the cache
 * directory, so picker flows can read real image bytes.
 */
package com.lordavex.who;

import static com.lordavex.who.AppSteps.callAs;
import static com.lordavex.who.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.ui.main.MainPage;
import com.lordavex.who.ui.main.inbox.InboxFragment;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.ui.notifications.NotificationsActivity;
import com.lordavex.who.ui.profile.ProfileActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Jobs M1–M7: inbox, chat, premium media, in-app notifications, welcome message, media workers. */
@RunWith(WhoTestRunner.class)
public class MessagingJobsTest {

    // M2: another user writes to me; from their profile I open the chat, see the message and answer.
    @Test
    public void m2_chatTextBothWays() throws Exception {
        // The incoming message is written on the server before the app starts, so the chat must
        // load it from the server rather than receive it live.
        State.User other = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = signIn();
        callAs(other.uid, "sendMessage", Map.of("receiver_id", me.uid, "message_text", "Merhaba"));

        // The chat is reached through the sender's profile, which exercises the profile's message
        // button as well as the chat itself.
        MessageActivity chat = openChat(other.uid);
        AppSteps.waitFor("the message in the chat", () -> findText(list(chat), "Merhaba") != null);
        send(chat, "Selam Ece");
        // The answer is read back as the other user, so this checks that the server stored it in
        // the shared conversation and not only in the sender's local view.
        AppSteps.waitFor("the answer on the server", () -> texts(other.uid, me.uid).contains("Selam Ece"));
        // The same text is then polled in the chat list, because the sent row may show only after
        // the server round trip.
        AppSteps.waitFor("the answer in the chat", () -> findText(list(chat), "Selam Ece") != null);
    }

    // M2: a gift sent from the chat of a popular user: the other side gets the gift message, my coins pay for it;
    // then the chat's video call bar places a call to them (its cost accepted): the calling screen opens, their phone rings.
    @Test
    public void m2_giftAndCallFromChat() throws Exception {
        // The popular flag is set while holding the server state's monitor, so the write happens
        // under the same lock as any other code that synchronizes on that state.
        State.User other = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        synchronized (WhoTestRunner.server().state()) {
            other.popular = true;
        }
        // Device permissions are granted before sign-in, so the later call step does not stop at a
        // permission prompt.
        CallJobsTest.grantDevicePermissions();
        State.User me = signIn();
        MessageActivity chat = openChat(other.uid);
        // Coins are given after the chat opens, which leaves exactly 1000 as the baseline for the
        // later check that the gift took some of them.
        AppSteps.giveCoins(me, 1000);
        tap(chat, "imageview_send_gift");
        // The send-gift dialog is looked up with its class name as its tag, and waitForFragment
        // returns it only once it has a view.
        androidx.fragment.app.DialogFragment gifts = waitForFragment(chat, com.lordavex.who.fragments.SendGiftDialogFragment.class.getName());
        // The dialog's root view is cast straight to RecyclerView, so this relies on the grid
        // being the dialog's whole layout.
        RecyclerView grid = (RecyclerView) gifts.requireView();
        // The test waits for more than one child so that child 1 exists before it is tapped.
        AppSteps.waitFor("the gifts", () -> grid.getChildCount() > 1);
        tap(grid.getChildAt(1).findViewById(AppSteps.id("linear_layout_gift")));   // the app drops taps within a second
        // Type 7 is polled in the receiver's copy of the conversation, and the label names this
        // the gift message.
        AppSteps.waitFor("the gift message on the server", () -> messageTypes(other.uid, me.uid).contains(7));
        // The coin count is read directly from the server's user object. With the 1000 given
        // above, any paid gift leaves it below 1000.
        assertTrue("the gift was paid from my coins", me.coins < 1000);
        // AppSteps.shown is used here instead of tap by id, which resolves the call bar as a shown
        // view before the tap.
        tap(AppSteps.shown(chat, "constraintlayout_call_video_popular_user"));
        // The cost confirmation is found by its tag; tapping button_continue accepts the cost that
        // the test header mentions.
        com.lordavex.who.fragments.CallPopularUserFragment cost = waitForFragment(chat, "callPopularUserFragment");
        tap(cost.requireView().findViewById(AppSteps.id("button_continue")));
        AppSteps.follow(com.lordavex.who.activities.PrivateCallActivity.class);
        // The test passes only once CallJobsTest.callState reports 3 for the callee, the value the
        // label ties to the phone ringing.
        AppSteps.waitFor("Ece's phone rings", () -> CallJobsTest.callState(other) == 3);
    }

    // M6, M7: a popular user opens the welcome message from the account overview: a photo from the gallery uploaded by the workers, a paid gift, text,
    // switched on and saved; a newcomer's first message gets it back.
    @Test
    @SuppressWarnings("unchecked")
    public void m6_welcomeMessageSaved() throws Exception {
        // Only the popular user is created here; the newcomer is added at the end, after the
        // welcome message has been saved.
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
        }
        signIn(me);
        // Gallery.add writes a real PNG and returns its content URI, which is delivered later as
        // the picker's result.
        android.net.Uri photo = Gallery.add(AppSteps.app(), "beach.png");
        // Robolectric's grantPermissions makes the app's permission checks pass, so the media flow
        // goes on without asking.
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // The welcome settings button is reached through the home screen (start-up dialogs closed
        // first) and then the profile page.
        tap(AppSteps.shown(AppSteps.openProfilePage(AppSteps.closeStartUpDialogs(AppSteps.openHome())), "button_welcome_message_settings"));
        Activity welcome = AppSteps.follow(com.lordavex.who.ui.welcomemessage.WelcomeMessageActivity.class);
        RecyclerView media = welcome.findViewById(AppSteps.id("recycler_view_media"));
        AppSteps.waitFor("the add-media item", () -> media.getChildCount() > 0);
        // The first child of the media list is the add-media item; its containerView carries the
        // tap.
        tap(media.getChildAt(0).findViewById(AppSteps.id("containerView")));
        AppSteps.waitFor("the pick dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // List item 1 of the pick dialog is touched directly, which is the same choice pickItem(1)
        // makes elsewhere for "from the gallery".
        PeopleJobsTest.touch(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().getChildAt(1));
        // galleryPicks takes the activity's pending request for a result and answers it with the
        // photo.
        galleryPicks(welcome, photo);
        // The test polls the server's welcome data until its media_list is non-empty, which shows
        // the photo was uploaded and attached rather than only picked.
        AppSteps.waitFor("the photo uploaded and put in the welcome message", () -> !((List<Object>) ((Map<String, Object>) callAs(me.uid,
                "getWelcomeMessageData", Map.of()).get("welcomeMessageData")).get("media_list")).isEmpty());
        // button_select opens the gift picker for the welcome message.
        tap(welcome, "button_select");
        com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftDialogFragment gifts =
                waitForFragment((FragmentActivity) welcome, "welcomeMessageGiftDialogFragment");
        // Both conditions are checked because the gift list view may not be inflated yet;
        // requireView alone would not guarantee it.
        AppSteps.waitFor("the gifts", () -> gifts.requireView().findViewById(AppSteps.id("recycler_view_gifts")) != null
                && ((RecyclerView) gifts.requireView().findViewById(AppSteps.id("recycler_view_gifts"))).getChildCount() > 1);
        // The id is read from the view model's list at the same index 1 as the row tapped next, so
        // the later assertion compares the gift that was actually chosen.
        int giftId = gifts.getViewModel().getGiftsStateFlow().getValue().get(1).id;   // the first paid gift
        tap(((RecyclerView) gifts.requireView().findViewById(AppSteps.id("recycler_view_gifts"))).getChildAt(1));
        tap(gifts.requireView().findViewById(AppSteps.id("buttonSend")));
        // Waiting for the dialog's tag to disappear confirms that buttonSend closed it before the
        // main screen is inspected.
        AppSteps.waitFor("the gift dialog to close", () -> ((FragmentActivity) welcome).getSupportFragmentManager()
                .findFragmentByTag("welcomeMessageGiftDialogFragment") == null);
        String change = welcome.getString(R.string.change_button);   // the gift shows once its art is loaded
        // The check compares the button text with the change_button string, polled until it
        // matches.
        AppSteps.waitFor("the gift chosen", () -> change.equals(((TextView) welcome.findViewById(AppSteps.id("button_select"))).getText().toString()));
        EditText text = welcome.findViewById(AppSteps.id("edittext_welcome_message"));
        text.setText("Hos geldin!");
        // The switch is found as a CompoundButton, so isChecked can be read without depending on
        // the concrete switch class.
        android.widget.CompoundButton active = welcome.findViewById(AppSteps.id("switch_welcome_message"));
        tap(active);
        // Both the widget's checked state and the view model's isSwitchEnabled must be true, so
        // the state that gets saved is on and not just the widget.
        AppSteps.waitFor("the switch on", () -> active.isChecked() && Boolean.TRUE.equals(
                ((com.lordavex.who.ui.welcomemessage.WelcomeMessageActivity) welcome).getViewModel().getState().getValue().isSwitchEnabled()));
        ((androidx.activity.ComponentActivity) welcome).getOnBackPressedDispatcher().onBackPressed();
        // Server data is read only after the screen is finishing, because the assertions below
        // expect the text, switch and gift to be stored by the time the back press closes it.
        AppSteps.waitFor("the welcome screen to close", welcome::isFinishing);
        Map<String, Object> saved = (Map<String, Object>) callAs(me.uid, "getWelcomeMessageData", Map.of()).get("welcomeMessageData");
        assertEquals("Hos geldin!", saved.get("content_message"));
        assertEquals(Boolean.TRUE, saved.get("is_active"));
        // The stored gift id arrives as a Number from the server map, so it is normalised with
        // intValue before comparing with the int from the view model.
        assertEquals(giftId, ((Number) ((Map<String, Object>) saved.get("gift")).get("id")).intValue());
        String path = (String) ((List<Map<String, Object>>) saved.get("media_list")).get(0).get("path");
        // A null path is mapped to null rather than passed to file(), so a missing path fails this
        // assertion with the path in the message.
        assertNotNull("the welcome photo is not stored at its path " + path, path == null ? null : WhoTestRunner.server().state().file(path));
        State.User newcomer = WhoTestRunner.server().addUser("Kerem", 1, "1990-01-01", false);
        // The newcomer writes first; the popular user's active welcome message should then come
        // back automatically in that conversation.
        callAs(newcomer.uid, "sendMessage", Map.of("receiver_id", me.uid, "message_text", "Selam"));
        // Type 10 is the message type whose data premiumContent reads as premium_content.
        assertTrue("the newcomer got no welcome album", messageTypes(newcomer.uid, me.uid).contains(10));
    }

    // M2: a photo from the gallery, cropped, sent in the chat: it is uploaded to storage and arrives as a photo message.
    @Test
    public void m2_photoSentInChat() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = signIn();
        // The gallery photo gets a different name from the welcome test's photo, because Gallery
        // keeps files in one static map keyed by name.
        android.net.Uri photo = Gallery.add(AppSteps.app(), "sea.png");
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.CAMERA);
        // FEATURE_CAMERA_ANY is declared on the shadow PackageManager, and CAMERA is granted
        // above, so the camera button can offer its media choices.
        org.robolectric.Shadows.shadowOf(AppSteps.app().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        MessageActivity chat = openChat(other.uid);
        // The camera button is tapped only once it is shown, which the label ties to the
        // conversation info having loaded.
        AppSteps.waitFor("the chat's conversation info", () -> chat.findViewById(AppSteps.id("button_camera")).isShown());
        tap(chat, "button_camera");
        pickItem(0);   // image
        pickItem(1);   // from the gallery
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(chat);
        // getNextStartedActivityForResult removes the request from the shadow's queue, so the next
        // call below sees the crop request instead.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull("the gallery did not open", pick);
        // The picker's answer is delivered to the chat itself, which reacts by starting the crop
        // screen for a result.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertNotNull("no crop screen", crop);
        // The crop screen is really started from its intent, so its own result code and intent are
        // the ones forwarded back to the chat.
        Activity cropper = AppSteps.open(crop.intent);
        shadow.receiveResult(crop.intent, org.robolectric.Shadows.shadowOf(cropper).getResultCode(),
                org.robolectric.Shadows.shadowOf(cropper).getResultIntent());
        // Type 2 in the receiver's view of the conversation is the message this test's label calls
        // the photo message.
        AppSteps.waitFor("the photo message on the server", () -> messageTypes(other.uid, me.uid).contains(2));
        // An upload is accepted if any stored file has this user as uploader and non-empty bytes,
        // so an empty write would not pass.
        assertTrue("the photo was not uploaded", WhoTestRunner.server().state().files().stream()
                .anyMatch(f -> me.uid.equals(f.uploaderUid) && f.bytes.length > 0));
    }

    /** Touches an item of the list dialog that shows. */
    static void pickItem(int index) throws InterruptedException {
        // Both conditions guard against an older dismissed dialog still being the latest one.
        AppSteps.waitFor("a list dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The index counts the list view's current children, so it must name an item that is laid
        // out.
        PeopleJobsTest.touch(dialog.getListView().getChildAt(index));
    }

    /** The gallery the activity opened for a result answers with the photo (as the system picker does: data and clip). */
    static void galleryPicks(Activity activity, android.net.Uri photo) {
        // This needs the activity to have started a request for a result already; otherwise pick
        // is null and the assertion fails.
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull("the gallery did not open", pick);
        Intent result = new Intent().setData(photo);
        // The same URI is set both as data and as ClipData, so code that reads either form of a
        // picker result finds the photo.
        result.setClipData(android.content.ClipData.newRawUri("", photo));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, result);
    }

    /** A stand-in for the device's gallery: a content provider that serves image files by their _data path. */
    public static class Gallery extends android.content.ContentProvider {
        static final String AUTHORITY = "who.test.gallery";
        /**
         * The map is static and shared by every provider instance, so files added before a later
         * setupContentProvider call stay servable. Adding the same name twice replaces the earlier
         * file.
         */
        private static final Map<String, java.io.File> FILES = new java.util.HashMap<>();

        /**
         * The file is written before the provider is registered, so the URI returned is readable
         * as soon as the caller gets it.
         */
        static android.net.Uri add(android.content.Context context, String name) throws Exception {
            java.io.File file = new java.io.File(context.getCacheDir(), name);
            // A small bitmap filled with one colour gives the upload and crop steps real,
            // non-empty PNG bytes. The quality argument is ignored because PNG is lossless.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            FILES.put(name, file);
            // setupContentProvider runs on every add, which registers a provider under this
            // authority for the current test.
            org.robolectric.Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
            return android.net.Uri.parse("content://" + AUTHORITY + "/" + name);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the last path segment of the URI is used, so any path prefix before the name is
            // ignored.
            java.io.File file = FILES.get(uri.getLastPathSegment());
            // The _data, _display_name and _size columns are the ones apps read for a file path,
            // name and length. An unknown name yields the cursor with no rows.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data", "_display_name", "_size"});
            if (file != null) cursor.addRow(new Object[]{file.getAbsolutePath(), file.getName(), file.length()});
            return cursor;
        }

        /**
         * Every URI reports image/png, which matches the only format add() writes.
         */
        @Override public String getType(android.net.Uri uri) { return "image/png"; }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // The file is opened read-only; callers read the bytes through the descriptor, not the
            // path.
            return android.os.ParcelFileDescriptor.open(FILES.get(uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Writes through the provider are not supported: insert returns null, delete and update
         * report zero rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    // M5: someone follows me: the inbox's bell opens the in-app notifications, which show them; the row's heart follows back.
    @Test
    public void m5_notificationOfNewFollower() throws Exception {
        State.User fan = WhoTestRunner.server().addUser("Melis", 2, "1997-05-01", false);
        State.User me = signIn();
        // The follow is made by the fan on the server before the app starts, so the notification
        // has to come from the server's list.
        callAs(fan.uid, "addFavoriteUser", Map.of("other_uid", me.uid));

        // The bell lives on the inbox page, which is opened after the start-up dialogs are closed.
        InboxFragment inbox = openInbox(AppSteps.closeStartUpDialogs(AppSteps.openHome()));
        tap(inbox.requireView().findViewById(AppSteps.id("image_view_notification")));
        Activity list = AppSteps.follow(NotificationsActivity.class);
        AppSteps.waitFor("the follower in the notifications", () -> findText(list.findViewById(AppSteps.id("list_notifications")), "Melis") != null);
        // The heart is searched inside the row that holds the follower's name, so the tap follows
        // back that follower and no other.
        tap(row(findText(list.findViewById(AppSteps.id("list_notifications")), "Melis")).findViewById(AppSteps.id("button_favorite")));
        // DiscoverJobsTest.followingUids reads the signed-in user's following list from the
        // server.
        AppSteps.waitFor("followed back on the server", () -> DiscoverJobsTest.followingUids(me).contains(fan.uid));
        AppSteps.idle(1000);   // the row's change and its fade-in end
        // The row is looked up again instead of reusing the earlier view, because the list may
        // show the changed row through a different view after the update.
        View melis = row(findText(list.findViewById(AppSteps.id("list_notifications")), "Melis"));
        // Both isShown and full alpha are required; a row left mid-fade or hidden fails here.
        assertTrue("the row stays invisible after the heart's tap", melis.isShown() && melis.getAlpha() == 1f);
    }

    // M1: a popular user's inbox: the conversations I wrote in on the main tab, a stranger's on the other tab; two
    // conversations selected after a long press are deleted together; a user's shared ID searched opens the chat.
    @Test
    @SuppressWarnings("unchecked")
    public void m1_inboxTabsDeleteAndSearch() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User can = WhoTestRunner.server().addUser("Can", 2, "1996-03-01", false);
        State.User melis = WhoTestRunner.server().addUser("Melis", 2, "1997-05-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        // Only the signed-in user is made popular, and the test header ties that to its
        // conversations being split between two tabs.
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
        }
        callAs(me.uid, "sendMessage", Map.of("receiver_id", ece.uid, "message_text", "Selam Ece"));
        callAs(me.uid, "sendMessage", Map.of("receiver_id", can.uid, "message_text", "Selam Can"));
        callAs(melis.uid, "sendMessage", Map.of("receiver_id", me.uid, "message_text", "Merhaba"));
        signIn(me);
        InboxFragment inbox = openInbox(AppSteps.closeStartUpDialogs(AppSteps.openHome()));
        // The main tab must show both sent conversations and must not show the incoming-only one.
        AppSteps.waitFor("my conversations on the main tab", () -> inboxRow(inbox, "Selam Ece") != null
                && inboxRow(inbox, "Selam Can") != null && inboxRow(inbox, "Merhaba") == null);
        TabLayout tabs = inbox.requireView().findViewById(AppSteps.id("tab_layout_inbox"));
        // Tab 1 is the other tab, where the incoming-only conversation is expected; the test then
        // returns to tab 0 before selecting rows.
        tap(tabs.getTabAt(1).view);
        AppSteps.waitFor("the stranger's conversation on the other tab", () -> inboxRow(inbox, "Merhaba") != null);
        tap(tabs.getTabAt(0).view);
        AppSteps.waitFor("the main tab", () -> inboxRow(inbox, "Selam Ece") != null);

        View ecesRow = inboxRow(inbox, "Selam Ece");
        // The row must be shown with a non-zero height, otherwise the long click below would test
        // a view that is not laid out.
        assertTrue("cannot press Ece's row", ecesRow.isShown() && ecesRow.getHeight() > 0);
        // performLongClick returns true only if a listener handled it, which is what starts
        // selection mode here.
        assertTrue("the long press did nothing", ecesRow.performLongClick());
        // The short idle lets selection mode settle before the rows are tapped.
        AppSteps.idle(100);
        // The rows are fetched again after the long press, and tapping each one while selecting
        // marks both for deletion.
        tap(inboxRow(inbox, "Selam Ece"));
        tap(inboxRow(inbox, "Selam Can"));
        tap(inbox.requireView().findViewById(AppSteps.id("button_delete")));
        AppSteps.waitFor("the confirmation", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The positive button of the confirmation dialog confirms the delete.
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The server check asks for tab 1 statuses and passes only when neither deleted user's uid
        // remains.
        AppSteps.waitFor("both deleted on the server", () -> ((List<Map<String, Object>>) callAs(me.uid, "getConversationStatuses",
                Map.of("tab", 1)).get("conversations")).stream().noneMatch(c -> ece.uid.equals(c.get("uid")) || can.uid.equals(c.get("uid"))));
        AppSteps.waitFor("both rows gone", () -> inboxRow(inbox, "Selam Ece") == null && inboxRow(inbox, "Selam Can") == null);

        tap(inbox.requireView().findViewById(AppSteps.id("imageview_search_user")));
        EditText search = inbox.requireView().findViewById(AppSteps.id("edittext_search_user"));
        // The search uses the user's sharedId, not the uid, and is submitted through
        // IME_ACTION_SEARCH as the keyboard would send it.
        search.setText(ece.sharedId);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent chat = AppSteps.nextScreen();
        // Started intents are drained until one targets MessageActivity; if the queue empties
        // first, chat becomes null and the assertion below fails.
        while (chat != null && !chat.getComponent().getClassName().equals(MessageActivity.class.getName())) {
            chat = AppSteps.nextScreen();
        }
        assertNotNull("the search opened no chat", chat);
        // The chat must be opened for the searched user, identified by the uuid extra.
        assertEquals(ece.uid, chat.getStringExtra("uuid"));
    }

    // M3, M7: a popular user picks a photo from the inbox's premium button, chooses two people who sent gifts and
    // sends the album: the workers upload the photo and the album arrives as a premium message in both conversations,
    // which then stand on the inbox's main tab (a popular user's conversations she has not written in stand under Others).
    @Test
    @SuppressWarnings("unchecked")
    public void m3_m7_premiumAlbumSentToTwo() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User melis = WhoTestRunner.server().addUser("Melis", 2, "1997-05-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        // gift(1) is the second entry of the server's gift_options, used both as the fans' gift
        // and later as no other input.
        Map<String, Object> gift = gift(1);
        synchronized (WhoTestRunner.server().state()) {
            me.popular = true;
            // The fans are given coins so that their gift messages can be paid, which makes them
            // people who sent gifts.
            ece.coins = 1000;
            melis.coins = 1000;
        }
        for (State.User fan : new State.User[]{ece, melis}) {
            callAs(fan.uid, "sendGiftMessage", Map.of("receiver_id", me.uid, "gift_id", gift.get("id")));
        }
        signIn(me);
        // sendAlbumFromInbox returns the home activity after the premium screen's result has been
        // delivered to it.
        MainActivity main = sendAlbumFromInbox(Gallery.add(AppSteps.app(), "album.png"), "Ece", "Melis");
        AppSteps.waitFor("the album in both conversations", () -> messageTypes(ece.uid, me.uid).contains(10)
                && messageTypes(melis.uid, me.uid).contains(10));
        View progress = main.findViewById(AppSteps.id("view_premium_media_progress"));
        // The progress view is hidden once the upload work is done, so later inbox checks do not
        // run during the upload.
        AppSteps.waitFor("the album done in the inbox", () -> !progress.isShown());
        InboxFragment inbox = inbox(main);
        // Both conversations must now stand on the main tab, because sending the album means the
        // popular user has written in them.
        AppSteps.waitFor("both conversations, now written in, on the main tab", () -> inboxRow(inbox, "Ece") != null && inboxRow(inbox, "Melis") != null);
        // The server's call log must hold exactly one createNewPremiumContent from this user, so
        // one album went to both receivers and was not sent once per receiver.
        assertEquals("the album was sent more than once", 1, WhoTestRunner.server().state().calls().stream()
                .filter(c -> "createNewPremiumContent".equals(c.get("name")) && me.uid.equals(c.get("uid"))).count());
        // Exactly one type 10 message in the second receiver's conversation checks that the album
        // was not delivered twice there.
        assertEquals(1, java.util.Collections.frequency(messageTypes(melis.uid, me.uid), 10));
        Map<String, Object> content = premiumContent(ece.uid, me.uid);
        // The stored path comes from the first media item of the album content as the server
        // returns it.
        String path = (String) ((List<Map<String, Object>>) content.get("media_list")).get(0).get("path");
        assertNotNull("the album's photo is not stored at its path " + path, WhoTestRunner.server().state().file(path));
    }

    /**
     * From the inbox's premium button the media is picked in the gallery; on the premium media screen the people named
     * (who sent gifts) are chosen and the album sent: the screen closes, its result back on the home screen.
     */
    static MainActivity sendAlbumFromInbox(android.net.Uri media, String... names) throws Exception {
        // Media read permissions are granted first, so the gallery choice opens the picker without
        // a request.
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        MainActivity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        openInbox(main);
        tap(AppSteps.shown(main, "constraint_layout_premium_media_container"));
        // pickItem(1) is the gallery entry of the list dialog that the premium button opens.
        pickItem(1);   // from the gallery
        galleryPicks(main, media);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(main);
        // peekNextStartedActivityForResult polls without taking the request, and the next line
        // takes it only once it exists.
        AppSteps.waitFor("the premium media screen", () -> shadow.peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        // The started screen must be PremiumMediaActivity; any other request for a result fails
        // here.
        assertEquals(com.lordavex.who.ui.premiummedia.PremiumMediaActivity.class.getName(), album.intent.getComponent().getClassName());
        Activity premium = AppSteps.open(album.intent);
        RecyclerView receivers = (RecyclerView) AppSteps.shown(premium, "recycler_view_receiver");
        // With two names this waits for at least five items, three more than the number of names.
        AppSteps.waitFor("the people who sent gifts", () -> receivers.getAdapter() != null && receivers.getAdapter().getItemCount() >= 3 + names.length);
        for (String name : names) {
            // rowWith scrolls each receiver into view before its row is tapped.
            tap(rowWith(receivers, name));
        }
        // The first tap on button_send moves to the album page, and the second one sends the
        // album.
        tap(AppSteps.shown(premium, "button_send"));   // to the album page
        tap(AppSteps.shown(premium, "button_send"));
        AppSteps.waitFor("the premium media screen to close", premium::isFinishing);
        // The premium screen's result code and intent are forwarded to the home activity, which
        // handles the result the same way it would from the system.
        shadow.receiveResult(album.intent, org.robolectric.Shadows.shadowOf(premium).getResultCode(),
                org.robolectric.Shadows.shadowOf(premium).getResultIntent());
        return main;
    }

    // M4: the receiver opens the chat from the inbox, taps the locked album, claims it with its gift (coins taken,
    // claim recorded; the gift shows in the chat) and, the row unlocked, opens it: the display screen shows its photo.
    @Test
    public void m4_premiumAlbumClaimedAndViewed() throws Exception {
        State.User ece = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        // The gift is taken from the server's options, so its cost is the amount expected to leave
        // the receiver's coins.
        Map<String, Object> gift = gift(1);
        synchronized (WhoTestRunner.server().state()) {
            ece.popular = true;
            me.coins = 1000;
        }
        // The album is created on the server before sign-in, so the receiver sees it only as
        // stored data.
        sendAlbum(ece, me, gift);
        signIn(me);
        MainActivity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        int coins = me.coins;  // 1000 and the welcome coins
        InboxFragment inbox = openInbox(main);
        AppSteps.waitFor("the conversation in the inbox", () -> findText(inbox.getView(), "Ece") != null);
        // clickRow taps the nearest clickable ancestor within the row, since the matched name view
        // may have no listener itself.
        clickRow(findText(inbox.getView(), "Ece"));
        MessageActivity chat = AppSteps.follow(MessageActivity.class);
        AppSteps.waitFor("the premium row", () -> list(chat).findViewById(AppSteps.id("layout_inner_container")) != null);
        // The first layout_inner_container in the chat list is the locked album row; tapping it
        // opens the claim dialog.
        tap(list(chat).findViewById(AppSteps.id("layout_inner_container")));
        com.lordavex.who.fragments.PremiumMediaClaimDialogFragment claim =
                waitForFragment(chat, com.lordavex.who.fragments.PremiumMediaClaimDialogFragment.TAG);
        tap(claim.requireView().findViewById(AppSteps.id("button_claim")));
        // is_claimed is read from the receiver's view of the album's premium content.
        AppSteps.waitFor("the claim on the server", () -> Boolean.TRUE.equals(premiumContent(me.uid, ece.uid).get("is_claimed")));
        assertEquals("the gift's coins taken", coins - ((Number) gift.get("cost")).intValue(), me.coins);
        String viewable = chat.getString(R.string.premium_media_view_media);
        // The row's view text appearing is the sign that the album is unlocked in the chat.
        AppSteps.waitFor("the row unlocked", () -> findText(list(chat), viewable) != null);
        AppSteps.waitFor("the album's gift in the chat", () -> list(chat).findViewById(AppSteps.id("imageview_gift_thumbnail")) != null);
        // No row may show the inbox_unavailable_message text, so every message in the chat, the
        // gift included, must be one the chat can show.
        assertNull("a row the chat cannot show", findText(list(chat), chat.getString(R.string.inbox_unavailable_message)));
        // The same container is tapped again; once unlocked, it opens the display screen instead
        // of the claim dialog.
        tap(list(chat).findViewById(AppSteps.id("layout_inner_container")));
        Activity display = AppSteps.follow(com.lordavex.who.ui.premiummedia.PremiumMediaDisplayActivity.class);
        RecyclerView media = (RecyclerView) AppSteps.shown(display, "recycler_view_media_list");
        // Exactly one child matches the one-photo album that sendAlbum created.
        AppSteps.waitFor("the album's photo", () -> media.getChildCount() == 1);
        assertNotNull("the sender's name", findText(display.findViewById(android.R.id.content), "Ece"));
    }

    // ------------------------------------------------------------------------------ steps

    /** A gift of the server's gift options. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> gift(int index) {
        // An index past the end of gift_options throws IndexOutOfBoundsException.
        return (Map<String, Object>) ((List<?>) WhoTestRunner.server().state().settings().get("gift_options")).get(index);
    }

    /** The popular user's app sends the receiver a one-photo album that opens for the gift (the gift's own art as the photo). */
    static void sendAlbum(State.User popular, State.User receiver, Map<String, Object> gift) {
        // The album has one receiver and a single media item whose path is the gift's own image,
        // so the file already exists on the server without an upload.
        callAs(popular.uid, "createNewPremiumContent", Map.of("user_ids", List.of(receiver.uid), "gift_id", gift.get("id"),
                "content_message", "For you", "media_list", List.of(Map.of("id", "m1", "path", gift.get("image"), "type", 1))));
    }

    /** The premium content of the conversation's album as the server shows it to the given user. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> premiumContent(String uid, String otherUid) {
        // The conversation is read as uid, so fields that differ per user, such as is_claimed, are
        // the ones that user sees.
        Map<String, Object> reply = callAs(uid, "getConversationMessages", Map.of("receiver_id", otherUid));
        for (Map<String, Object> m : (List<Map<String, Object>>) reply.get("messages")) {
            // Only the first type 10 message is used; later albums in the same conversation are
            // ignored.
            if (((Number) m.get("type")).intValue() == 10) {
                return (Map<String, Object>) ((Map<String, Object>) m.get("data")).get("premium_content");
            }
        }
        throw new AssertionError("no premium album in the conversation");
    }

    /** The list's row that shows the text, scrolled into view. */
    static View rowWith(RecyclerView list, String text) throws InterruptedException {
        // findText matches only shown views, so every position is scrolled into view and the main
        // looper idled before searching.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppSteps.idle(50);
            // The whole list is searched, not just position i, so a match may come from any row on
            // screen.
            View found = findText(list, text);
            if (found != null) {
                // The climb stops at the list's direct child, the row itself; a match always has
                // the list as an ancestor because the search started there.
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** A fresh user with a complete profile, signed in; the app started from its launcher (AppSteps.openHome() opens the home screen). */
    static State.User signIn() throws Exception {
        // Every call creates a new server user with the same name and details; the uid is what
        // tells them apart.
        return signIn(WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false));
    }

    /** The given user signed in; the app started from its launcher (AppSteps.launchSignedIn; AppSteps.openHome() opens the home screen). */
    static State.User signIn(State.User me) throws Exception {
        // launchSignedIn must run before any screen is opened, because the helpers that follow
        // assume a signed-in session.
        AppSteps.launchSignedIn(me);
        return me;
    }

    /** The other user's profile, then its message button: the chat opens. */
    static MessageActivity openChat(String otherUid) throws Exception {
        // The uuid extra is how the profile screen learns which user to show.
        Intent intent = new Intent(AppSteps.app(), ProfileActivity.class).putExtra("uuid", otherUid);
        ProfileActivity profile = (ProfileActivity) AppSteps.open(intent);
        // Waiting for a non-empty username as well as the button means the profile has loaded
        // before the message button is tapped.
        AppSteps.waitFor("the profile", () -> profile.findViewById(AppSteps.id("button_send_message")).isShown()
                && ((TextView) profile.findViewById(AppSteps.id("username_textview"))).getText().length() > 0);
        tap(profile, "button_send_message");
        return AppSteps.follow(MessageActivity.class);
    }

    /**
     * The text is set directly and sent with button_send; the caller waits for the result.
     */
    static void send(MessageActivity chat, String text) throws InterruptedException {
        EditText input = chat.findViewById(AppSteps.id("edittext_message"));
        input.setText(text);
        tap(chat, "button_send");
    }

    /**
     * The tab is tapped and then the resumed InboxFragment is polled for, because the page is
     * created only after the tap.
     */
    static InboxFragment openInbox(MainActivity main) throws InterruptedException {
        openPage(main, MainPage.INBOX);
        AppSteps.waitFor("the inbox page", () -> inbox(main) != null && inbox(main).getView() != null);
        return inbox(main);
    }

    /** The home screen's tab of the page tapped. */
    static void openPage(MainActivity main, MainPage page) throws InterruptedException {
        TabLayout tabs = main.findViewById(AppSteps.id("tab_layout_main"));
        assertNotNull("no tab bar", tabs);
        // The enum position is used first; it is kept only when no tab's text equals the page's
        // title. For example, if INBOX is the third value, index starts at 2 and changes only when
        // a tab carries the inbox title.
        int index = List.of(MainPage.values()).indexOf(page);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            CharSequence text = tabs.getTabAt(i).getText();
            // Tabs are matched on their text, so the last tab with the same title wins if several
            // share it.
            if (text != null && text.toString().equals(main.getString(page.getTitleResId()))) {
                index = i;
            }
        }
        tap(tabs.getTabAt(index).view);
    }

    /** The row of the inbox's shown tab that holds the text (the list scrolled through), or null. */
    static View inboxRow(InboxFragment inbox, String text) {
        androidx.viewpager2.widget.ViewPager2 pager = inbox.requireView().findViewById(AppSteps.id("view_pager_inbox_tab"));
        // ViewPager2's only child is its internal RecyclerView, which holds one view per page.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The page for the current item may not be laid out yet, in which case the search below is
        // skipped and null is returned.
        View page = pages.getLayoutManager() == null ? null : pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        RecyclerView list = page == null ? null : page.findViewById(AppSteps.id("recycler_view_inbox"));
        // The loop stops at once if the list or its adapter is missing, so null also means not
        // laid out yet.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The main looper is idled for 50 ms after each scroll so the scrolled rows are bound
            // before they are searched.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            View found = findText(list, text);
            // The matched view is widened to its whole row through row().
            if (found != null) return row(found);
        }
        return null;
    }

    /**
     * Only fragments of the activity's own support manager are searched, and only a resumed
     * InboxFragment is returned, so a page kept but paused is skipped.
     */
    static InboxFragment inbox(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InboxFragment && f.isResumed()) return (InboxFragment) f;
        }
        return null;
    }

    /**
     * The chat's message list; callers search its shown rows.
     */
    static View list(Activity chat) {
        return chat.findViewById(AppSteps.id("recycler_view_message"));
    }

    /** The first TextView under root whose text contains the given text. */
    static View findText(View root, String text) {
        // The search is depth-first, and the first match in child order wins.
        if (root == null) return null;
        // Matches use contains, so a search for a name also finds a longer text that includes it.
        // Views that are not shown are skipped.
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return root;
        }
        // A TextView that does not match is not searched further unless it is also a ViewGroup.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (the RecyclerView child) that holds the view. */
    static View row(View inRow) {
        // A null argument fails with an assertion and not with a NullPointerException in the
        // climb.
        assertNotNull("no such row", inRow);
        View v = inRow;
        // The climb stops at the child of a RecyclerView; for a view in no RecyclerView it returns
        // the topmost view.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the list row (the RecyclerView child) that holds the view. */
    static void clickRow(View inRow) throws InterruptedException {
        // The row is found first with the same climb as row(); it is the highest view the click
        // search may reach.
        View v = inRow;
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        View clickable = inRow;
        // The search goes up from the matched view to the first view with a click listener, never
        // past the row.
        while (clickable != null && !clickable.hasOnClickListeners() && clickable != v) {
            clickable = (View) clickable.getParent();
        }
        // If no view up to the row has a listener, the row itself is tapped.
        tap(clickable != null && clickable.hasOnClickListeners() ? clickable : v);
    }

    /**
     * The cast to T is unchecked, so a fragment of the wrong type fails with ClassCastException
     * where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    static <T> T waitForFragment(FragmentActivity activity, String tag) throws InterruptedException {
        // The fragment must exist and have a view, so requireView on the result does not throw.
        AppSteps.waitFor("fragment " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The types of the messages of a conversation as the server holds them, read as the given user. */
    @SuppressWarnings("unchecked")
    static List<Integer> messageTypes(String uid, String otherUid) {
        // Types are kept in the order the server returns the messages, duplicates included, so
        // frequency counts work on the result.
        Map<String, Object> reply = callAs(uid, "getConversationMessages", Map.of("receiver_id", otherUid));
        List<Integer> types = new ArrayList<>();
        for (Map<String, Object> m : (List<Map<String, Object>>) reply.get("messages")) {
            types.add(((Number) m.get("type")).intValue());
        }
        return types;
    }

    /** The text messages of a conversation as the server holds them, read as the given user. */
    @SuppressWarnings("unchecked")
    static List<String> texts(String uid, String otherUid) {
        // Only messages whose data carries a text field are collected; gifts, photos and albums
        // without text are skipped.
        Map<String, Object> reply = callAs(uid, "getConversationMessages", Map.of("receiver_id", otherUid));
        List<String> texts = new ArrayList<>();
        for (Map<String, Object> m : (List<Map<String, Object>>) reply.get("messages")) {
            Map<String, Object> data = (Map<String, Object>) m.get("data");
            if (data != null && data.get("text") != null) texts.add((String) data.get("text"));
        }
        return texts;
    }
}
