/*
 * Lets the user search for games, follow or unfollow them, and open a game's profile, then returns
 * RESULT_OK to the caller. The GameListPresenter, always used through a ProfileFriendView cast,
 * does the loading. onCreate asks for the full list, the search box's watcher asks for a filtered
 * list or a refresh, and the presenter answers through the ProfileFriendCallback methods, which
 * fill the GameSearchAdapter and set the empty tip. Follow taps go to onFocusClick, which stores
 * the bean and detail index in selectedBean and selectedGameIndex before calling
 * updateFriendState, and onFriendToggled then applies the outcome to that stored bean. Opening a
 * game profile uses request code 1, and onActivityResult writes the returned follow state back
 * into the adapter.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivity;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileFriendView;
import com.syvitia.android.fenbevo.ui.profile.detail.GameListPresenter;
import com.syvitia.android.fenbevo.ui.union.AddGameActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.widget.PressedImageButton;

import java.util.List;

/**
 * 选择游戏列表界面
 */
public class UserGameSearchActivity extends BaseActivity implements View.OnClickListener, ProfileFriendView.ProfileFriendCallback {
    /**
     * Every getPresenter() cast to ProfileFriendView below relies on this GameListPresenter also
     * being a ProfileFriendView; otherwise the cast throws ClassCastException.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameListPresenter(this);
    }

    /**
     * Starts this screen for result with request code 2. The extra keys must match the ones
     * onCreate reads back: "StarSource" defaults to 100 there, "newer" to true and "unionID" to 0.
     */
    public static void start(Activity activity, int starType, String showGameId, long unionId, boolean isNewer) {
        Intent intent = new Intent(activity, UserGameSearchActivity.class);
        intent.putExtra("StarSource", starType);
        intent.putExtra("showGameID", showGameId);
        intent.putExtra("unionID", unionId);
        intent.putExtra("newer", isNewer);
        activity.startActivityForResult(intent, 2);
    }

    private OfficeTextView createGameTip;
    private LinearLayout currentSelectLayout;
    private EditText searchEditText;
    //游戏搜索结果
    GameSearchAdapter adapter;
    private WrapRecyclerView resultList;
    // 搜索内容
    private EditText searchInput;
    private PressedImageButton searchBackButton;
    LinearLayout addGameLayout;
    TextView emptyTipView;
    ImageView clearSearchButton;
    private String showGameId;
    private long unionId;
    /**
     * While true, onItemClick does nothing, so tapping an item opens a game profile only when the
     * caller passed false.
     */
    private boolean isNewer = true;
    /**
     * Picks the request code for AddGameActivity: 99 and 101 give 52, 100 gives 50, and any other
     * value disables the add action. The save button reacts only to 99.
     */
    private int starSource;
    /**
     * Created on the first multi-game follow tap and reused for every later one.
     */
    private SelectGameDialog selectDialog;
    private long searchRequestId = 1L;
    /**
     * The bean whose follow or unfollow request is in flight. onFriendToggled reads it, so it must
     * be set before each updateFriendState call.
     */
    private SelectGameBean selectedBean;
    /**
     * The detail index that onFriendToggled stores in selectedBean.selectedIndex after a
     * successful follow, or -1 for an unfollow. onActivityResult also sets it, to 0 or -1.
     */
    private int selectedGameIndex;
    /**
     * The pc game id of the last detail-backed item that opened a game profile, or "" for a
     * category-backed item. onActivityResult prefers it over the id that the profile screen
     * returns.
     */
    private String lastPcGameId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_game_search);
        setPresenterActive(false);
        // Read before any click can reach onClick, because the add-game branch depends on it. A
        // missing extra counts as 100.
        starSource = getIntent().getIntExtra("StarSource", 100);
        currentSelectLayout = (LinearLayout) findViewById(R.id.current_select);
        clearSearchButton = (ImageView) findViewById(R.id.iv_search_cancle);
        createGameTip = (OfficeTextView) findViewById(R.id.tv_create_game_tip);
        addGameLayout = (LinearLayout) findViewById(R.id.ll_add_game);
        emptyTipView = (TextView) findViewById(R.id.tv_search_null_tip);
        searchInput = (EditText) findViewById(R.id.et_search);
        resultList = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
        View searchBackButtonPar = findViewById(R.id.search_bar_layout);
        searchEditText = (EditText) searchBackButtonPar.findViewById(R.id.cet_search_txt);
        searchBackButton = (PressedImageButton) searchBackButtonPar.findViewById(R.id.search_bar_back);
        // Searching goes through the search bar's own EditText, so the layout's separate input and
        // the current-selection row stay hidden.
        searchInput.setVisibility(View.GONE);
        currentSelectLayout.setVisibility(View.GONE);

        setBackClickListener(this);
        addGameLayout.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        searchBackButton.setOnClickListener(this);
        searchEditText.setHint(R.string.group_creategroup_chgame_txt_searchtips);
        // Caps the query at 40 characters, which bounds the keyword sent to the presenter.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameSearchAdapter(this);
        adapter.listener = gameItemListener;
        adapter.showResultHeader = true;
        resultList.setAdapter(adapter);
        clearSearchButton.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is used both as the adapter keyword and as the filter query. A
                // box holding only spaces therefore counts as empty and reloads the whole list
                // instead of filtering.
                final String text = s.toString().trim();
                adapter.keyword = text;
                if (TextUtils.isEmpty(text)) {
                    clearSearchButton.setVisibility(View.GONE);
                    // With the box cleared, any empty-result tip left over from an earlier query
                    // is hidden before the full list returns.
                    hideEmptyTips();
                    ((ProfileFriendView) getPresenter()).refreshFriends();
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                    ((ProfileFriendView) getPresenter()).setFriendFilter(text);
                }
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IggAgent.getInstance().onEvent("05070102");
            }
        });

        showGameId = getIntent().getStringExtra("showGameID");
        unionId = getIntent().getLongExtra("unionID", 0);
        isNewer = getIntent().getBooleanExtra("newer", true);
        // The loading indicator stays up until a presenter callback below calls
        // showWaitingDialog(false).
        showProgressRes(R.string.recent_chat_msg_loading, true);
        ((ProfileFriendView) getPresenter()).setFriendVisible(true);
        ((ProfileFriendView) getPresenter()).showFriends();
    }

    private void hideEmptyTips() {
        addGameLayout.setVisibility(View.GONE);
        emptyTipView.setVisibility(View.GONE);
    }

    @Override
    public final void onFriendsEmpty() {
        showWaitingDialog(false);
        ToastUtil.show(R.string.common_txt_neterror);
    }

    @Override
    public final void onFriendsLoaded(List<SelectGameBean> list, boolean notifyDataChanged, String stamp) {
        // A true notifyDataChanged marks a filter result tagged with its query in stamp. A result
        // whose stamp no longer equals the trimmed search-box text is dropped, so a slow reply cannot
        // replace the list for a newer query.
        if (notifyDataChanged && !searchEditText.getText().toString().trim().equals(stamp)) {
            return;
        }
        // Reached only for unfiltered loads or for filter results that still match the current
        // query.
        showWaitingDialog(false);
        adapter.setItems(list);
        // An unfiltered load that leaves the adapter empty opens a retry dialog. OK shows the
        // loader again and calls hideFriends on the presenter, while Cancel or Back closes the
        // screen with RESULT_OK.
        if (!notifyDataChanged && adapter.getItemCount() == 0) {
            IggAgent.getInstance().onEvent("05070401");
            Dialog dlg = DialogUtils.createNoticeResDialog(this, R.string.group_creategroup_txt_loadingfail,
                    R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int idx) {
                            IggAgent.getInstance().onEvent("05070402");
                            dialog.dismiss();
                            showProgressRes(R.string.recent_chat_msg_loading, true);
                            ((ProfileFriendView) getPresenter()).hideFriends();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int idx) {
                            dialog.dismiss();
                            finishWithResult();
                        }
                    }
            );

            dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        finishWithResult();
                    }
                    // Returning false leaves the dialog's own Back handling in place after
                    // finishWithResult has been called.
                    return false;
                }
            });
            // Outside touches are ignored, so the dialog can only be left through a button or the
            // Back key.
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
        }

        // The tips below are updated only for filter results; unfiltered loads leave them
        // unchanged.
        if (notifyDataChanged) {
            // emptyResult becomes false only when some game name equals the search text exactly.
            // For "Chess" against names "Chess Club" and "Chess" it becomes false, and against
            // "Chess Club" alone it stays true.
            boolean emptyResult = true;
            if (list == null || list.size() == 0) {
                emptyResult = true;
            } else {
                // Any non-empty filter result enables the title's right button. The empty-list
                // case below disables it again.
                setTitleRightEnable(true);
                String searchContent = searchEditText.getText().toString();
                // This compares the untrimmed box text, unlike the stale-result check above, which
                // uses the trimmed text.
                if (!TextUtils.isEmpty(searchContent) && list != null && list.size() > 0) {
                    for (SelectGameBean bean : list) {
                        if (bean.getGameDetail() != null) {
                            if (searchContent.equals(bean.getGameDetail().getPcGameName())) {
                                emptyResult = false;
                                break;
                            }
                        } else if (bean.mGameDetails != null && bean.mGameDetails.size() > 0) {
                            for (SelectGameDetail selectGameDetail : bean.mGameDetails) {
                                if (searchContent.equals(selectGameDetail.getPcGameName())) {
                                    emptyResult = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // When the list is not empty, both tips end up hidden whether or not a name matched.
            // Only an empty list shows the empty tip and disables the right button.
            if (emptyResult) {
                hideEmptyTips();
                if (list == null || list.size() == 0) {
                    hideEmptyTips();
                    emptyTipView.setVisibility(View.VISIBLE);
                    setTitleRightEnable(false);
                }
            } else {
                addGameLayout.setVisibility(View.GONE);
                emptyTipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onFriendError(int errCode) {
        showWaitingDialog(false);
        // A zero code here is treated as the end of the flow and closes the screen with RESULT_OK.
        // Any other code shows an error toast and keeps the screen open.
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        } else {
            finishWithResult();
        }
    }

    @Override
    public final void onFriendToggled(int errCode, boolean isFriend) {
        showWaitingDialog(false);
        if (errCode == 0) {
            // Flips selectedBean, which onFocusClick sets before each request. A bean that was not
            // followed becomes selected at selectedGameIndex; otherwise it is reset to -1.
            if (!selectedBean.isbSelected()) {
                selectedBean.selectedIndex = selectedGameIndex;
                selectedBean.setSelected(true);
                ToastUtil.show(R.string.me_game_txt_alattention);
                IggAgent.getInstance().onEvent("04000202");
            } else {
                selectedBean.setSelected(false);
                selectedBean.selectedIndex = -1;
                ToastUtil.show(R.string.me_game_txt_canceltis);
            }
            // Redraws the list so that the changed follow state of selectedBean becomes visible.
            adapter.notifyDataSetChanged();
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }

    @Override
    public final void onGameError(int errCode) {
        // A zero code reloads the list, with the current search text applying no filter. A
        // non-zero code hides the loader and shows the error.
        if (errCode == 0) {
            ((ProfileFriendView) getPresenter()).refreshFriends();
        } else {
            showWaitingDialog(false);
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button finishes the screen here and then still runs the switch below,
        // where no case matches its id.
        if (v.getId() == R.id.rl_title_bar_back) {
            finishWithResult();
        }
        switch (v.getId()) {
            // 搜索内容清空
            case R.id.iv_search_cancle:
                searchEditText.setText("");
                break;
            // 跳转至添加游戏界面
            case R.id.ll_add_game:
                // Adding a game needs a non-empty search text, which is passed on to
                // AddGameActivity as the game's name.
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    IggAgent.getInstance().onEvent("05070201");
                    if (starSource == 99 || starSource == 101) {
                        AddGameActivity.start(UserGameSearchActivity.this,
                                52,
                                searchEditText.getText().toString(), null, unionId);
                    } else if (starSource == 100) {
                        AddGameActivity.start(UserGameSearchActivity.this,
                                50,
                                searchEditText.getText().toString(), null, unionId);
                    }
                }
                break;
            case R.id.btn_nextsave:
                // Of the three checks, only starSource == 99 decides the outcome.
                if (starSource != 100 && starSource != 101 && starSource == 99) {
                    finishWithResult();
                }
                break;
            case R.id.search_bar_back:
                finishWithResult();
                break;
        }
    }

    /**
     * Every exit path goes through here, so the caller always receives RESULT_OK without any data.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event finishes the screen, which skips auto-repeated events.
        // Returning false without calling super leaves the rest of Back handling to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();

        }
        return false;
    }

    // 输入法隐藏
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        // On each touch-down, a focused EditText loses the soft keyboard when the touch lands
        // outside its bounds in window coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            boolean isShouldHideKeyboard = false;
            if (v != null && v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                // For example, an EditText at window x 20 with width 200 spans x 20 to 220.
                // Because the comparisons are strict, a touch at exactly x 220 counts as outside
                // and hides the keyboard.
                int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                        + v.getWidth();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {
                    // 点击EditText的事件，忽略它。
                    isShouldHideKeyboard = false;
                } else {
                    isShouldHideKeyboard = true;
                }
            }
            if (isShouldHideKeyboard) {
                KeyboardUtil.hideSoftInput(v);
                // A field that still holds text keeps its focus. An empty field is also unfocused,
                // so its cursor goes away.
                if (!TextUtils.isEmpty(((EditText) v).getText())) {
                    returnValue = super.dispatchTouchEvent(ev);
                } else {
                    v.clearFocus();
                    returnValue = super.dispatchTouchEvent(ev);
                }
            } else {
                returnValue = super.dispatchTouchEvent(ev);
            }

        } else if (!getWindow().superDispatchTouchEvent(ev)) {
            // Other events go straight to the window without super.dispatchTouchEvent.
            // onTouchEvent runs only when no view consumed the event; otherwise the event is
            // reported as handled.
            returnValue = onTouchEvent(ev);
        } else {
            returnValue = true;
        }
        return returnValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the GameProfileActivity result started from onItemClick.
            if (requestCode == 1) {
                if (data != null) {
                    long result_game_belone_id = data.getLongExtra("result_game_belone_id", 0);
                    String result_game_select_gameid = data.getStringExtra("result_game_select_gameid");
                    // A belong id of 0, also the default when the extra is missing, means there is
                    // no game to update, so the adapter is left as it is.
                    if (result_game_belone_id != 0) {
                        int result_is_followed = data.getIntExtra("result_is_followed", 0);
                        // A followed flag of 1 selects detail index 0, and any other value clears
                        // the selection to -1. The flag and index are then passed to the adapter.
                        if (result_is_followed == 1) {
                            selectedGameIndex = 0;
                        } else {
                            selectedGameIndex = -1;
                        }
                        // After a detail-backed item was opened, its remembered pc game id is
                        // used. After a category-backed item, where lastPcGameId was cleared, the
                        // id returned in the result is used instead.
                        if (!TextUtils.isEmpty(lastPcGameId)) {
                            adapter.updateGameSelection(result_game_belone_id, lastPcGameId, result_is_followed, selectedGameIndex);
                        } else {
                            adapter.updateGameSelection(result_game_belone_id, result_game_select_gameid, result_is_followed, selectedGameIndex);
                        }
                    }
                }
            }
        }

    }

    GameSearchAdapter.GameItemListener gameItemListener = new GameSearchAdapter.GameItemListener() {
        @Override
        public void onItemClick(SelectGameBean selectInfo) {
            if (isNewer) {
                return;
            }
            // A category entry with a positive belong id opens the profile by that id. Otherwise
            // the bean's single game detail is used, and an item with neither opens nothing.
            if (selectInfo != null && selectInfo.mGameCategoryInfo != null && selectInfo.mGameCategoryInfo.getIGameBelongId() != null && selectInfo.mGameCategoryInfo.getIGameBelongId() > 0) {
                // Cleared so that onActivityResult uses the game id from the result rather than
                // one left by an earlier tap.
                lastPcGameId = "";
                GameProfileActivity.startForResult(UserGameSearchActivity.this, 1, selectInfo.mGameCategoryInfo.getIGameBelongId(), selectInfo.isbSelected(), selectInfo.mGameCategoryInfo.getStrDefaultName(), selectInfo.mGameCategoryInfo.getStrIconThumb());
            } else if (selectInfo != null && selectInfo.getGameDetail() != null) {
                SelectGameDetail selectGameDetail = selectInfo.getGameDetail();
                lastPcGameId = selectGameDetail.getPcGameId();
                GameProfileActivity.startForResult(UserGameSearchActivity.this, 1, selectGameDetail.getIGameBeloneId(), selectInfo.isbSelected(), selectGameDetail.getPcGameName(), selectGameDetail.getPcSmallImgUrl());
            }

        }

        @Override
        public void onFocusClick(final SelectGameBean selectInfo) {
            // Checked before any state is recorded, so with no network selectedBean and
            // selectedGameIndex keep their previous values.
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetwork();
                return;
            }
            // Beans without a list of details follow or unfollow their single game detail. The
            // third argument passed to updateFriendState is the bean's current followed state.
            if (selectInfo.mGameDetails == null || selectInfo.mGameDetails.size() == 0) {
                // Stored before the null check below, so a bean without a detail still replaces
                // selectedBean even though no request is sent.
                selectedBean = selectInfo;
                showProgressRes(R.string.msg_waiting, true);
                IggAgent.getInstance().onEvent("04000203");
                final SelectGameDetail selectGameDetail = selectInfo.getGameDetail();
                if (selectGameDetail == null) {
                    showWaitingDialog(false);
                    return;
                }
                if (selectInfo.isbSelected()) {
                    ((ProfileFriendView) getPresenter()).updateFriendState(selectGameDetail.getIGameBeloneId(), String.valueOf(selectGameDetail.getPcGameId()), selectInfo.isbSelected());
                } else {
                    ((ProfileFriendView) getPresenter()).updateFriendState(selectGameDetail.getIGameBeloneId(), selectGameDetail.getPcGameId(), selectInfo.isbSelected());
                }

            } else if (selectInfo.mGameDetails != null && selectInfo.mGameDetails.size() > 1) {
                // With several details and nothing followed yet, the user first picks one in the
                // dialog, and that pick is followed.
                if (selectInfo.selectedIndex == -1 && !selectInfo.isbSelected()) {
                    if (selectDialog == null) {
                        selectDialog = new SelectGameDialog();
                    }
                    selectDialog.show(UserGameSearchActivity.this, selectInfo, true, new SelectGameDialog.GameSelectListener() {
                        @Override
                        public void onGameSelected(SelectGameBean bean, int selectedIndex) {
                            SelectGameDetail tappedGame = bean.mGameDetails.get(selectedIndex);
                            selectedBean = bean;
                            selectedGameIndex = selectedIndex;
                            // checkLogin(true) gates the request. Because selectedBean and
                            // selectedGameIndex are set before the check, they are already updated
                            // when the check fails.
                            if (checkLogin(true)) {
                                showProgressRes(R.string.msg_waiting, true);
                                IggAgent.getInstance().onEvent("04010303");
                                ((ProfileFriendView) getPresenter()).updateFriendState(0, tappedGame.getPcGameId(), false);
                            }
                        }
                    });
                } else {
                    // A bean that is already followed or that has a chosen index is unfollowed
                    // instead. selectedGameIndex -1 makes onFriendToggled clear the index.
                    selectedBean = selectInfo;
                    selectedGameIndex = -1;
                    if (selectInfo.selectedIndex >= 0) {
                        SelectGameDetail tappedGame = selectInfo.mGameDetails.get(selectInfo.selectedIndex);
                        ((ProfileFriendView) getPresenter()).updateFriendState(0, tappedGame.getPcGameId(), true);
                    } else {
                        // With no chosen index, the first detail's belong id is sent both as the
                        // numeric id and as the string id.
                        long gameId = selectInfo.mGameDetails.get(0).getIGameBeloneId();
                        ((ProfileFriendView) getPresenter()).updateFriendState(gameId, String.valueOf(gameId), true);
                    }
                }
            } else {
                // Reached only when mGameDetails holds exactly one entry, since an empty or null
                // list and lists of two or more are handled above.
                SelectGameDetail tappedGame = selectInfo.mGameDetails.get(0);
                selectedBean = selectInfo;
                if (checkLogin(true)) {
                    showProgressRes(R.string.msg_waiting, true);
                    // A followed bean is unfollowed, with index -1. Otherwise it is followed, with
                    // index 0 pointing at this only detail.
                    if (selectInfo.isbSelected()) {
                        selectedGameIndex = -1;
                        ((ProfileFriendView) getPresenter()).updateFriendState(0, tappedGame.getPcGameId(), true);
                    } else {
                        selectedGameIndex = 0;
                        IggAgent.getInstance().onEvent("04010303");
                        ((ProfileFriendView) getPresenter()).updateFriendState(0, tappedGame.getPcGameId(), false);
                    }
                }
            }
        }

    };

}
