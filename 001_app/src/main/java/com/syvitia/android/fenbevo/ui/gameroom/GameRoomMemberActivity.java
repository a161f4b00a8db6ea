/*
 * Shows a game room's member list with live search, in one of two modes: browsing, where a member
 * can be opened, mentioned with @ or exported as a roster, or picking, where checked members are
 * returned to the caller. The launch helpers put the room id and mode flags into the Intent, and
 * onCreate reads them back, passes the room id and flag to the presenter, sets up the adapter and
 * title bar, and asks for members. The presenter answers through showMembers and
 * onFilteredMembersLoaded, which mark preselected contacts and fill the adapter, while each edit
 * of the search box calls filterMembers. The activity is registered with EventBus from onCreate
 * until onFinish, and a refresh event during that time reloads the members.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.syvitia.android.fenbevo.adapter.MemberAdapter;
import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.fenbevo.ui.gameroom.member.GameRoomMemberPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.member.impl.GameRoomMemberPresenterImpl;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.FlagOptionDialogs;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间成员搜索
 */
public class GameRoomMemberActivity extends BaseActivity implements View.OnClickListener, GameRoomMemberPresenter.GameRoomMemberView {
    /**
     * Menu ids shared by MEMBER_MENU_ITEMS, MEMBER_MENU_ICONS and the switch in menuListener.
     * MEMBER_MENU_CAN_FAMILY_EXPORT_MEMBER is never an item id and is only passed to
     * showOptionPopup as the menu mode.
     */
    private static final int MEMBER_MENU_SETTING = 1;
    private static final int MEMBER_MENU_EXPORT_MEMBER = 8;
    private static final int MEMBER_MENU_CAN_FAMILY_EXPORT_MEMBER = 9;

    /**
     * Each row is {item id, label resource}. The single row has id 1, which the per-member option
     * dialog handles as the @ mention.
     */
    public static final int[][] ALARM_MENU_ITEMS = new int[][]{
            {1, R.string.group_profile_gcard_btn_sendalarm}
    };
    /**
     * Each row is {menu id, label resource}, and MEMBER_MENU_ICONS holds the icon for each of the
     * same ids.
     */
    public static final int[][] MEMBER_MENU_ITEMS = new int[][]{
            {MEMBER_MENU_SETTING, R.string.gamegroup_member_title_positionset},
            {MEMBER_MENU_EXPORT_MEMBER, R.string.group_profile_txt_exportplist},
    };

    public static final int[][] MEMBER_MENU_ICONS = new int[][]{
            {MEMBER_MENU_SETTING, R.drawable.ic_group_administration},
            {MEMBER_MENU_EXPORT_MEMBER, R.drawable.ic_group_members_export},
    };
    private EditText searchEditText;
    private WrapRecyclerView memberListView;
    private TextView promptTextView;
    MemberAdapter memberAdapter;

    /**
     * isSelect comes from "select_flag" and switches on picking mode. isSelectSub comes from
     * "select_flag_sub" and only sets the adapter's checkbox style.
     */
    private boolean isSelect = false;
    private boolean isSelectSub = false;

    /**
     * When true, preselected contacts are removed from every list shown, rather than shown as
     * checked. In that case selectedCount does not start at their number.
     */
    private boolean isFilterMembers = false;
    private ArrayList<PhoneFriendParcelable> selectedContacts;

    /**
     * Holds the last full list given to showMembers. It is left unchanged when isFilterMembers is
     * true and by search results.
     */
    private List<SearchBean> memberList = new ArrayList<>();// 所有群成员
    /**
     * Makes sure requestMemberUpdate is sent at most once: after the first list arrives while the
     * search box is empty.
     */
    private boolean isFirstLoad = true;

    private ViewStub exportRemindStub;
    private int menuMode;

    /**
     * Number of checked members. It is used only to enable or disable the confirm button and
     * starts at the preselected contact count unless isFilterMembers is set.
     */
    private int selectedCount = 0;

    /**
     * Browse mode: only the room id is put in the Intent, so onCreate falls back to union_flag 1
     * and both select flags false. That allows the manage menu for users who can manage the room.
     */
    public static void launch(Context context, long unionId) {
        context.startActivity(new Intent(context, GameRoomMemberActivity.class)
                .putExtra("chat_union_id", unionId));
    }

    /**
     * Picking mode with union_flag 2 and request code 31. The caller's result carries
     * "selected_user" and "selected_nick", built by the confirm button in onClick.
     */
    public static void startForMemberSelect(Activity activity, long unionId, int flag) {
        activity.startActivityForResult(new Intent(activity, GameRoomMemberActivity.class)
                        .putExtra("chat_union_id", unionId)
                        .putExtra("union_flag", 2)
                        .putExtra("select_flag", true)
                , 31);
    }

    /**
     * Like startForMemberSelect, but with union_flag 5, checkbox style and the filter choice. list
     * must not be null. An empty list is not put in the bundle, so onCreate then sees no
     * preselected contacts.
     */
    public static void startForContactSelect(Activity activity, long unionId, ArrayList<PhoneFriendParcelable> list, boolean isFilterMembers, int flag) {
        Bundle bundle = new Bundle();
        if (list.size() > 0) {
            bundle.putParcelableArrayList("extrs_selectedcontact_list", list);
        }
        activity.startActivityForResult(new Intent(activity, GameRoomMemberActivity.class)
                        .putExtras(bundle)
                        .putExtra("chat_union_id", unionId)
                        .putExtra("union_flag", 5)
                        .putExtra("select_flag_sub", true)
                        .putExtra("select_flag", true)
                        .putExtra("union_isfilter_members", isFilterMembers)
                , 31);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter gets this activity as its view and calls back showMembers,
        // onFilteredMembersLoaded, onUnionActionResult and onRoomDismissed.
        return new GameRoomMemberPresenterImpl(this);
    }

    @Override
    public final void onRoomDismissed() {
        // When the room is dismissed, the screen jumps to the main screen at fragment index 0.
        MainActivity.startWithFragment(this, 0);
    }

    /**
     * Delivered on the main thread while the activity is registered. Action 1000 reloads the
     * member list, and every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
        switch (event.action) {
            case 1000: {
                presenter.refreshMember();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_member);
        // Paired with the unregister in onFinish. Without it, onEventMainThread never receives
        // refresh events.
        EventBus.getDefault().register(this);

        GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
        searchEditText = (EditText) findViewById(R.id.auto_textView);
        memberListView = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
        promptTextView = (TextView) findViewById(R.id.tv_prompt);
        memberListView.setLayoutManager(new LinearLayoutManager(this));

        setBackClickListener(this);

        // Missing extras default to room id 0, flag 1, and false for all three booleans.
        long unionId = getIntent().getLongExtra("chat_union_id", 0);
        int unionFlag = getIntent().getIntExtra("union_flag", 1);
        isSelect = getIntent().getBooleanExtra("select_flag", false);
        isSelectSub = getIntent().getBooleanExtra("select_flag_sub", false);
        isFilterMembers = getIntent().getBooleanExtra("union_isfilter_members", false);
        Bundle bundle = getIntent().getExtras();

        // The contact list is present only when a non-empty list was passed to
        // startForContactSelect. For example, 3 contacts with isFilterMembers false make
        // selectedCount 3.
        if (bundle != null) {
            selectedContacts = bundle.getParcelableArrayList("extrs_selectedcontact_list");
            if (selectedContacts != null) {
                if (!isFilterMembers) {
                    selectedCount = selectedContacts.size();
                }
            }
        }

        // Both values are set before canManageRoom is queried below and before the first
        // refreshMember call.
        presenter.setRoomId(unionId);
        presenter.setFlag(unionFlag);

        memberAdapter = new MemberAdapter(this);
        memberAdapter.type = MemberAdapter.TYPE_GAMEROOM;
        memberAdapter.setItemClickListener(itemClickListener);
        memberAdapter.selectable = isSelect;
        memberAdapter.checkboxStyle = isSelectSub;
        promptTextView.setVisibility(View.GONE);
        memberListView.setAdapter(memberAdapter);
        // Picking mode uses a confirm text button that is enabled only while selectedCount is
        // above zero, so the 3-contact example starts enabled. Browse mode shows the "more" image
        // button only for flag 1 when the presenter allows management.
        if(isSelect || (selectedContacts != null && selectedContacts.size() >0)){
            setTitle(R.string.chat_group_title_choosemember);
            findTitleTextById(R.string.btn_ok);
            setTitleRightTextBtnClickListener(this);
            if (selectedCount > 0) {
                setTitleRightEnable(true);
            } else {
                setTitleRightEnable(false);
            }
        }else{
            setTitle(R.string.groupchat_txt_member);
            if (unionFlag == 1 && presenter.canManageRoom()) {
                setTitleRightImage(R.drawable.skin_ic_titlebar_more);
                setTitleRightImageBtnClickListener(this);
            }
        }

        // First load request. The answer arrives in showMembers, which may then ask for an update.
        presenter.refreshMember();

        searchEditText.addTextChangedListener(new TextWatcher() {

            // Each edit, including clearing the box, sends the whole current text to
            // filterMembers. The adapter keyword is updated right after.
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
                presenter.filterMembers(key);
                memberAdapter.keyword = key;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        // The export reminder starts hidden and is shown to room managers until the saved flag is
        // set. Opening the title-bar menu in onClick sets that flag.
        exportRemindStub = (ViewStub) findViewById(R.id.layout_group_member_export_remind);
        exportRemindStub.setVisibility(View.GONE);
        /**首次使用提醒*/
        if (presenter.canManageRoom() && !SharedPreferencesUtils.isGroupMemberExportFirst(this)) {
            exportRemindStub.setVisibility(View.VISIBLE);
        }

        setPresenterActive(false);
    }

    @Override
    protected final void onFinish() {
        // Unregistering here stops EventBus from keeping this finished activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_bar_back:
                finish();
                break;
            case R.id.title_bar_right_btn:
                // 浮起群成员操作菜单
                SharedPreferencesUtils.setGroupMemberExportFirst(this, true);
                exportRemindStub.setVisibility(View.GONE);
                GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
                // Users who can set positions get MEMBER_MENU_CAN_FAMILY_EXPORT_MEMBER as the
                // popup mode, and everyone else gets MEMBER_MENU_EXPORT_MEMBER. Both modes use the
                // same item and icon tables.
                if(presenter.canSetPosition()){
                    menuMode = MEMBER_MENU_CAN_FAMILY_EXPORT_MEMBER;
                } else {
                    menuMode = MEMBER_MENU_EXPORT_MEMBER;
                }
                FlagOptionDialogs.showOptionPopup(this, titleBar.getTitleRightImageBtn(), menuMode, MEMBER_MENU_ITEMS, menuListener, MEMBER_MENU_ICONS);
                break;
            // Confirm in picking mode collects each checked item that has both a user name and
            // game room info. Two checked members a and b give "a;b;" and "@Ann\t@Bob\t". Only
            // items in the adapter's current list count, so checked members hidden by an active
            // search are left out.
            case R.id.title_bar_right_txt_btn: {
                StringBuilder userNameBuffer = new StringBuilder();
                StringBuilder nickNameBuffer = new StringBuilder();
                for (SearchBean searchBean : memberAdapter.getItems()) {
                    if (searchBean.isSelected && searchBean.getUserName() != null) {
                        if (searchBean.gameRoomMemberInfo != null) {
                            userNameBuffer.append(searchBean.getUserName());
                            userNameBuffer.append(";");
                            nickNameBuffer.append("@");
                            nickNameBuffer.append(((GameRoomMemberPresenter) getPresenter()).getMemberShowName(searchBean.gameRoomMemberInfo)).append("\t");
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selected_user", userNameBuffer.toString());
                intent.putExtra("selected_nick", nickNameBuffer.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
            default:
                break;
        }
    }

    BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }

        @Override
        public void onItemClick(View view, int position) {
            GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
            // position indexes the adapter's current list, which may be a search result rather
            // than the full list.
            SearchBean searchBean = memberAdapter.getItems().get(position);
            switch (view.getId()) {
                case R.id.rl_container: {
                    // In picking mode, a member whose game room info has an empty user name is
                    // ignored. Otherwise the count goes up by one if the item's isSelected is true
                    // when the click arrives, and down by one if it is false. The confirm button
                    // is enabled while the count stays above zero.
                    if (isSelect) {
                        if(searchBean.gameRoomMemberInfo != null
                                && TextUtils.isEmpty(searchBean.gameRoomMemberInfo.getUserName())){
                            return;
                        }
                        if (searchBean.isSelected) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }
                        if (selectedCount > 0) {
                            setTitleRightEnable(true);
                        } else {
                            setTitleRightEnable(false);
                        }
                        return;
                    }
                    // Managers open the detail page by account id; Long.parseLong throws if the id
                    // text is not numeric. Other users open the profile with source value 122 and
                    // the group name.
                    if (presenter.canManageRoom()) {
                        GameRoomMemberDetailActivity.launchWithAccountId(GameRoomMemberActivity.this, Long.parseLong(searchBean.gameRoomMemberInfo.getTAccountId()), searchBean.gameRoomMemberInfo.getIRoomId());
                    } else {
                        ProfileRouter.openProfile(GameRoomMemberActivity.this, searchBean.gameRoomMemberInfo.getUserName(), 122, presenter.getGroupName() );
                    }
                }
                break;
                case R.id.btn_more: {
                    // 列表项选项
                    if (isSelect || presenter.getFlag() == 2) {
                        return;
                    }
                    IGGAgent.getInstance().onEvent("05040102");
                    // The analytics event is logged before the permission check, so it is recorded
                    // even when editing is not allowed.
                    if (!presenter.canEditMember(searchBean.gameRoomMemberInfo)) {
                        return;
                    }
                    FlagOptionDialogs.showOptionDialog(GameRoomMemberActivity.this, 1, ALARM_MENU_ITEMS, new FlagOptionDialogs.OptionClickListener() {
                        @Override
                        public void onOptionClick(int menuItemId, View view) {
                            // Id 0 is ignored, and the dialog's only item, id 1, inserts the
                            // mention.
                            if (menuItemId == 0) {
                                return;
                            }
                            if (searchBean.gameRoomMemberInfo != null) {
                                GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
                                switch (menuItemId) {
                                    case 1: {
                                        // @TA
                                        IGGAgent.getInstance().onEvent("01020107");
                                        // Builds a sender for the room's chat id and inserts a
                                        // text message for the member's user name. The text is "@"
                                        // plus the shown name and a tab, and a success toast
                                        // follows.
                                        ChatSender chatSender = new ChatSender(ChatIdUtil.buildGameRoomId(presenter.getRoomId()), null);
                                        String nickName = ((GameRoomMemberPresenter) getPresenter()).getMemberShowName(searchBean.gameRoomMemberInfo);
                                        chatSender.insertTextMessage(0L, searchBean.gameRoomMemberInfo.getUserName(), "@" + nickName + "\t");
                                        ToastUtil.showToast(R.string.msg_operated_succ);
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        }
                        @Override
                        public void onOptionChecked(int menuItemId, View view) {
                        }
                    });
                }
                break;
                case R.id.iv_prompt: {
                    // 显示提示信息
                    if (isSelect) {
                        return;
                    }
                    IGGAgent.getInstance().onEvent("05080103");
                    // Shows the member-prompt layout in a dialog with a single OK button. Clearing
                    // FLAG_ALT_FOCUSABLE_IM gives the dialog window the default input-method
                    // behaviour.
                    View v = View.inflate(GameRoomMemberActivity.this, R.layout.dialog_union_member_prompt, null);
                    Dialog dialog = DialogUtils.createCustomViewOkDialog(GameRoomMemberActivity.this, 0, v, R.string.btn_ok, null);
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.show();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Only onOptionChecked acts on popup choices; onOptionClick does nothing here.
     */
    FlagOptionDialogs.OptionClickListener menuListener = new FlagOptionDialogs.OptionClickListener() {

        @Override
        public void onOptionClick(int menuItemId, View view) {
        }

        @Override
        public void onOptionChecked(int menuItemId, View view) {
            // 操作菜单
            if (menuItemId == 0) {
                return;
            }
            switch (menuItemId) {
                case MEMBER_MENU_SETTING: {
                    // 成员权限管理
                    GameRoomPermissionManageActivity.launch(GameRoomMemberActivity.this, ((GameRoomMemberPresenter) getPresenter()).getRoomId());
                }
                break;
                case MEMBER_MENU_EXPORT_MEMBER: {
                    // 导出游戏群成员列表
                    showWaitingDialog(true);
                    List<SearchBean> dataList = memberAdapter.getItems();
                    StringBuilder owner = new StringBuilder();
                    StringBuilder manager = new StringBuilder();
                    StringBuilder members = new StringBuilder();
                    if(dataList == null || dataList.size() == 0){
                        showWaitingDialog(false);
                        return;
                    }
                    owner.append(((GameRoomMemberPresenter) getPresenter()).getGroupName()+"  "+ getString(R.string.group_profile_txt_membershiplist)+"\n");
                    for (SearchBean searchBean : dataList) {
                        if(searchBean == null){
                            showWaitingDialog(false);
                            return;
                        }
                        GameRoomMemberInfo gameRoomMemberInfo = searchBean.gameRoomMemberInfo;
                        UnionMemberInfo unionMember = searchBean.unionMemberDetailInfo;
                        if(unionMember != null){
                            // Bit 2 of the flag marks the owner and bit 4 a moderator, with the
                            // owner checked first, so a flag of 6 is listed as owner. An empty
                            // display name falls back to the nickname.
                            if ((unionMember.getIFlag() & 2L) != 0) {
                                owner.append(getString(R.string.groupprofile_member_txt_ownertips)+" : ");
                                String name = unionMember.getTDisplayName();
                                if(TextUtils.isEmpty(name)){
                                    name = unionMember.getNickName();
                                }
                                owner.append(name+"\n");
                            }else if ((unionMember.getIFlag() & 4L) != 0) {
                                manager.append(getString(R.string.groupprofile_member_txt_modtips)+" : ");
                                String name = unionMember.getTDisplayName();
                                if(TextUtils.isEmpty(name)){
                                    name = unionMember.getNickName();
                                }
                                manager.append(name+"\n");
                            }else {
                                members.append(getString(R.string.group_members_txt_member)+" : ");
                                String name = unionMember.getTDisplayName();
                                if(TextUtils.isEmpty(name)){
                                    name = unionMember.getNickName();
                                }
                                members.append(name+"\n");
                            }
                        }
                        // Game room info is sorted by the bean's permission with the same bit
                        // rules. A bean that has both union and game room info adds two lines.
                        if(gameRoomMemberInfo != null){
                            if((searchBean.permission & 2L)!= 0){// 群主
                                owner.append(getString(R.string.groupprofile_member_txt_ownertips)+" : ");
                                String name = gameRoomMemberInfo.getTDisplayName();
                                if(TextUtils.isEmpty(name)){
                                    name = gameRoomMemberInfo.getTNickName();
                                }
                                owner.append(name+"\n");
                            }else if((searchBean.permission & 4L)!= 0){// 版主
                                manager.append(getString(R.string.groupprofile_member_txt_modtips)+" : ");
                                String name = gameRoomMemberInfo.getTDisplayName();
                                if(TextUtils.isEmpty(name)){
                                    name = gameRoomMemberInfo.getTNickName();
                                }
                                manager.append(name+"\n");
                            }else {
                                members.append(getString(R.string.group_members_txt_member)+" : ");
                                String name = gameRoomMemberInfo.getTDisplayName();
                                if(TextUtils.isEmpty(name)){
                                    name = gameRoomMemberInfo.getTNickName();
                                }
                                members.append(name+"\n");
                            }
                        }
                    }
                    // owner already starts with the header, so the text reads: header, owners,
                    // moderators, members. For example: "Room  List\nOwner : A\nModerator :
                    // B\nMember : C\n".
                    StringBuilder sb = owner.append(manager).append(members);
                    showWaitingDialog(false);
                    // 导出游戏群成员数据
                    GameRoomMemberShareActivity.launch(GameRoomMemberActivity.this, ((GameRoomMemberPresenter) getPresenter()).getGroupName(), sb.toString());
                }
                break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public final void showMembers(List<SearchBean> list) {
        showWaitingDialog(false);
        if (!isFilterMembers) {
            memberList = list;
        }
        if (selectedContacts != null && selectedContacts.size() > 0) {
            int size = selectedContacts.size();
            for (int i = 0; i < size; ++i) {
                PhoneFriendParcelable contact = selectedContacts.get(i);
                int listSize = list.size();
                for (int j = 0; j < listSize; ++j) {
                    SearchBean bean = list.get(j);
                    if (contact.userName.equals(bean.getUserName())) {
                        bean.isSelected = true;
                        if (isFilterMembers) {
                            list.remove(bean);
                        }
                        break;
                    }
                }
            }
        }
        memberAdapter.setItems(list);
        // The first list that arrives with an empty search box triggers one update request, and
        // isFirstLoad then stops any repeat.
        if (TextUtils.isEmpty(searchEditText.getText().toString()) && isFirstLoad) {
            GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
            presenter.requestMemberUpdate();
            isFirstLoad = false;
        }
    }

    @Override
    public final void onFilteredMembersLoaded(List<SearchBean> list) {
        showWaitingDialog(false);
        if (selectedContacts != null && selectedContacts.size() > 0) {
            int size = selectedContacts.size();
            for (int i = 0; i < size; ++i) {
                PhoneFriendParcelable contact = selectedContacts.get(i);
                int listSize = list.size();
                for (int j = 0; j < listSize; ++j) {
                    SearchBean bean = list.get(j);
                    // As in the full load, this comparison calls equals on the contact's name, so
                    // every contact needs a non-null user name.
                    if (contact.userName.equals(bean.getUserName())) {
                        bean.isSelected = true;
                        if (isFilterMembers) {
                            list.remove(bean);
                        }
                        break;
                    }
                }
            }
        }
        memberAdapter.setItems(list);
    }

    @Override
    public final void onUnionActionResult(int error) {
        showWaitingDialog(false);
        if(error == 0){
            finish();
        }else{
            ErrorMessages.showErrorToast(error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) closes the screen. Every key returns false,
        // and super.onKeyDown is not called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return false;
    }
}
