/*
 * Shows the user's bound games in a vertical list and the locally known games in a horizontal row,
 * and drives binding through BindGamePresenter. Both lists come from the presenter's static
 * GameInfoBean. buildBindGameList appends a trailing null to a non-empty bound list, and
 * buildGameList dedupes the local games. loadBindGames is called in onCreate and from the wait
 * dialog. Its onBindLoaded callback either refreshes the lists or, when showWaitDialog has set
 * isBinding, opens AutoBindGamesActivity or SkipBindGamesActivity depending on whether unbound
 * games came back. Lists are also refreshed after a successful rebind, on a REFRESH SyncGameEvent
 * and on OK results for request codes 150 and 151.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.BindGameAdapter;
import com.syvitia.android.fenbevo.adapter.GameListAdapter;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.eventbus.model.SyncGameEvent;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我绑定的游戏界面
 *
 */
public class ManualBindGamesActivity extends BaseActivity implements View.OnClickListener {

	private View onlineView;
	private View nullDataView;
	private ListView gameListView;
	private RecyclerView gameRecyclerView;
	private BindGameAdapter bindGameAdapter; // 绑定游戏
	private GameListAdapter gameAdapter; // 全部游戏

	private Button bindButton;
	private Button skipButton;
	private TextView helpTextView; // 绑定帮助
	private TextView showMoreTextView; // 查看更多游戏

	Dialog waitDialog;

	private GameInfoBean gameInfoBean;

	/**
	 * Entry of af_language_iggid at the position of the stored language key, or entry 0 when none
	 * matches; it goes to the bound-games adapter and the help page.
	 */
	private String languageIggId;
	private List<BindGameInfo> bindGameList = new ArrayList<BindGameInfo>();
	private List<GameInfo> gameList = new ArrayList<GameInfo>();

	/** 正在等待绑定数据加载 */
	boolean isBinding = false;
	/** 是否从聊天跳转过来 */
	boolean isChatJump = false;

	/**
	 * Popup opened from the title-bar right button; its item handler dismisses it.
	 */
	private Dialog moreMenuDialog;
	private String[] menuTitles;
	private int[] menuIcons;

	@Override
	protected final ActivityPresenter createPresenter() {
		// In this activity, onUnbindSuccess and onUnbindFailed are called from onBindLoaded while
		// isBinding is true, which happens after showWaitDialog has created waitDialog.
		return new BindGamePresenter(new BindGamePresenter.BindGameListener() {

			@Override
			public void onBindSuccess() {
				showWaitingDialog(false);
				refreshData();
			}

			@Override
			public void onBindError(int errorCode, long gameUserId, String gameName) {
				showWaitingDialog(false);
				// Any other error code shows its mapped message as a toast and leaves the lists as
				// they are.
				if (errorCode == -329) { // 游戏已解绑
					refreshData();
				} else {
					ToastUtil.show(ErrorMessages.getErrorMessage(errorCode));
				}
			}

			@Override
			public void onBindLoaded() {
				// Distinguishes a load started by the wait dialog from the one in onCreate; it is
				// cleared first, so a later load only refreshes.
				if (isBinding) {
					isBinding = false;
					BindGamePresenter presenter = (BindGamePresenter) getPresenter();
					GameInfoBean gameInfoBean = BindGamePresenter.getGameInfoBean();
					// A null or empty unBindGameInfos routes to onUnbindFailed, which opens
					// SkipBindGamesActivity with true; one or more entries route to
					// AutoBindGamesActivity.
					if (gameInfoBean.unBindGameInfos == null || gameInfoBean.unBindGameInfos.size() <= 0) {
						presenter.listener.onUnbindFailed();
					} else {
						presenter.listener.onUnbindSuccess();
					}
				} else {
					refreshData();
				}
			}

			@Override
			public void onLoadError(int errorCode) {
				getPresenter();
				// waitDialog is null when the failing load is the one from onCreate and no wait
				// dialog has been shown.
				if (waitDialog != null) {
					waitDialog.dismiss();
				}
				ToastUtil.showWithDuration(ErrorMessages.getErrorMessage(errorCode), Toast.LENGTH_LONG);
			}

			@Override
			public void onUnbindSuccess() {
				waitDialog.dismiss();
				IggAgent.getInstance().onEvent("04020100");
				AutoBindGamesActivity.startForResult(ManualBindGamesActivity.this, isChatJump);
			}

			@Override
			public void onUnbindFailed() {
				waitDialog.dismiss();
				IggAgent.getInstance().onEvent("04020101");
				SkipBindGamesActivity.start(ManualBindGamesActivity.this, true, isChatJump);
			}
		});
	}

	/**
	 * 开始
	 *
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ManualBindGamesActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 从聊天中开启
	 *
	 * @param context
	 */
	public static void startFromChat(Context context) {
		Intent intent = new Intent(context, ManualBindGamesActivity.class);
		// Read back in onCreate into isChatJump and passed on to the follow-up screens.
		intent.putExtra("is_chat_jump", true);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual_bind_games);

		menuTitles = new String[] { getString(R.string.me_txt_tiedgame_remove_title) };
		menuIcons = new int[] { R.drawable.btn_union_edit_delete_nor };
		isChatJump = getIntent().getBooleanExtra("is_chat_jump", false);

		String language = MingleConfig.getInstance().getString("language", "");
		String[] languageKey = getResources().getStringArray(R.array.language_key);
		String[] iggids = getResources().getStringArray(R.array.af_language_iggid);
		// Stays 0 when the stored language is empty or not among the keys.
		int index = 0;
		for (int i = 0; i < languageKey.length; i++) {
			if (languageKey[i].equals(language)) {
				index = i;
				break;
			}
		}
		languageIggId = iggids[index];

		setTitle(R.string.me_txt_tiedgame_title);
		// The right title-bar image opens the popup menu handled in onClick.
		titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_more);
		titleBar.setTitleRightImageBtnClickListener(this);
		titleBar.setBackClickFinish(this);

		// 加载数据
		onlineView = findViewById(R.id.ll_online);
		nullDataView = findViewById(R.id.ll_null_data);
		// 绑定游戏界面
		bindButton = (Button) findViewById(R.id.btn_bind);
		bindButton.setOnClickListener(this);
		// 游戏帮助
		helpTextView = (TextView) findViewById(R.id.tv_tiedgame_help);
		helpTextView.setOnClickListener(this);
		// 查看更多
		showMoreTextView = (TextView) findViewById(R.id.tv_showmore);
		showMoreTextView.setOnClickListener(this);
		// 绑定列表
		gameListView = (ListView) findViewById(R.id.lv_list);
		// 加载/更新数据
		getPresenter();
		// The cached bean fills both lists first; loadBindGames further down reports through
		// onBindLoaded, which refreshes them.
		gameInfoBean = BindGamePresenter.getGameInfoBean();
		bindGameList = buildBindGameList(gameInfoBean);
		// 显示绑定游戏
		if (bindGameList.size() > 0) {
			nullDataView.setVisibility(View.GONE);
			gameListView.setVisibility(View.VISIBLE);
		} else {
			nullDataView.setVisibility(View.VISIBLE);
			gameListView.setVisibility(View.GONE);
		}
		// 重绑
		bindGameAdapter = new BindGameAdapter(this, bindGameList);
		gameListView.setAdapter(bindGameAdapter);
		gameListView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), false, true, null));
		bindGameAdapter.listener = bindGameListener;
		// The adapter receives the language-dependent id, not a game's own id.
		bindGameAdapter.gameId = languageIggId;

		GameInfoBean gameInfoBean = this.gameInfoBean;

		// 所有游戏
		gameRecyclerView = (RecyclerView) findViewById(R.id.lv_game_list);
		gameList = buildGameList(gameInfoBean);
		gameAdapter = new GameListAdapter(this, gameList);
		gameAdapter.gameClickListener = gameItemListener;
		gameRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		gameRecyclerView.setAdapter(gameAdapter);

		// 从服务器是否获取到游戏数据
		if (gameList.size() <= 0) {
			isBinding = false;
		}
		((BindGamePresenter) getPresenter()).loadBindGames();
		onlineView.setVisibility(View.VISIBLE);
		// Paired with the unregister in onDestroy; only REFRESH events act.
		EventBus.getDefault().register(this);
	}

	private List<BindGameInfo> buildBindGameList(GameInfoBean gameInfoBean) {
		getPresenter();
		List<BindGameInfo> bindGameList = BindGamePresenter.getBindGameInfos(gameInfoBean);
		// Only a non-empty list gets the trailing null, so an empty result stays empty and shows
		// the no-data view; for example, two bound games give a list of size 3.
		if (bindGameList.size() > 0) {
			bindGameList.add(null);
		}
		return bindGameList;
	}

	private List<GameInfo> buildGameList(GameInfoBean gameInfoBean) {
		getPresenter();
		List emptyList = new ArrayList<>();
		// 没有本地游戏时传入空列表
		return BindGamePresenter.dedupeByItemId(gameInfoBean != null && gameInfoBean.loationGameInofs != null
				&& gameInfoBean.loationGameInofs.size() > 0 ? gameInfoBean.loationGameInofs : emptyList);
	}

	/**
	 * 刷新数据
	 */
	void refreshData() {
		// 更新已绑定游戏
		getPresenter();
		gameInfoBean = BindGamePresenter.getGameInfoBean();
		bindGameList = buildBindGameList(gameInfoBean);
		if (bindGameList.size() > 0) {
			nullDataView.setVisibility(View.GONE);
			gameListView.setVisibility(View.VISIBLE);
		} else {
			nullDataView.setVisibility(View.VISIBLE);
			gameListView.setVisibility(View.GONE);
		}
		// The bound list is always replaced, even when its contents are unchanged.
		bindGameAdapter.list = bindGameList;
		bindGameAdapter.notifyDataSetChanged();

		// 更新全部游戏
		List<GameInfo> gameList = buildGameList(gameInfoBean);
		// The all-games row is replaced only when the count changes; a new list of the same length
		// with different items leaves the adapter as it is.
		if (gameList != null && gameList.size() != this.gameList.size()) {
			this.gameList = gameList;
			gameAdapter.list = this.gameList;
			gameAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 绑定等待
	 */
	private void showWaitDialog() {
		// Each call inflates a new dialog and replaces waitDialog. The load callbacks dismiss
		// whichever dialog is current.
		View view = View.inflate(this, R.layout.dialog_bind_games_wait, null);
		// Each call inflates a new dialog and overwrites the waitDialog reference.
		waitDialog = DialogUtils.createFullScreenDialog(this, view, false);
		skipButton = (Button) waitDialog.findViewById(R.id.skip);
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the flag makes the pending onBindLoaded only refresh the lists instead
				// of opening the next screen.
				isBinding = false;
				waitDialog.dismiss();
			}
		});
		skipButton.setText(getString(R.string.btn_cancel));
		skipButton.setVisibility(View.VISIBLE);
		// The back key and outside touches cannot close it; only the cancel button or a load
		// callback dismisses it.
		waitDialog.setCancelable(false);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.show();

		// Set before the load starts, so that onBindLoaded takes the routing branch.
		isBinding = true;
		((BindGamePresenter) getPresenter()).loadBindGames();
	}

	/**
	 * 绑定游戏
	 */
	BindGameAdapter.GameBindListener bindGameListener = new MyOnBindGameListener();

	private class MyOnBindGameListener implements BindGameAdapter.GameBindListener {

		@Override
		public void onRefreshClick(BindGameInfo bindGameInfo) {
			// Rebinds with the game's stored ids, name and icon, 2 as the fourth argument and
			// empty strings for the other two text arguments; success refreshes through
			// onBindSuccess.
			IggAgent.getInstance().onEvent("04020106");
			((BindGamePresenter) getPresenter()).bindGame(bindGameInfo.getGameId(), bindGameInfo.getGameUserId(), "", 2, bindGameInfo.getGameName(),
					bindGameInfo.getGameIcon(), bindGameInfo.getSubGameId(), "");
		}

		@Override
		public void onBindClick() {
			IggAgent.getInstance().onEvent("04020111");
			showWaitDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 150 and 151 both refresh only on RESULT_OK; other codes and cancelled
		// results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 150) {
				refreshData();
			} else if (requestCode == 151) {
				refreshData();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Handled apart from the switch below, which has no case for this id.
		if (view.getId() == R.id.title_bar_right_btn) {
			moreMenuDialog = PopMenu.showAboveView(view, new IconMenuAdapter(getApplicationContext(), menuTitles, menuIcons),
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							moreMenuDialog.dismiss();
							// The menu has one title, so position 0 is the only item.
							switch (position) {
							case 0: // 删除一个绑定游戏
								RemoveBindGamesActivity.start(ManualBindGamesActivity.this);
								break;
							}
						}
					}, 0);
		}
		switch (view.getId()) {
		case R.id.btn_bind: // 绑定游戏
			IggAgent.getInstance().onEvent("04020111");
			showWaitDialog();
			break;
		case R.id.tv_tiedgame_help: // 绑定帮助
			String accountHelp = getString(R.string.setting_txt_faq);
			// The help page URL carries languageIggId as its query parameter.
			BrowserWebActivity.start(this, accountHelp, "http://help.example/help/?g_id=" + languageIggId, true,
					false);
			break;
		case R.id.tv_showmore: // 查看更多
			SkipBindGamesActivity.start(this, false, isChatJump);
			break;
		}
	}

	/**
	 * 一个游戏item的响应
	 */
	GameListAdapter.OnGameClickListener gameItemListener = new GameListAdapter.OnGameClickListener() {
		@Override
		public void onGameClick(GameInfo gameInfo) {
			// Tapping any game opens the same screen as "show more", with false as the first flag.
			SkipBindGamesActivity.start(ManualBindGamesActivity.this, false, isChatJump);
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SyncGameEvent event) {
		// Only REFRESH updates the lists; other values are ignored.
		switch (event) {
		case REFRESH:
			// 刷新UI
			refreshData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the bus from delivering SyncGameEvent to this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
