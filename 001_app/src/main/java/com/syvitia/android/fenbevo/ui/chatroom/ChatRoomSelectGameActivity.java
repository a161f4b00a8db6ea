/*
 * Lets the user pick a game category from a searchable, paged list and hands the choice back to
 * the calling activity. onCreate builds the search field, adapter and pull-to-refresh list, then
 * pullLayout.autoRefresh() starts the first load. The presenter reports back through onGamesLoaded
 * or onGamesError, which update the list, empty view and load-more state and re-enable the search
 * field that requestSearch disabled. Pressing enter or search with a new keyword refreshes the
 * list. Picking an entry returns its id, localized name and thumbnail in the result intent, and a
 * child result of 101 is passed up and closes this screen too.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.CommonL4;
import com.pelvobex.appres.view.widget.ClearEditText;

import app.chatroom.adapter2.ChatRoomSelectGameAdapter;
import app.chatroom.roommanage.ChatRoomSelectGamePresenter;
import app.chatroom.listener2.GameSearchClearRunnable;
import app.chatroom.listener2.GameListItemClickListener;
import app.chatroom.listener2.GameSearchTextWatcher;
import app.chatroom.listener2.GameListRefreshHandler;
import app.chatroom.listener2.GameListLoadMoreHandler;
import app.chatroom.view.ChatRoomGameView;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.util2.KeyboardUtil;
import app.chat.room.CategoryName;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.ui.recycler.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 群聊选择游戏分类
 *
 */
public class ChatRoomSelectGameActivity extends BaseSkinActivity<ChatRoomSelectGamePresenter> implements ChatRoomGameView.ChatRoomGameCallback, View.OnClickListener {
    public PtrClassicFrameLayout pullLayout;
    public RecyclerView gameList;
    public LoadMoreHelper refreshHelper;
    public ChatRoomSelectGameAdapter gameAdapter;
    public ClearEditText searchInput;
    public String keyWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom_select_game);
        getPresenter().setResumeEnabled(false);
        initViews();
        // autoRefresh must come after initViews, since pullLayout is only assigned in initRefresh.
        pullLayout.autoRefresh();
    }

    public final void initViews() {
        setTitle(R.string.group_creategroup_title_chgame);
        setBackFinish();
        // 输入框
        CommonL4 vgSearch = findViewById(R.id.view_search);
        vgSearch.switchToInputMode();
        vgSearch.setTips(R.string.btn_search);
        searchInput = vgSearch.searchEdit;
        // post runs the runnable later on the UI thread instead of during initViews.
        searchInput.post(new GameSearchClearRunnable(this));

        gameList = findViewById(R.id.lv_searchlist);
        gameList.setLayoutManager(new LinearLayoutManager(this));
        // Order matters: initSearchListeners creates gameAdapter, which initRefresh then wraps,
        // and searchInput must already be assigned above.
        initSearchListeners();
        initRefresh();
    }

    @Override
    public ChatRoomSelectGamePresenter createPresenter() {
        return new ChatRoomSelectGamePresenter(this);
    }

    /**
     * The field stays disabled until onGamesLoaded or onGamesError turns it back on; keyWord may
     * still be null when no keyword has been set.
     */
    public final void requestSearch() {
        searchInput.setEnabled(false);
        getPresenter().onGameSaved(true, keyWord);
    }

    /**
     * On touch down outside the focused EditText the keyboard is hidden, and focus is cleared only
     * if the field is empty; the event is then dispatched as usual. Other actions go to the window
     * first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                KeyboardUtil.hideKeyboard(v);
                // The cast holds because isTouchOutside returns true only when v is an EditText.
                if (!TextUtils.isEmpty(((EditText) v).getText())) {
                    return super.dispatchTouchEvent(ev);
                }
                v.clearFocus();
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Tests the event point against the field's box from getLocationInWindow. For example, a 300
     * by 80 field at left 40, top 200 counts x between 40 and 340 and y between 200 and 280 as
     * inside, with the edges excluded. Null or non-EditText views give false.
     */
    public final boolean isTouchOutside(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }

        return false;
    }

    public final void initRefresh() {
        pullLayout = findViewById(R.id.pull_fl);
        pullLayout.disableWhenHorizontalMove(true);
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(gameAdapter);
        gameList.setAdapter(wrapperAdapter);
        refreshHelper = new LoadMoreHelper(pullLayout);
        // The helper gets the wrapper adapter, the same one set on gameList.
        refreshHelper.setup(new GameListRefreshHandler(this),
                new GameListLoadMoreHandler(this), wrapperAdapter);
        refreshHelper.setLoadMoreEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar back id is handled; other clicks do nothing.
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            goBack();
        }
        v.getId();
    }


    public final void goBack() {
        finish();
    }

    /**
     * The game id is sent as a string; the three keys are what the caller reads from the RESULT_OK
     * intent.
     */
    public final void returnSelectedGame(GameCategory gameCategory) {
        Intent intent = new Intent();
        intent.putExtra("key_gameid", String.valueOf(gameCategory.iGameBelongId));
        intent.putExtra("key_gamename", CategoryName.getLocalizedName(gameCategory));
        intent.putExtra("key_gamethumb", gameCategory.tIconThumb.pcBuff);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes, so held-key repeats are ignored; every key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    public void onGamesLoaded(List<ChatRoomSelectGameBean> list, boolean hasMore) {
        // Results arriving after the activity finished are dropped. Otherwise the list replaces
        // all items: an empty one shows the no-data view and tells the helper the list is empty,
        // and a non-empty one passes hasMore to the helper and hides the empty view.
        if (isFinished()) {
            return;
        }
        gameAdapter.setItems(list);
        if (list.isEmpty()) {
            getEmptyView().showNoData();
            refreshHelper.loadCompleteEmpty(hasMore, "");
            setEmptyViewVisible(true);
        } else {
            refreshHelper.finishLoad(hasMore);
            setEmptyViewVisible(false);
        }
        searchInput.setEnabled(true);
    }

    @Override
    public void onGamesError(int errorCode, boolean showEmpty) {
        // The helper is always closed as empty with hasMore true. showEmpty chooses between error
        // text in the empty view and a toast, both taken from ErrorToast for the code.
        refreshHelper.loadCompleteEmpty(true, "");
        if (showEmpty) {
            getEmptyView().setEmptyViewTxt(ErrorToast.get(errorCode));
            setEmptyViewVisible(true);
        } else {
            ErrorToast.show(errorCode);
        }
        searchInput.setEnabled(true);
    }

    public final void initSearchListeners() {
        gameAdapter = new ChatRoomSelectGameAdapter(this);
        gameAdapter.setItemClickListener(new GameListItemClickListener(this));

        searchInput.addTextChangedListener(new GameSearchTextWatcher(this));

        searchInput.setOnKeyListener((view, keyCode, keyEvent) -> {
            // 不处理按键up事件
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // 按键enter或search执行搜索
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                Editable editable = searchInput.getText();
                String input = editable == null ? "" : editable.toString().trim();
                // Searches only for non-empty trimmed text that differs from the current keyword,
                // ignoring case. With keyword "Chess", typing " chess " gives "chess" and nothing
                // refreshes, and an empty field does nothing.
                if (!TextUtils.isEmpty(input) && !input.equalsIgnoreCase(keyWord)) {
                    keyWord = input;
                    gameAdapter.setKeyWord(keyWord);
                    pullLayout.autoRefresh();
                }
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 from a child is set as this activity's result and closes it; any other
        // result is ignored.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChatRoomSelectGameActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ChatRoomSelectGameAdapter getGameAdapter(ChatRoomSelectGameActivity o) {
        return o.gameAdapter;
    }

    /**
     * The static accessors below let the listener classes in app.chatroom.listener2 reach this
     * screen's search field, keyword and list.
     */
    public static ClearEditText getSearchView(ChatRoomSelectGameActivity o) {
        return o.searchInput;
    }

    public static String getSearchKey(ChatRoomSelectGameActivity o) {
        return o.keyWord;
    }

    public static void setSearchKey(ChatRoomSelectGameActivity o, String keyWord) {
        o.keyWord = keyWord;
    }

    public static PtrClassicFrameLayout getRefreshLayout(ChatRoomSelectGameActivity o) {
        return o.pullLayout;
    }

    /**
     * Goes through requestSearch, so the search field is disabled until the next result callback.
     */
    public static void refreshGames(ChatRoomSelectGameActivity o) {
        o.requestSearch();
    }
}
