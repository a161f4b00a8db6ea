/*
 * Shows the top-level list of bindable games and runs the same bind flow as
 * ShowAllBindGamesActivity. onCreate takes the GameInfoBean and the rows built from it from
 * BindGamePresenter. If there are no rows it shows an empty-state view, and it decides whether the
 * title-bar button may leave without asking. A group click opens ShowAllBindGamesActivity for that
 * game item. An install click sets selectedGame and opens the game's protocol URI, and the
 * AuthResult posted back over EventBus then starts bindGame.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.authlib.AuthResult;
import com.syvitia.android.fenbevo.adapter.GameInfoAdapter;
import com.syvitia.android.fenbevo.model.GameInfoData;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkipBindGamesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Besides the chat-jump flag, this is the only launch extra. It selects the title and the
     * adapter's showNoMoreHeader.
     */
    public static String EXTRA_SHOW_TOP_TXT = "is_show_top_txt";

    private ListView listView;
    private GameInfoAdapter adapter;

    private List<GameInfoData> gameInfoDataList;
    /**
     * Checked for null before its bound-games list is read.
     */
    private GameInfoBean gameInfoBean;
    /**
     * When true, the title-bar button closes the screen at once instead of asking first.
     */
    private boolean canFinishDirectly = false;
    private boolean isChatJump = false;

    /**
     * showTopTxt switches between the two title strings and turns the adapter's top header on or
     * off.
     */
    public static void start(Context context, boolean showTopTxt, boolean isChatJump) {
        Intent intent = new Intent(context, SkipBindGamesActivity.class);
        intent.putExtra(EXTRA_SHOW_TOP_TXT, showTopTxt);
        intent.putExtra("is_chat_jump", isChatJump);
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Reacts like the listener in ShowAllBindGamesActivity, except that a successful bind
        // finishes only this screen.
        return new BindGamePresenter(new BindGamePresenter.BindGameListener() {
            @Override
            public void onBindSuccess() {
                showWaitingDialog(false);
                ToastUtil.showToastRes(R.string.me_err_tiedgame_success);
                finish();
            }

            @Override
            public void onBindError(int errorCode, long subError, String errorMsg) {
                showWaitingDialog(false);
                // For errorCode -328, subError 0 shows the plain message and 1 to 3 build a
                // confirmation text. Any other subError shows nothing after the wait dialog
                // closes.
                if (errorCode == -328) {
                    String builtMsg = "";
                    if (subError == 0L) {
                        ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
                    } else if (subError == 1L) {
                        builtMsg = getResources().getString(R.string.me_err_connected, errorMsg);
                    } else if (subError == 2L) {
                        builtMsg = getResources().getString(R.string.me_err_connected , getResources().getString(R.string.me_err_yibangding_facebook));
                    } else if (subError == 3L) {
                        builtMsg = getResources().getString(R.string.me_err_connected , getResources().getString(R.string.me_err_yibangding_google));
                    }
                    if (!TextUtils.isEmpty(builtMsg)) {
                        DialogUtils.createNoticeDialog(SkipBindGamesActivity.this,
                                builtMsg, R.string.me_btn_continue, R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Continue repeats the bind for the saved selectedGame and
                                        // authResult, passing 3 in place of the 0 used by the
                                        // first attempt.
                                        showProgressRes(R.string.me_txt_tiedgame_loading, true);
                                        ((BindGamePresenter) getPresenter()).bindGame(selectedGame.getGameId(), authResult.userAccountId, authResult.token, 3
                                                , selectedGame.getGameName(), selectedGame.getGameIcon(), selectedGame.getSubGameId(), authResult.gameId);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                } else {
                    ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
                }

            }

            // Loading and unbind reports are ignored here.
            @Override
            public void onBindLoaded() {

            }

            @Override
            public void onUnbindSuccess() {

            }

            @Override
            public void onUnbindFailed() {

            }

            @Override
            public void onLoadError(int errCode) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bind_games);
        isChatJump = getIntent().getBooleanExtra("is_chat_jump", false);
        boolean showTopTxt = getIntent().getBooleanExtra(EXTRA_SHOW_TOP_TXT, false);
        // The title changes with the same flag that controls the adapter header.
        if(showTopTxt){
            setTitle(R.string.me_txt_tiedgame_title);
        }else{
            setTitle(R.string.me_txt_tiedgame_list);
        }
        setBackFinish();

        View nullData = findViewById(R.id.ll_null_data);
        gameInfoBean = ((BindGamePresenter) getPresenter()).getGameInfoBean();
        // Rows come ready-built from the presenter rather than being merged here as on the item
        // screen.
        gameInfoDataList = ((BindGamePresenter) getPresenter()).buildGameInfoList(gameInfoBean);

        listView = (ListView)findViewById(R.id.lv_list);
        adapter = new GameInfoAdapter(this, gameInfoDataList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), false, true, null));

        adapter.gameActionListener = itemListener;
        adapter.showNoMoreHeader = showTopTxt;
        // showAllEnabled is set only on this screen, not on the item screen.
        adapter.showAllEnabled = true;
        // Leaving without the skip confirmation is allowed once a game is bound or nothing can be bound
        if (null != gameInfoBean && gameInfoBean.bindGameInfos.size() > 0) {
            canFinishDirectly = true;
        }
        // An empty list swaps in the empty-state view and also allows leaving directly. Example:
        // no bound games and two rows means the button asks first, while one bound game or zero
        // rows lets it finish at once.
        if (gameInfoDataList.size() <= 0) {
            nullData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            canFinishDirectly = true;
        } else {
            nullData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // Registered after setup; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    GameInfoAdapter.GameActionListener itemListener = new GameInfoAdapter.GameActionListener() {
        @Override
        public void onOwnChildClick(GameInfo gameInfo) {
            // Opens the item screen titled with the game's name and filtered by its item id. Both
            // header switches are off and the chat flag is passed on.
            ShowAllBindGamesActivity.start(SkipBindGamesActivity.this, gameInfo.getGameName(), gameInfo.getGameItemId()
                    , false, false, isChatJump);
        }

        @Override
        public void onInstallClick(GameInfo gameInfo) {
            // Logs one of two analytics events depending on how the screen was reached.
            if (isChatJump) {
                IGGAgent.getInstance().onEvent("04020554");
            } else {
                IGGAgent.getInstance().onEvent("04020102");
            }
            // Stored before the URI is opened, so the AuthResult that follows can find the game.
            selectedGame = gameInfo;
            // The game opens only when the installed version code is at least supportVersion;
            // otherwise the version toast names the game.
            if (selectedGame.getSupportVersion() <= ((BindGamePresenter) getPresenter()).getInstalledVersionCode(selectedGame.getGamePkg())) {
                try {
                    Uri uri = Uri.parse(selectedGame.getGamePro());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra("RES_IGG_ID", getString(R.string.me_txt_tiedgame_id));
                    intent.putExtra("RES_AUTH_LABEL", getString(R.string.me_txt_tiedgame_auth));
                    intent.putExtra("RES_AUTH_CONTENT", getString(R.string.me_txt_tiedgame_auth_1));
                    intent.putExtra("RES_AUTH_BUTTON", getString(R.string.me_btn_tiedgame_auth));
                    intent.putExtra("RES_AUTH_WAITTING", getString(R.string.me_txt_tiedgame_loading));
                    intent.putExtra("RES_AUTH_CANCEL", getString(R.string.btn_cancel));
                    // Throws if no activity handles the URI, which the catch turns into the
                    // protocol-error toast.
                    startActivity(intent);
                } catch (Exception exception) {
                    ToastUtil.showToast(getString(R.string.me_err_tiedgame_protocolerror));
                }
            } else {
                ToastUtil.showToast(getString(R.string.me_txt_tiedgame_version, selectedGame.getGameName()));
            }
        }

        @Override
        public void onDownloadClick(GameInfo gameInfo) {
            // Confirms, then opens the store with the game's package and download URL.
            DialogUtils.createNoticeResDialog(SkipBindGamesActivity.this,
                    R.string.me_txt_tiedgame_googleplay, R.string.common_download, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClipboardUtils.openStore(SkipBindGamesActivity.this, gameInfo.getGamePkg(), gameInfo.getGameDownloadUrl());
                        }
                    }, null).show();
        }
    };
    /**
     * Saved by a successful auth event and used only by the retry dialog's continue button.
     */
    AuthResult authResult;
    GameInfo selectedGame;
    /**
     * If ShowAllBindGamesActivity is open on top of this screen, both receive each AuthResult.
     * Each acts only if its own selectedGame was set by an install click on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthResult event) {
        if (null != event && selectedGame != null) {
            switch (event.errorCode) {
                case -1:
                    showWaitingDialog(false);
                    break;
                case 0:
                    authResult = event;
                    showProgressRes(R.string.me_txt_tiedgame_loading, true);
                    ((BindGamePresenter) getPresenter()).bindGame(selectedGame.getGameId(), event.userAccountId, event.token, 0
                            , selectedGame.getGameName(), selectedGame.getGameIcon(), selectedGame.getSubGameId(), event.gameId);
                    break;
                case 1:
                    showWaitingDialog(false);
                    ToastUtil.showToast(getString(R.string.me_err_tiedgame_logout));
                    break;
                default:
                    showWaitingDialog(false);
                    ToastUtil.showToast(getString(R.string.me_err_tiedgame_serverbusy));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right_txt_btn:
                // Leaves without the skip confirmation when onCreate set canFinishDirectly.
                if(canFinishDirectly){
                    finish();
                }else{
                    DialogUtils.createNoticeResDialog(this, R.string.me_txt_tiedgame_skip, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SkipBindGamesActivity.this.finish();
                        }
                    }, null).show();
                }
                break;
        }
    }

    /**
     * This static accessor exposes an instance's chat-jump flag to code that holds the instance.
     */
    public static boolean isChatJump(SkipBindGamesActivity a) {
        return a.isChatJump;
    }
}
