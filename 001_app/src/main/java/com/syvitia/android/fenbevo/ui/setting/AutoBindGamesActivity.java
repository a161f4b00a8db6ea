/*
 * Shows the games that are not yet bound, taken from the game info that BindGamePresenter holds
 * statically, and binds the one the user picks. Tapping an item stores it in selectedGame and, if
 * the installed game is new enough, opens the game's URI through ACTION_VIEW. The AuthResult that
 * comes back over EventBus on the main thread stores authInfo and calls bindGame with type 0. The
 * presenter listener then reports the outcome: success may set RESULT_OK and opens the theme
 * screen, while error -328 can offer a retry with type 3 that reuses selectedGame and authInfo, so
 * both must be set first.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.authlib.AuthResult;
import com.syvitia.android.fenbevo.adapter.GameBindAdapter;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 界面：绑定游戏
 */
public class AutoBindGamesActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private GameBindAdapter adapter;
    private GameInfoBean gameInfoBean;
    private View itemView;
    private List<GameInfo> gameList = new ArrayList<>();
    /**
     * Set in onBindClick, then read by the auth event handler, the retry dialog and onBindSuccess;
     * it stays null until the user taps an item.
     */
    GameInfo selectedGame;
    /**
     * Kept only when an AuthResult arrives with errorCode 0, so the retry dialog can resend the
     * same account id, token and game id.
     */
    AuthResult authInfo;
    /**
     * Chooses which tracking event onBindClick sends; read from the "is_chat_jump" extra.
     */
    private boolean isChatJump = false;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Only the bind callbacks do any work; onBindLoaded, onLoadError and both unbind callbacks
        // are left empty.
        BindGamePresenter bindGamePresenter = new BindGamePresenter(new BindGamePresenter.BindGameListener() {
            @Override
            public void onBindLoaded() {}
            @Override
            public void onLoadError(int err_code) {}

            @Override
            public void onBindSuccess() {
                // 埋点：绑定完成
                IggAgent.getInstance().onEvent("04020105");
                // Hides the progress dialog that was opened before bindGame was called.
                showWaitingDialog(false);
                // After a successful bind, the title button in onClick finishes the screen without
                // asking the user to confirm skipping.
                bindFinished = true;
                ToastUtil.showMessageRes(R.string.me_err_tiedgame_success);
                // A result is set only when the screen was opened through startForResult.
                if (isForResult) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                // finish() only schedules teardown, so this call still runs and gets the bound
                // game's item id.
                BindGameOkChanagethemeActivity.startWithGameItem(AutoBindGamesActivity.this, selectedGame.getGameItemId());
            }
            @Override
            public void onBindError(int errCode, long otherType, final String nickName) {
                showWaitingDialog(false);
                if (errCode == -328) {  // 提示：该游戏账号已被其他第三方账号绑定
                    String message = "";
                    // otherType 0 shows a toast and leaves message empty, so no dialog appears;
                    // values outside 0 to 3 show nothing.
                    if (otherType == 0) {
                        ToastUtil.showMessage(ErrorMessages.getErrorMessage(errCode));
                    } else if (otherType == 1) {
                        message = getResources().getString(R.string.me_err_connected, nickName);
                    } else if (otherType == 2) {
                        message = getResources().getString(R.string.me_err_connected, getResources().getString(R.string.me_err_yibangding_facebook));
                    } else if (otherType == 3) {
                        message = getResources().getString(R.string.me_err_connected, getResources().getString(R.string.me_err_yibangding_google));
                    }
                    // The dialog appears only when otherType 1, 2 or 3 produced a message; for 1
                    // the message includes the nickName passed in.
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.createNoticeDialog(AutoBindGamesActivity.this
                                , message
                                , R.string.me_btn_continue
                                , R.string.btn_cancel
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Retries with bind type 3 instead of the 0 used on the
                                        // first attempt, and reuses the authInfo stored when login
                                        // succeeded.
                                        showProgressRes(R.string.me_txt_tiedgame_loading, true);
                                        ((BindGamePresenter) getPresenter()).bindGame(selectedGame.getGameId(), authInfo.userAccountId
                                                ,authInfo.token, 3, selectedGame.getGameName(), selectedGame.getGameIcon(), selectedGame.getSubGameId(), authInfo.gameId);
                                    }
                                }
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    ToastUtil.showMessage(ErrorMessages.getErrorMessage(errCode));
                }
            }

            @Override
            public void onUnbindSuccess() {

            }

            @Override
            public void onUnbindFailed() {

            }
        });
        return bindGamePresenter;
    }

    public static void start(Context context) {
        // No "is_for_result" extra is put here, so isForResult stays false and no result is set.
        Intent it = new Intent(context, AutoBindGamesActivity.class);
        context.startActivity(it);
    }

    /**
     * 启动可以获取结果的activity
     */
    public static void startForResult(Activity activity, boolean isChatJump) {
        Intent intent = new Intent(activity, AutoBindGamesActivity.class);
        intent.putExtra("is_for_result", true);
        intent.putExtra("is_chat_jump", isChatJump);
        // The caller gets request code 0x96 (150) back in onActivityResult.
        activity.startActivityForResult(intent, 0x96);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bind_games);
        Intent intent = getIntent();
        if(intent != null){
            isForResult = intent.getBooleanExtra("is_for_result",false);
        }
        // Read from getIntent() without the null check used just above.
        isChatJump = getIntent().getBooleanExtra("is_chat_jump", false);
        setTitle(R.string.me_txt_tiedgame_title);
        setBackFinish();

        listView = (ListView) findViewById(R.id.lv_list);
        // gameList then points at the bean's own unBindGameInfos list, so the null added below
        // goes into that list too.
        gameInfoBean = BindGamePresenter.getGameInfoBean();
        gameList = new ArrayList<>();
        if (gameInfoBean != null && gameInfoBean.unBindGameInfos != null && gameInfoBean.unBindGameInfos.size() > 0) {
            gameList = gameInfoBean.unBindGameInfos;
        }
        // A trailing null entry is added only when at least one game exists, so an empty list
        // stays empty.
        if (gameList.size() > 0) {
            // 增加一个空的item
            GameInfo emptyInfo = null;
            gameList.add(emptyInfo);
        }
        adapter = new GameBindAdapter(this, gameList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), false, true, null));
        adapter.listener = itemClickListener;
        // With no games, the title view for btn_ok is wired to onClick, and bindFinished is true,
        // so a tap on it finishes the screen directly.
        if (gameList.size() <= 0) {
            findTitleTextById(R.string.btn_ok).setOnClickListener(this);
            bindFinished = true;
        }
        // Registers for the AuthResult events handled by onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    GameBindAdapter.OnBindClickListener itemClickListener = new GameBindAdapter.OnBindClickListener() {
        @Override
        public void onBindClick(GameInfo info, int position) {
            if (isChatJump) {
                // 埋点：第一次绑定
                IggAgent.getInstance().onEvent("04020554");
            } else {
                // 埋点：点击绑定
                IggAgent.getInstance().onEvent("04020102");
            }
            // Looks up the row view for the tapped position and keeps it in itemView.
            itemView = getItemView(position, listView);
            selectedGame = info;
            // Launches only if supportVersion is at most the installed version code; for example,
            // 120 against an installed 118 shows the version toast with the game name.
            if (selectedGame.getSupportVersion() <= ((BindGamePresenter) getPresenter()).getInstalledVersionCode(selectedGame.getGamePkg())) {
                try {
                    // A malformed URI or no activity to handle it throws here; the catch logs it
                    // and shows the protocol error toast.
                    Uri uri = Uri.parse(selectedGame.getGamePro());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // 参考标题名
                    it.putExtra("RES_IGG_ID", getString(R.string.me_txt_tiedgame_id));
                    it.putExtra("RES_AUTH_LABEL", getString(R.string.me_txt_tiedgame_auth));
                    it.putExtra("RES_AUTH_CONTENT", getString(R.string.me_txt_tiedgame_auth_1));
                    it.putExtra("RES_AUTH_BUTTON", getString(R.string.me_btn_tiedgame_auth));
                    it.putExtra("RES_AUTH_WAITTING", getString(R.string.me_txt_tiedgame_loading));
                    it.putExtra("RES_AUTH_CANCEL", getString(R.string.btn_cancel));
                    startActivity(it);
                } catch (Exception e) {
                    LogUtils.errorLink("AutoBindGamesActivity  startActivity Exception = " + e.getMessage());
                    ToastUtil.showMessage(getString(R.string.me_err_tiedgame_protocolerror));
                }
            } else {
                ToastUtil.showMessage(getString(R.string.me_txt_tiedgame_version, selectedGame.getGameName()));
            }
        }

    };

    /**
     * Returns the on-screen child when the position is visible, otherwise a newly built view not
     * attached to the list. For example, first visible 5 with 4 children covers positions 5 to 8:
     * position 7 gives child index 2, while position 10 asks the adapter for a fresh view.
     */
    public static View getItemView(int position, ListView listView) {
        int firstItemPos = listView.getFirstVisiblePosition();
        int lastItemPos = firstItemPos + listView.getChildCount() - 1;
        View view = null;
        if (position >= firstItemPos && position <= lastItemPos) {
            view = listView.getChildAt(position - firstItemPos);
        } else {
            view = listView.getAdapter().getView(position, null, listView);
        }
        return view;
    }

    /**
     * MAIN thread mode lets the handler touch dialogs and toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthResult authInfo) {
        if(authInfo != null){
            // 登录(0),注销(1),网络故障(-1)
            switch(authInfo.errorCode){
                case 0://登录成功
                    this.authInfo = authInfo;
                    // The progress dialog opened here is closed by the listener's onBindSuccess or
                    // onBindError.
                    showProgressRes(R.string.me_txt_tiedgame_loading, true);
                    ((BindGamePresenter) getPresenter()).bindGame(selectedGame.getGameId(), authInfo.userAccountId, authInfo.token, 0, selectedGame.getGameName(), selectedGame.getGameIcon(), selectedGame.getSubGameId(), authInfo.gameId);
                    break;
                case 1://注销
                    showWaitingDialog(false);
                    ToastUtil.showMessage(getString(R.string.me_err_tiedgame_logout));
                    break;
                case -1://网络故障
                    showWaitingDialog(false);
                    break;
                // Any errorCode other than 0, 1 or -1 shows a server busy toast and logs the code.
                default:
                    showWaitingDialog(false);
                    ToastUtil.showMessage(getString(R.string.me_err_tiedgame_serverbusy));
                    LogUtils.errorLink("AutoBindGamesActivity  onEventMainThread AuthInfo iRet = " + authInfo.errorCode);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts false; it becomes true when the list is empty or a bind succeeds, and controls
     * whether the title button asks before leaving.
     */
    boolean bindFinished = false;
    private boolean isForResult = false;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_bar_right_txt_btn:
                if (bindFinished) {
                    if (isForResult) {
                        setResult(RESULT_OK, new Intent());
                    }
                    finish();
                } else {
                    // Before any bind, leaving needs confirmation, and confirming finishes without
                    // setting a result.
                    DialogUtils.createNoticeResDialog(this
                            , R.string.me_txt_tiedgame_skip
                            , R.string.btn_ok
                            , R.string.btn_cancel
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, null).show();
                }
                break;
        }
    }

    /**
     * These static accessors read and write the instance's auth and selection fields for code that
     * holds the activity.
     */
    public static AuthResult getAuthInfo(AutoBindGamesActivity a) {
        return a.authInfo;
    }

    public static GameInfo getSelectedGame(AutoBindGamesActivity a) {
        return a.selectedGame;
    }

    public static void setSelectedGame(AutoBindGamesActivity a, GameInfo value) {
        a.selectedGame = value;
    }
}
