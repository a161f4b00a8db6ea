/*
 * Feeds a hand-built AddMsg to the core's union request manager, then opens the screen through
 * launch and reads its expandable adapter. The invitation must appear as one group whose first
 * child is a NewFriendBean flagged as an invite. The bean and the child view's signature must both
 * hold the sentence formatted from the inviter's nickname and the union's name.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The union requests as the recent chats open them (launch): an invitation the core received (an
 * invite message from a union) is listed with the invitation sentence of the inviter and the union.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionSuggestionsActivityTest {

    @Test
    public void receivedInvitationIsListed() {
        AccountScreens.startWithAccount();
        AddMsg invite = new AddMsg();
        invite.tFromUserName.pcBuff = "4242@chatroom";
        // The create time is kept in seconds: the current milliseconds divided by 1000.
        invite.iCreateTime = System.currentTimeMillis() / 1000;
        // The chatroomname and fromnickname attributes, "Night Owls" and "Ada", are the two values
        // the expected sentence is formatted from.
        invite.tContent.pcBuff = "<msg chatroomname=\"Night Owls\" fromusername=\"u77\" fromnickname=\"Ada\""
                + " content=\"join us\" ticket=\"\" opcode=\"1\" identityflag=\"0\" />";
        CoreModuleHolder.getInstance().getUnionRequestManager().handleAddRequestMsg(invite, true);

        Intent intent = AccountScreens.startedBy(UnionSuggestionsActivity::launch);
        UnionSuggestionsActivity screen = Robolectric.buildActivity(UnionSuggestionsActivity.class, intent).setup().get();
        // The request reaches the list only after the screen loads it, so the test idles until a
        // group exists.
        AccountScreens.idleUntil(() -> screen.adapter.getGroupCount() > 0);

        assertEquals(1, screen.adapter.getGroupCount());
        NewFriendBean listed = (NewFriendBean) screen.adapter.getChild(0, 0);
        assertTrue(listed.isInvite);
        // The nickname goes first and the union name second, matching the resource's argument
        // order.
        String sentence = screen.getString(R.string.message_txt_invitejoinguild, "Ada", "Night Owls");
        assertEquals(sentence, listed.signatureTxt);
        // A null convertView and a fresh FrameLayout parent make the adapter inflate a new row for
        // child 0 of group 0.
        View row = screen.adapter.getChildView(0, 0, true, null, new FrameLayout(screen));
        assertEquals(sentence, ((TextView) row.findViewById(R.id.contacts_sort_item_signature)).getText().toString());
    }
}
