/*
 * Checks the reward picker as it is started for a result. A blank host activity lets
 * AskRewardActivity.launch start the picker with request code 8, and the picker is built from that
 * recorded intent. Its reward list is then measured and laid out by hand so the row views exist,
 * the first row is tapped, and the result the picker set is read back. The skin manager is
 * initialised before each test, before any screen is built.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Choosing a question's reward: "none" goes back to the question screen at once, with no points check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskRewardActivityTest {

    @Before
    public void skinsFromTheApp() {
        // JUnit runs this before every test method, so the skin manager is always set up with the
        // Robolectric application before the picker is created.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosingNoRewardAnswersWithTheNoneText() {
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code is read back from the started-for-result record, so launch must use
        // startActivityForResult; 8 is the value the next line checks comes back unchanged.
        AskRewardActivity.launch(question, 8);
        ShadowActivity.IntentForResult started = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(8, started.requestCode);
        // visible() attaches the window, so the list below can be measured and laid out.
        AskRewardActivity screen = Robolectric.buildActivity(AskRewardActivity.class, started.intent).setup().visible().get();

        WrapRecyclerView list = screen.findViewById(R.id.lv_rewardlist);
        // Measuring the list at an exact 480 by 800 and laying it out binds its first rows, so the
        // view holder for position 0 exists when it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The row at position 0 is taken as the "none" reward, and its ll_item view carries the
        // click handler.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result extra holds the shown "none" text itself, not an id, so it is compared with
        // the same string resource.
        assertEquals(screen.getString(R.string.faqcommunity_txt_rewardnone),
                shadowOf(screen).getResultIntent().getStringExtra("set_reward_result"));
    }
}
