/*
 * Shows the members of a union chat room in a searchable list and, when opened with flag 3, lets
 * the user pick spokespersons, applying the choice when the user leaves. onCreate reads the room
 * id, flag and select mode from the intent, passes them to the presenter and starts loading. The
 * presenter answers through the UnionManageCallback methods: onLoadMembers and onSearchResult fill
 * the adapter, and onManageError, onRemoveMemberResult and onManageDone report operations. The
 * activity registers on the default EventBus in onCreate and unregisters in onFinish, reloading
 * members when a UnionEvent with action 1000 arrives.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.CheckableMemberAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.union.contract.UnionManageView;
import com.syvitia.android.fenbevo.ui.union.presenter.UnionMemberPresenter;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnionMemberCheckActivity extends BaseActivity implements View.OnClickListener, UnionManageView.UnionManageCallback {
    CheckableMemberAdapter adapter;
    private boolean          initializing = true;
    private boolean          isSelect = false;
    private EditText         searchInput;
    private WrapRecyclerView recyclerView;
    private TextView promptView;
    /**
     * Plain clicks do nothing, and a long click returns true so it is reported as consumed.
     */
    BaseListAdapter.OnItemClickListener itemListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public final void onItemClick(View view, int position) {

        }

        @Override
        public final boolean onItemLongClick(int position) {
            return true;
        }
    };

    /**
     * Opens this screen for a result with request code 31, in select mode and with union_flag 3,
     * which onCreate turns into the spokesperson prompt and title.
     */
    public static void start(Activity context, long unionId, int flag) {
        Intent intent = new Intent(context, UnionMemberCheckActivity.class);
        intent.putExtra("chat_union_id", unionId);
        intent.putExtra("union_flag", 3);
        intent.putExtra("select_flag",true);
        context.startActivityForResult(intent, 31);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new UnionMemberPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_union_member);
        EventBus.getDefault().register(this);
        UnionManageView presenter = (UnionManageView)getPresenter();

        searchInput = (EditText)findViewById(R.id.auto_textView);
        recyclerView = (WrapRecyclerView)findViewById(R.id.lv_searchlist);
        promptView = (TextView) findViewById(R.id.tv_prompt);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        titleBar.setBackClickListener(this);

        // Missing extras fall back to room id 0, flag 1 and select mode off.
        long roomId = getIntent().getLongExtra("chat_union_id", 0);
        int flag = getIntent().getIntExtra("union_flag", 1);
        isSelect = getIntent().getBooleanExtra("select_flag",false);
        // Room and flag must reach the presenter before loadManageData below, since the load and
        // later goBack depend on them.
        presenter.selectRoom(roomId);
        presenter.setManageFlag(flag);

        adapter = new CheckableMemberAdapter(this);
        adapter.type = 0;
        adapter.setItemClickListener(itemListener);
        // Only flag 3 shows the spokesperson prompt; any other flag hides it.
        if (flag == 3){
            promptView.setVisibility(View.VISIBLE);
            promptView.setText(R.string.group_meeting_txt_setspokesman);
        }else {
            promptView.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(adapter);
            // Titles are changed only in select mode; for a flag other than 3 a right-hand OK
            // button is added but starts disabled.
            if (isSelect){
                if (flag == 3){
                    titleBar.setTitleBarResId(R.color.waitimemeet_status_bar);
                    setTitle(R.string.group_meeting_btn_setspokesman);
                }else {
                    setTitle(R.string.chat_group_title_choosemember);
                    titleBar.setTitleRightTextRes(R.string.btn_ok);
                    titleBar.setTitleRightTextBtnClickListener(this);
                    titleBar.setTitleRightEnable(false);
                }
            }
        presenter.loadManageData();
        initializing = false;
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Every edit sends the full text both to the presenter and to the adapter's
                // keyword.
                String content = s.toString();
                UnionManageView presenter = (UnionManageView)getPresenter();
                presenter.setUnionNotice(content);
                adapter.keyword = content;
            }
        });

        setPresenterActive(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        UnionManageView presenter = (UnionManageView)getPresenter();
        switch (event.action) {
            // Action 1000 reloads the member list; every other action is ignored here.
            case 1000:
                presenter.loadManageData();
                break;
            default:
                break;
        }
    }
    @Override
    protected final void onFinish() {
        // Pairs with the register call in onCreate so the bus no longer delivers events to a
        // finishing activity.
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The title bar back button goes through goBack, the same path as the hardware back key.
        if (R.id.rl_title_bar_back == v.getId()) {
            goBack();
        }
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.waitimemeet_status_bar;
    }

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onLoadMembers(List<SearchBean> items) {
        // Hides the waiting dialog before the list is refilled.
        showWaitingDialog(false);
        adapter.setItems(items);

        // When the search box is empty after a load, the presenter is asked to resetManage.
        String keyword = searchInput.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            ((UnionManageView)getPresenter()).resetManage();

        }
    }

    @Override
    public final void onSearchResult(List<SearchBean> items) {
        showWaitingDialog(false);
        adapter.setItems(items);
    }

    @Override
    public final void onAddMemberResult(int code, AddChildChatRoomMemberResponse result) {
    }

    @Override
    public final void onManageError(int code) {
        showWaitingDialog(false);
        // Both outcomes close the screen; a nonzero code shows the failure toast first.
        if (code == 0) {
            finish();
        } else {
            ToastUtil.showResId(R.string.group_meeting_msg_setfail);
            finish();
        }
    }

    @Override
    public final void onRemoveMemberResult(int code, Long userId) {
        showWaitingDialog(false);
        if (code == 0) {
            // On success a UnionEvent with action 1002 is posted so other subscribers can react,
            // then a success toast is shown and the screen closes; on failure it stays open with
            // an error toast.
            UnionEvent event = new UnionEvent();
            event.action = 1002;
            EventBus.getDefault().post(event);
            ToastUtil.showResId(R.string.group_profile_txt_trsuccesstips);
        finish();
        } else {
            ErrorMessages.tryShowErrorToast(code);
        }
    }

    @Override
    public final void onManageDone() {
        // Once the management change is applied, MainActivity is opened with fragment index 0.
        MainActivity.startWithFragment(this, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back, with repeat count 0, runs goBack, so holding the key does
        // not repeat it; super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }
    /**
     * With flag 3 and a passing checkLogin(false), a progress dialog is shown and applyManage runs
     * without finishing, leaving the outcome to onManageError or onManageDone. If the login check
     * fails, a failure toast is shown and the screen closes. Any other flag closes the screen
     * directly.
     */
    private void goBack(){
        UnionManageView presenter = (UnionManageView)getPresenter();
        if (presenter.getFlag() == 3) {
            if (checkLogin(false)) {
                showProgressRes(R.string.msg_operating,true);
                presenter.applyManage();
                return;
            }
            ToastUtil.showResId(R.string.group_meeting_msg_setfail);
        }
        finish();
    }
}
