/*
 * Click handler for rows of the union member list that dispatches on the id of the tapped view.
 * The edit icon opens a title-editing dialog pre-filled with the member's title or role name. The
 * prompt icon shows an info dialog, and the more button opens an options menu whose entries are
 * chosen as a bit set. The row itself toggles selection in select mode; otherwise, depending on
 * the presenter flag, it asks for confirmation in a notice dialog or opens a profile. Follow-up
 * work is handed to UnionTitleEditListener, BigRoomJoinListener and SmallRoomJoinListener, each of
 * which receives this listener.
 */
package app.union.member;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.union.member2.UnionMemberManageView;
import com.syvitia.util2.LogUtils;

import java.util.List;

public class UnionMemberItemClickListener implements BaseListAdapter.ItemClickListener {

    public final UnionMemberActivity activity;

    public UnionMemberItemClickListener(UnionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        return true;
    }

    @Override
    public void onItemClick(View view, int position) {

        UnionMemberManageView presenter = activity.getPresenter();
        List<SearchBean> list = UnionMemberActivity.getAdapter(activity).getItems();
        if (list.size() <= position) {//For preventing IndexOutOfBoundsException.
            return;
        }
        final SearchBean item = list.get(position);

        switch (view.getId()) {

            case R.id.iv_edit:
                // Title editing and the options menu are disabled while the list is in select
                // mode.
                if (UnionMemberActivity.isSelectMode(activity)) {
                    return;
                }

                {
                    UnionMemberActivity.reportEditTitle("05080101");
                    final UnionMemberTitle memberTitle;
                    {
                        // The stored title is used only if it exists and the presenter reports its
                        // type as assigned for the member's flag. Otherwise a fresh title is built
                        // for the same union, with a type derived from the union level.
                        final UnionMemberTitle tmpTitle = presenter.getMemberTitle(item.unionMemberDetailInfo.getUnionId(), item.unionMemberDetailInfo.getITitleType());

                        if (tmpTitle != null && presenter.isTitleAssigned(item.unionMemberDetailInfo.getIFlag(), tmpTitle.getITitleType())) {
                            memberTitle = tmpTitle;
                        } else {
                            LogUtils.errorLink("error unionMemberTitle");
                            memberTitle = new UnionMemberTitle();
                            memberTitle.setUnionId(item.unionMemberDetailInfo.getUnionId());
                            memberTitle.setITitleType(presenter.getUnionLevel(item.unionMemberDetailInfo.getIFlag()));
                        }
                    }
                    UnionTitleEditListener cb = new UnionTitleEditListener(this, memberTitle);

                    // The dialog is built with the title-edit listener as its positive callback,
                    // and its input field is fetched right away so it can be pre-filled.
                    final EditText et = DialogFactory.findPasswordField(DialogFactory.createCheckedNoticeDialog(activity,
                            R.string.groupprofile_member_txt_editpacketname,
                            R.string.btn_ok,
                            R.string.btn_cancel,
                            false,
                            20,
                            cb,
                            null));

                    // If the dialog has no input field, pre-filling is skipped.
                    if (et != null) {
                        et.setHint(R.string.groupprofile_member_txt_edittips);

                        // An existing title text is shown with the cursor at its end. Otherwise
                        // the member's role picks a default: roles 1 and 2 each get their own
                        // string, and any other role leaves the field empty.
                        if (memberTitle != null && !TextUtils.isEmpty(memberTitle.getTTitleInfo())) {
                            et.setText(memberTitle.getTTitleInfo());
                            et.setSelection(et.getText().length());
                        } else {
                            String text = null;

                            int titleType = presenter.getUnionRole(item.unionMemberDetailInfo.getIFlag());
                            switch (titleType) {
                                case 1:
                                    text = activity.getString(R.string.group_profile_member_txt_lord);
                                    break;
                                case 2:
                                    text = activity.getString(R.string.group_profile_member_txt_manager);
                                    break;
                            }

                            if (!TextUtils.isEmpty(text)) {
                                et.setText(text);
                                et.setSelection(text.length());
                            }
                        }
                    }
                }
                break;

            case R.id.iv_prompt:
                UnionMemberActivity.reportPromptClick("05080103");
                final Dialog dialog = DialogFactory.createViewSingleButtonResTitleDialog(activity,
                        0,
                        View.inflate(activity, R.layout.dialog_union_member_prompt, null),
                        R.string.btn_ok,
                        null);
                // As with the join dialog, clearing FLAG_ALT_FOCUSABLE_IM before show() lets the
                // window interact with the soft keyboard normally.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.show();
                break;

            case R.id.btn_more:
                if (UnionMemberActivity.isSelectMode(activity)) {
                    return;
                }

                // The options menu is not offered when the presenter flag is 2 or 4.
                if (presenter.getFlag() != 2 && presenter.getFlag() != 4) {
                    UnionMemberActivity.reportMoreClick("05040102");
                    // The menu entries form a bit set chosen from the presenter's member-count
                    // value and the tapped member's role. With value 1, role 2 gives 14, role 1
                    // gives nothing and any other role gives 13. With value 2, a member who is not
                    // banned gets 8 and roles 3 or 4 add 4, so an unbanned role-3 member gets 12.
                    // Any other value gives 8, but only for an admin.
                    int count = presenter.getUnionMemberCount();
                    int currentUserRole = presenter.getUnionRole(item.unionMemberDetailInfo.getIFlag());
                    int flags = 0;

                    switch (count) {
                        case 1:
                            if (currentUserRole == 2) {
                                flags = 14;
                            } else if (currentUserRole != 1) {
                                flags = 13;
                            }
                            break;

                        case 2:
                            if (!presenter.isBanned(item.unionMemberDetailInfo)) {
                                flags = 8;
                            }
                            if (currentUserRole == 4 || currentUserRole == 3) {
                                flags |= 4;
                            }
                            break;

                        default:
                            if (presenter.isAdmin(item.unionMemberDetailInfo)) {
                                flags = 8;
                            }
                            break;
                    }

                    // A zero set means no entry applies, so no menu is opened.
                    if (flags != 0) {
                        UnionMemberActivity.showMemberOptions(activity, flags, item.unionMemberDetailInfo);
                    }
                }

                break;

            case R.id.recommend1:
                if (UnionMemberActivity.isSelectMode(activity)) {
                    // In select mode, a row whose member has an empty user name cannot be
                    // selected.
                    if (item.unionMemberDetailInfo != null && TextUtils.isEmpty(item.unionMemberDetailInfo.getUserName())) {
                        return;
                    }
                    // The selected count is adjusted from the row's current isSelected flag. The
                    // title's right button is enabled only while the count is above zero.
                    if (item.isSelected) {
                        UnionMemberActivity.decreaseSelectedCount(activity);
                    } else {
                        UnionMemberActivity.increaseSelectedCount(activity);
                    }
                    if (UnionMemberActivity.getSelectedCount(activity) > 0) {
                        activity.setTitleRightEnable(true);
                    } else {
                        activity.setTitleRightEnable(false);
                    }

                } else if (presenter.getFlag() == 2) {
                    // Flag 2: a notice dialog showing the member's nickname asks for confirmation,
                    // and BigRoomJoinListener receives the room id and the member's user name.
                    final String toUserName = item.unionMemberDetailInfo.getUserName();
                    final String toUserNickName = item.unionMemberDetailInfo.getNickName();
                    final Long bigFenneVanId = presenter.getRoomId();
                    DialogFactory.createNoticeDialog(activity,
                            activity.getString(R.string.group_profile_txt_trconfirmtips, toUserNickName),
                            R.string.btn_ok,
                            R.string.btn_cancel,
                            new BigRoomJoinListener(this, bigFenneVanId, toUserName),
                            null
                    ).show();

                } else if (presenter.getFlag() == 1) {
                    // Flag 1: when the union is locked and the member is not banned, the member
                    // detail screen opens; otherwise the general profile opens with the union
                    // name.
                    if (presenter.isUnionLocked() && !presenter.isBanned(item.unionMemberDetailInfo)) {
                        UnionMemberDetailActivity.start(
                                activity,
                                item.unionMemberDetailInfo.getUserName(),
                                item.unionMemberDetailInfo.getUnionId().longValue()
                        );
                    } else {
                        ProfileRouter.openProfile(
                                activity,
                                item.unionMemberDetailInfo.getUserName(),
                                122,
                                presenter.getUnionName()
                        );
                    }
                } else if (presenter.getFlag() == 4) {
                    // Flag 4 mirrors flag 2 with a different confirmation text and
                    // SmallRoomJoinListener; other flag values do nothing on a row tap.
                    final String toUserName = item.unionMemberDetailInfo.getUserName();
                    final String toUserNickName = item.unionMemberDetailInfo.getNickName();
                    final Long smallFenneVanId = presenter.getRoomId();
                    DialogFactory.createNoticeDialog(activity,
                            activity.getString(R.string.group_profile_txt_transfer_confirm, toUserNickName),
                            R.string.btn_ok,
                            R.string.btn_cancel,
                            new SmallRoomJoinListener(this, smallFenneVanId, toUserName),
                            null
                    ).show();
                }
                break;
            default:
                break;
        }
    }
}
