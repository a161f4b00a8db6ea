/*
 * Drives the live search screen, its two "more" list screens and one count formatter under
 * Robolectric. Each test signs in through MediaTestSupport, and only the first also signs in to
 * the live service against the class's LiveApiServer, which is stopped after every test.
 * Asynchronous results are awaited by running the main looper until a view turns visible. The
 * lists are measured and laid out by hand, because a RecyclerView creates its child cells only
 * during layout and nothing lays them out in a test. The more-lists get their first page as Gson
 * JSON in intent extras.
 */
package com.syvitia.app.live.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.LiveNormalUserInfo;
import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.search.adapter2.LiveVideoHolder;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.live.model.LiveUserBean;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The live search as the live home's search button opens it, and the "more" lists it opens with
 * the first page of results: a search finds the users by name and keeps the word as a recent
 * tag (live database) until "clear all"; the more-lists show the rooms and anchors handed over,
 * and a room opens its live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveSearchScreensTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own server and
     * stopServer shuts that one down.
     */
    private final LiveApiServer server = new LiveApiServer();

    /**
     * Runs even when the test fails, so a server left running cannot carry over into the next
     * test.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchFindsTheUserAndKeepsTheWordAsRecentTagUntilClearAll() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        // The signed-in user's own name is the search word, so the server's accounts hold at least
        // one match.
        String me = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        // setup() runs create, start and resume, so the views exist before the test looks them up.
        Activity screen = Robolectric.buildActivity(LiveSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveSearchActivity.class)).setup().get();

        EditText searchEdit = (EditText) screen.findViewById(R.id.cet_search_txt);
        searchEdit.setText(me);
        screen.findViewById(R.id.iv_search_btn).performClick();
        // the stand-in server finds the member among its accounts (no room is live); other
        // accounts whose names hold the member's come after it
        View liverLayout = screen.findViewById(R.id.ll_liver);
        // The search answer arrives later on the main looper; the user section turning visible is
        // the sign that it has been handled.
        MediaTestSupport.idleUntil(() -> liverLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_live).getVisibility());
        RecyclerView users = (RecyclerView) screen.findViewById(R.id.recycle_liver);
        // measure(0, 0) passes size 0 in UNSPECIFIED mode, and layout gives a 1080 by 1920 box, so
        // the list binds the cells that fit.
        users.measure(0, 0);
        users.layout(0, 0, 1080, 1920);
        // The first cell must show "Name", the matched member, which places exact matches ahead of
        // partial ones.
        assertEquals("Name", ((TextView) users.getChildAt(0).findViewById(R.id.tv_live_name)).getText().toString());
        // The word is stored in the live database at once, keyed by the user, and comes back as
        // the first recent tag.
        assertEquals(me, LiveCore.getInstance().loadSearchRecentTag(me, 10).get(0).getContent());

        // an empty box goes back to the tags: the word is a recent tag, then "clear all"
        searchEdit.setText("");
        // Clearing the text shows the tag panel straight away, so these checks need no looper run.
        ViewGroup recent = (ViewGroup) screen.findViewById(R.id.tag_recent_container);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.live_search_tag).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_recent_search_tag).getVisibility());
        assertEquals(me, ((TextView) recent.getChildAt(0)).getText().toString());
        // The last child of the recent container is clicked as "clear all", so the button has to
        // stay after the tags in that container.
        recent.getChildAt(recent.getChildCount() - 1).performClick();
        // Runs the work the clear posted before the panel and the database are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_recent_search_tag).getVisibility());
        // The clear empties the stored tags too, not only the view.
        assertTrue(LiveCore.getInstance().loadSearchRecentTag(me, 10).isEmpty());
        screen.finish();
    }

    @Test
    public void moreListsShowTheHandedOverResultsAndARoomOpensItsLive() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        GameLiveRoomItem room = new GameLiveRoomItem();
        room.iRoomID = 77;
        room.pcRoomName = "Dragon raid";
        room.pcAdminNickName = "Host";
        // The more-list reads LiveListBean entries, so the room is wrapped in one before Gson
        // serializes the list.
        LiveListBean roomBean = new LiveListBean();
        roomBean.roomItem = room;
        // as LiveSearchActivity's "more" starts it: the keyword, the end flag and the first page
        Activity rooms = Robolectric.buildActivity(LiveSearchMoreActivity.class, new Intent(app, LiveSearchMoreActivity.class)
                .putExtra("live_search_keyword", "dragon").putExtra("live_list_is_loadcomplete", true)
                .putExtra("live_list_data", new Gson().toJson(Collections.singletonList(roomBean)))).setup().get();
        RecyclerView list = (RecyclerView) rooms.findViewById(R.id.rv_live_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View cell = list.getChildAt(0);
        assertNotNull(cell);
        assertEquals("Dragon raid", ((TextView) cell.findViewById(R.id.tv_live_title)).getText().toString());
        // The room's cell shows its tag view as well as its title.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_live_tag).getVisibility());
        cell.performClick();
        // Robolectric records the activity the cell click started on the application's shadow, so
        // the intent can be read without launching it.
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveCenterProfileActivity.class.getName(), live.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing "studioid" extra would fail here instead of
        // matching 77.
        assertEquals(77, live.getIntExtra("studioid", 0));

        LiveNormalUserInfo user = new LiveNormalUserInfo();
        user.pcUserNickName = "Dragonfly";
        // A user result is a LiveUserBean whose normal info carries the nickname the cell
        // displays.
        LiveUserBean userBean = new LiveUserBean();
        userBean.normal = user;
        Activity users = Robolectric.buildActivity(LiveSearchUserMoreActivity.class, new Intent(app, LiveSearchUserMoreActivity.class)
                .putExtra("live_search_keyword", "dragon").putExtra("live_list_is_loadcomplete", true)
                .putExtra("live_list_data", new Gson().toJson(Collections.singletonList(userBean)))).setup().get();
        RecyclerView userList = (RecyclerView) users.findViewById(R.id.rv_live_list);
        userList.measure(0, 0);
        userList.layout(0, 0, 1080, 1920);
        assertEquals("Dragonfly", ((TextView) userList.getChildAt(0).findViewById(R.id.tv_live_name)).getText().toString());
    }

    @Test
    public void anExactMatchRoomShowsItsAnchorsName() {
        MediaTestSupport.signIn();
        LiveSearchActivity screen = Robolectric.buildActivity(LiveSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveSearchActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("dragon");
        // onSearchResult is called directly with built data, so this test needs no server;
        // tExactLiveInfo already exists on a new SearchLiveResp.
        SearchLiveResp result = new SearchLiveResp();
        // Result type 1 together with filled exact-room info makes the screen show the anchor of
        // the matched room.
        result.iSearchResultType = 1;
        result.tExactLiveInfo.iRoomID = 77;
        result.tExactLiveInfo.pcAdminNickName = "Host";
        screen.onSearchResult(result, Collections.<LiveListBean>emptyList(), Collections.<LiveUserBean>emptyList());
        // contains is used because the name view holds more text than the bare nickname.
        assertTrue(((TextView) screen.findViewById(R.id.tv_liver_name)).getText().toString().contains("Host"));
        screen.finish();
    }

    @Test
    public void viewCountsFromAHundredThousandUpShowInMillions() {
        // A whole number of millions prints without a decimal ("1M"); 2,500,000 keeps one decimal
        // place ("2.5M").
        assertEquals("1M", LiveVideoHolder.formatCount(1000000L));
        assertEquals("2.5M", LiveVideoHolder.formatCount(2500000L));
    }
}
