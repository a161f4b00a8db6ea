/*
 * Option menu callback for one member on the union member screen, acting on plain clicks. Options
 * 1, 2 and 4 each open a confirm dialog naming the member. Each passes the manage view to a
 * matching OK listener. Option 8 inserts an @mention of the member into the room's chat and shows
 * a success toast.
 */
package app.union.member;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.parse.util.ToastUtil;
import app.chat.room.ChatRoomUtils;
import app.chat.mention.ChatSender;
import app.union.member2.UnionMemberManageView;
import app.ui.dialog.DialogFactory;

public class UnionMemberOptionListener implements OptionDialogHelper.OptionClickCallback {
    public final UnionMemberActivity activity;
    public final UnionMemberInfo member;

    public UnionMemberOptionListener(UnionMemberActivity activity, UnionMemberInfo member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onOptionLongClick(int optionId, View optionView) {

    }

    @Override
    public void onOptionClick(int optionId, View optionView) {
        // A null member or option 0 does nothing, since every case reads the member's name.
        if (optionId == 0 || member == null) {
            return;
        }
        UnionMemberManageView memberModel = activity.getManageView();
        switch (optionId) {
            // Each dialog gets a null cancel listener, so only the OK listener runs member code.
            case 1: {//设置为管理员
                Activity a = activity;
                DialogFactory.createNoticeDialog(a, a.getString(R.string.group_profile_gcard_txt_setmanaertips, member.getNickName()),
                        R.string.btn_ok, R.string.btn_cancel, new ApproveMemberClickListener(this, memberModel)
                        , null).show();
                break;
            }
            case 2: {//取消管理员身份
                Activity a = activity;
                DialogFactory.createNoticeDialog(a, a.getString(R.string.group_profile_gcard_txt_cancelmanaertips, member.getNickName()),
                        R.string.btn_ok, R.string.btn_cancel, new RejectMemberClickListener(this, memberModel), null).show();
                break;
            }
            case 4: {//踢成员
                Activity a = activity;
                DialogFactory.createNoticeDialog(a, a.getString(R.string.group_profile_gcard_txt_excludetips, member.getNickName()),
                        R.string.btn_ok, R.string.btn_cancel, new RemoveMemberClickListener(this, memberModel), null).show();
                break;
            }
            case 8: {//@
                // The event id is a fixed string handed as is to the activity's tracking helper.
                UnionMemberActivity.trackEvent("01020107");
                // The chat room id is derived from the manage view's room id through
                // ChatRoomUtils.
                ChatSender cs = new ChatSender(ChatRoomUtils.makeChatRoomId(memberModel.getRoomId()), null);
                String name = member.getNickName();
                // The inserted text is "@" plus the nickname and a tab, so the nickname "Lee"
                // gives "@Lee\t".
                cs.insertMessage(0L, member.getUserName(), "@" + name + "\t");
                // The toast follows the insert directly, without checking any result.
                ToastUtil.showResShort(R.string.group_chat_waralarm_txt_successtips);
                break;
            }
        }
    }
}
