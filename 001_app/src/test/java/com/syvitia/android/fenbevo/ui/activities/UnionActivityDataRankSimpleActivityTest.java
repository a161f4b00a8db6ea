package com.syvitia.android.fenbevo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.im.core.model.AcMemberStatInfo;
import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The data sheet that a union's rank message opens: the members come from the message's JSON,
 * most joins first; a row opens that member's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionActivityDataRankSimpleActivityTest {

    /**
     * Bob, Cid and Ann are built here with 5, 3 and 2 joins, and the sheet must list them in that
     * order with ranks 1 to 3.
     */
    @Test
    public void membersAreRankedByJoinsAndARowOpensTheProfile() {
        GroupScreens.startApp();
        GroupActivityStatInfo stat = new GroupActivityStatInfo();
        stat.iChatRoomId = 77;
        stat.tChatRoomName.pcBuff = "Guild hall";
        // 15 * 86400 is fifteen days in seconds, which is 1,296,000.
        stat.iPostDays = 15 * 86400;
        stat.tCreatorName.pcBuff = "u1";
        // The joins are given out of order (2, 5, 3), so the sheet has to sort them: Bob 5, Cid 3,
        // Ann 2.
        stat.ptMemberStatList = new AcMemberStatInfo[]{member("u1", "Ann", 2), member("u2", "Bob", 5), member("u3", "Cid", 3)};
        // Gson serialises the bean's form of the record, which is the text the sheet is launched
        // with.
        String content = new Gson().toJson(new GroupActivityStatInfoBean(stat));

        Activity screen = GroupScreens.open(UnionActivityDataRankSimpleActivity.class,
                chat -> UnionActivityDataRankSimpleActivity.launch(chat, content));

        ListView ranks = screen.findViewById(R.id.list_data_rank_all);
        // The adapter is checked right after opening, with no idling, because the rows come only
        // from the passed JSON.
        assertEquals(3, ranks.getAdapter().getCount());
        String[] order = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = ranks.getAdapter().getView(i, null, ranks);
            // Each entry joins the rank text and the name, for example "1." and "Bob" give
            // "1.Bob", so one check covers both.
            order[i] = ((TextView) row.findViewById(R.id.txt_data_rank)).getText() + ((TextView) row.findViewById(R.id.txt_data_name)).getText().toString();
        }
        assertEquals("1.Bob", order[0]);
        assertEquals("2.Cid", order[1]);
        assertEquals("3.Ann", order[2]);

        // Row 0 is Bob's, the most joins; the click goes through the list's item click listener.
        ranks.performItemClick(ranks.getAdapter().getView(0, null, ranks), 0, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileFriendActivity.class.getName(), profile.getComponent().getClassName());
    }

    /**
     * Fills a member's user name, nickname and join count, with an empty head image.
     */
    private static AcMemberStatInfo member(String userName, String nick, long joins) {
        AcMemberStatInfo m = new AcMemberStatInfo();
        m.tUserName.pcBuff = userName;
        m.tNickName.pcBuff = nick;
        m.tSmallHeadImg.pcBuff = "";
        m.iJoinCount = joins;
        return m;
    }
}
