/*
 * Drives the timeline screen under Robolectric in four tests, each logging in a fresh account
 * before anything else. Three open the screen as a caller does: a bare host activity calls the
 * static start, and the intent it records is fed to a new activity controller. The union test
 * writes the union and contact rows before opening, so the screen can read them when it loads. The
 * paging test does not open the screen: it runs the timeline task's background step directly on
 * the test thread, and findList walks a dialog's view tree to reach the more menu's list.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.fenbevo.ui.moment.MomentSendActivity;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.im.core.response.SnsTimeLineResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.dao.model.UnionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.chatroom.union.UnionModule;
import app.resources.strings.CoreProvider;
import app.sns.SnsManager;
import app.sns.SnsTimelineTask;

/**
 * A union's moments as the router opens them (TimeLineActivity.start with the union id): the
 * title names the union, and the title bar's more menu posts a moment in that union. Opened
 * with no union, the moments' language tag opens the language picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeLineActivityTest {

    @Test
    public void moreMenuPostsAMomentInTheUnion() {
        Application app = RuntimeEnvironment.getApplication();
        // The nanosecond-based address gives each run an account name no earlier run used.
        SnsScreens.login(app, System.nanoTime() + "@timeline.example");
        // the union as the app's union sync stores it (its row and its contact row marked as a
        // union), in the module set the screen reads
        UnionModule unions = CoreProvider.getInstance().getUnionModule();
        UnionInfo union = new UnionInfo();
        // The id 703 appears three times, as the row's id here, as the string passed to start and
        // as the asserted extra, so changing one means changing all three.
        union.setUnionId(703L);
        union.setPcUnionUserName(ChatIdUtil.buildChatRoomId(703L));
        union.setPcChatRoomName("Raid Guild");
        unions.getUnionDao().insertOrReplace(union);
        ContactType contact = new ContactType();
        contact.setUserName(union.getPcUnionUserName());
        contact.setBitVal(2L);
        unions.getContactDao().insertOrReplace(contact);
        unions.needReload = true;

        // The bare activity only plays the caller: Robolectric records the intent that start sends
        // instead of launching it, and getNextStartedActivity hands that intent to the real screen
        // built next.
        Activity router = Robolectric.buildActivity(Activity.class).setup().get();
        TimeLineActivity.start(router, 0, "703");
        TimeLineActivity screen = Robolectric.buildActivity(TimeLineActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // Passing checks that the screen turned the id "703" into the stored row's name rather
        // than showing the id.
        assertEquals("Raid Guild", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        screen.findViewById(R.id.iv_title_bar_right).performClick();
        // The more menu opens as a dialog, so the latest dialog after the click is that menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = findList(menu.getWindow().getDecorView());
        // A RecyclerView has no view holders until it is measured and laid out, and the dialog's
        // list is not laid out here on its own, so it gets a fixed 480 by 800 pass before position
        // 0 is looked up.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        // a member who is no admin gets only the post item
        assertEquals(1, items.getAdapter().getItemCount());
        items.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The post item starts the posting screen from the timeline, so the intent is read from
        // the screen's shadow rather than the router's.
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertNotNull(post);
        assertEquals(MomentSendActivity.class.getName(), post.getComponent().getClassName());
        // The key is spelled as shown; its value must be the same id string passed to start.
        assertEquals("703", post.getStringExtra("extrs_union_id"));
    }

    @Test
    public void languageTagOpensTheLanguagePicker() {
        SnsScreens.login(RuntimeEnvironment.getApplication(), System.nanoTime() + "@timelinelanguage.example");
        Activity router = Robolectric.buildActivity(Activity.class).setup().get();
        // Null where the first test passes "703", so the screen opens with no union.
        TimeLineActivity.start(router, 0, null);
        TimeLineActivity screen = Robolectric.buildActivity(TimeLineActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // The cast holds only if the page shown with no union is a SnsGameTagFragment; any other
        // page type throws ClassCastException here.
        SnsGameTagFragment moments = (SnsGameTagFragment) TimeLineActivity.getMomentFragment(screen);
        // Waits until the refresh has ended and the tag has been laid out, since tapping earlier
        // would hit a view of zero height.
        SnsScreens.idleUntil(() -> !moments.ptrFrame.isRefreshing() && moments.languageTag.getHeight() > 0);

        View tag = moments.languageTag;
        AccountScreens.tapShown(tag);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Recreated, the screen's moment page is the restored one the pager shows. */
    @Test
    public void recreatedScreenUsesTheShownMomentPage() {
        SnsScreens.login(RuntimeEnvironment.getApplication(), System.nanoTime() + "@timelinerecreate.example");
        Activity router = Robolectric.buildActivity(Activity.class).setup().get();
        TimeLineActivity.start(router, 0, null);
        ActivityController<TimeLineActivity> screen = Robolectric.buildActivity(TimeLineActivity.class,
                shadowOf(router).getNextStartedActivity()).setup();
        // Recreate tears the activity down and rebuilds it from its saved state, so the accessor
        // must return the page the restored pager holds, which is attached, rather than an
        // instance no pager holds.
        screen.recreate();
        assertTrue(TimeLineActivity.getMomentFragment(screen.get()).isAdded());
    }

    /** An older page whose reference moment is not stored leaves the newer stored moments. */
    @Test
    public void olderPageWithUnstoredReferenceKeepsNewerMoments() {
        SnsScreens.login(RuntimeEnvironment.getApplication(), System.nanoTime() + "@timelinepage.example");
        // A nanosecond id keeps this moment apart from any stored by other runs.
        String momentId = String.valueOf(System.nanoTime());
        Moment newer = MomentScreens.storeMoment(momentId, "0", "u-author", "Author", "Newer moment");
        // the page's newest time lies a minute before the stored moment
        SnsTimeLineResponse page = new SnsTimeLineResponse();
        // With a stored timestamp of 1000, the page's newest time is 940.
        page.iNewRequestTime = newer.getTimestamp() - 60;
        // The reference id is the stored id with "0" appended, for example "123" becomes "1230",
        // so it names no stored moment.
        N2ASNSTimeLine timeLine = N2ASNSTimeLine.createSNSTimeLine(0, "", momentId + "0", page);
        SnsManager sns = CoreProvider.getInstance().getSnsManager();
        // doInBackground is called directly, with the same manager passed for both arguments, so
        // it runs to completion on the test thread before the check below.
        new SnsTimelineTask(sns, sns, timeLine, 0).doInBackground(timeLine);
        assertNotNull(sns.getMomentStore().getMomentById(momentId));
    }

    /**
     * Depth-first, parent before children, returning the first RecyclerView met or null if the
     * tree has none; the caller uses the result without a null check.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
