/*
 * Handles option taps from a member menu for one game-room member. Option 1 inserts an @-mention
 * of that member into the room's chat through ChatSender, then shows a success toast. Index 0, a
 * null member and any other index do nothing, and long clicks are ignored.
 */
package app.gameroom;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import app.chat.mention.ChatSender;
import app.chat.room.ChatRoomUtils;
import app.parse.util.ToastUtil;
import app.union.member.OptionDialogHelper;
import app.union.member3.MemberSearch;

public class MemberMenuListener implements OptionDialogHelper.OptionClickCallback {

    public final GameRoomMemberActivity activity;
    public final GameRoomMemberInfo memberInfo;

    public MemberMenuListener(GameRoomMemberActivity activity, GameRoomMemberInfo memberInfo) {
        this.activity = activity;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onOptionClick(int index, View view) {
        if (index == 0 || memberInfo == null) {
            return;
        }
        MemberSearch search = activity.getPresenter();
        switch (index) {
            case 1: {
                GameRoomMemberActivity.reportEvent("01020107");
                // The chat id comes from ChatRoomUtils.makeGameRoomId, applied to the presenter's
                // room id at the time of the tap.
                ChatSender sender = new ChatSender(ChatRoomUtils.makeGameRoomId(search.getRoomId()), null);
                String label = activity.getPresenter().getLabel(memberInfo);
                // The inserted text is "@", then the presenter's label for the member, then a tab.
                // A label "Ace" gives "@Ace\t". The member's user name is passed alongside.
                sender.insertMessage(0, memberInfo.getUserName(), "@" + label + "\t");
                ToastUtil.showResShort(R.string.msg_operated_succ);
            }
            break;
        }
    }

    @Override
    public void onOptionLongClick(int index, View view) {

    }


}
