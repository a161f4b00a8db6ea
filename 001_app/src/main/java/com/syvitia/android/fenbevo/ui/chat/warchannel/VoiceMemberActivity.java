/*
 * Lets the user pick up to eight other members of a room, plus themselves, and then starts a voice
 * call with them. WarMemberPresenterImpl loads the room's members and hands them back through
 * showMembers, which fills the searchable list and pins the current user into the horizontal
 * selected strip; typing in the search box asks the presenter to filter. Taps in either list move
 * members between the two adapters while selectedCount tracks the total. The title bar's OK button
 * joins the chosen user names with '#' and passes them with the room name to WarVoiceLauncher
 * before closing.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.SearchMemberAdapter;
import com.syvitia.android.fenbevo.adapter.VoiceMemberAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter.WarMemberPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarMemberPresenterImpl;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.MaxWidthRecyclerView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceMemberActivity extends BaseActivity implements View.OnClickListener, WarMemberPresenter.WarMemberView {

    private EditText         searchEdit;
    private WrapRecyclerView    searchList;
    private ImageView promptDelete;
    private ImageView searchIcon;
    private LinearLayout popLayout;
    private MaxWidthRecyclerView selectedList;
    SearchMemberAdapter searchAdapter;
    private VoiceMemberAdapter selectedAdapter;
    /**
     * Starts at 1 because the current user is always in the selection; with a cap of 9 that leaves
     * room for eight others. It counts taps rather than reading selectedAdapter, so both click
     * listeners must keep it in step with every add and remove.
     */
    private int   selectedCount = 1;
    /**
     * Room identifier from the launching Intent; the room id and list type are derived from it,
     * and it is passed on when the call starts.
     */
    private String roomUsername;

    @Override
    protected ActivityPresenter createPresenter() {
        return new WarMemberPresenterImpl(this);
    }

    @Override
    public void onMemberDeleted() {
        // Presenter callback that returns to MainActivity with fragment index 0.
        MainActivity.startWithFragment(this, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        // Only action 1000 is handled, by reloading the member list; other actions are ignored.
        // The subscription starts in onCreate and ends in onFinish.
        WarMemberPresenter presenter = (WarMemberPresenter) getPresenter();
        switch (event.action) {
            case 1000:
                presenter.refresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_member);
        EventBus.getDefault().register(this);
        setTitle(R.string.groupchat_warchannel_title_setofficer);
        findTitleTextById(R.string.btn_ok);
        setTitleRightTextBtnClickListener(this);
        final WarMemberPresenter presenter = (WarMemberPresenter) getPresenter();
        searchEdit = (EditText) findViewById(R.id.auto_textView);
        searchList = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
        promptDelete = (ImageView) findViewById(R.id.iv_prompt_delete);
        searchIcon = (ImageView) findViewById(R.id.id_search_img);
        popLayout = (LinearLayout) findViewById(R.id.ll_pop);
        selectedList = (MaxWidthRecyclerView) findViewById(R.id.lv_hlist);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((TextView) findViewById(R.id.tv_prompt)).setText(R.string.groupchat_warchannel_txt_officertips);
        setBackClickListener(this);
        promptDelete.setOnClickListener(this);
        roomUsername = getIntent().getStringExtra("room_username");
        long roomId = ChatIdUtil.parseRoomId(roomUsername);
        // Names that ChatIdUtil recognises as chat rooms use type 0 and all others
        // SearchMemberAdapter.TYPE_GAMEROOM; the same value goes to the presenter and both
        // adapters so they agree on the list kind.
        int type = ChatIdUtil.isChatRoomId(roomUsername)
                ? 0
                : SearchMemberAdapter.TYPE_GAMEROOM;
        presenter.setType(type);
        presenter.setChannelId(roomId);
        searchAdapter = new SearchMemberAdapter(this);
        searchAdapter.type = type;
        searchAdapter.setItemClickListener(searchItemListener);
        searchList.setAdapter(searchAdapter);
        selectedAdapter = new VoiceMemberAdapter(this);
        selectedAdapter.type = type;
        selectedAdapter.setItemClickListener(selectedItemListener);
        selectedList.setAdapter(selectedAdapter);
        // Loads members only after both adapters exist, since showMembers writes into both of
        // them.
        presenter.refresh();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text passes null to clear the filter and clears searchAdapter.keyword.
                if (TextUtils.isEmpty(editable)) {
                    searchAdapter.keyword = null;
                    presenter.filterMembers(null);
                } else {
                    presenter.filterMembers(editable.toString());
                    searchAdapter.keyword = editable.toString();
                }
            }
        });
        setPresenterActive(false);
    }

    @Override
    protected void onFinish() {
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    /**
     * Logs the same analytics event as the title bar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        IGGAgent.getInstance().onEvent("01080102");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_bar_back) {
            IGGAgent.getInstance().onEvent("01080102");
            finish();
        } else if (v.getId() == R.id.title_bar_right_txt_btn) {
            // Builds the user name list: the current user first, then each selected member other
            // than the current user, every name followed by '#'. For example, current user a with
            // b and c selected gives a#b#c#, and dropping the trailing '#' leaves a#b#c.
            if (selectedCount > 0) {
                List<SearchBean> list = selectedAdapter.getItems();
                StringBuilder adminUserNames = new StringBuilder();
                adminUserNames.append(CoreModuleHolder.getInstance().getAccountModule().getUserName()).append("#");
                for(SearchBean bean:list) {
                    // Blank names and the current user are skipped, so the current user, already
                    // added first, is not repeated.
                    if (!TextUtils.isEmpty(bean.getUserName()) && !bean.getUserName().equals(CoreModuleHolder.getInstance().getAccountModule().getUserName())) {
                        if (bean.isSelected) {
                            adminUserNames.append(bean.getUserName()).append("#");
                        }
                    }
                }
                // Removes the '#' left after the last name.
                if (adminUserNames.length() > 0) {
                    adminUserNames.deleteCharAt(adminUserNames.length() - 1);
                }
                // Without a room name nothing launches and the screen stays open.
                if (!TextUtils.isEmpty(roomUsername)) {
                    WarVoiceLauncher.startWithUserList(this, adminUserNames.toString(), roomUsername);
                    finish();
                }
            }
        } else if (v.getId() == R.id.iv_prompt_delete) {
            // Hides the prompt banner; nothing on this screen shows it again.
            popLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMembers(List<SearchBean> list) {
        // Rebuilds the search list from scratch; the entry matching the logged-in user is marked
        // selected and put into the selected strip, while every entry, including that one and any
        // null entry, still goes into the search list.
        List<SearchBean> newList = new ArrayList<>();
        final String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if (list != null && list.size() > 0) {
            for (SearchBean bean : list) {
                if (bean != null && !TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().equals(userName)) {
                    bean.isSelected = true;
                    selectedAdapter.addMember(bean);
                }
                newList.add(bean);
            }
        }
        searchAdapter.setItems(newList);
    }

    /** 列表项逻辑 */
    BaseListAdapter.OnItemClickListener searchItemListener = new BaseListAdapter.OnItemClickListener() {
        // isSelected is read as the bean's state after the tap: true adds it to the strip, false
        // removes it. Adding a ninth other member pushes selectedCount from 9 to 10, which is over
        // 9, so the add is undone, the search row is deselected and a toast reports the list is
        // full.
        @Override
        public void onItemClick(View view, int position) {
            SearchBean bean = searchAdapter.getItems().get(position);
            switch (view.getId()) {
                case R.id.rl_container:
                    if (bean.isSelected) {
                        selectedCount++;
                        selectedAdapter.addMember(bean);
                        // The scroll target is the search list's size rather than the strip's.
                        selectedList.smoothScrollToPosition(searchAdapter.getItems().size());
                        if (selectedCount > 9) {
                            //超过上限
                            selectedCount--;
                            selectedAdapter.removeMember(bean);
                            searchAdapter.deselect(bean, false);

                            ToastUtil.showToast(R.string.groupchat_warchannel_txt_numfull);
                        }
                    } else {
                        selectedCount--;
                        selectedAdapter.removeMember(bean);
                    }
                    // OK is enabled and the search icon hidden while anyone is selected, and this
                    // is reversed at zero.
                    if (selectedCount > 0) {
                        setTitleRightEnable(true);
                        searchIcon.setVisibility(View.GONE);
                    } else {
                        setTitleRightEnable(false);
                        searchIcon.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            return true;
        }
    };

    BaseListAdapter.OnItemClickListener selectedItemListener = new BaseListAdapter.OnItemClickListener() {
        // Tapping an avatar in the strip removes that member and clears its mark in the search
        // list; the current user's avatar is ignored, so they cannot be removed.
        @Override
        public void onItemClick(View view, int position) {
            SearchBean bean = selectedAdapter.getItems().get(position);
            switch (view.getId()){
                case R.id.img_avatar:
                    String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    if (!TextUtils.isEmpty(bean.getUserName()) && !bean.getUserName().equals(userName)) {
                        if (bean.isSelected) {
                            selectedCount--;
                            selectedAdapter.removeMember(bean);
                            searchAdapter.deselect(bean, false);
                        }
                        if (selectedCount > 0) {
                            setTitleRightEnable(true);
                            searchIcon.setVisibility(View.GONE);
                        } else {
                            setTitleRightEnable(false);
                            searchIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press that is not a repeat finishes the screen directly; super is not called,
        // and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
