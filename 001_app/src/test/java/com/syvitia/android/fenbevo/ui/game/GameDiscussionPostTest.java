/*
 * Posts a moment from the game page's + menu through the moment editor, then checks it in the
 * discussion tab's list. The first test waits for the publish callback, deletes the local moments
 * and opens the page again, so the row it reads can only come from the server's answer. The second
 * removes the first listed moment from the adapter and checks the list shrinks by one. In both,
 * the editor's result reaches the page only through receiveResult, and that is what makes the page
 * list and send the moment.
 */
package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.SnsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.moment.feed.holder.MomentPostHolder;
import app.moment.row.MomentAdapter;

/**
 * A catalogue game's page as the game lists open it: a moment written from its + menu is listed in
 * the discussion tab, read back from the stand-in server (the phone's copy dropped), its text shown
 * in its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameDiscussionPostTest {

    @Test
    public void aMomentPostedFromTheGamePageIsListedInItsDiscussion() {
        Application app = RuntimeEnvironment.getApplication();
        // Core and toast context are set up before any activity is built, so screens that use them
        // at creation find them ready.
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        // A nanoTime-based address keeps each registration new across runs.
        AccountScreens.registerInApp(System.nanoTime() + "@keep.test", "Keeper");
        Intent open = AccountScreens.startedBy(a -> GameProfileActivityNew.start(a, 101L, "Stone Keep", ""));
        GameProfileActivityNew page = Robolectric.buildActivity(GameProfileActivityNew.class, open).setup().get();
        // The discussion fragment and its all-moments fragment appear only after idling, and the
        // menu steps below need them.
        AccountScreens.idleUntil(() -> page.discussionFragment != null && page.discussionFragment.allFragment != null);

        // the + button's menu, its text entry: the editor, filed under the game
        page.addMoreButton.performClick();
        // The + button's menu is a dialog, so the latest dialog holds its list.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pop_menu_list);
        // Without a measure and layout the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition would return null.
        layout(menu);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click on the menu row only records the editor's intent on the page's shadow, so the
        // editor is built from that intent by hand.
        Intent toEditor = shadowOf(page).getNextStartedActivity();
        SNSAddActivity editor = Robolectric.buildActivity(SNSAddActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.sns_add_content)).setText("Walls up at dawn");
        // A one-element array lets the anonymous callback set the flag the wait below reads.
        boolean[] posted = {false};
        MomentCallbackAdapter answer = new MomentCallbackAdapter() {
            @Override
            public void onMomentPublished(boolean success, int errCode, Moment moment) {
                posted[0] = success;
            }
        };
        SnsModule sns = CoreModuleHolder.getInstance().getSnsModule();
        // The listener is added before the send click so the publish event cannot come and go
        // unseen, and removed after it fires.
        sns.addListener(answer);
        editor.findViewById(R.id.sns_add_send).performClick();
        // The editor finishing is the sign that it has set the result read on the next line.
        AccountScreens.idleUntil(editor::isFinishing);
        // the editor hands the stored moment back; the page's discussion lists it and sends it
        shadowOf(page).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AccountScreens.idleUntil(() -> posted[0]);
        sns.removeListener(answer);
        // only the server's copy can list it now
        sns.momentDb.getMomentDao().deleteAll();

        // The same intent is reused, so the second page opens on the same game.
        GameProfileActivityNew again = Robolectric.buildActivity(GameProfileActivityNew.class, open).setup().get();
        AccountScreens.idleUntil(() -> again.discussionFragment != null && again.discussionFragment.allFragment != null
                && again.discussionFragment.allFragment.adapter.getItemCount() > 0);
        // Idling until quiet lets late updates settle before layout, so the holder found below is
        // not rebound afterwards.
        AccountScreens.idleUntilQuiet();
        RecyclerView list = again.discussionFragment.allFragment.recyclerView;
        layout(list);
        // The wrapper's header count is the adapter position of the first moment row. With one
        // header, for example, the row is at position 1.
        MomentPostHolder row = (MomentPostHolder) list.findViewHolderForAdapterPosition(again.discussionFragment.allFragment.wrapperAdapter.getHeaderCount());
        assertEquals("Walls up at dawn", row.contentView.getText().toString());
    }

    @Test
    public void aMomentRemovedFromTheDiscussionLeavesItsList() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        AccountScreens.registerInApp(System.nanoTime() + "@drop.test", "Dropper");
        Intent open = AccountScreens.startedBy(a -> GameProfileActivityNew.start(a, 101L, "Stone Keep", ""));
        GameProfileActivityNew page = Robolectric.buildActivity(GameProfileActivityNew.class, open).setup().get();
        AccountScreens.idleUntil(() -> page.discussionFragment != null && page.discussionFragment.allFragment != null);
        page.addMoreButton.performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pop_menu_list);
        layout(menu);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toEditor = shadowOf(page).getNextStartedActivity();
        SNSAddActivity editor = Robolectric.buildActivity(SNSAddActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.sns_add_content)).setText("Gone by noon");
        editor.findViewById(R.id.sns_add_send).performClick();
        AccountScreens.idleUntil(editor::isFinishing);
        shadowOf(page).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The adapter is captured here so the lambda below reads a fixed reference.
        MomentAdapter adapter = page.discussionFragment.allFragment.adapter;
        AccountScreens.idleUntil(() -> adapter.getItemCount() > 0);
        AccountScreens.idleUntilQuiet();
        // The count is taken before removal and compared relatively, since other moments for this
        // game may already be listed.
        int listed = adapter.getItemCount();
        Moment moment = adapter.getItem(0);

        // the row of a deleted moment is dropped from the list
        adapter.removeMoment(moment);
        assertEquals(listed - 1, adapter.getItemCount());
        // indexOf returning -1 shows that this Moment object itself is gone from the backing list,
        // not just that the count fell.
        assertEquals(-1, adapter.getMomentList().indexOf(moment));
    }

    /**
     * Lays a RecyclerView out at 480 by 4000 pixels, with exact specs, so its early rows get views
     * and view holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }
}
