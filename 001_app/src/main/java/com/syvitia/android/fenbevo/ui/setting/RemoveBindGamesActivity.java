/*
 * Lists the games bound to the account and lets the user remove one. onResume reloads the list
 * from BindGamePresenter's static accessors and toggles between the list and an empty-data layout.
 * The adapter's unbind listener either calls bindGame directly and remembers the game in
 * pendingGame, or, for a restricted account, opens the password verify screen. onBindSuccess
 * removes pendingGame from the shared list and shows the empty layout when nothing remains. Every
 * exit through back finishes with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.RemoveBindGamesAdapter;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.module.account.RegisterModule;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RemoveBindGamesActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout	nullDataLayout;
	private ListView listView;

	/**
	 * Starts empty so the adapter has a list in onCreate; onResume replaces it and hands the same
	 * object to the adapter.
	 */
	List<BindGameInfo> bindGames = new ArrayList<BindGameInfo>();

	private GameInfoBean gameInfo;

	RemoveBindGamesAdapter adapter;

	@Override
	protected final ActivityPresenter createPresenter() {
        return new BindGamePresenter(new BindGamePresenter.BindGameListener() {
			@Override
			public void onBindLoaded() {
			}

			@Override
			public void onLoadError(int errCode) {
			}

			@Override
			public void onBindSuccess() {
				showWaitingDialog(false);

				// pendingGame is the entry the unbind listener recorded just before sending the
				// request.
				bindGames.remove(pendingGame);
				adapter.notifyDataSetChanged();
				if (bindGames.size() <= 0) {
					nullDataLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onBindError(int errCode, long opreatResult, String msg) {
				showWaitingDialog(false);
				final String tips = ErrorMessages.getErrorMessage(errCode);
				ToastUtil.showToast(tips);
			}

			@Override
			public void onUnbindSuccess() {
			}

			@Override
			public void onUnbindFailed() {
			}
        });
	}

	public static void start(Activity activity) {
		final Intent intent = new Intent(activity, RemoveBindGamesActivity.class);
		activity.startActivityForResult(intent, 0x97);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_bind_games);

		setTitle(R.string.me_txt_tiedgame_remove_title);

		setBackClickListener(this);

		nullDataLayout = (LinearLayout)findViewById(R.id.ll_null_data);
		listView = (ListView) findViewById(R.id.lv_list);
		adapter = new RemoveBindGamesAdapter(RemoveBindGamesActivity.this, bindGames);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), false, true, null));

		// The listener is attached only after the adapter exists; it is the field initialised
		// below.
		adapter.listener = unbindListener;
	}

	/**
	 * The result intent carries no extras, and RESULT_OK is returned whether or not anything was
	 * removed.
	 */
	private void finishWithResult() {
		final Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key-down and finishes with a result instead of letting the base class
		// handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finishWithResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
    }

	@Override
	protected void onResume() {
		super.onResume();
		getPresenter();
		gameInfo = BindGamePresenter.getGameInfoBean();
		getPresenter();
		// The list is reloaded on every resume, including when the verify screen finishes and this
		// screen returns to the front.
		bindGames = BindGamePresenter.getBindGameInfos(gameInfo);
		// The adapter and activity share this list object, so later removals in onBindSuccess show
		// up after notifyDataSetChanged.
		adapter.list = bindGames;
		adapter.notifyDataSetChanged();
		if (bindGames.size() <= 0) {
			nullDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			nullDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_title_bar_back:
				finishWithResult();
				break;
		}
	}

	BindGameInfo pendingGame;
	RemoveBindGamesAdapter.OnUnbindListener unbindListener = new RemoveBindGamesAdapter.OnUnbindListener() {
		@Override
		public void onUnbind(BindGameInfo gameInfo) {
			IGGAgent.getInstance().onEvent("04020107");
			getPresenter();
			CoreModuleHolder.getInstance().getRegisterModule();
			// An unrestricted account removes the binding directly with an empty password and
			// operation value 1; a restricted one must confirm through
			// RemoveBindGamesVerifyActivity.
			if (!RegisterModule.isAccountRestricted()) {
				showWaitingDialog(true);
				// Recorded before the request so onBindSuccess knows which entry to drop from the
				// list.
				pendingGame = gameInfo;
				((BindGamePresenter)getPresenter()).bindGame(gameInfo.getGameId(), gameInfo.getGameUserId(), "", 1, gameInfo.getGameName(), "", gameInfo.getSubGameId(), "");
			} else {
				RemoveBindGamesVerifyActivity.start(RemoveBindGamesActivity.this, gameInfo.getGameId(), gameInfo.getGameUserId(), gameInfo.getGameName(), gameInfo.getSubGameId());
			}
		}
	};
}
