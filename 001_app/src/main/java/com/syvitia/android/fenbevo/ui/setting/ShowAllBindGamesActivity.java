/*
 * Lists the games that belong to one game item and binds the user's account to one of them.
 * onCreate takes the presenter's GameInfoBean and the locally stored game records for the item,
 * and merges them into rows of three kinds: unbound, bound and to-download. A GameInfoAdapter then
 * shows those rows. An install click stores the game in selectedGame and opens its protocol URI.
 * The AuthResult that comes back over EventBus starts BindGamePresenter.bindGame, whose listener
 * reports success or error. selectedGame and authResult carry state between these steps, so an
 * auth event only acts after an install click, and the retry dialog reuses the first attempt's
 * values.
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
import com.syvitia.android.fenbevo.model.GameInfoType;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects to be launched through start() so the title, item id and flag extras are present;
 * onCreate reads each one with a default of null or false.
 */
public class ShowAllBindGamesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by start() and onCreate. The chat-jump flag uses the literal
     * "is_chat_jump" instead, which must be spelled the same in both places.
     */
    public static String EXTRA_SHOW_TOP_TXT = "is_show_top_txt";
    public static String EXTRA_SHOW_LETTER_TOP_TXT = "is_show_letter_top_txt";
    public static String EXTRA_SHOW_TITLE_TXT = "show_title_txt";
    public static String EXTRA_SHOW_GAMEITEM_ID_TXT = "show_gameitem_id_txt";

    private ListView listView;
    private GameInfoAdapter adapter;

    private List<GameInfoData> gameInfoDataList;
    private String gameItemId;
    private boolean canFinishDirectly = false;
    /**
     * Taken from the launch extra; on this screen it only chooses which analytics event an install
     * click logs.
     */
    private boolean isChatJump = false;

    /**
     * title goes to the title bar and gameItemId selects which games are listed. The two booleans
     * become the adapter's showNoMoreHeader and showSupportHeader switches.
     */
    public static void start(Context context, String title, String gameItemId, boolean showTopTxt, boolean showLetterTopTxt, boolean isChatJump) {
        Intent intent = new Intent(context, ShowAllBindGamesActivity.class);
        intent.putExtra(EXTRA_SHOW_TITLE_TXT, title);
        intent.putExtra(EXTRA_SHOW_GAMEITEM_ID_TXT, gameItemId);
        intent.putExtra(EXTRA_SHOW_TOP_TXT, showTopTxt);
        intent.putExtra(EXTRA_SHOW_LETTER_TOP_TXT, showLetterTopTxt);
        intent.putExtra("is_chat_jump", isChatJump);
        context.startActivity(intent);
    }

    /**
     * The listener turns bind outcomes into UI. Only bind success and bind error do anything here.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        BindGamePresenter presenter = new BindGamePresenter(new BindGamePresenter.BindGameListener() {
            @Override
            public void onBindSuccess() {
                showWaitingDialog(false);
                ToastUtil.showToastRes(R.string.me_err_tiedgame_success);
                // Finishes every SkipBindGamesActivity on the stack before finishing itself, so a
                // successful bind from this screen also closes the list screen that opened it.
                ActivityStack.getInstance().finishActivitiesOf(SkipBindGamesActivity.class);
                finish();
            }

            @Override
            public void onBindError(int errorCode, long subError, String errorMsg) {
                showWaitingDialog(false);
                // For errorCode -328 the subError chooses the reaction. 0 shows the generic
                // message for the code. 1 inserts the server's errorMsg into a confirmation text,
                // and 2 and 3 insert a fixed account-type string. Any other subError leaves
                // builtMsg empty, so nothing happens beyond closing the wait dialog.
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
                    // Only the subError 1 to 3 branches reach the dialog; the generic-message
                    // branch and unknown subErrors skip it.
                    if (!TextUtils.isEmpty(builtMsg)) {
                        DialogUtils.createNoticeDialog(ShowAllBindGamesActivity.this,
                                builtMsg, R.string.me_btn_continue, R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Repeats the bind for the same game, passing 3 where the
                                        // first attempt passed 0. It relies on selectedGame and
                                        // authResult still holding the failed attempt's values; a
                                        // later install click or auth event would replace them.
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

            // Loading and unbind reports from the presenter are ignored by this screen.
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
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bind_games);
        isChatJump = getIntent().getBooleanExtra("is_chat_jump", false);
        String gameName = getIntent().getStringExtra(EXTRA_SHOW_TITLE_TXT);
        setTitle(gameName);
        setBackFinish();

        // If the extra is missing this is null. It is later passed to equals on each game's item
        // id, so a null item id matches no game there.
        gameItemId = getIntent().getStringExtra(EXTRA_SHOW_GAMEITEM_ID_TXT);
        boolean showTopTxt = getIntent().getBooleanExtra(EXTRA_SHOW_TOP_TXT, false);
        boolean showLetterTopText = getIntent().getBooleanExtra(EXTRA_SHOW_LETTER_TOP_TXT, false);

        // Read without a null check, so the presenter must already hold a bean whose
        // unBindGameInfos, bindGameInfos and uninstalledGameInfos lists are non-null.
        GameInfoBean gameInfoBean = ((BindGamePresenter) getPresenter()).getGameInfoBean();

        // The core module is initialised before its local game store is queried for this item's
        // records.
        CoreModuleHolder.getInstance().ensureInitialized();
        List<GameInfo> sdkGameInfo = GameInfoModule.queryGameInfosByItemId(gameItemId);

        // Rows go into three groups that are concatenated in the same order they are built. That
        // keeps the row flagged isFirstIndex at the top of the final list.
        List<GameInfoData> gameInfoList = new ArrayList<>();
        List<GameInfoData> bindGames = new ArrayList<>();
        List<GameInfoData> unbindInstallGames = new ArrayList<>();
        List<GameInfoData> unbindUninstallGames = new ArrayList<>();

        // gameItemSize counts rows across all three loops, and only the row created while it is
        // still 0 is flagged. Example: unbound A, bound B and downloadable C give rows A
        // (flagged), B, C. With nothing unbound, B is flagged instead.
        int gameItemSize = 0;
        // Matches each unBindGameInfos entry to the local records on game id, package and item id,
        // and gives the row the local record. A record that matches several entries is added once
        // per match.
        for (GameInfo unInstalledGameInfo: gameInfoBean.unBindGameInfos) {
            for (GameInfo gameInfo : sdkGameInfo) {
                if (gameInfo.getGameId().equals(unInstalledGameInfo.getGameId()) && gameInfo.getGamePkg().equals(unInstalledGameInfo.getGamePkg()) && gameInfo.getGameItemId().equals(gameItemId)) {
                    GameInfoData gameInfoData = new GameInfoData();
                    gameInfoData.setType(GameInfoType.UNINSTALLEDGAME);
                    gameInfoData.setGameInfo(gameInfo);
                    if(gameItemSize == 0){
                        gameInfoData.setIsFirstIndex(true);
                    }
                    unbindInstallGames.add(gameInfoData);
                    gameItemSize++;
                }
            }
        }
        // Bound games are matched on game id and game name only, and their rows are typed
        // BINDGAME.
        for(BindGameInfo bindGameInfo: gameInfoBean.bindGameInfos){
            for (GameInfo gameInfo : sdkGameInfo) {
                if(gameInfo.getGameId().equals(bindGameInfo.getGameId()) && gameInfo.getGameName().equals(bindGameInfo.getGameName())){
                    GameInfoData gameInfoData = new GameInfoData();
                    gameInfoData.setType(GameInfoType.BINDGAME);
                    gameInfoData.setGameInfo(gameInfo);
                    if(gameItemSize == 0){
                        gameInfoData.setIsFirstIndex(true);
                    }
                    bindGames.add(gameInfoData);
                    gameItemSize++;
                }
            }

        }
        // Games of this item that are not installed and not already listed as unbound
        for(GameInfo unInstalledGameInfo: gameInfoBean.uninstalledGameInfos){
            // notInbind turns false when the same game id and package also appear in
            // unBindGameInfos, because that game already has a row in the first group. Example:
            // uninstalled A and C, with A also unbound, yields a DOWNLOAD row only for C.
            boolean notInbind = true;
            for(GameInfo unBindGameInfo: gameInfoBean.unBindGameInfos){
                if(unInstalledGameInfo.getGameId().equals(unBindGameInfo.getGameId()) && unInstalledGameInfo.getGamePkg().equals(unBindGameInfo.getGamePkg())){
                    notInbind = false;
                    break;
                }
            }
            if(unInstalledGameInfo.getGameItemId().equals(gameItemId) && notInbind){
                GameInfoData gameInfoData = new GameInfoData();
                gameInfoData.setType(GameInfoType.DOWNLOAD);
                // Unlike the first two groups, these rows carry the bean's own record, because no
                // local record is looked up for them.
                gameInfoData.setGameInfo(unInstalledGameInfo);
                if(gameItemSize == 0){
                    gameInfoData.setIsFirstIndex(true);
                }
                unbindUninstallGames.add(gameInfoData);
                gameItemSize++;
            }

        }
        gameInfoList.addAll(unbindInstallGames);
        gameInfoList.addAll(bindGames);
        gameInfoList.addAll(unbindUninstallGames);
        // The same list instance is handed to the adapter below.
        gameInfoDataList = gameInfoList;

        listView = (ListView) findViewById(R.id.lv_list);
        adapter = new GameInfoAdapter(this, gameInfoDataList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), false, true, null));

        adapter.gameActionListener = itemListener;
        adapter.showNoMoreHeader = showTopTxt;
        adapter.showSupportHeader = showLetterTopText;

        // Registered last so that AuthResult events only arrive once the list is set up; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Created with the instance, before onCreate, and attached to the adapter there.
     */
    GameInfoAdapter.GameActionListener itemListener = new GameInfoAdapter.GameActionListener() {
        @Override
        public void onOwnChildClick(GameInfo gameInfo) {
            // On this item screen a group click only shows a fixed toast text.
            ToastUtil.showToast("onShowAllGames");
        }

        @Override
        public void onInstallClick(GameInfo gameInfo) {
            // Logs one of two analytics events depending on how the screen was reached.
            if (isChatJump) {
                IGGAgent.getInstance().onEvent("04020554");
            } else {
                IGGAgent.getInstance().onEvent("04020102");
            }
            // Must be set before the URI is opened, because the AuthResult that results is only
            // handled while selectedGame is non-null.
            selectedGame = gameInfo;
            // The game is opened only if the installed version code is at least supportVersion.
            // For example, supportVersion 120 with 118 installed shows the version toast instead.
            if (selectedGame.getSupportVersion() <= ((BindGamePresenter) getPresenter()).getInstalledVersionCode(selectedGame.getGamePkg())) {
                try {
                    // The protocol URI is opened with the texts for the game's authorization
                    // screen passed as string extras. Any exception, such as no activity being
                    // able to handle the URI, becomes the protocol-error toast.
                    Uri uri = Uri.parse(selectedGame.getGamePro());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra("RES_IGG_ID", getString(R.string.me_txt_tiedgame_id));
                    intent.putExtra("RES_AUTH_LABEL", getString(R.string.me_txt_tiedgame_auth));
                    intent.putExtra("RES_AUTH_CONTENT", getString(R.string.me_txt_tiedgame_auth_1));
                    intent.putExtra("RES_AUTH_BUTTON", getString(R.string.me_btn_tiedgame_auth));
                    intent.putExtra("RES_AUTH_WAITTING", getString(R.string.me_txt_tiedgame_loading));
                    intent.putExtra("RES_AUTH_CANCEL", getString(R.string.btn_cancel));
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
            // Asks for confirmation, then opens the store with the game's package and download
            // URL.
            DialogUtils.createNoticeResDialog(ShowAllBindGamesActivity.this,
                    R.string.me_txt_tiedgame_googleplay, R.string.common_download, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClipboardUtils.openStore(ShowAllBindGamesActivity.this, gameInfo.getGamePkg(), gameInfo.getGameDownloadUrl());
                        }
                    }, null).show();
        }
    };
    /**
     * Set by a successful auth event and read only by the continue button of the bind-error
     * dialog.
     */
    AuthResult authResult;
    /**
     * The game from the last install click. It is never cleared, so a later auth event targets it
     * again.
     */
    GameInfo selectedGame;
    /**
     * EventBus delivers this on the main thread, and events that arrive before any install click
     * are dropped. errorCode 0 saves the result and starts the first bind. -1 only closes the wait
     * dialog, 1 shows the logout message, and every other code shows the server-busy message.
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
        // Pairs with the registration at the end of onCreate; without it the bus would keep
        // delivering to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right button is handled; it always asks before leaving this screen.
        switch (v.getId()) {
            case R.id.title_bar_right_txt_btn:
                DialogUtils.createNoticeResDialog(this, R.string.me_txt_tiedgame_skip, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ShowAllBindGamesActivity.this.finish();
                    }
                }, null).show();
                break;
        }
    }

    /**
     * These static accessors expose an instance's chat-jump flag and selected game to code that
     * holds the instance.
     */
    public static boolean getChatJump(ShowAllBindGamesActivity a) {
        return a.isChatJump;
    }

    public static GameInfo getSelectedGame(ShowAllBindGamesActivity a) {
        return a.selectedGame;
    }

    public static void setSelectedGame(ShowAllBindGamesActivity a, GameInfo value) {
        a.selectedGame = value;
    }
}
