/*
 * Lets the user pick members of an existing chat for a multi-person voice or video call, then adds
 * them to the running call or starts a new one. init reads the intent and closes the page if the
 * chat is gone. It builds allMembers without the current account or names already online. The
 * contact list, search list and horizontal strip draw from allMembers and selectedMembers, and
 * contactViewListener adds or removes selections. Model callbacks rebuild allMembers when
 * membership changes and keep only selections still present. OK sends the chosen names as one
 * '#'-joined string.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.HorizontalMemberAdapter;
import com.syvitia.android.fenbevo.adapter.SearchMemberAdapter2;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactUnionView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.GroupMemberPresenter;
import com.syvitia.android.fenbevo.ui.widget.ContactGroupListLayout;
import com.syvitia.android.fenbevo.utils.VideoMemberHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.KeyboardUtil;

import app.call.ChatVoicePresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateVideoGroupActivity extends BaseActivity<ActivityPresenter>
        implements View.OnClickListener {
    /**
     * Horizontal strip of the chosen members; it is hidden while nothing is chosen.
     */
    private RecyclerView selectedMembersView;
    HorizontalMemberAdapter selectedMemberAdapter;
    ContactGroupListLayout contactGroupList;
    SearchMemberAdapter2 searchResultAdapter;
    ListView searchResultList;// 搜索结果
    private EditText searchEditText;
    /**
     * Built in createPresenter with presenterCallback; the search watcher also routes its results
     * through this presenter's view.
     */
    GroupMemberPresenter presenter4;


    /**
     * Members the user has ticked, in tick order; that order sets the order of names sent on OK.
     */
    List<VideoMemberBean> selectedMembers = new ArrayList<>();
    /**
     * Candidates for selection: chat members minus the current account and the online names. Model
     * callbacks reassign this list rather than changing it in place.
     */
    List<VideoMemberBean> allMembers = new ArrayList<>();
    /**
     * Chat id from the "chat_group_name" extra. When it is empty, members come from the
     * "chat_room_id" and "union_type" extras instead.
     */
    String chatGroupName;
    /**
     * Read from the "chat_type" extra, default 1. Type 1 allows 4 names counting online and
     * selected ones, and type 2 allows 8.
     */
    private int chatType;
    public static int defaultChatType = 1;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The page's own callback passes search results to searchResultAdapter.
        presenter4 = new GroupMemberPresenter(presenterCallback);
        presenter4.mUnbindJniOnPause = false;
        return presenter4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_discussion_video_group);
        setTitle(R.string.chat_group_title_choosemember);
        findTitleTextById(R.string.btn_ok);
        selectedMembersView = (RecyclerView) findViewById(R.id.hlistview);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedMembersView.setLayoutManager(lm);
        contactGroupList = (ContactGroupListLayout) findViewById(R.id.all_contact);
        searchEditText = (EditText) findViewById(R.id.auto_textView);
        searchResultList = (ListView) findViewById(R.id.lv_searchlist);
        // OK stays disabled until onItemSelected sees at least one chosen member.
        setTitleRightEnable(false);
        searchImage = (ImageView) findViewById(R.id.id_search_img);
        searchImage.setVisibility(View.VISIBLE);
        // The back arrow and the right title button both route to onClick.
        setBackClickListener(this);
        this.setTitleRightTextBtnClickListener(this);

        init();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        chatGroupName = getIntent().getStringExtra("chat_group_name");
        chatType = getIntent().getIntExtra("chat_type", 1);
        // '#'-separated user names already in the call, such as "u1#u2". When it is empty, OK
        // starts a new call instead of refreshing members.
        onlineNames = getIntent().getStringExtra("online_name");

        // A dissolved or unknown chat closes the page
        boolean result = false;
        // Each chat kind is checked against its own module, and an id that matches no kind also
        // sets result. An empty id skips all checks, so the page is not closed here.
        if (!TextUtils.isEmpty(chatGroupName)) {
            boolean isChatRoom = ChatIdUtil.isChatRoomId(chatGroupName);
            boolean isGameRoom = ChatIdUtil.isGameRoomId(chatGroupName);
            boolean isGroup = ChatIdUtil.isGroupId(chatGroupName);
            boolean isAdminChannel = ChatIdUtil.isAdminChannelId(chatGroupName);
            if (isChatRoom) {
                if (CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(chatGroupName) == null) {
                    ToastUtil.showTextRes(R.string.err_txt_dissolved);
                    result = true;
                }
            } else if (isGameRoom) {
                if (CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chatGroupName) == null) {
                    ToastUtil.showTextRes(R.string.err_txt_dissolved);
                    result = true;
                }
            } else if (isGroup) {
                if (CoreModuleHolder.getInstance().getGroupModule().getGroupInfoByUserName(chatGroupName) == null) {
                    ToastUtil.showTextRes(R.string.err_txt_dissolved);
                    result = true;
                }
            } else if (isAdminChannel) {
                // An admin channel counts as gone when no room user name can be derived from its
                // id.
                if (TextUtils.isEmpty(ChatIdUtil.getRoomUserName(chatGroupName))) {
                    ToastUtil.showTextRes(R.string.err_txt_dissolved);
                    result = true;
                }
            } else {
                result = true;
            }
        }
        if (result) {
            finish();
        } else {
            if (!TextUtils.isEmpty(chatGroupName)) {
                allMembers = VideoMemberHelper.getMembersByChatId(chatGroupName);
            } else {
                // Without a chat id, the list comes from the union id and type extras, both
                // defaulting to 0.
                long unionId = getIntent().getLongExtra("chat_room_id", 0);
                int unioType = getIntent().getIntExtra("union_type", 0);
                allMembers = VideoMemberHelper.getMembersByType(unionId, unioType);
            }
            // The current account and every online name are removed so they cannot be invited
            // again; for example, online "u1#u2" removes u1 and u2.
            allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName());
            if (!TextUtils.isEmpty(onlineNames)) {
                for (String name : onlineNames.split("#")) {
                    allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, name);
                }
            }

            selectedMemberAdapter = new HorizontalMemberAdapter(this, selectedMembers);
            selectedMembersView.setAdapter(selectedMemberAdapter);
            // The contact list gets the filtered candidates, and the search adapter starts with
            // all of them.
            contactGroupList.setVideoMemberBeanListClear(allMembers);
            searchResultAdapter = new SearchMemberAdapter2(this);// 搜索结果
            List<SearchBean> searchBeanList = new ArrayList<>();
            for (VideoMemberBean bean : allMembers) {
                searchBeanList.add(new SearchBean(bean));
            }
            searchResultAdapter.setData(searchBeanList);
            searchResultList.setAdapter(searchResultAdapter);
            searchResultList.setOnItemClickListener(itemClickListener);
            contactGroupList.setContactViewListener(contactViewListener);
            // 搜索框的变化监听
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty box shows the full contact list; any text switches to the search
                    // list.
                    if (TextUtils.isEmpty(s)) {
                        contactGroupList.setVisibility(View.VISIBLE);
                        searchResultList.setVisibility(View.GONE);
                    } else {
                        contactGroupList.setVisibility(View.GONE);
                        searchResultList.setVisibility(View.VISIBLE);
                        GroupMemberPresenter presenter = presenter4;
                        String keyword = s.toString();
                        List<VideoMemberBean> matchedMembers = new ArrayList<>();
                        // Case-insensitive substring match on the nickname; for example, keyword
                        // "AN" matches nickname "dana".
                        for (VideoMemberBean bean : allMembers) {
                            if (TextUtils.isEmpty(keyword)) {
                                matchedMembers.add(bean);
                                continue;
                            }
                            if (bean.getNickName().toLowerCase().contains(keyword.toLowerCase())) {
                                matchedMembers.add(bean);
                            }
                        }
                        List<SearchBean> searchBeans = new ArrayList<>();
                        for (int i = 0; i < matchedMembers.size(); i++) {
                            VideoMemberBean bean = matchedMembers.get(i);
                            SearchBean searchBean = new SearchBean(bean);
                            // Only the first matched entry gets setFirstIndex(true).
                            searchBean.setFirstIndex(i == 0);
                            searchBeans.add(searchBean);
                        }
                        // Results reach the adapter only through the presenter's view; when that
                        // view is null, the list keeps its earlier data.
                        if (presenter.view != null) {
                            presenter.view.onSearchResult(searchBeans);
                        }
                        searchResultAdapter.keyWord = s.toString();
                    }
                }
            });
        }

        // The chat kind decides which model is bound for membership updates. A game room is
        // detected here with isRoomId, not with the isGameRoomId used above.
        boolean isChatRoom = ChatIdUtil.isChatRoomId(chatGroupName);
        boolean isGroup = ChatIdUtil.isGroupId(chatGroupName);
        boolean isRoom = ChatIdUtil.isRoomId(chatGroupName);
        if (isChatRoom) {
            bindModel(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {

                @Override
                public void onMemberListLoaded(ArrayList<UnionMemberInfo> unionMemberInfoList) {
                    super.onMemberListLoaded(unionMemberInfoList);
                    // The loaded list can hold entries for many unions. The page reloads only if
                    // an entry has this chat's room id, and break stops at the first such entry so
                    // it reloads once.
                    long roomId = ChatIdUtil.parseRoomId(chatGroupName);
                    for (UnionMemberInfo info : unionMemberInfoList) {
                        if (info.getUnionId() == roomId) {
                            if (!TextUtils.isEmpty(chatGroupName)) {
                                allMembers = VideoMemberHelper.getMembersByChatId(chatGroupName);
                                allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName());
                                if (!TextUtils.isEmpty(onlineNames)) {
                                    for (String name : onlineNames.split("#")) {
                                        allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, name);
                                    }
                                }
                            } else {
                                long unionId = getIntent().getLongExtra("chat_room_id", 0);
                                int unioType = getIntent().getIntExtra("union_type", 0);
                                allMembers = VideoMemberHelper.getMembersByType(unionId, unioType);
                            }
                            contactGroupList.setVideoMemberBeanList(allMembers);
                            // Selections are pruned to users still present, matched by user name,
                            // and the kept entries are the old bean objects. A selected bean with
                            // an empty user name is always dropped.
                            List<VideoMemberBean> beans = new ArrayList<>();
                            if (selectedMembers != null && selectedMembers.size() > 0) {
                                for (VideoMemberBean bean : selectedMembers) {
                                    for (VideoMemberBean member : allMembers) {
                                        if (!TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().equals(member.getUserName())) {
                                            beans.add(bean);
                                        }
                                    }
                                }
                            }
                            selectedMembers.clear();
                            selectedMembers.addAll(beans);
                            selectedMemberAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        } else if (isRoom) {
            bindModel(CoreModuleHolder.getInstance().getGameRoomModule(), new GameRoomCallbackAdapter() {

                @Override
                public void onRoomMemberListLoaded(ArrayList<GameRoomMemberInfo> networkGetGameRoomUserListInfoList) {
                    super.onRoomMemberListLoaded(networkGetGameRoomUserListInfoList);
                    long roomId = ChatIdUtil.parseRoomId(chatGroupName);
                    for (GameRoomMemberInfo info : networkGetGameRoomUserListInfoList) {
                        // Same reload and pruning as the union callback, keyed on the game room
                        // id.
                        if (info.getIRoomId() == roomId) {
                            if (!TextUtils.isEmpty(chatGroupName)) {
                                allMembers = VideoMemberHelper.getMembersByChatId(chatGroupName);
                                allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName());
                                if (!TextUtils.isEmpty(onlineNames)) {
                                    for (String name : onlineNames.split("#")) {
                                        allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, name);
                                    }
                                }
                            } else {
                                long unionId = getIntent().getLongExtra("chat_room_id", 0);
                                int unioType = getIntent().getIntExtra("union_type", 0);
                                allMembers = VideoMemberHelper.getMembersByType(unionId, unioType);
                            }
                            contactGroupList.setVideoMemberBeanList(allMembers);
                            List<VideoMemberBean> beans = new ArrayList<>();
                            if (selectedMembers != null && selectedMembers.size() > 0) {
                                for (VideoMemberBean bean : selectedMembers) {
                                    for (VideoMemberBean member : allMembers) {
                                        if (!TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().equals(member.getUserName())) {
                                            beans.add(bean);
                                        }
                                    }
                                }
                            }
                            selectedMembers.clear();
                            selectedMembers.addAll(beans);
                            selectedMemberAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        } else if (isGroup) {
            bindModel(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {
                @Override
                public void onGroupMemberChanged() {
                    super.onGroupMemberChanged();
                    if (!TextUtils.isEmpty(chatGroupName)) {
                        allMembers = VideoMemberHelper.getMembersByChatId(chatGroupName);
                        allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName());
                        if (!TextUtils.isEmpty(onlineNames)) {
                            for (String name : onlineNames.split("#")) {
                                allMembers = VideoMemberHelper.removeMemberByUserName(allMembers, name);
                            }
                        }
                    } else {
                        long unionId = getIntent().getLongExtra("chat_room_id", 0);
                        int unioType = getIntent().getIntExtra("union_type", 0);
                        allMembers = VideoMemberHelper.getMembersByType(unionId, unioType);
                    }
                    contactGroupList.setVideoMemberBeanList(allMembers);
                    List<VideoMemberBean> beans = new ArrayList<>();
                    if (selectedMembers != null && selectedMembers.size() > 0) {
                        for (VideoMemberBean bean : selectedMembers) {
                            for (VideoMemberBean member : allMembers) {
                                if (!TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().equals(member.getUserName())) {
                                    beans.add(bean);
                                }
                            }
                        }
                    }
                    selectedMembers.clear();
                    selectedMembers.addAll(beans);
                    selectedMemberAdapter.notifyDataSetChanged();
                }
            });
        }
        setPresenterActive(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right_txt_btn:
                // OK with no selection does nothing and leaves the page open.
                if (selectedMembers.size() <= 0) return;
                StringBuilder sb = new StringBuilder();
                // Joins user names with '#'; for example, u1 and u3 give "u1#u3" once the trailing
                // '#' is removed below.
                for (int i = 0; i < selectedMembers.size(); i++) {
                    sb.append(selectedMembers.get(i).getUserName()).append("#");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // During a running call, the new names are sent only while online plus selected
                // stays within the cap. For example, 2 online and 3 selected on type 1 make 5,
                // which is above 4, so nothing is sent. The page closes either way through the
                // fall-through.
                if (!TextUtils.isEmpty(onlineNames)) {
                    String[] onlineNameList = onlineNames.split("#");
                    if (chatType == 2 && (onlineNameList.length + selectedMembers.size()) <= 8
                            || chatType == 1 && (onlineNameList.length + selectedMembers.size()) <= 4) {
                        ChatVoicePresenter.getInstance().refreshMembers(sb.toString());
                    }
                } else {
                    // A single pick without a running call starts a one-to-one call, allowed only
                    // with a friend.
                    if (selectedMembers.size() == 1) {
                        //两人私聊
                        String userName = selectedMembers.get(0).getUserName();
                        boolean isFriend = false;
                        if (!TextUtils.isEmpty(userName)) {
                            isFriend = CoreModuleHolder.getInstance().getContactModule().isFriend(userName);
                        }
                        if (isFriend) {
                            if (chatType == 2) {
                                // Launch codes 21 and 1 pass the picked user name and no chat id.
                                VoiceLauncher2.launchVoice(this, 21, selectedMembers.get(0).getUserName(), null);
                            } else if (chatType == 1) {
                                VoiceLauncher2.launchVoice(this, 1, selectedMembers.get(0).getUserName(), null);
                            }
                        } else {
                            ToastUtil.showTextRes(R.string.chat_group_txt_notfriendtips);
                        }
                    } else {
                        //群聊
                        if (chatType == 2 && selectedMembers.size() <= 8) {
                            VoiceLauncher2.launchVoice(this, 31, sb.toString(), chatGroupName);
                        } else if (chatType == 1 && selectedMembers.size() <= 4) {
                            VoiceLauncher2.launchVoice(this, 11, sb.toString(), chatGroupName);
                        }
                    }
                }
                // falls through to close the page
            case R.id.rl_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Receives presenter callbacks; only search results are used, and the other hooks do nothing.
     */
    private ContactUnionView.ContactUnionCallback presenterCallback = new ContactUnionView.ContactUnionCallback() {

        @Override
        public void onUnionMembersLoaded(ArrayList<UnionMemberInfo> list) {

        }

        @Override
        public void onSearchResult(List<SearchBean> searchBeanList) {
            searchResultAdapter.setData(searchBeanList);
        }

        @Override
        public void onDataChanged() {

        }

        @Override
        public void onRefreshComplete() {

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items come from searchResultAdapter, so each one is a SearchBean.
            SearchBean tagToBean = (SearchBean) parent
                    .getAdapter().getItem(position);
            // 点击的是成员
            if (tagToBean.groupMemberInfo != null) {
                ContactGroupListLayout layout = contactGroupList;
                VideoMemberBean videoMemberBean = tagToBean.videoMemberBean;
                // Flips isSelect on the tapped entry's member bean, then passes that bean to the
                // contact list and redraws it.
                videoMemberBean.isSelect = !videoMemberBean.isSelect;
                layout.notifyItemSelected(videoMemberBean);
                layout.adapter.notifyDataSetChanged();
            }
        }
    };

    private ContactGroupListLayout.ContactGroupSelectListener contactViewListener = new ContactGroupListLayout.ContactGroupSelectListener() {

        @Override
        public void onItemSelected(VideoMemberBean tagToBean) {
            // Clearing the box fires afterTextChanged with empty text, which brings the contact
            // list back.
            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                searchEditText.setText("");
            }
            KeyboardUtil.hideSoftInput(searchEditText);
            // The caller has already flipped isSelect, so it says whether to add or remove; remove
            // finds the entry through the list's equals lookup.
            if (tagToBean.isSelect) {
                selectedMembers.add(tagToBean);
            } else {
                selectedMembers.remove(tagToBean);
            }
            selectedMemberAdapter.notifyDataSetChanged();
            // The strip and OK are shown, and the search icon hidden, exactly while at least one
            // member is chosen.
            if (selectedMemberAdapter.getItemCount() > 0) {
                selectedMembersView.setVisibility(View.VISIBLE);
                searchImage.setVisibility(View.GONE);
                titleBar.setTitleRightEnable(true);
            } else {
                selectedMembersView.setVisibility(View.GONE);
                searchImage.setVisibility(View.VISIBLE);
                titleBar.setTitleRightEnable(false);
            }
        }

        @Override
        public boolean canSelectMore() {
            // Counts online names plus current selections. For example, type 1 with "u1#u2" online
            // and 2 selected gives 4, so another pick is refused with a toast.
            int all = 0;
            if(!TextUtils.isEmpty(onlineNames)){
                all += onlineNames.split("#").length;
            }
            if(selectedMembers != null && selectedMembers.size() > 0){
                all += selectedMembers.size();
            }
            if (chatType == 1) {
                if(all >= 4){
                    // The toast text gets "5" for type 1 and "9" otherwise, one more than the cap
                    // checked.
                    ToastUtil.showText(getString(R.string.chat_voicemany_txt_limittips, "5"));
                    return false;
                }
                return true;
            } else {
                if(all >= 8){
                    ToastUtil.showText(getString(R.string.chat_voicemany_txt_limittips, "9"));
                    return false;
                }
                return true;
            }
        }
    };
    private ImageView searchImage;
    private String onlineNames;

    /**
     * Returns the field itself, not a copy. Callbacks reassign allMembers, so a held reference can
     * go stale.
     */
    public static List<VideoMemberBean> getAllMembers(CreateVideoGroupActivity owner) {
        return owner.allMembers;
    }

    public static ActivityPresenter getPresenter(CreateVideoGroupActivity owner) {
        return owner.getPresenter();
    }
}
