/*
 * Runs a keyword search over two kinds of items: type 0 items carry news info and type 1 items
 * carry moment info. The screen works in mixed mode (type -1) or in single-type mode with paging.
 * Edits and the keyboard search action schedule searchRunnable after a 500 ms debounce on
 * mHandler; it resets the presenter and calls searchSnsAndNews from offset 0. The presenter
 * replies through onSearchResults or onSearchError. Tapping a paid moment opens a pay dialog and
 * sends a type 7 comment, and onMomentSaved refreshes the matching rows and opens the detail
 * screen.
 */
package com.syvitia.android.fenbevo.ui.add;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.SearchInfoAdapter;
import com.syvitia.android.fenbevo.model.SearchInfoBean;
import com.syvitia.android.fenbevo.model.SearchInfoResult;
import com.syvitia.android.fenbevo.ui.add.search.SearchInfoPresenter;
import com.syvitia.android.fenbevo.ui.add.search.MomentSaveCallback;
import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.dialog.RewardDialog;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoActivity extends BaseActivity<SearchInfoPresenter> implements View.OnClickListener, SearchInfoPresenter.SearchInfoView {

    RecyclerView     resultList;
    TextView         promptText;
    SearchInfoAdapter resultAdapter;
    View             promptLayout;
    EditText         searchEdit;
	/**
	 * Cap on items per section in mixed mode: a section with 12 results shows 5 rows plus an entry
	 * row whose count is 12.
	 */
	private int maxPerSection =5;
	/**
	 * Page size sent with every request, both the first search and each load-more call.
	 */
	private int pageSize =20;
	/**
	 * Created with the activity, so the debounce runnable is posted to the thread that built the
	 * activity.
	 */
	Handler mHandler = new Handler();
    private String searchHintText;
	/**
	 * -1 for mixed mode, 0 or 1 for a single type; in single-type mode it is also the index into
	 * the presenter's results list.
	 */
	int type;
	/**
	 * True until the first non-empty edit; while true, afterTextChanged always hides the list and
	 * shows the "searching" prompt instead of the inline progress.
	 */
	boolean flag =true;
	/**
	 * Stays null in mixed mode; setupLoadMore creates it, and updateLoadMoreState checks for null
	 * before using it.
	 */
	private in.srain.cube.views.loadmore.LoadMoreListContainer loadMoreHandler;
	/**
	 * Last searched text; onSearchResults drops any reply whose keyword no longer equals it.
	 */
	String searchStr;
	int searchOffset;

    @Override
    protected final SearchInfoPresenter createPresenter() {
        return new SearchInfoPresenter(this);
    }

    /**
     * Opens mixed mode with a preset keyword; onCreate puts it in the box after the text watcher
     * is attached, so a search starts automatically.
     */
    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchInfoActivity.class);
        intent.putExtra("key_type", -1);
        intent.putExtra("key_word", keyword);
        activity.startActivity(intent);
    }

    /**
     * No keyword is passed, so onCreate focuses the box and shows the keyboard instead of
     * searching.
     */
    public static void startWithType(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchInfoActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_type", type);
        outState.putString("key_word", searchStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_info);
        if (savedInstanceState == null) {
            // A missing extra defaults to -1, so an intent without a type opens mixed mode.
            type = getIntent().getIntExtra("key_type", -1);
            searchStr = getIntent().getStringExtra("key_word");
        } else {
            type = savedInstanceState.getInt("key_type");
            searchStr = savedInstanceState.getString("key_word");
        }
        resultList = (RecyclerView) findViewById(R.id.lv_searchlist);
        resultList.setLayoutManager(new LinearLayoutManager(this));
	    promptText = (TextView) findViewById(R.id.tv_prompt);
	    promptLayout = findViewById(R.id.ll_prompt);
	    promptLayout.setVisibility(View.GONE);
	    View searchBar = findViewById(R.id.search_bar_layout);
	    SkinUtils.applySearchBar(searchBar, getSkin());
	    searchBar.findViewById(R.id.search_bar_back).setOnClickListener(this);
	    searchEdit = (EditText) searchBar.findViewById(R.id.cet_search_txt);
	    promptLayout.setOnClickListener(this);
	    promptText.setText("");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Pressing search cancels any pending run and reschedules it, so typing and then
                // pressing search still sends a single request; returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	                mHandler.removeCallbacks(searchRunnable);
	                mHandler.postDelayed(searchRunnable, 500);
	                return true;
                }
	            return false;

            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On regaining focus the list reappears only if the adapter already holds items;
                // on losing focus both the list and the prompt are hidden.
                if (hasFocus) {
	                if (resultAdapter.getItemCount() > 0){
		                resultList.setVisibility(View.VISIBLE);
	                }
                } else {
                    promptLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                }
            }
        });
        resultAdapter = new SearchInfoAdapter(this);
        resultAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final SearchInfoBean item = resultAdapter.getItems().get(position);
                // Only item types 0 and 1 react; section headers (-2) and count entries (-3) fall
                // through the switch.
                switch (item.type) {
                    case 0: {
                        if (item.newsInfo != null) {
                            NewsRouter.open(SearchInfoActivity.this, item.newsInfo.iObjectType, item.newsInfo.llId);
                        }
                        break;
                    }
                    case 1: {
                        if (item.snsInfo != null) {
                            // A view flag of 1 leads to the network check and the pay dialog for
                            // the view price; any other value opens the moment detail directly
                            // with mode 4.
                            if (item.snsInfo.getICanViewFlag() == 1) {
                                if (!DeviceUtil.isNetworkConnected(SearchInfoActivity.this)) {
                                    ToastUtil.showResId(R.string.announcement_network_txt);
                                } else {
                                    // One analytics event is sent when the dialog opens and
                                    // another on confirm.
                                    IGGAgent.getInstance().onEvent("03010027");
                                    new RewardDialog().showPayDialog(SearchInfoActivity.this,
                                                                     item.snsInfo.getIViewPrice(), new RewardDialog.PayConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                IGGAgent.getInstance().onEvent("03010028");

                                                showProgressRes(R.string.msg_waiting, true);
                                                SearchInfoPresenter presenter = getPresenter();
                                                AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
                                                Moment snsInfo = item.snsInfo;
                                                // Type 7 comment pays the view price as an award
                                                MomentComment comment = new MomentComment();
                                                comment.setMomentId(snsInfo.getMomentId());
                                                comment.setType(7);
                                                comment.setUserName(info.getUserName());
                                                comment.setNickName(info.getNickName());
                                                comment.setTimestamp(System.currentTimeMillis() / 1000L);
                                                // The client id is built from the moment id with a
                                                // timestamp appended by MomentUtils.
                                                comment.setClientId(MomentUtils.appendTimestamp(snsInfo.getMomentId()));
                                                comment.setReplyNickName("");
                                                comment.setReplyUserName(snsInfo.getUserName());
                                                comment.setContent("");
                                                comment.setIIdentityFlag(info.getIIdentityFlag());
                                                // Integer division: a view price of 12 gives an
                                                // award count of 2, and a price of 4 gives 0.
                                                comment.setIAwardCount(snsInfo.getIViewPrice().intValue() / 5);
                                                // The reply goes to MomentSaveCallback, which
                                                // receives the presenter, its API recycler, the
                                                // moment and the tapped item.
                                                CoreModuleHolder.getInstance().getMomentModule().sendCommentWithCallback(comment,
                                                        new MomentSaveCallback(presenter, presenter.getApiRecycler(), snsInfo, item));
                                            }
                                        });
                                }

                            } else {
                                MomentDetailActivity.startWithType(SearchInfoActivity.this, item.snsInfo.getMomentId(), 4);
                            }
                        }

                        break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // A long press on position 0 or 1 switches the screen's type to that number and
                // asks the presenter to select it; other positions change nothing. The press is
                // never consumed.
                if (position == 0 || position == 1) {
                    type = position;
                }
                switch (position) {
                    case 0: {
                        getPresenter().selectType(0);
                        break;
                    }
                    case 1: {
                        getPresenter().selectType(1);
                        break;
                    }
                }
	            return false;
            }
        });
		// The list shows a wrapper around resultAdapter, but every item read and write in this
		// class goes through resultAdapter itself.
		resultList.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(resultAdapter));
	    searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptiness is tested on the trimmed text, so input of only spaces clears the
                // screen and schedules no search.
                final String keyword = editable.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    resultList.setVisibility(View.GONE);
                    promptLayout.setVisibility(View.GONE);
                    // Stores the raw, untrimmed text.
                    searchStr = searchEdit.getText().toString();
                } else {
                    // After the first edit, if results are already on screen they stay visible
                    // under an inline progress bar; otherwise the list is hidden and the prompt
                    // shows "searching" with the keyword.
                    if (resultList.getVisibility() == View.VISIBLE && !flag) {
	                    resultAdapter.setProgressVisible(true);
                        promptLayout.setVisibility(View.GONE);
                    } else {
                        resultList.setVisibility(View.GONE);
                        promptText.setText(getString(R.string.search_txt_searching, keyword));
                        promptLayout.setVisibility(View.VISIBLE);
                    }
                    flag =false;
	                searchOffset =0;
                    // Debounce: each keystroke cancels the pending run, so typing "abc" quickly
                    // sends one search 500 ms after the last key.
                    mHandler.removeCallbacks(searchRunnable);
                    mHandler.postDelayed(searchRunnable, 500);
                }
            }
        });
        if (type == -1) {
            searchEdit.setHint(R.string.search_box_txt_two);
        } else if (type == 1) {
            searchEdit.setHint(R.string.search_box_txt_wenet);
        } else if (type == 0) {
            searchEdit.setHint(R.string.search_box_txt_information);
        }
        resultList.setVisibility(View.GONE);
        // The presenter gets the same mode the activity uses for its requests.
        getPresenter().type = type;
        // Load-more is wired at once only in single-type mode; onSearchResults also creates it
        // lazily if it is still null.
        if (type != -1) {
            setupLoadMore();
        }
        if (TextUtils.isEmpty(searchStr)) {
            searchHintText = getString(R.string.add_btn_searchbtn) + ": ";
            // Focus and keyboard are requested 100 ms later rather than inside onCreate.
            searchEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEdit.requestFocus();
                    KeyboardUtil.showKeyboard(searchEdit);
                }
            }, 100);
        } else {
            // Setting the text fires the watcher attached above, which schedules the first search;
            // the cursor is moved to the end and focus and keyboard are dropped.
            searchEdit.setText(searchStr);
            searchEdit.setSelection(searchStr.length());
            searchEdit.clearFocus();
            KeyboardUtil.hideKeyboard(searchEdit);
        }
    }

    /**
     * Always fetches the first page for the current type: clearing the presenter's results and
     * resetting keywordSet makes the reply replace the list instead of extending it.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the box when the run fires, so the latest text is used, and unlike the watcher
            // it is not trimmed.
            searchStr = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(searchStr)) {
                if (checkNetworkAvailable(true)) {
                    LogUtils.d("SearchInfoActivity", "searchContact-key:" + searchStr + ",start:0");
                    SearchInfoPresenter presenter = getPresenter();
                    presenter.keyword = searchStr;
                    presenter.results.clear();
                    presenter.keywordSet = false;
                    // Always offset 0 with pageSize; the type is passed as is, including -1 for
                    // mixed mode.
                    CoreModuleHolder.getInstance().getContactModule().searchSnsAndNews(searchStr, 0, pageSize, type,
                            presenter.getSearchCallback());
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested on every resume, which brings back the list through the focus
        // listener if items exist.
        searchEdit.requestFocus();
    }

    /**
     * Hooks auto load-more onto the list; each trigger asks for the next page of the current type
     * only while the presenter reports more results.
     */
    private void setupLoadMore() {
        loadMoreHandler = PullRefreshHelper.createRecyclerLoadMore(resultList);
        loadMoreHandler.setAutoLoadMore(true);
        loadMoreHandler.setLoadMoreHandler(new in.srain.cube.views.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                if (getPresenter().hasMoreResults()) {
	                resultAdapter.setProgressVisible(true);
                    SearchInfoPresenter presenter = getPresenter();
                    if (type != -1) {
                        // These presenter flags mark the reply as a continuation, the reverse of
                        // searchRunnable, which clears results and sets keywordSet false.
                        presenter.searchPending = true;
                        presenter.keyword = searchStr;
                        presenter.keywordSet = true;
                        // Continue from the skip count of the current type's last page
                        if (type >= 0 && presenter.results.size() > type) {
                            CoreModuleHolder.getInstance().getContactModule().searchSnsAndNews(searchStr,
                                    presenter.results.get(type).skipCount, pageSize, type,
                                    presenter.getSearchCallback());
                        }
                    }
                }
            }
        });
        // The first call passes true, which gives an empty hint.
        updateLoadMoreState(true);
    }

    /**
     * The argument is passed on as the second value of loadMoreFinish; callers pass
     * hasMoreResults(). When it is false the hint depends on the rows: exactly one row (the header
     * alone) gives the "show more" text with "0", and any other count gives the "nothing" text.
     * Example: header plus 3 items with no more pages gives 4 rows, the "nothing" hint and
     * noMoreData false.
     */
    private void updateLoadMoreState(boolean fetchStart) {
        showWaitingDialog(false);
        String emptyHint;
        if (fetchStart) {
            emptyHint = "";
        } else {
            if (resultAdapter.getItemCount() == 1) {
                emptyHint = getString(R.string.contacs_btn_showmore2, "0");
            } else {
                emptyHint = getString(R.string.historymessage_follow_txt_nothing);
            }
        }
        List<SearchInfoBean> items = resultAdapter.getItems();
        // Reports no more data only when the adapter has no rows at all.
        boolean noMoreData = items == null || items.isEmpty();
        if (loadMoreHandler != null) {
            loadMoreHandler.loadMoreFinish(noMoreData, fetchStart, emptyHint);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; the prompt layout is also registered, but a tap on it
        // matches no case.
        switch (view.getId()) {
            case R.id.search_bar_back: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing focus also hides the list and prompt through the focus listener.
        searchEdit.clearFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = true;
        // Only ACTION_DOWN is examined: a press outside the focused EditText hides the keyboard,
        // and if the box is empty it also drops focus. The event is still dispatched normally in
        // every case.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] leftTop = { 0, 0 };
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = leftTop[0] + v.getWidth();
                // The press is inside when it falls strictly within the box's window rectangle;
                // then handled becomes false and the event is dispatched without touching the
                // keyboard.
                if (event.getX() > leftTop[0] && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                    handled = false;
                }
            } else {
                // With no focused EditText, the event is dispatched normally.
                handled = false;
            }
            // Touch outside the focused input hides the keyboard
            if (handled) {
                KeyboardUtil.hideKeyboard(v);
                if (!TextUtils.isEmpty(((EditText) v).getText())) {
                    handled = super.dispatchTouchEvent(event);
                } else {
                    v.clearFocus();
                    handled = super.dispatchTouchEvent(event);
                }
            } else {
                handled = super.dispatchTouchEvent(event);
            }
        } else {
            // Other actions go to the window first, and onTouchEvent only sees them if the window
            // does not consume them.
            if (!getWindow().superDispatchTouchEvent(event)) {
                handled = onTouchEvent(event);
            }
        }
        return handled;
    }

    @Override
    public final void onSearchResults(String keyword, List<SearchInfoResult> results, boolean first) {
        // Drops stale replies: a reply for "ab" that arrives after the box holds "abc" is ignored.
        if (!this.isFinishing() && searchStr.equals(keyword)) {
	        promptLayout.setVisibility(View.GONE);

	        resultAdapter.searchKeyword = keyword;
	        resultAdapter.notifyDataSetChanged();
	        resultAdapter.setProgressVisible(false);
            int resultsCount = results.size();
            // A later page is appended from the result at index type, and the load-more state is
            // updated from the presenter.
            if (!first) {
                SearchInfoResult result = results.get(type);
                resultAdapter.appendItems(result.mSearchBeenList);
                updateLoadMoreState(getPresenter().hasMoreResults());
            } else {
                // Mixed mode builds one section per result: a header (-2) titled by dataType, up
                // to maxPerSection items, then an entry (-3) carrying the full count and the
                // dataType.
                if (type == -1) {
                    List<SearchInfoBean> data = new ArrayList<>();
                    for (int i = 0; i < resultsCount; i++) {
                        SearchInfoResult result = results.get(i);

                        SearchInfoBean header = new SearchInfoBean(-2);
                        switch (result.dataType) {
                            case 0: {
                                header.displayStr = getString(R.string.search_entry_txt_information);
                                break;
                            }
                            case 1: {
                                header.displayStr = getString(R.string.search_entry_txt_wenet);
                                break;
                            }
                        }
                        data.add(header);
                        // For example, 3 results give 3 rows and 8 results give 5.
                        int count = result.mSearchBeenList.size() >= maxPerSection ? maxPerSection: result.mSearchBeenList.size();
                        for (int j = 0; j < count; j++) {
	                        data.add(result.mSearchBeenList.get(j));
                        }
                        SearchInfoBean entry = new SearchInfoBean(-3);
                        entry.count = result.mSearchBeenList.size();
                        entry.itemType = result.dataType;
                        data.add(entry);
                    }

                    resultAdapter.setItems(data);
                } else {
                    // Single-type mode shows a header followed by every item of the result at
                    // index type, and scrolls back to the top because the list is replaced.
                    if (loadMoreHandler == null) {
                        setupLoadMore();
                    }
                    List<SearchInfoBean> data = new ArrayList<>();
                    SearchInfoResult result = results.get(type);
                    SearchInfoBean header = new SearchInfoBean(-2);
                    switch (result.dataType) {
                        case 0: {
                            header.displayStr = getString(R.string.search_entry_txt_information);
                            break;
                        }
                        case 1: {
                            header.displayStr = getString(R.string.search_entry_txt_wenet);
                            break;
                        }
                    }
                    data.add(header);
                    data.addAll(result.mSearchBeenList);
                    resultAdapter.setItems(data);
                    resultList.scrollToPosition(0);
                    updateLoadMoreState(getPresenter().hasMoreResults());
                }
            }
	        // Every accepted reply makes the list visible, even when focus has been lost.
	        resultList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSearchError(int errorCode) {
        if (!this.isFinishing()) {
	        resultAdapter.setProgressVisible(false);
            ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
            showWaitingDialog(false);
        }
    }

    @Override
    public final void onMomentSaved(int errorCode, Moment moment) {
        showWaitingDialog(false);
        if (errorCode == 0) {
            List<SearchInfoBean> items = resultAdapter.getItems();
            for (int i = 0; i < resultAdapter.getItemCount(); i++) {
                SearchInfoBean dataItem = items.get(i);
                if (dataItem.snsInfo != null && dataItem.snsInfo.getMomentId().equals(moment.getMomentId())) {
                    dataItem.refresh = true;
                    resultAdapter.refreshItem(i);
                }
            }
            MomentDetailActivity.start(this, 3, moment.getMomentId(), false, 4, false);

        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }
}
