/*
 * Routes clicks inside GameRoomMemberActivity's member list, choosing the action by the clicked
 * view's id and reading the row's SearchBean from the activity's member adapter by position. In
 * select mode, a row tap changes the activity's selected count and enables the title's right
 * button while that count is above zero, and the prompt icon and more button do nothing. Outside
 * select mode, a row tap opens a member detail or profile screen, the prompt icon shows an info
 * dialog, and the more button may open a member menu.
 */
package app.gameroom;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.union.member3.MemberSearch;

public class GameRoomMemberItemListener implements BaseListAdapter.ItemClickListener {

    public final GameRoomMemberActivity activity;

    public GameRoomMemberItemListener(GameRoomMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        MemberSearch search = activity.getPresenter();
        // position must be a valid index into the adapter's items, and the cast assumes every item
        // is a SearchBean.
        SearchBean bean = (SearchBean) GameRoomMemberActivity.getMemberAdapter(activity).getItems().get(position);
        switch (view.getId()) {
            case R.id.recommend1: {
                if (GameRoomMemberActivity.isSelectMode(activity)) {
                    // entries without a user name cannot be selected
                    if (bean.gameRoomMemberInfo != null) {
                        if (TextUtils.isEmpty(bean.gameRoomMemberInfo.getUserName())) {
                            return;
                        }
                    }
                    // The count moves by one per tap, in the direction given by bean.isSelected as
                    // it stands when this line runs.
                    if (bean.isSelected) {
                        GameRoomMemberActivity.incrementSelectedCount(activity);
                    } else {
                        GameRoomMemberActivity.decrementSelectedCount(activity);
                    }
                    if (GameRoomMemberActivity.getSelectedCount(activity) > 0) {
                        activity.setTitleRightEnable(true);
                    } else {
                        activity.setTitleRightEnable(false);
                    }
                } else {
                    // The detail screen needs a valid room and a user name that containsName does
                    // not report. Otherwise the profile screen opens with the search's group name.
                    // This path reads bean.gameRoomMemberInfo without a null check, so it must be
                    // set here.
                    if (search.isRoomValid() && !search.containsName(bean.gameRoomMemberInfo.getUserName())) {
                        // The account id string is converted with ConvertUtil.toLong, and the room
                        // id Long is unboxed, so getIRoomId must not return null.
                        GameRoomMemberDetailActivity.startWithAccountId(
                                activity,
                                ConvertUtil.toLong(bean.gameRoomMemberInfo.getTAccountId()),
                                bean.gameRoomMemberInfo.getIRoomId().longValue());
                    } else {
                        ProfileRouter.openProfile(activity, bean.gameRoomMemberInfo.getUserName(), 122, search.getGroupName());
                    }
                }
            }
            break;
            case R.id.iv_prompt: {
                if(GameRoomMemberActivity.isSelectMode(activity))
                    return;
                GameRoomMemberActivity.access$300("05080103");
                View promptView = View.inflate(activity, R.layout.dialog_union_member_prompt, null);
                Dialog theDialog = DialogFactory.createViewSingleButtonResTitleDialog(
                        activity
                        , 0
                        , promptView
                        , R.string.btn_ok, null);
                // Clearing FLAG_ALT_FOCUSABLE_IM gives the dialog window the default input-method
                // behaviour for a focusable window.
                theDialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                theDialog.show();
            }
            break;
            case R.id.btn_more: {
                if(GameRoomMemberActivity.isSelectMode(activity))
                    return;
                // A getFlag value of 2 stops the menu before any event is logged.
                if (search.getFlag() == 2)
                    return;
                GameRoomMemberActivity.access$400("05040102");
                // The menu opens only for a member that the search reports as selected. The member
                // info is passed on to showMemberMenuFor.
                if (search.isSelected(bean.gameRoomMemberInfo)) {
                    GameRoomMemberActivity.showMemberMenuFor(activity, 1, bean.gameRoomMemberInfo);
                }
            }
            break;
        }
    }


}
