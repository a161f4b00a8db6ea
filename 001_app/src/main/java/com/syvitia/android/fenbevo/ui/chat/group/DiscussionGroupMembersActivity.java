/*
 * Shows the members of one discussion group and lets the user filter them by typing. onCreate
 * reads the group id, asks the main group presenter for the group and its members, and fills the
 * member list; the same members also seed the search adapter. Each text change either restores the
 * full list or hands a copy of the members to the search presenter, whose results come back
 * through searchListener and fill the search list. Tapping a row in either list opens that
 * member's profile, and onRestart reloads the members from the presenter.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GroupMemberAdapter2;
import com.syvitia.android.fenbevo.adapter.SearchAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.GroupManageView;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupManagePresenter;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactUnionView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.GroupMemberPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.util2.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscussionGroupMembersActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        GroupManageView.GroupEvents {

    /**
     * Second presenter, registered through addPresenter and used only to filter members; its
     * results arrive in searchListener.
     */
    private GroupMemberPresenter                searchPresenter;

    private ListView                            membersList;
    private ListView                            searchList;
    private GroupMemberAdapter2                 membersAdapter;
    private ImageView                           clearButton;
    /**
     * Current member list from the group presenter; each loadMembers call replaces it, and each
     * search gets a copy of it.
     */
    private ArrayList<GroupMemberInfo>          members;
    private EditText                            searchEdit;
    private GroupInfo                           groupInfo;
    private Long                                groupId;
    private TextView                            emptyText;
    private SearchAdapter                       searchAdapter;

    /**
     * 获取控制器实例
     */
    @Override
    protected ActivityPresenter createPresenter() {
        // The search presenter is built and registered here. The returned GroupManagePresenter is
        // the one getPresenter gives back, which is why onCreate and loadMembers cast it to
        // GroupManageView.
        searchPresenter = new GroupMemberPresenter(searchListener);
        searchPresenter.mUnbindJniOnPause = false;
        addPresenter(searchPresenter);
        return new GroupManagePresenter(this);
    }

    /**
     * 打开讨论组成员列表
     *
     * @param activity
     * @param groupId
     */
    public static void start(Context activity, Long groupId, boolean transfer, boolean quit) {
        Intent it = new Intent();
        it.setClass(activity, DiscussionGroupMembersActivity.class);
        it.putExtra("groupId", groupId);
        it.putExtra("isTransfer", false);
        it.putExtra("isQuit", false);
        activity.startActivity(it);
    }

    /**
     * 搜索回调
     */
    private ContactUnionView.ContactUnionCallback searchListener = new ContactUnionView.ContactUnionCallback() {
        @Override
        public void onDataChanged() {
        }

        @Override
        public void onRefreshComplete() {
        }

        @Override
        public void onUnionMembersLoaded(ArrayList<UnionMemberInfo> list) {
        }

        @Override
        public void onSearchResult(List<SearchBean> list) {
            // An empty result shows the empty text. A non-empty result hides it again.
            if (list.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            searchAdapter.setData(list);
        }
    };

    /**
     * 搜索结果列表点击事件
     */
    private AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items are SearchBean objects. A bean without groupMemberInfo ignores the tap, since
            // there is no user name to open.
            SearchBean searchBean = (SearchBean) parent.getAdapter().getItem(position);
            GroupMemberInfo info = searchBean.groupMemberInfo;
            if (info != null) {
                ProfileRouter.openProfile(DiscussionGroupMembersActivity.this,
                        info.getUserName(), 125, "");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which the check below treats like any non-positive id: a
        // toast, then finish before any layout is set, so no view field is assigned.
        groupId = getIntent().getLongExtra("groupId", 0);
        if (groupId <= 0) {
            ToastUtil.showToastResWithDuration(R.string.group_profile_msg_get_info_null, 0);
            finish();
            return;
        }

        setContentView(R.layout.activity_discussion_group_members);
        setTitle(getString(R.string.discussion_group_setting_txt_members));
        setBackFinish();

        clearButton = (ImageView) findViewById(R.id.iv_delete);
        emptyText = (TextView) findViewById(R.id.tv_nulldata);
        // The group record is looked up once and handed to the member adapter; onRestart does not
        // fetch it again.
        groupInfo = ((GroupManageView) getPresenter()).getGroupById(groupId);
        membersList = (ListView) findViewById(R.id.lst_discussion_group_members);
        membersList.setOnItemClickListener(this);
        clearButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.et_search_txt);
        searchList = (ListView) findViewById(R.id.lv_searchlist);
        membersAdapter = new GroupMemberAdapter2(this, groupInfo);
        membersList.setAdapter(membersAdapter);
        // Must run before the search setup below, which iterates over members.
        loadMembers();

        //搜索列表初始化
        searchAdapter = new SearchAdapter(this);
        // Each member is wrapped in a SearchBean so the search adapter starts with the whole
        // group.
        List<SearchBean> friends = new ArrayList<>();
        for (GroupMemberInfo groupMemberInfo : members) {
            SearchBean bean = new SearchBean(groupMemberInfo);
            friends.add(bean);
        }
        searchAdapter.setData(friends);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(searchItemClickListener);

        // Touching the results hides the keyboard. Returning false leaves the event to the list,
        // so scrolling and item clicks still work.
        searchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideSoftInput(searchEdit);
                return false;
            }
        });
        searchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                KeyboardUtil.hideSoftInput(searchEdit);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, including after the clear button, brings back the full member list
                // and hides the search list, clear button and empty hint.
                if (TextUtils.isEmpty(s)) {
                    membersList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    membersList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    // A fresh copy of members is passed, so the search works on the list from the
                    // latest loadMembers call, and adding or removing entries in that copy leaves
                    // the field's list as it is.
                    ArrayList<GroupMemberInfo> arrayList = new ArrayList<>(members);
                    searchPresenter.searchMembers(s.toString(), arrayList);
                    searchAdapter.keyWord = s.toString();
                }
            }
        });
    }

    //成员列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from GroupMemberAdapter2, whose item supplies the user name for the profile
        // screen.
        ProfileRouter.openProfile(this, ((GroupMemberAdapter2) parent.getAdapter()).getItem(position).getUserName(), 125, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which switches back to the full
                // member list.
                searchEdit.setText("");
                break;
        }
    }

    /**
     * 加载群成员
     */
    private void loadMembers() {
        //获取群成员数据，刷新列表
        members = (ArrayList<GroupMemberInfo>) ((GroupManageView) getPresenter()).getGroupMembers(groupId);
        membersAdapter.setMembers(members);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新加载成员
        loadMembers();
    }
}
