package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * A picture picked in the album that the chat's media panel opens (request 22, as
 * MediaFragment.openAlbum starts it) is stored as a picture message for the friend, and its row
 * in the chat list shows the picture's view laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatPictureRowTest {

    @Test
    public void aPickedPictureShowsItsRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ParamBean param = new ParamBean();
        param.chatFriendName = friend;
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("chat_msg_param", param)).setup();
        ChatActivity screen = controller.get();
        ChatTestSupport.idle(500);

        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectAlbumActivity.startAlbumWithOptions(screen, 22, 9, true, true, true);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        MediaPicker.getInstance().reset();
        MediaPicker.getInstance().addImage(app, picture.getPath(), "Camera");
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent());

        List<ChatMsg>[] msgs = new List[1];
        ChatTestSupport.runUntil(() -> !(msgs[0] = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0)).isEmpty());
        assertEquals(3, msgs[0].get(0).getMsgType().intValue());
        RecyclerView list = screen.findViewById(R.id.listview);
        ChatTestSupport.runUntil(() -> shownPicture(list));
        assertTrue(shownPicture(list));
        controller.pause().stop().destroy();
    }

    /** Whether a row of the list shows its picture view, laid out with a size. */
    private static boolean shownPicture(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View picture = list.getChildAt(i).findViewById(R.id.iv_image);
            if (picture != null && picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0) {
                return true;
            }
        }
        return false;
    }
}
