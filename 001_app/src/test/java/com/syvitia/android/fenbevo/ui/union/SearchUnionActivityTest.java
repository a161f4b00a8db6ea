/*
 * Checks the union search under Robolectric. One account creates a union with a name made unique
 * by System.nanoTime(), and a second account searches for it; the result list is read once the
 * screen makes it visible. The second test searches for text that no union holds, and it waits for
 * the blank view instead of the list.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.im.core.model.ChatRoomInfo;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The union search: a word of a union's name, in another case, lists that union; a word no union holds lists none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchUnionActivityTest {

    @Test
    public void aWordOfTheNameListsTheUnion() {
        Application app = GroupScreens.startApp();
        GroupScreens.register("searchowner@mail.test", "Owner");
        // The fixed prefix "Amber Keep " is exactly 11 characters, which the query below relies on
        // when it cuts the name.
        String name = "Amber Keep " + System.nanoTime();
        long unionId = GroupsByGameScreensTest.createUnion(name, "8805");
        // Registering again switches the current account, so the search runs under an account
        // other than the owner's.
        GroupScreens.register("searcher@mail.test", "Searcher");

        SearchUnionActivity screen = Robolectric.buildActivity(SearchUnionActivity.class,
                new Intent(app, SearchUnionActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_group_input)).setText("AMBER keep " + name.substring(11));
        screen.findViewById(R.id.iv_search_group).performClick();
        ListView list = screen.findViewById(R.id.lv_search_group_list);
        // The search answers asynchronously, and the list becomes visible only once results
        // arrive, so the count is taken after this wait.
        GroupScreens.idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(unionId, ((ChatRoomInfo) list.getAdapter().getItem(0)).iChatRoomId);
        assertEquals(name, ((ChatRoomInfo) list.getAdapter().getItem(0)).pcChatRoomName);
    }

    @Test
    public void aWordNoUnionHoldsListsNone() {
        Application app = GroupScreens.startApp();
        GroupScreens.register("searcher@mail.test", "Searcher");

        SearchUnionActivity screen = Robolectric.buildActivity(SearchUnionActivity.class,
                new Intent(app, SearchUnionActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_group_input)).setText("no such hall " + System.nanoTime());
        screen.findViewById(R.id.iv_search_group).performClick();
        View blank = screen.findViewById(R.id.tv_search_group_blank);
        // With no match the blank view shows instead; waiting on it marks the search as finished,
        // and only then is the list checked as hidden and empty.
        GroupScreens.idleUntil(() -> blank.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.lv_search_group_list).getVisibility());
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_search_group_list)).getAdapter().getCount());
    }
}
