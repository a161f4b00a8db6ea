/*
 * Robolectric checks of the two single-list sns screens. Each check signs in through start(),
 * which also sets both toast contexts and returns a plain host activity. The screen's static
 * launcher is called on that host, and the real screen is built from the intent the host captured.
 * assertTitleAndEmptyList compares the title bar with the expected string, then polls until the
 * list fragment's empty view is visible and shows the no-more text. The report screen is also
 * recreated to check fragment and game id handling. The high-quality screen is destroyed to check
 * its presenter's state.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.LayoutEmptyView;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The two single-list sns screens (the high-quality list the points page opens, the reported
 * posts the game manager page opens): each shows its title and puts its list in the body; the
 * stand-in server keeps no moments to list, so the list ends empty with its no-more text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnsCommonActivityTest {

    @Test
    public void highQualityListEndsEmptyWithItsText() {
        // Each check uses its own mail domain plus nanoTime, so accounts never collide.
        Activity points = start("@snscommon.example");
        SnsCommonActivity.launch(points);
        SnsCommonActivity screen = Robolectric.buildActivity(SnsCommonActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        // The list fragment is found by the tag "SnsHighQualityFragment". The cast to
        // SnsBaseFragment is what gives access to its empty view.
        assertTitleAndEmptyList(screen, R.string.points_txt_highqualitytitle,
                (SnsBaseFragment<?>) screen.getSupportFragmentManager().findFragmentByTag("SnsHighQualityFragment"));
    }

    @Test
    public void reportedPostsOfTheGameEndEmptyWithItsText() {
        Activity manager = start("@snsreport.example");
        // The game id 77 given to start has to reach the list fragment.
        SnsReportActivity.start(manager, 77L);
        SnsReportActivity screen = Robolectric.buildActivity(SnsReportActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        SnsReportFragment list = (SnsReportFragment) screen.getSupportFragmentManager().findFragmentByTag("SnsReportFragment");
        // The game id travels into the fragment's arguments under "extra_game_id".
        assertEquals(77L, list.getArguments().getLong("extra_game_id"));
        assertTitleAndEmptyList(screen, R.string.gamepage_txt_mod2, list);
    }

    /** A rotation keeps one reported-posts list, for the same game. */
    @Test
    public void aRecreatedReportScreenKeepsOneListOfItsGame() {
        Activity manager = start("@snsrotate.example");
        SnsReportActivity.start(manager, 77L);
        SnsReportActivity screen = Robolectric.buildActivity(SnsReportActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().recreate().get();
        // Exactly one SnsReportFragment must remain after the rebuild.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SnsReportFragment).count());
        // The game id is read again on the rebuilt activity and must still be 77.
        assertEquals(77L, screen.gameId);
    }

    /** Closing the screen destroys its list's presenter, so the presenter lets go of the screen. */
    @Test
    public void closingTheHighQualityListDestroysItsPresenter() {
        Activity points = start("@snsclose.example");
        SnsCommonActivity.launch(points);
        ActivityController<SnsCommonActivity> controller = Robolectric.buildActivity(SnsCommonActivity.class,
                shadowOf(points).getNextStartedActivity()).setup();
        SnsBaseFragment<?> list = (SnsBaseFragment<?>) controller.get().getSupportFragmentManager()
                .findFragmentByTag("SnsHighQualityFragment");
        // Moving the controller through pause, stop and destroy also destroys the fragment, which
        // destroys its presenter.
        controller.pause().stop().destroy();
        // The fragment reference was taken before destroy, so its presenter can still be checked
        // afterwards.
        assertTrue(list.getPresenter().isDestroyed());
    }

    private static Activity start(String domain) {
        Application application = RuntimeEnvironment.getApplication();
        SnsScreens.login(application, System.nanoTime() + domain);
        ToastUtil.setContext(application);
        app.parse.util.ToastUtil.setContext(application);
        // A plain Activity is enough as the host; it only needs to record the intent the launcher
        // starts.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertTitleAndEmptyList(Activity screen, int title, SnsBaseFragment<?> list) {
        assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        // The empty view may not exist yet, so it is null-checked on every poll until it exists
        // and is visible.
        SnsScreens.idleUntil(() -> list.getEmptyView() != null && list.getEmptyView().getVisibility() == View.VISIBLE);
        LayoutEmptyView empty = list.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // An empty list shows the no-more string in the empty view, not a separate error text.
        assertEquals(screen.getString(R.string.custom_listview_txt_nomore), empty.emptyText.getText().toString());
    }
}
