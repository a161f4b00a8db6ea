package com.syvitia.android.fenbevo.ui.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The users' net search as the local search opens it (startWithType 3): the typed name (any case)
 * is searched at the stand-in server, the account of that name is listed, and tapping it opens
 * its profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchContactActivityTest {

    @Test
    public void typedNameListsTheUserAndOpensItsProfile() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        String user = core.getCurrentAccount().getUserName();
        // signed in as a second account, which looks the first one up by its name
        AccountScreens.startWithAccount();

        Intent intent = AccountScreens.startedBy(a -> SearchContactActivity.startWithType(a, 3));
        SearchContactActivity screen = Robolectric.buildActivity(SearchContactActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText(user.toUpperCase());
        ExpandableListView list = screen.findViewById(R.id.lv_searchlist);
        AccountScreens.idleUntil(() -> list.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, list.getVisibility());
        // the found user, then the footer
        assertEquals(2, screen.searchAdapter.getChildrenCount(0));
        assertEquals(user, ((SearchBean) screen.searchAdapter.getChild(0, 0)).friend.getUserName());
        View row = screen.searchAdapter.getChildView(0, 0, false, null, new FrameLayout(screen));
        row.findViewById(R.id.ll_container).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(user, profile.getStringExtra("name"));
    }
}
