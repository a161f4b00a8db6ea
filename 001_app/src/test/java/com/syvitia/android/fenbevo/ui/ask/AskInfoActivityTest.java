/*
 * Posts a question, then opens one's own ask page through AskInfoActivity.start from a bare
 * caller. It looks for the posted title among the list's question rows. The list sits behind a
 * header, so the rows are read through HeaderViewListAdapter: the wrapped adapter gives the
 * questions, and position 0 of the outer adapter gives the header. The header's questions entry
 * must start QuestionsActivity for the signed-in account.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One's own ask page as the profile opens it: the question just posted is listed; the questions
 * entry opens the user's question list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskInfoActivityTest {

    @Test
    public void ownQuestionIsListedAndQuestionsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AskQuestionActivityTest.register("info@mail.test", "Info");
        AskQuestionActivityTest.postQuestion(app, "Is the winter event worth it?");

        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        AskInfoActivity.start(profile);
        AskInfoActivity screen = Robolectric.buildActivity(AskInfoActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The list is loaded by posted work, so the main looper is drained before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_question_list);
        // The ListView wraps its adapter because it has a header view, so the cast gives access to
        // both the header and the wrapped rows.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        // The title is searched for instead of read at a fixed position, so the check does not
        // depend on what else is listed or in what order.
        assertTrue(showsQuestion(rows, list, "Is the winter event worth it?"));

        // Position 0 of the outer adapter is the header, which holds the ll_ask entry.
        rows.getView(0, null, list).findViewById(R.id.ll_ask).performClick();
        Intent questions = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), questions.getComponent().getClassName());
        // The extra must name the account that is signed in, which is the one registered above.
        assertEquals(CoreModuleHolder.getInstance().getCurrentAccount().getUserName(), questions.getStringExtra("USER_NAME"));
    }

    /**
     * Renders each wrapped row with no reused view and compares its txt_content text. Header rows
     * are skipped because only the wrapped adapter is walked, and the method returns on the first
     * match.
     */
    private static boolean showsQuestion(HeaderViewListAdapter rows, ListView list, String title) {
        for (int i = 0; i < rows.getWrappedAdapter().getCount(); i++) {
            View row = rows.getWrappedAdapter().getView(i, null, list);
            if (title.contentEquals(((TextView) row.findViewById(R.id.txt_content)).getText())) {
                return true;
            }
        }
        return false;
    }
}
