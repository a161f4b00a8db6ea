package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A union member's card as the member list opens it: the member's name in the union shows, and
 * Message opens a chat with the member; the title bar's button opens the menu for the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionMemberDetailActivityTest {

    @Test
    public void theMembersUnionNameShowsAndMessageOpensAChat() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        GroupScreens.union(913L, "Guild", owner, "Owner", 2L);
        GroupScreens.member(913L, "u_bob", "Bobby", 0L);
        // the member's picture in the union, as the union's member sync stores it
        UnionMemberInfo bob = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(913L, "u_bob");
        bob.setPcGroupSmallHeadImgUrl("http://localhost/bob.png");
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionMemberInfoDao.insertOrReplace(bob);

        UnionMemberDetailActivity screen = GroupScreens.open(UnionMemberDetailActivity.class,
                list -> UnionMemberDetailActivity.start(list, "u_bob", 913L));
        assertEquals("Bobby", ((TextView) screen.findViewById(R.id.tv_union_name)).getText().toString());

        screen.findViewById(R.id.tv_message).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // the title bar's button drops down the owner's menu for the member
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        ListView menu = AccountScreens.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(menu.getAdapter().getCount() > 0);
    }
}
