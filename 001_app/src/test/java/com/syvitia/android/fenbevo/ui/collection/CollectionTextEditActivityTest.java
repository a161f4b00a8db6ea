/*
 * Walks the full path of editing a collected text in one test. It starts the core, registers two
 * accounts, sends one text to the friend, collects it, and opens the text editor on the collection
 * id. The test then checks that the editor starts with the collected text and a disabled Done
 * button, that changing the text enables Done, and that pressing it stores the new text in the
 * core's collection items and finishes with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.collection;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatSendPresenter;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A chat text collected as the chat screen collects it, then edited in the text editor as the
 * collection details open it: Done stays off until the text changes, and the edit saved at the
 * stand-in server replaces the item's text and closes the editor with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionTextEditActivityTest {

    @Test
    public void editedTextIsSavedAndReplacesTheCollectedOne() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        String friend = register(core, System.nanoTime() + "friend@mail.example", "Name");
        register(core, System.nanoTime() + "me@mail.example", "Name");
        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, "meet at noon", true, "");
        // Waits until the message exists and has a server id, because the collection is keyed by
        // that id.
        idleUntil(() -> !core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).isEmpty()
                && core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).get(0).getServerMsgID() > 0);
        // Index 0 is the only message sent to this newly registered friend.
        ChatMsg sent = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).get(0);
        Map<Integer, ChatMsg> selected = new HashMap<>();
        // Keyed by server message id, the form addCollectionMessages takes.
        selected.put(sent.getServerMsgID(), sent);
        long[] collectionId = {0};
        core.getCollectionModule().addCollectionMessages(friend, selected, null, true,
                new ResultCallback<AddCollectionResp>(null) {
                    @Override
                    public void onResult(int errCode, AddCollectionResp data) {
                        assertEquals(0, errCode);
                        collectionId[0] = data.iCollectionId;
                    }
                });
        // Waits for both the id and the local items, so the editor finds the text when it is
        // built.
        idleUntil(() -> collectionId[0] != 0 && !core.getCollectionModule().getCollectionItems(collectionId[0]).isEmpty());
        assertEquals("meet at noon", core.getCollectionModule().getCollectionItems(collectionId[0]).get(0).getTxtContent());

        Activity screen = Robolectric.buildActivity(CollectionTextEditActivity.class,
                new Intent(app, CollectionTextEditActivity.class).putExtra("collection_id", collectionId[0])).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.ed_input);
        assertEquals("meet at noon", input.getText().toString());
        // Done stays disabled while the text still equals the collected one.
        assertFalse(screen.findViewById(R.id.title_bar_right_txt_btn).isEnabled());
        input.setText("meet at one");
        assertTrue(screen.findViewById(R.id.title_bar_right_txt_btn).isEnabled());
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // The save completes asynchronously; the editor finishing marks the end.
        idleUntil(screen::isFinishing);

        // Item 0 now holds the edited text, so the edit replaced the collected text instead of
        // adding a new item.
        assertEquals("meet at one", core.getCollectionModule().getCollectionItems(collectionId[0]).get(0).getTxtContent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
