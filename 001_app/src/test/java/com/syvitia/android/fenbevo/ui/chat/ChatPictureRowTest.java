package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatSendPresenter;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A picture picked in the album that the chat's media panel opens (request 22, as
 * MediaFragment.openAlbum starts it) goes to the friend after a text: its row shows the picture's
 * view laid out on the sender's right, a tap on it opens the photo viewer, and the friend, signing
 * in, finds both in the chat with the sender, the picture's row on the left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatPictureRowTest {

    @Test
    public void aSentPictureShowsItsRowOnBothSides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        String friendEmail = System.nanoTime() + "friend@mail.example";
        String friend = AccountScreens.register(core, friendEmail, "Friend");
        String me = ChatTestSupport.register("Me");
        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, "hello", true, "");
        ActivityController<ChatActivity> controller = ChatTestSupport.openChat(app, friend);
        ChatActivity screen = controller.get();

        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectAlbumActivity.startAlbumWithOptions(screen, 22, 9, true, true, true);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        MediaPicker.getInstance().reset();
        MediaPicker.getInstance().addImage(app, picture.getPath(), "Camera");
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent());

        // the server took it (status 12, sent) and the row stands on the sender's side
        ChatTestSupport.runUntil(() -> core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).stream()
                .anyMatch(m -> m.getMsgType() == 3 && m.getStatus() == 12));
        assertTrue(core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).stream().anyMatch(m -> m.getMsgType() == 3 && m.getStatus() == 12));
        RecyclerView list = screen.findViewById(R.id.listview);
        ChatTestSupport.runUntil(() -> shownPicture(list) != null);
        assertNotNull(shownPicture(list));
        assertFalse(onLeft(shownPicture(list), list));
        // a tap on the picture's bubble opens the chat's photo viewer
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((View) shownPicture(list).getParent()).performClick();
        ChatTestSupport.idle(200);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ChatPhotoBrowseFragment"));
        controller.pause().stop().destroy();

        AccountScreens.loginAs(core, friendEmail);
        NewSyncManager.syncPending();
        ChatTestSupport.runUntil(() -> core.getChatMsgDbHelper().getMsgsByFriend(me, 0).size() == 2);
        controller = ChatTestSupport.openChat(app, me);
        RecyclerView received = controller.get().findViewById(R.id.listview);
        ChatTestSupport.runUntil(() -> shownPicture(received) != null);
        assertNotNull(shownPicture(received));
        assertTrue(onLeft(shownPicture(received), received));
        controller.pause().stop().destroy();
    }

    /** The picture view of a row of the list that shows one, laid out with a size, or null. */
    private static View shownPicture(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View picture = list.getChildAt(i).findViewById(R.id.iv_image);
            if (picture != null && picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0) {
                return picture;
            }
        }
        return null;
    }

    /** Whether the view's middle stands in the left half of the list (a received row's side). */
    private static boolean onLeft(View view, RecyclerView list) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        return at[0] - listAt[0] + view.getWidth() / 2 < list.getWidth() / 2;
    }
}
