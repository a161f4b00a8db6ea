/*
 * Seeds the ask manager's answered-question notice store directly with two notices and opens the
 * notice screen with a plain intent. It then checks three things: the rows come newest first, a
 * tap starts the question page for the tapped notice, and the title bar's clear button with its
 * confirm dialog empties both the list and the store. The store is reached through the
 * CoreModuleHolder singleton, so rows written here live beside whatever earlier tests left. The
 * test therefore wipes the store first.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The answers-to-my-questions notices as the recent chats open them: the stored notices show,
 * newest first; a tap opens the answer; clearing empties the list and the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskBeCommentedActivityTest {

    @Test
    public void storedNoticesShowAndClearEmptiesThem() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AskBeCommentedEntityDao dao = CoreModuleHolder.getInstance().getAskManager().getBeCommentedDao();
        // Start from an empty store so that the later counts of 2 and then 0 are counts of this
        // test's notices only.
        dao.deleteAll();
        // Only the comment times differ in a way that decides order: 100 here and 200 for the next
        // notice. Newest first therefore puts "42" at position 0.
        dao.insert(notice("41", 5L, 100L, "Try the north gate"));
        dao.insert(notice("42", 6L, 200L, "Level the archers first"));

        AskBeCommentedActivity screen = Robolectric.buildActivity(AskBeCommentedActivity.class,
                new Intent(app, AskBeCommentedActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.lv_ask_comment_list);
        assertEquals(2, list.getAdapter().getCount());
        // A fresh row is rendered with no view to reuse, so its text comes straight from the
        // adapter's item 0.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Level the archers first", ((TextView) first.findViewById(R.id.txt_content)).getText().toString());
        // Clicking position 0 must start the question page with the notice's llId "42" as the
        // "ask_id" extra.
        list.performItemClick(first, 0, 0);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("42", answer.getStringExtra("ask_id"));

        // Clearing does not happen on the first click: it waits for the dialog that ShadowDialog
        // reports as the last one shown.
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.dialog_btn_ok).performClick();
        // The clear runs after the OK click on the main looper, so the looper is drained before
        // the adapter, the no-data layout and the store count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_ask_no_data).getVisibility());
        assertEquals(0, dao.count());
    }

    /**
     * Builds one notice with fixed author fields. Only the id, comment id, time and text vary, and
     * the title comes from the id, so "41" gives "Question 41".
     */
    private static AskBeCommentedEntity notice(String askId, long commentId, long time, String text) {
        AskBeCommentedEntity e = new AskBeCommentedEntity();
        e.setLlId(askId);
        e.setLCommentId(commentId);
        e.setLCommentTime(time);
        e.setStrComment(text);
        e.setStrTitle("Question " + askId);
        e.setStrCommentUserName("u1");
        e.setStrCommentNickName("Helper");
        e.setIPrivacyFlag(0L);
        e.setBBestAnswer(false);
        return e;
    }
}
