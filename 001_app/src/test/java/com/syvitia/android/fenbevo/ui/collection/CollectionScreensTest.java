/*
 * Before each test, starts the core, registers a friend and then the signed-in user, and sends two
 * texts to the friend, so every test begins with two messages the server has acknowledged. collect
 * turns one or both of those messages into a server-side collection, and fetchList loads the
 * collection list into the core. The list, record detail, text detail and search screens are then
 * built and driven by clicks, long presses and typing. Waits go through AccountScreens.idleUntil,
 * and dialogs are answered by item index through clickInLatestDialog.
 */
package com.syvitia.android.fenbevo.ui.collection;

import static com.syvitia.android.fenbevo.ui.AccountScreens.clickInLatestDialog;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatSendPresenter;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collection screens over chat messages collected as the chat screen collects them, kept by
 * the stand-in server: the list (fetched from the server; its bottom bar forwards a picked item),
 * a collected chat record, one collected text, and the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionScreensTest {
    /**
     * Set up in signInAndChat and used by the helpers for messages and collections.
     */
    private ExtendedModuleAccessor core;
    /**
     * User name of the first registered account; send and collect both work on the chat with this
     * user.
     */
    private String friend;

    @Before
    public void signInAndChat() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // The image loader gets a default configuration before any screen is built.
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        friend = register(core, System.nanoTime() + "friend@mail.example", "Name");
        register(core, System.nanoTime() + "me@mail.example", "Name");
        send("meet at noon");
        send("bring the map");
    }

    @Test
    public void listShowsTheCollectionsTheServerKeeps() {
        // collect(2) puts both messages into one collection, so the list shows a single row.
        collect(2);
        Activity screen = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_collection_list);
        // The list is fetched from the server after the screen opens, so the test waits for the
        // row.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.view_nodata).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_collection_title_bar_search).getVisibility());

        // the bottom bar shows once an item is picked through its menu's "more", and forwards it
        View bar = screen.findViewById(R.id.ll_collection_bottom);
        assertEquals(View.GONE, bar.getVisibility());
        // A RecyclerView creates view holders only once it is laid out, so it is measured and laid
        // out at a fixed 480x800 before position 0 is requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickInLatestDialog(3);
        assertEquals(View.VISIBLE, bar.getVisibility());
        screen.findViewById(R.id.ll_more_forward).performClick();
        // The forward action launches ForwardActivity, as read from the next recorded intent.
        assertEquals(ForwardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowHeldForItsMenuOpensNothingWhenReleased() {
        collect(1);
        Activity screen = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_collection_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The same fixed layout as in the list test makes row 0's view holder exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Earlier recorded launches are cleared, so a null below means the release itself started
        // nothing.
        shadowOf(screen).clearNextStartedActivities();

        // held past the long-press time, the row shows its menu; lifting the finger opens nothing
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The fake clock moves 200 ms past the long-press timeout, so the pending long-press
        // callback fires while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The up event's time matches the advanced clock, so it reads as a release after the hold.
        row.dispatchTouchEvent(MotionEvent.obtain(0, ViewConfiguration.getLongPressTimeout() + 200, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void chatRecordShowsItsMessagesAndIsDeletedFromItsMenu() {
        // The record holds both sent messages, which is why the detail list expects two rows.
        long id = collect(2);
        // collect(2) does not wait for the local bean, so fetchList loads it into the core before
        // the detail screen reads it.
        fetchList();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionDetailListActivity.class)
                .putExtra(CollectionDetailListActivity.COLLECTION_ID, id);
        Activity screen = Robolectric.buildActivity(CollectionDetailListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_collection_list);
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.title_bar_right_btn).performClick();
        clickInLatestDialog(2);
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The bean is gone from the core after the delete, not just from the screen.
        assertNull(core.getCollectionModule().getCollectionBean(id));
    }

    @Test
    public void collectedTextIsShownAndCopiedFromItsMenu() {
        long id = collect(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionDetailsActivity.class)
                .putExtra("collection_id", id);
        Activity screen = Robolectric.buildActivity(CollectionDetailsActivity.class, intent).setup().get();
        // The lookup is scoped to fl_content, so it reads the text view inside the content frame.
        TextView content = (TextView) screen.findViewById(R.id.fl_content).findViewById(R.id.tv_content);
        assertEquals("meet at noon", content.getText().toString());

        content.performLongClick();
        clickInLatestDialog(0);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy menu entry placed the collected text on the system clipboard.
        assertEquals("meet at noon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchFindsTheCollectionByItsText() {
        collect(1);
        Activity screen = Robolectric.buildActivity(CollectionSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionSearchActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_collection_list);
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("noon");
        // The search runs as the text changes, with no button press, so the test waits for the one
        // match.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        // opened to browse (no one to send to), it offers no send button
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom_menu).getVisibility());

        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("dragon");
        // "dragon" matches no collected text, so the empty view becomes visible.
        idleUntil(() -> screen.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }

    private void send(String text) {
        // The count before sending lets the wait tell the new message apart from earlier ones.
        int before = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).size();
        // Sends the text through the same presenter the chat screen uses.
        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, text, true, "");
        idleUntil(() -> {
            List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0);
            // Every message, not just the new one, must carry a server id > 0, because collect
            // keys messages by server id.
            return msgs.size() > before && msgs.stream().allMatch(m -> m.getServerMsgID() > 0);
        });
    }

    /** Collects the first {@code count} sent messages, as the chat screen's collect action does. */
    private long collect(int count) {
        // Keyed by server message id; two messages with the same id would collapse into one entry.
        Map<Integer, ChatMsg> selected = new HashMap<>();
        for (ChatMsg msg : core.getChatMsgDbHelper().getMsgsByFriend(friend, 0)) {
            // && binds tighter than ||, so "bring the map" counts only when count > 1, and the
            // size check caps the total. With count 1 only "meet at noon" is picked; with count 2
            // both messages are.
            if (selected.size() < count && ("meet at noon".equals(msg.getContent()) || count > 1 && "bring the map".equals(msg.getContent()))) {
                selected.put(msg.getServerMsgID(), msg);
            }
        }
        // A one-slot array for the callback's id; 0 means the server has not answered yet.
        long[] collectionId = {0};
        core.getCollectionModule().addCollectionMessages(friend, selected, null, true,
                new ResultCallback<AddCollectionResp>(null) {
                    @Override
                    public void onResult(int errCode, AddCollectionResp data) {
                        assertEquals(0, errCode);
                        collectionId[0] = data.iCollectionId;
                    }
                });
        // A single-message collection also waits until its bean is stored locally; with count > 1,
        // only the id is awaited.
        idleUntil(() -> collectionId[0] != 0 && (count > 1 || core.getCollectionModule().getCollectionBean(collectionId[0]) != null));
        return collectionId[0];
    }

    private void fetchList() {
        // Set by the callback once the list has arrived without an error.
        boolean[] done = {false};
        core.getCollectionModule().fetchCollectionList(0, 0, new ResultCallback<GetCollectionListResp>(null) {
            @Override
            public void onResult(int errCode, GetCollectionListResp data) {
                assertEquals(0, errCode);
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
    }
}
