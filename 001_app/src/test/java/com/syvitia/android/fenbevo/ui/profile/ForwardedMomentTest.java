/*
 * The test drives the whole path through real screens. The poster writes through the game page's +
 * menu and the editor, then a second registered user forwards that moment from the poster's
 * profile. Each wait is a poll on the moment table until a row reaches status 5, followed by
 * idleUntilQuiet. Before the reader's own profile opens, every local moment is deleted, so its
 * list can only be filled from the server's answer. The final check reads the forward and the
 * moment it quotes from that profile's adapter.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.SnsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A moment forwarded from its poster's profile: the forward, read back from the stand-in server
 * (the phone's copies dropped), is listed on the forwarder's own profile with the moment it forwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForwardedMomentTest {

    @Test
    public void aForwardIsListedWithTheMomentItForwards() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        String poster = AccountScreens.registerInApp(System.nanoTime() + "@poster.test", "Poster");
        SnsModule sns = CoreModuleHolder.getInstance().getSnsModule();
        // the poster writes on a game's page (its + menu's text entry)
        Intent open = AccountScreens.startedBy(a -> GameProfileActivityNew.start(a, 101L, "Stone Keep", ""));
        GameProfileActivityNew page = Robolectric.buildActivity(GameProfileActivityNew.class, open).setup().get();
        // Waits until the page holds its discussion fragment and that fragment's list fragment
        // before the + button is tapped.
        AccountScreens.idleUntil(() -> page.discussionFragment != null && page.discussionFragment.allFragment != null);
        page.addMoreButton.performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pop_menu_list);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would return null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The menu item's click only records an intent under Robolectric. That intent is taken
        // here to build the editor by hand.
        Intent toEditor = shadowOf(page).getNextStartedActivity();
        SNSAddActivity editor = Robolectric.buildActivity(SNSAddActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.sns_add_content)).setText("Walls up at dawn");
        editor.findViewById(R.id.sns_add_send).performClick();
        AccountScreens.idleUntil(editor::isFinishing);
        // The page and the editor were built separately, so the editor's result is handed to the
        // page explicitly, using the request intent, code and data the editor set.
        shadowOf(page).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Polls the stored moments until one reaches status 5, then waits for remaining work so
        // the reader's registration starts from a quiet looper.
        AccountScreens.idleUntil(() -> sns.momentDb.getMomentDao().loadAll().stream().anyMatch(m -> m.getStatus() == 5));
        AccountScreens.idleUntilQuiet();

        // another user forwards it from the poster's profile, with its row's forward button
        String reader = AccountScreens.registerInApp(System.nanoTime() + "@reader.test", "Reader");
        Intent toProfile = AccountScreens.startedBy(a -> ProfileRouter.openProfile(a, poster, 0, ""));
        // not made visible (see ProfileFriendActivityTest)
        ProfileFriendActivity profile = Robolectric.buildActivity(ProfileFriendActivity.class, toProfile).create().start().postCreate(null).resume().get();
        // The profile fills its moment list asynchronously, so the row is only built once the
        // adapter has at least one entry.
        AccountScreens.idleUntil(() -> profile.momentAdapter.getCount() > 0);
        AccountScreens.idleUntilQuiet();
        // getView with a null convertView builds a fresh row for position 0, and that row's share
        // button starts the forward screen.
        profile.momentAdapter.getView(0, null, profile.contentListView).findViewById(R.id.game_circle_share).performClick();
        MomentAddActivity forward = Robolectric.buildActivity(MomentAddActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) forward.findViewById(R.id.chat_view_media_etit_message)).setText("Worth a read");
        forward.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // Matching on the typed text tells the forward apart from the original post, which already
        // has status 5 in the same table.
        AccountScreens.idleUntil(() -> sns.momentDb.getMomentDao().loadAll().stream().anyMatch(m -> m.getStatus() == 5 && "Worth a read".equals(m.getContent())));
        AccountScreens.idleUntilQuiet();
        // Empties the local moment table, so the reader's profile cannot show the forward from
        // copies kept on the device.
        sns.momentDb.getMomentDao().deleteAll();

        Intent toMe = AccountScreens.startedBy(a -> ProfileRouter.openProfile(a, reader, 0, ""));
        ProfileMeActivity me = Robolectric.buildActivity(ProfileMeActivity.class, toMe).create().start().postCreate(null).resume().get();
        // the page lists from its store after each page the server answers: wait for the list that holds the quoted moment
        AccountScreens.idleUntil(() -> me.momentAdapter.getCount() > 0 && me.momentAdapter.getMoment(0).forwardMoment != null);
        AccountScreens.idleUntilQuiet();
        Moment forwarded = me.momentAdapter.getMoment(0);
        // The forward keeps its own text, and the moment it quotes keeps the poster's text.
        assertEquals("Worth a read", forwarded.getContent());
        // the moment it forwards, which the row quotes (none: "deleted")
        assertEquals("Walls up at dawn", forwarded.forwardMoment.getContent());
    }
}
