/*
 * Drives ForwardActivity under Robolectric in four flows. Each flow starts the core, registers a
 * friend and then the current player, and stores the friend as a contact, so that the recent list
 * shows that friend. In pick mode, tapping the row returns the friend's user name and display name
 * as the activity result. A shared picture and a shared link each open a dialog whose OK button
 * sends. The tests then check which chat activity was started, if any, and whether the picker
 * finished.
 */
package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.app.common.model.HtmlBean;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The contact picker as ForwardActivity.startPickUser opens it: the friend tapped is handed back.
 * A picture another app shares: the friend tapped gets a preview of it, and sending opens the chat with it.
 * A link shared with a note: sending opens the friend's chat once.
 * A link shared from a page that stays open (no chat asked), with the picker recreated meanwhile:
 * sending still closes the picker without opening the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForwardActivityTest {

    @Test
    public void aPickedFriendIsHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the core comes first in every test, so the accounts below are registered
        // against an initialised core.
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        // Me is registered last and so becomes the logged-in account; the friend is then stored as
        // its contact.
        ChatTestSupport.register("Me");
        // makeFriend stores the nickname "Friend", the value later read back as
        // result_displayname.
        ChatTestSupport.makeFriend(friend, "Friend");
        // Builds the pick-mode intent by hand, with an empty title and public users not hidden.
        Intent intent = new Intent(app, ForwardActivity.class)
                .putExtra(ForwardActivity.EXTRS_FORWARD_MSGTYPE, ForwardActivity.MSG_TYPE_FOR_PICK)
                .putExtra(ForwardActivity.EXTRS_FORWARD_TITLE, "")
                .putExtra("extrs_is_hide_pubuser", false);
        ForwardActivity screen = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        ListView recent = screen.findViewById(R.id.recent_listview);
        // The list fills asynchronously; waiting for any row and then asserting exactly one shows
        // that only the stored friend is listed.
        ChatTestSupport.runUntil(() -> recent.getAdapter().getCount() > 0);
        assertEquals(1, recent.getAdapter().getCount());

        // A null view and an id of 0 are passed; only position 0 selects the friend.
        recent.performItemClick(null, 0, 0);

        // Picking sets RESULT_OK and puts the chosen user under result_username and
        // result_displayname.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(friend, shadowOf(screen).getResultIntent().getStringExtra("result_username"));
        assertEquals("Friend", shadowOf(screen).getResultIntent().getStringExtra("result_displayname"));
    }

    @Test
    public void aSharedPictureIsPreviewedAndSentToThePickedFriend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        // A real 40 by 40 PNG in the cache directory gives the preview a decodable file at the
        // path passed as extra_imgpath.
        File picture = new File(app.getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ACTION_SEND with an image MIME type is how another app's share arrives; no forward
        // message type extra is set.
        Intent intent = new Intent(app, ForwardActivity.class).setAction(Intent.ACTION_SEND).setType("image/png")
                .putExtra("extra_imgpath", picture.getPath());
        ForwardActivity screen = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        ListView recent = screen.findViewById(R.id.recent_listview);
        ChatTestSupport.runUntil(() -> recent.getAdapter().getCount() > 0);
        recent.performItemClick(null, 0, 0);
        // The preview dialog follows the tap, so the looper runs for half a second before the
        // latest dialog is read.
        ChatTestSupport.idle(500);

        Dialog preview = ShadowDialog.getLatestDialog();
        // The pager's adapter can be set after the dialog appears, so the test waits for it; one
        // page stands for the single shared picture.
        ChatTestSupport.runUntil(() -> ((ViewPager) preview.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.pager)).getAdapter().getCount());
        View send = preview.findViewById(R.id.dialog_btn_ok);
        AccountScreens.tapShown(send);

        // Sending starts the chat with a ParamBean that names the friend and carries message type
        // 3, the type the shared picture is sent as.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        ParamBean param = chat.getParcelableExtra("chat_msg_param");
        assertEquals(friend, param.chatFriendName);
        assertEquals(3, param.msgType);
    }

    @Test
    public void aLinkSharedWithANoteOpensThePickedFriendsChatOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        HtmlBean link = new HtmlBean();
        link.url = "https://news.example/story";
        link.title = "A story";
        link.firstImgURL = "https://news.example/story.png";
        // Unlike the picture share, this intent names the HTML message type and passes the link
        // bean directly.
        Intent intent = new Intent(app, ForwardActivity.class)
                .putExtra(ForwardActivity.EXTRS_FORWARD_MSGTYPE, ForwardActivity.MSG_TYPE_HTML)
                .putExtra(ForwardActivity.EXTRS_HTML_BEAN, link);
        ForwardActivity screen = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        ListView recent = screen.findViewById(R.id.recent_listview);
        ChatTestSupport.runUntil(() -> recent.getAdapter().getCount() > 0);
        recent.performItemClick(null, 0, 0);
        ChatTestSupport.idle(500);

        Dialog share = ShadowDialog.getLatestDialog();
        ((EditText) share.findViewById(R.id.content_edit)).setText("worth a read");
        // OK is tapped only after the note is filled in, so the send follows the typed text.
        AccountScreens.tapShown(share.findViewById(R.id.dialog_btn_ok));
        ChatTestSupport.idle(500);

        // The first started activity carries the friend's chat parameters.
        ParamBean chat = shadowOf(screen).getNextStartedActivity().getParcelableExtra("chat_msg_param");
        assertEquals(friend, chat.chatFriendName);
        // A second getNextStartedActivity returning null shows that the chat was opened only once.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLinkSharedWithoutTheChatStillSkipsItAfterThePickerIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        HtmlBean link = new HtmlBean();
        link.url = "https://news.example/story";
        link.title = "A story";
        link.firstImgURL = "https://news.example/story.png";
        // as the browser's share button starts it
        Intent intent = AccountScreens.startedBy(c -> ForwardActivity.startHtmlShare(c, link, false));
        // The false argument to startHtmlShare is the no-chat case that this test follows through
        // a recreate.
        ActivityController<ForwardActivity> controller = Robolectric.buildActivity(ForwardActivity.class, intent).setup();
        // a rotation before a friend is picked
        controller.recreate();
        // screen is read after recreate, so it is the rebuilt instance, which must still carry the
        // no-chat choice.
        ForwardActivity screen = controller.get();
        ListView recent = screen.findViewById(R.id.recent_listview);
        ChatTestSupport.runUntil(() -> recent.getAdapter().getCount() > 0);
        recent.performItemClick(null, 0, 0);
        ChatTestSupport.idle(500);

        // Here no note is typed before OK is tapped.
        AccountScreens.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok));
        ChatTestSupport.idle(500);

        // No started activity and a finishing picker together show that the no-chat choice
        // survived the recreate.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
