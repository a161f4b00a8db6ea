/*
 * Seeds the chat message store for one friend with two messages of type 3 and one of type 1. It
 * then opens the album for that friend with group mode off and checks that the grid holds only the
 * two type-3 messages. A click on grid position 1 must add the browse fragment, which is found by
 * its tag once pending transactions have run.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A chat's photo album as the chat settings open it: the chat's stored picture messages are
 * listed, and a tap opens the picture browser over the grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoCollectActivityTest {

    @Test
    public void chatPicturesAreListedAndOpenInTheBrowser() {
        ExtendedModuleAccessor core = MediaTestSupport.signIn();
        for (String id : new String[] {"c1", "c2"}) {
            ChatMsg picture = new ChatMsg();
            picture.setChatFriend("friend1");
            picture.setClientMsgID(id);
            // Type 3 messages appear in the album. The type 1 message saved below must be left
            // out, which makes the expected count 2, not 3.
            picture.setMsgType(3);
            core.getChatMsgDbHelper().saveMsg(picture, false);
        }
        ChatMsg text = new ChatMsg();
        text.setChatFriend("friend1");
        text.setClientMsgID("t1");
        text.setMsgType(1);
        core.getChatMsgDbHelper().saveMsg(text, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCollectActivity.class)
                .putExtra("friendName", "friend1").putExtra("group_mode", false);
        FragmentActivity screen = Robolectric.buildActivity(PhotoCollectActivity.class, intent).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_photo);
        assertEquals(2, grid.getAdapter().getCount());

        // No view is passed. Position 1 and id 1 go straight to the grid's item click listener.
        grid.performItemClick(null, 1, 1);
        // Fragment commits run later on their own. executePendingTransactions runs them now so
        // findFragmentByTag can see the fragment.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ChatPhotoBrowseFragment"));
    }
}
