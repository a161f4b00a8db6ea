/*
 * Shows a game room's members in a list and lets the user narrow it with a search box; the
 * presenter does the loading and filtering and hands lists back through showMembers,
 * onSearchResult and onMembersChanged. The room id and a mode flag come from intent extras and
 * must reach the presenter before the first load. In flag 3 the screen asks the user to pick a
 * spokesman, and leaving submits the choice and waits for onUnionActionResult before closing. The
 * activity listens for UnionEvent between registering in onCreate and unregistering in onFinish,
 * and reloads the list when one arrives.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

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
import com.syvitia.android.fenbevo.ui.gameroom.member.GameRoomMemberPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.member.impl.GameRoomMemberPresenterImpl;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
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

public class GameRoomMemberCheckActivity extends BaseActivity implements View.OnClickListener, GameRoomMemberPresenter.GameRoomMemberView{

	private EditText searchInput;
	private WrapRecyclerView searchList;
	private boolean loading = true;
	private boolean isSelect = false;
	private TextView promptView;
	CheckableMemberAdapter memberAdapter;

	@Override
	protected ActivityPresenter createPresenter() {
		return new GameRoomMemberPresenterImpl(this);
	}

	@Override
	protected boolean isSkinEnabled() {
		return false;
	}

	@Override
	public int getStatusBarColor() {
		return R.color.waitimemeet_status_bar;
	}

	/**
	 * Starts with request code 31 so the calling activity gets a result back. The union_flag extra
	 * is always 3 and select_flag is always true here, so a screen opened this way always takes
	 * the spokesman path.
	 */
	public static void start(Activity activity, long unionId, int flag) {
		Intent intent = new Intent(activity,
				GameRoomMemberCheckActivity.class);
		intent.putExtra("chat_union_id", unionId).putExtra("union_flag", 3).putExtra("select_flag",true);
		activity.startActivityForResult(intent,31);
	}

	public void openMain() {
		MainActivity.startWithFragment(this, 0);
	}

	/**
	 * Runs on the main thread because the reload ends in adapter updates. Only action 1000
	 * triggers a reload; any other action is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UnionEvent event) {
		GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
		switch (event.action) {
			case 1000:
				presenter.refreshMember();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union_member);
		// Pairs with the unregister in onFinish; until this runs, no UnionEvent reaches this
		// activity.
		EventBus.getDefault().register(this);

		GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
		searchInput = (EditText) findViewById(R.id.auto_textView);
		searchList = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
		promptView = (TextView) findViewById(R.id.tv_prompt);

		searchList.setLayoutManager(new LinearLayoutManager(this));

		setBackClickListener(this);
		// Missing extras fall back to room id 0, flag 1 and no selection, and flag 1 hides the
		// spokesman prompt.
		long unionId = getIntent().getLongExtra("chat_union_id", 0);
		int memberFlag = getIntent().getIntExtra("union_flag", 1);
		isSelect = getIntent().getBooleanExtra("select_flag",false);
		// Both values must be on the presenter before refreshMember below, or the first load would
		// not target this room.
		presenter.setRoomId(unionId);
		presenter.setFlag(memberFlag);

		memberAdapter = new CheckableMemberAdapter(this);
		memberAdapter.type = CheckableMemberAdapter.TYPE_GAMEROOM;
		memberAdapter.setItemClickListener(itemListener);

		// flag 3: picking the game room's spokesman
		if (memberFlag == 3) {
			promptView.setVisibility(View.VISIBLE);
			promptView.setText(R.string.group_meeting_txt_setspokesman);
		} else {
			promptView.setVisibility(View.GONE);
		}
		searchList.setAdapter(memberAdapter);

		// Only flag 3 changes the title bar colour and title; other flags keep the defaults from
		// BaseActivity.
		if (memberFlag == 3) {
			titleBar.setTitleBarResId(R.color.waitimemeet_status_bar);
			setTitle(R.string.group_meeting_btn_setspokesman);
		}
		// The first load runs before the text watcher is attached, so it lists all members rather
		// than a filtered set.
		presenter.refreshMember();
		loading = false;

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including clearing the box to empty, which lists every member
				// again.
				String key = s.toString();
				((GameRoomMemberPresenter) getPresenter()).filterMembers(key);
				memberAdapter.keyword = key;
			}
		});

		setPresenterActive(false);
	}

	@Override
	protected void onFinish() {
		// Unregisters before the base class finishes, so no event is delivered to a closing
		// activity.
		EventBus.getDefault().unregister(this);
		super.onFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_title_bar_back:
				goBack();
				break;
		}
	}

	/**
	 * In flag 3 with a logged-in user, the activity stays open while the spokesman is submitted.
	 * onUnionActionResult then finishes it whether the submit worked or not. Without a login it
	 * shows a failure toast and closes at once.
	 */
	private void goBack() {
		GameRoomMemberPresenter presenter = (GameRoomMemberPresenter) getPresenter();
		if (presenter.getFlag() == 3) {
			if (checkLogin(false)) {
				showProgressRes(R.string.msg_operating, true);
				presenter.submitMemberChanges();
				return;
			} else {
				ToastUtil.showToast(R.string.group_meeting_msg_setfail);
			}
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means holding the key down calls goBack only once, not once per
		// repeat, so the spokesman is not submitted several times.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
		}
		return false;
	}

	public void onSearchResult(List<SearchBean> data) {
		showWaitingDialog(false);
		memberAdapter.setItems(data);
		// When the box is empty, the filtered result just shown is replaced by a full reload from
		// the presenter.
		if (TextUtils.isEmpty(searchInput.getText().toString())) {
			((GameRoomMemberPresenter) getPresenter()).refreshMember();
		}
	}

	@Override
	public void showMembers(List<SearchBean> data) {
		showWaitingDialog(false);
		memberAdapter.setItems(data);
	}

	/**
	 * The list reloaded after a removal shows like any other load.
	 */
	@Override
	public void onMembersChanged(List<SearchBean> data) {
		showMembers(data);
	}

	/**
	 * The room is gone, so there is nobody left to pick.
	 */
	@Override
	public void onRoomDismissed() {
		finish();
	}

	@Override
	public void onUnionActionResult(int result) {
		showWaitingDialog(false);
		// 0 counts as success. Any other value shows the failure toast first, and both paths close
		// the screen.
		if (result == 0) {
			finish();
		} else {
			ToastUtil.showToast(R.string.group_meeting_msg_setfail);
			finish();
		}
	}

	/**
	 * Row clicks do nothing here. onItemLongClick returns false, so the long click is not
	 * consumed.
	 */
	BaseListAdapter.OnItemClickListener itemListener =
	new BaseListAdapter.OnItemClickListener() {
		@Override public void onItemClick(View view, int position) {

		}

		@Override public boolean onItemLongClick(int position) {
			return false;
		}
	};
}
