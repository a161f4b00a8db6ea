/*
 * Shows the members of one union (a chat group or sub-channel) and either lets the user pick
 * members to return to the caller, or lets them manage members. Managing covers inviting or
 * transferring, opening a profile, editing titles, running per-member admin actions and exporting
 * the list. onCreate reads the intent extras, points the presenter at the room with selectRoom and
 * setManageFlag, wires up the adapter and then calls loadManageData. The presenter answers through
 * the UnionManageCallback methods, which fill the adapter and finish or refresh the screen. Row
 * clicks and the bit-flag option menus turn into presenter calls, and their results come back
 * through the same callbacks. The EventBus subscription is registered in onCreate and released in
 * onFinish.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.MemberAdapter;
import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.contract.UnionManageView;
import com.syvitia.android.fenbevo.ui.union.presenter.UnionMemberPresenter;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnionMemberActivity extends BaseActivity<UnionManageView> implements View.OnClickListener, UnionManageView.UnionManageCallback {
    // Menu top items
    public static final int[][] excludeMenuItems = new int[][]{
            {1, R.string.group_profile_member_btn_addmember},
            {2, R.string.group_profile_member_btn_title},
            {4, R.string.group_member_txt_highlevelmanager,},
            {8, R.string.group_profile_txt_exportplist},
    };
    /**
     * Icons for the popup, keyed by the same flags as excludeMenuItems so each entry gets its own
     * icon.
     */
    public static final int[][] excludeMenuIcons = new int[][]{
            {1, R.drawable.ic_union_add},
            {2, R.drawable.ic_union_manage},
            {4, R.drawable.ic_high_order},
            {8, R.drawable.ic_group_members_export},
    };
    /**
     * Per-member actions offered by showOperationDialog, where the flags argument selects the
     * rows. Mask 13 (8|4|1) gives alarm, set manager and exclude; 14 (8|4|2) gives alarm, cancel
     * manager and exclude. The flag values match the cases in the operation listener's switch.
     */
    public static final int[][] OPERATION_MENU_ITEMS = new int[][]{
            {8, R.string.group_profile_gcard_btn_sendalarm,},
            {1, R.string.group_profile_gcard_btn_setmanaer,},
            {2, R.string.group_profile_gcard_btn_cancelmanaer,},
            {4, R.string.group_profile_gcard_btn_exclude,},
    };
    /**
     * Loaded in onCreate from the chat_union_id extra. onClick and onActivityResult read its
     * parent room id and union id.
     */
    private UnionInfo unionInfo;
    /**
     * Contacts preselected by the caller through the extrs_selectedcontact_list extra. Loaded
     * members are matched against them by userName in onLoadMembers and onSearchResult.
     */
    private ArrayList<PhoneFriendParcelable> selectedContacts;
    /**
     * Set from select_flag. In pick mode, row taps only update selectedCount, the title bar shows
     * an OK text button, and the more and edit buttons do nothing.
     */
    private boolean isSelect = false;
    /**
     * Set from select_flag_sub and only handed to the adapter as its checkboxStyle.
     */
    private boolean isSelectSub = false;
    private EditText searchEditText;
    private WrapRecyclerView memberListView;
    /**
     * Bit mask of the title-popup entries to show. It becomes 9 once members load for statuses 1
     * to 4, and onClick falls back to 9 while it is still 0.
     */
    private int menuAction;
    MemberAdapter memberAdapter;
    /**
     * When true, preselected contacts are removed from the shown list instead of being ticked.
     * memberList is also left unchanged by loads.
     */
    private boolean isFilterMembers = false;
    private TextView promptView;
    /**
     * The last full member list from onLoadMembers. onClick turns it into the list of existing
     * members handed to the parent-room picker, so those members are filtered out there.
     */
    private List<SearchBean> memberList = new ArrayList<SearchBean>();
    /**
     * Makes onLoadMembers call resetManage only once after the first load with an empty search
     * box. onAddMemberResult sets it back to true so the reset runs again after a refresh.
     */
    private boolean isFirstLoad = true;
    /**
     * Reminder layout shown to owners until the title-bar right button has been pressed once.
     */
    private ViewStub exportRemindStub;
    /**
     * 当前选中的成员数量
     */
    private int selectedCount = 0;

    /**
     * The activity talks to its presenter only through the UnionManageView interface returned
     * here.
     */
    @Override
    protected final UnionManageView createPresenter() {
        return new UnionMemberPresenter(this);
    }

    /**
     * Opens the list with no flag extra, so onCreate uses flag 1, which means plain browsing where
     * a row tap opens a member's detail or profile.
     */
    public static void launch(Context context, long unionId) {
        Intent intent = new Intent(context, UnionMemberActivity.class);
        intent.putExtra("chat_union_id", unionId);
        context.startActivity(intent);
    }

    /**
     * The caller picks the manage flag. Flag 2 turns a row tap into an invite confirmation, 4 into
     * a transfer confirmation and 1 into profile browsing.
     */
    public static void startWithFlag(Activity activity, long unionId, int actionFlag) {
        Intent intent = new Intent(activity, UnionMemberActivity.class);
        intent.putExtra("chat_union_id", unionId);
        intent.putExtra("union_flag", actionFlag);
        activity.startActivity(intent);
    }

    /**
     * Always sends union_flag 2 and select_flag true, and waits for a result under request code
     * 0x1F. That result is the selected_user and selected_nick extras built in onClick.
     */
    public static void startForSelect(Activity activity, long unionId, int actionFlag) {
        Intent intent = new Intent(activity, UnionMemberActivity.class);
        intent.putExtra("chat_union_id", unionId);
        intent.putExtra("union_flag", 2);
        intent.putExtra("select_flag", true);
        activity.startActivityForResult(intent, 0x1F);
    }

    /**
     * The preselected list is only added when it is non-empty, so an empty list reaches onCreate
     * as null selectedContacts. union_isfilter_members is always true here, so those contacts are
     * hidden from the shown list rather than ticked.
     */
    public static void startForContactSelect(Activity activity, long unionId, ArrayList<PhoneFriendParcelable> list, boolean isFilterMember, int actionFlag) {
        Bundle bundle = new Bundle();
        if (list.size() > 0) {
            bundle.putParcelableArrayList("extrs_selectedcontact_list", list);
        }

        Intent intent = new Intent(activity, UnionMemberActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("chat_union_id", unionId);
        intent.putExtra("union_flag", 2);
        intent.putExtra("select_flag_sub", true);
        intent.putExtra("select_flag", true);
        intent.putExtra("union_isfilter_members", true);
        activity.startActivityForResult(intent, 0x1F);
    }

    /**
     * Handles taps on a row and on its child views, choosing the action by the id of the view that
     * was clicked.
     */
    BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public boolean onItemLongClick(int position) {
            return true;
        }

        @Override
        public void onItemClick(View item, int position) {
            final UnionManageView manageView = getPresenter();
            List<SearchBean> list = memberAdapter.getItems();
            // Ignores a position beyond the adapter's current items, for example when the list was
            // replaced after the tap.
            if (list.size() <= position) {
                return;
            }

            final SearchBean bean = list.get(position);
            if (item.getId() == R.id.rl_container) {
                // In pick mode the counter follows the bean's isSelected value at this point: true
                // adds one, false subtracts one. For example, ticking two rows gives 2 and enables
                // OK; unticking both returns to 0 and disables it. Rows whose detail info has an
                // empty user name are left out of the count.
                if (isSelect) {
                    if (bean.unionMemberDetailInfo == null || !TextUtils.isEmpty(bean.unionMemberDetailInfo.getUserName())) {
                        if (bean.isSelected) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }

                        if (selectedCount > 0) {
                            setTitleRightEnable(true);
                        } else {
                            setTitleRightEnable(false);
                        }
                    }
                } else {
                    // Flag 2 asks for confirmation and then calls inviteMember with mode 2. Flag 4
                    // does the same with mode 1, and flag 1 opens the member's page instead.
                    if (manageView.getFlag() == 2) {
                        final String item_userName = bean.unionMemberDetailInfo.getUserName();
                        final String item_nickName = bean.unionMemberDetailInfo.getNickName();
                        final Long _roomId = manageView.getRoomId();
                        DialogUtils.createNoticeDialog(UnionMemberActivity.this, getString(R.string.group_profile_txt_trconfirmtips, item_nickName), R.string.btn_ok, R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If checkLogin fails, a toast is shown and no request is
                                        // sent. In both branches the dialog is closed.
                                        if (!checkLogin(true)) {
                                            ToastUtil.showCheckFailedToast();
                                            dialog.dismiss();
                                        } else {
                                            getPresenter().inviteMember(_roomId, item_userName, 2);
                                            // The waiting dialog stays up until a result callback
                                            // such as onManageError or onRemoveMemberResult hides
                                            // it.
                                            showWaitingDialog(true);
                                            dialog.dismiss();
                                        }
                                    }
                                }, null).show();
                    } else if (manageView.getFlag() == 1) {
                        // An owner goes to UnionMemberDetailActivity. Everyone else gets the plain
                        // profile, opened with source code 122 and the union name.
                        if(manageView.isMemberOwner()){
                            UnionMemberDetailActivity.start(UnionMemberActivity.this, bean.unionMemberDetailInfo.getUserName(), bean.unionMemberDetailInfo.getUnionId().longValue());
                        }else{
                            ProfileRouter.openProfile(UnionMemberActivity.this, bean.unionMemberDetailInfo.getUserName(), 122, manageView.getUnionName());
                        }
                    } else if (manageView.getFlag() == 4) {
                        final String item_userName = bean.unionMemberDetailInfo.getUserName();
                        final String item_nickName = bean.unionMemberDetailInfo.getNickName();
                        final Long _roomId = manageView.getRoomId();
                        DialogUtils.createNoticeDialog(UnionMemberActivity.this, getString(R.string.group_profile_txt_transfer_confirm, item_nickName), R.string.btn_ok,
                                R.string.btn_cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!checkLogin(true)) {
                                            ToastUtil.showCheckFailedToast();
                                            dialog.dismiss();
                                        } else {
                                            getPresenter().inviteMember(_roomId, item_userName, 1);
                                            showWaitingDialog(true);
                                            dialog.dismiss();
                                        }
                                    }
                                }, null).show();
                    }
                }
            } else if (item.getId() == R.id.btn_more) {
                //if there's no multi-selection and invitation and transfer, show dialog to choose administration action
                if (!isSelect && manageView.getFlag() != 2 && manageView.getFlag() != 4) {
                    // The action mask built below depends on both the viewer's status and the
                    // target's level. An owner sees 14 for a manager target, 13 for anyone who is
                    // not level 1, and nothing for a level-1 target. A manager gets 8 when
                    // canManageMember is false, plus 4 when the target is level 3 or 4; a level-3
                    // target that cannot be managed therefore gives 12, meaning alarm and exclude.
                    // Any other member gets 8 only if isMemberRemovable returns true. A mask of 0
                    // shows no dialog.
                    IggAgent.getInstance().onEvent("05040102");
                    int nCanPerform = 0;
                    int myLevel = manageView.getMemberStatus();
                    int isLevel = manageView.getMemberLevelOf(bean.unionMemberDetailInfo.getIFlag());
                    switch (myLevel) {
                        case 1:// group owner
                            if (isLevel == 2) {// manager
                                showOperationDialog(14, bean.unionMemberDetailInfo);
                                // This break leaves the switch, so a manager target never falls
                                // through to the mask 13 check.
                                break;
                            }
                            if (isLevel != 1) {
                                showOperationDialog(13, bean.unionMemberDetailInfo);
                            }
                            break;
                        case 2:// manager
                            if (!manageView.canManageMember(bean.unionMemberDetailInfo)) {
                                nCanPerform = 8;
                            }
                            if (isLevel == 4 || isLevel == 3) {
                                nCanPerform |= 4;
                            }
                            if (nCanPerform != 0) {
                                showOperationDialog(nCanPerform, bean.unionMemberDetailInfo);
                            }
                            break;
                        default:// member
                            if (manageView.isMemberRemovable(bean.unionMemberDetailInfo)) {
                                nCanPerform |= 8;
                            }
                            if (nCanPerform != 0) {
                                // show member administration items
                                showOperationDialog(nCanPerform, bean.unionMemberDetailInfo);
                            }
                            break;
                    }
                }
            } else if (item.getId() == R.id.iv_edit) {
                // edit item information
                if (!isSelect) {
                    // If the member's title cannot be found, or isMemberInRoom rejects it, a fresh
                    // title is built for the member's union. Its type comes from getUnionIdOf
                    // applied to the member's flag, so saving the dialog creates a title instead
                    // of editing one.
                    IggAgent.getInstance().onEvent("05080101");
                    UnionMemberTitle unionMemberTitle = manageView.getMemberTitleOf(bean.unionMemberDetailInfo.getUnionId(), bean.unionMemberDetailInfo.getITitleType());
                    if (unionMemberTitle == null || !manageView.isMemberInRoom(bean.unionMemberDetailInfo.getIFlag(), unionMemberTitle.getITitleType())) {
                        LogUtils.errorLink("error unionMemberTitle");
                        unionMemberTitle = new UnionMemberTitle();
                        unionMemberTitle.setUnionId(bean.unionMemberDetailInfo.getUnionId());
                        unionMemberTitle.setITitleType(manageView.getUnionIdOf(bean.unionMemberDetailInfo.getIFlag()));
                    }
                    final UnionMemberTitle fUmt = unionMemberTitle;
                    EditText editText = DialogUtils.findPasswordField(DialogUtils.createPasswordDialog(UnionMemberActivity.this, R.string.groupprofile_member_txt_editpacketname,
                            R.string.btn_ok, R.string.btn_cancel, false, 20, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty entry shows a toast and leaves the dialog open.
                                    // Otherwise the dialog closes, the text is stored on the title
                                    // and assignTitle sends it.
                                    EditText editText = DialogUtils.findPasswordField(dialog);
                                    String content = editText.getText().toString();
                                    if (content != null && !content.equals("")) {
                                        dialog.dismiss();
                                        showWaitingDialog(true);
                                        IggAgent.getInstance().onEvent("05080102");
                                        fUmt.setTTitleInfo(content);
                                        getPresenter().assignTitle(fUmt);
                                    } else {
                                        ToastUtil.showResId(R.string.groupprofile_member_txt_nulltips);
                                    }
                                }
                            }, null));
                    // The field is prefilled with the existing title text, with the cursor at its
                    // end. Without a title text it gets the localized owner or manager label for
                    // level 1 or 2, and any other level leaves the field empty so the hint shows.
                    if (editText != null) {
                        editText.setHint(R.string.groupprofile_member_txt_edittips);
                        if (unionMemberTitle != null && !TextUtils.isEmpty(unionMemberTitle.getTTitleInfo())) {
                            editText.setText(unionMemberTitle.getTTitleInfo());
                            editText.setSelection(unionMemberTitle.getTTitleInfo().length());
                        } else {
                            int flag = manageView.getMemberLevelOf(bean.unionMemberDetailInfo.getITitleType());
                            String memberText = null;
                            switch (flag) {
                                case 1:
                                    memberText = getString(R.string.group_profile_member_txt_lord);
                                    break;
                                case 2:
                                    memberText = getString(R.string.group_profile_member_txt_manager);
                                    break;
                            }
                            if (!TextUtils.isEmpty(memberText)) {
                                editText.setText(memberText);
                                editText.setSelection(memberText.length());
                            }
                        }
                    }
                }
            } else if (item.getId() == R.id.iv_prompt) {
                IggAgent.getInstance().onEvent("05080103");
                // Shows the explanation layout in an OK-only dialog, with FLAG_ALT_FOCUSABLE_IM
                // cleared on its window before it is shown.
                View view = View.inflate(UnionMemberActivity.this, R.layout.dialog_union_member_prompt, null);
                Dialog dialog = DialogUtils.createCustomViewOkDialog(UnionMemberActivity.this, 0, view, R.string.btn_ok, null);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.show();
            }
        }
    };
    /**
     * Listener for the title-bar popup. Only onOptionChecked acts, and it uses the same flags as
     * excludeMenuItems.
     */
    FlagOptionDialogs.OptionClickListener menuListener = new FlagOptionDialogs.OptionClickListener() {
        @Override
        public void onOptionClick(int flag, View view) {
        }

        @Override
        public void onOptionChecked(int flag, View parent) {
            // A flag of 0 means nothing was chosen.
            if (flag == 0) {
                return;
            }
            final UnionManageView manageView = getPresenter();
            int myStatus = manageView.getMemberStatus();
            boolean transferable = false;
            // Owners (status 1) and managers (status 2) are marked as able to transfer. This value
            // is passed to the multi-choice picker for both the add and the appoint actions.
            switch (myStatus) {
                case 1:
                case 2:// group owner and manager
                    transferable = true;
                    break;
                default:
                    break;
            }

            switch (flag) {
                case 1:// add group member
                    IggAgent.getInstance().onEvent("05040101");
                    // When isManageAllowed returns true, the limit toast is shown and the picker
                    // does not open.
                    if (manageView.isManageAllowed()) {// group admin limited
                        ToastUtil.showResId(R.string.group_profile_txt_glimitedtips);
                        break;
                    }

                    // Mode 0 opens the multi-choice picker with the presenter's currently selected
                    // member names.
                    ArrayList<String> selectedNames = manageView.getSelectedMembers();
                    MutiChoiceUnionMemberActivity.launch(
                            UnionMemberActivity.this, selectedNames, null,
                            0, manageView.getRoomId(),
                            transferable);
                    break;
                case 2:// group manage
                    UnionGroupManageActivity.start(UnionMemberActivity.this, manageView.getRoomId());
                    break;
                case 4:// appoint high-level managers
                    // An empty exclusions list is handed to filterMembers, then passed to the
                    // picker in mode 1 along with the returned names.
                    ArrayList<String> exclusions = new ArrayList<String>();
                    ArrayList<String> list = manageView.filterMembers(exclusions);// members filtered
                    MutiChoiceUnionMemberActivity.launch(
                            UnionMemberActivity.this, list, exclusions,
                            1, manageView.getRoomId(),
                            transferable);
                    break;
                case 8:// export the member list
                    // Export works on the adapter's current items, so an active search narrows
                    // what is exported. Each flag is tested against bit 2 for owner, then bit 4
                    // for manager, and anything else counts as a member. The display name falls
                    // back to the nickname. A bean that carries both union and game-room info adds
                    // two lines.
                    IggAgent.getInstance().onEvent("04020560");
                    showWaitingDialog(true);
                    List<SearchBean> memberItems = memberAdapter.getItems();
                    // With no items the waiting dialog is closed and nothing is shared.
                    if (memberItems == null || memberItems.size() == 0) {
                        showWaitingDialog(false);
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbLord = new StringBuilder();
                    StringBuilder sbManager = new StringBuilder();
                    StringBuilder sbMember = new StringBuilder();

                    // The header is the union name, two spaces and the list title. The output then
                    // reads, for example, "Owner : A", "Manager : B" and "Member : C", one per
                    // line.
                    sb.append(getPresenter().getUnionName() + "  " + getString(R.string.group_profile_txt_membershiplist) + "\n");
                    for (SearchBean searchBean : memberItems) {
                        GameRoomMemberInfo child = searchBean.gameRoomMemberInfo;
                        UnionMemberInfo chatRoomMember = searchBean.unionMemberDetailInfo;
                        if (chatRoomMember != null) {
                            if ((chatRoomMember.getIFlag() & 2L) != 0) {
                                sbLord.append(getString(R.string.groupprofile_member_txt_ownertips) + " : ");
                                String displayName = chatRoomMember.getTDisplayName();
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = chatRoomMember.getNickName();
                                }
                                sbLord.append(displayName + "\n");
                            } else if ((chatRoomMember.getIFlag() & 4L) != 0) {
                                sbManager.append(getString(R.string.groupprofile_member_txt_modtips) + " : ");
                                String displayName = chatRoomMember.getTDisplayName();
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = chatRoomMember.getNickName();
                                }
                                sbManager.append(displayName + "\n");
                            } else {
                                sbMember.append(getString(R.string.group_members_txt_member) + " : ");
                                String displayName = chatRoomMember.getTDisplayName();
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = chatRoomMember.getNickName();
                                }
                                sbMember.append(displayName + "\n");
                            }
                        }

                        if (child != null) {
                            if ((child.getIFlag() & 2L) != 0) {
                                sbLord.append(getString(R.string.groupprofile_member_txt_ownertips) + " : ");
                                String displayName = child.getTDisplayName();
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = child.getTNickName();
                                }
                                sbLord.append(displayName + "\n");
                            } else if ((child.getIFlag() & 4L) != 0) {
                                sbManager.append(getString(R.string.groupprofile_member_txt_modtips) + " : ");
                                String displayName = child.getTDisplayName();
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = child.getTNickName();
                                }
                                sbManager.append(displayName + "\n");
                            } else {
                                sbMember.append(getString(R.string.group_members_txt_member) + " : ");
                                String displayName = child.getTDisplayName();
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = child.getTNickName();
                                }
                                sbMember.append(displayName + "\n");
                            }
                        }

                    }

                    // Sections are joined owners first, then managers, then members, whatever
                    // order the adapter held them in.
                    sb.append(sbLord).append(sbManager).append(sbMember);
                    showWaitingDialog(false);
                    GameRoomMemberShareActivity.launch(UnionMemberActivity.this, getPresenter().getUnionName(), sb.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing once the activity is finishing or its destroyed flag is set, so no dialog is
     * attached to a window that is going away.
     */
    private void showOperationDialog(int flags, final UnionMemberInfo memberInfo) {
        if (!destroyed && !isFinishing()) {
            FlagOptionDialogs.showOptionDialog(this, flags, OPERATION_MENU_ITEMS, new FlagOptionDialogs.OptionClickListener() {

                @Override
                public void onOptionClick(int flag, View parent) {
                    // A chosen flag of 0, or no member info, ends the handler.
                    if (flag == 0 || memberInfo == null) {
                        return;
                    }
                    final UnionManageView manageView = getPresenter();
                    switch (flag) {
                        case 8:
                            // Inserts a local text message "@nickname" followed by a tab into the
                            // room's chat, tagged with the member's user name, then shows the
                            // success toast.
                            IggAgent.getInstance().onEvent("01020107");
                            ChatSender chatSender = new ChatSender(ChatIdUtil.buildChatRoomId(manageView.getRoomId()), null);
                            String nickName = memberInfo.getNickName();
                            chatSender.insertTextMessage(0L, memberInfo.getUserName(), "@" + nickName + "\t");

                            ToastUtil.showResId(R.string.group_chat_waralarm_txt_successtips);
                            break;
                        case 1:
                            // Each admin action asks for confirmation first. On OK it closes the
                            // dialog, shows the waiting dialog and calls the presenter, and the
                            // outcome arrives through the result callbacks.
                            DialogUtils.createNoticeDialog(UnionMemberActivity.this, getString(R.string.group_profile_gcard_txt_setmanaertips,
                                            memberInfo.getNickName()), R.string.btn_ok, R.string.btn_cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // set as manager
                                            dialog.dismiss();
                                            showWaitingDialog(true);
                                            manageView.removeMember(memberInfo);
                                        }
                                    }, null).show();
                            break;
                        case 2:
                            DialogUtils.createNoticeDialog(UnionMemberActivity.this, getString(R.string.group_profile_gcard_txt_cancelmanaertips,
                                            memberInfo.getNickName()), R.string.btn_ok, R.string.btn_cancel,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // remove the management authority
                                            dialog.dismiss();
                                            showWaitingDialog(true);
                                            manageView.promoteMember(memberInfo);
                                        }
                                    }, null).show();
                            break;
                        case 4:
                            DialogUtils.createNoticeDialog(UnionMemberActivity.this, getString(R.string.group_profile_gcard_txt_excludetips,
                                            memberInfo.getNickName()), R.string.btn_ok, R.string.btn_cancel,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // exclude
                                            dialog.dismiss();
                                            showWaitingDialog(true);
                                            manageView.demoteMember(memberInfo);
                                        }
                                    }, null).show();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onOptionChecked(int code, View source) {
                }
            });
        }
    }

    /**
     * Runs on the main thread. Action 1000 reloads the member data and other actions are ignored,
     * including the 1002 this class posts itself.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent model) {
        final UnionManageView manageView = getPresenter();
        switch (model.action) {
            case 1000:
                manageView.loadManageData();
                break;
        }
    }

    /**
     * The room id comes from chat_union_id (default 0) and the flag from union_flag (default 1).
     * selectRoom and setManageFlag are called before loadManageData, so that load runs for this
     * room and mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_member);
        // Registered here and unregistered in onFinish, so the subscription lasts for this
        // activity's life.
        EventBus.getDefault().register(this);
        final UnionManageView manageView = getPresenter();
        searchEditText = (EditText) findViewById(R.id.auto_textView);
        memberListView = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        memberListView.setLayoutManager(new LinearLayoutManager(UnionMemberActivity.this));

        setBackClickListener(this);
        long unionId = getIntent().getLongExtra("chat_union_id", 0);
        unionInfo = manageView.getUnionInfo(unionId);

        int flag = getIntent().getIntExtra("union_flag", 1);
        isSelect = getIntent().getBooleanExtra("select_flag", false);
        isSelectSub = getIntent().getBooleanExtra("select_flag_sub", false);// single line(item) selected
        isFilterMembers = getIntent().getBooleanExtra("union_isfilter_members", false);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            selectedContacts = bundle.getParcelableArrayList("extrs_selectedcontact_list");
            // In filter mode the preselected contacts are removed from the list, so they are not
            // counted as ticked rows.
            if (null != selectedContacts && !isFilterMembers) {
                selectedCount = selectedContacts.size();
            }
        }

        manageView.selectRoom(unionId);
        manageView.setManageFlag(flag);


        memberAdapter = new MemberAdapter(this);
        memberAdapter.type = 0;
        memberAdapter.setItemClickListener(itemClickListener);
        // The adapter is told whether rows are selectable and which checkbox style to use, taken
        // from the two select flags.
        memberAdapter.selectable = isSelect;
        memberAdapter.checkboxStyle = isSelectSub;
        promptView.setVisibility(View.GONE);
        memberListView.setAdapter(memberAdapter);
        // Actionbar
        if (isSelect || selectedContacts != null && selectedContacts.size() > 0) {
            setTitle(R.string.chat_group_title_choosemember);
            findTitleTextById(R.string.btn_ok);
            setTitleRightTextBtnClickListener(this);

            if (selectedCount > 0) {
                setTitleRightEnable(true);
            } else {
                setTitleRightEnable(false);
            }
        } else { // show member list
            // A parent room id above 0 marks a sub-channel. Owners in flag 1 get an add icon
            // there, which opens a picker over the parent room; at top level they get a more icon,
            // which opens the popup menu.
            if (unionInfo != null && unionInfo.getIParentRoomId() > 0) { // sub-channel
                setTitle(R.string.group_profile_txt_gmember);
                if (flag == 1 && manageView.isMemberOwner()) {
                    setTitleRightImage(R.drawable.skin_ic_titlebar_add);
                    setTitleRightImageBtnClickListener(this);
                }
            } else {
                setTitle(R.string.group_profile_txt_gmember);
                if (flag == 1 && manageView.isMemberOwner()) {
                    setTitleRightImage(R.drawable.skin_ic_titlebar_more);
                    setTitleRightImageBtnClickListener(this);
                }
            }
        }

        manageView.loadManageData();

        // Each text change goes to the presenter's setUnionNotice and becomes the adapter's
        // keyword.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchString = s.toString();
                getPresenter().setUnionNotice(searchString);
                memberAdapter.keyword = searchString;
            }
        });

        // show the export reminder until the title bar button has been used once
        exportRemindStub = (ViewStub) findViewById(R.id.layout_group_member_export_remind);
        exportRemindStub.setVisibility(View.GONE);
        if (manageView.isMemberOwner() && !SharedPreferencesUtils.isGroupMemberExportFirst(this)) {
            exportRemindStub.setVisibility(View.VISIBLE);
        }
        setPresenterActive(false);
    }

    @Override
    protected final void onFinish() {
        // Balances the register call in onCreate so this activity receives no more union events
        // once it finishes.
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the hardware back key in onKeyDown both just finish the activity.
        if (v.getId() == R.id.rl_title_bar_back) {
            finish();
        } else if (v.getId() == R.id.title_bar_right_btn) {
            //the operation of the member has been done, set flag as true
            SharedPreferencesUtils.setGroupMemberExportFirst(this, true);
            exportRemindStub.setVisibility(View.GONE);
            // member adding or sub-channel transferring
            if (unionInfo.getIParentRoomId() > 0) {
                IggAgent.getInstance().onEvent("05110101");

                // to select members of group to become members of sub-channel
                ArrayList<PhoneFriendParcelable> list = new ArrayList<PhoneFriendParcelable>();
                PhoneFriendParcelable model;
                for (SearchBean bean : memberList) {
                    model = new PhoneFriendParcelable();
                    model.userName = bean.getUserName();
                    list.add(model);
                }

                UnionInfo unionInfo1 = getPresenter().getUnionInfo(unionInfo.getIParentRoomId());
                if (null != unionInfo1) {
                    startForContactSelect(this, unionInfo.getIParentRoomId(), list, true,
                            31);
                } else {
                    GameRoomMemberActivity.startForContactSelect(this, unionInfo.getIParentRoomId(), list, true,
                            31);
                }

            } else { // manage team
                // Falls back to mask 9 (add and export) if no member load has set menuAction yet.
                if (this.menuAction == 0) {
                    this.menuAction = 9;
                }
                FlagOptionDialogs.showOptionPopup(this, titleBar.getTitleRightImageBtn(),
                        menuAction, excludeMenuItems, menuListener, excludeMenuIcons);
            }
        } else if (v.getId() == R.id.title_bar_right_txt_btn) {
            // Selected rows with both a user name and a nickname are joined. Picking alice
            // (nickname Al) and bob (nickname Bo) gives "alice;bob;" and "@Al\t@Bo\t". Those
            // strings become the result extras.
            StringBuilder userNames = new StringBuilder();
            StringBuilder nickNames = new StringBuilder();
            for (SearchBean member : memberAdapter.getItems()) {
                if (member.isSelected) {
                    if (member.getUserName() != null && member.getNickName() != null) {
                        userNames.append(member.getUserName());
                        userNames.append(";");
                        nickNames.append("@");
                        nickNames.append(member.getNickName());
                        nickNames.append("\t");
                    }
                }
            }

            Intent data = new Intent();
            data.putExtra("selected_user", userNames.toString());
            data.putExtra("selected_nick", nickNames.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Handles only the 0x1F picker result with RESULT_OK. String.split drops trailing empty
        // strings, so "alice;bob;" becomes two names, which addMembers receives with this union's
        // id and parent room id.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 0x1F:
                    showWaitingDialog(true);
                    String[] selectedUsers = data.getStringExtra("selected_user")
                            .split(";");
                    if (selectedUsers.length > 0) {
                        showWaitingDialog(true);
                        getPresenter().addMembers(unionInfo.getUnionId(), unionInfo.getIParentRoomId(), selectedUsers); // update channel
                    }
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing to the base behaviour. Data is reloaded on union events and after adds, not
        // on resume.
        super.onResume();
    }

    @Override
    public final void onLoadMembers(List<SearchBean> members) {
        showWaitingDialog(false);

        // In filter mode memberList keeps its earlier contents, because this list has the
        // preselected members removed.
        if (!isFilterMembers)
            memberList = members;

        // member selected
        if (selectedContacts != null && selectedContacts.size() > 0) {
            for (int i = 0, l = selectedContacts.size(); i < l; i++) {
                PhoneFriendParcelable contact = selectedContacts.get(i);
                // Each contact is matched to at most one member. The break right after the remove
                // ends the for-each loop before it moves to the next element, so the removal does
                // not break the iteration.
                for (SearchBean friend : members) {
                    if (contact.userName.equals(friend.getUserName())) {
                        friend.isSelected = true;
                        if (isFilterMembers)
                            members.remove(friend);//remove the friend
                        break;
                    }
                }
            }
        }

        memberAdapter.setItems(members);
        // Statuses 1 to 4 all set mask 9. Any other status leaves menuAction as it was.
        switch (getPresenter().getMemberStatus()) {
            case 1:// group owner
                this.menuAction = 9;
                break;
            case 2:// manager
                this.menuAction = 9;
                break;
            case 3:
            case 4:
                this.menuAction = 9;
                break;
            default:
                break;
        }
        // resetManage runs only after the first load, and only while the search box is empty.
        if (TextUtils.isEmpty(searchEditText.getText().toString()) && isFirstLoad) {
            getPresenter().resetManage();
            isFirstLoad = false;
        }
    }

    @Override
    public final void onSearchResult(List<SearchBean> list) {
        showWaitingDialog(false);
        if (selectedContacts != null && selectedContacts.size() > 0) {
            for (int i = 0, l = selectedContacts.size(); i < l; i++) {
                PhoneFriendParcelable contact = selectedContacts.get(i);
                for (SearchBean friend : list) {
                    if (contact.userName.equals(friend.getUserName())) {
                        friend.isSelected = true;
                        if (isFilterMembers)
                            list.remove(friend);//remove the friend
                        break;
                    }
                }
            }
        }
        memberAdapter.setItems(list);
        switch (getPresenter().getMemberStatus()) {
            case 1:// group owner
                this.menuAction = 9;
                break;
            case 2:// manager
                this.menuAction = 9;
                break;
            case 3:
            case 4:
                this.menuAction = 9;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onManageError(int errorCode) {
        showWaitingDialog(false);
        // Error code 0 closes the screen. Any other code shows its error toast and keeps the
        // screen open.
        if (errorCode == 0) {
            finish();
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    @Override
    public final void onAddMemberResult(int errorCode, AddChildChatRoomMemberResponse response) {
        showWaitingDialog(false);
        if (errorCode == 0) {
            //group add member success
            ToastUtil.showResId(R.string.msg_operated_succ);
            // After a successful add, the data is reloaded and isFirstLoad is set back to true, so
            // resetManage runs again on the next onLoadMembers.
            isFirstLoad = true;
            getPresenter().loadManageData();
        } else {
            ToastUtil.showTextToast(ErrorMessages.getErrorMessage(errorCode));
        }
    }

    @Override
    public final void onRemoveMemberResult(int errorCode, final Long toUserId) {
        showWaitingDialog(false);
        if (errorCode == 0) {
            // On success a UnionEvent with action 1002 is posted for other subscribers and the
            // screen closes. This class reloads only on action 1000, so it does not react to its
            // own event.
            UnionEvent mode = new UnionEvent();
            mode.action = 1002;
            EventBus.getDefault().post(mode);
            ToastUtil.showResId(R.string.group_profile_txt_trsuccesstips);
            finish();
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public final void onManageDone() {
        // Returns to MainActivity showing its fragment index 0.
        MainActivity.startWithFragment(this, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) finishes the activity. The method returns
        // false in every case, so the key event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    /**
     * Static accessors that give other code the selection counter and adapter of a given instance.
     */
    public static int getSelectedCount(UnionMemberActivity o) {
        return o.selectedCount;
    }

    public static MemberAdapter getAdapter(UnionMemberActivity o) {
        return o.memberAdapter;
    }
}
