/*
 * A contact search screen: typed text is debounced for 500 ms, then sent to the contact module's
 * searchContact with the presenter's callback, and replies come back through onSearchResults into
 * an expandable list whose groups are indexed by result data type. The launch type, taken from the
 * intent or saved state, picks the hint, which side panels stay visible and which group is
 * expanded; -1 means all categories. In that all-categories mode a "more" tap narrows type to one
 * group, while in single-type mode "more" taps and section boundaries request further pages
 * through the presenter. A hot-game list, filled by the presenter, opens groups for the tapped
 * game.
 */
package com.syvitia.android.fenbevo.ui.add;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GameStatisAdapter;
import com.syvitia.android.fenbevo.adapter.SearchResultAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.android.fenbevo.ui.add.search.ContactSearchPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.im.core.model.GroupStatisItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.List;

/**
 * Acts both as the adapter's listener (item, "more" and section callbacks) and as the presenter's
 * view (results, errors, game statistics).
 */
public class SearchContactActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SearchResultAdapter.SearchListener, ContactSearchPresenter.ContactSearchView {

    private View                promptLayout, searchEmptyLayout;
    private TextView            promptText;
    private EditText            searchEditText;
    private ExpandableListView  searchListView;
    private View                createUnionLayout;
    private View                hotGameLayout;
    private ListView            hotGameListView;
    private GameStatisAdapter   hotGameAdapter;

    /**
     * Keyword of the search in flight; onSearchResults discards any reply whose keyword differs,
     * so a late answer for an older keyword cannot overwrite newer results.
     */
    String                  searchStr;
    SearchResultAdapter     searchAdapter;
    /**
     * Launch category: -1 for all, otherwise a single category; the same value is passed to
     * setExpandedGroup and assigned from a group index in onMoreClicked, so categories and adapter
     * group indexes share one numbering.
     */
    int                     type;
    // Control the preview number of search results, which is the maximum number of each category in the 'All' list
    private int                 previewCount = 5;
    int                         searchPage;
    /**
     * Page size used both for the first request and for each later page requested through the
     * presenter.
     */
    private int                 pageSize = 20;
    private String              searchHint;
    /**
     * Forces the "searching" prompt on the first text change, even if the result list already
     * happens to be visible.
     */
    boolean                     firstSearch = true;


    /**
     * Reads the text when it runs, not when it was posted, so only the latest text after the delay
     * is searched. It resets the presenter's keyword and results and clears keywordSet, which
     * makes onSearchResults replace each returned category's list instead of appending to it.
     * Nothing is sent for empty text or when checkLogin(true) fails.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public final void run()
        {
            searchStr = searchEditText.getText().toString();
            if (!TextUtils.isEmpty(searchStr) && checkLogin(true))
            {
                LogUtils.debug("SearchContactActivity", "searchContact-key:" + searchStr + ",start:" + 0);
                ContactSearchPresenter presenter = (ContactSearchPresenter) getPresenter();
                presenter.keyword = searchStr;
                presenter.results.clear();
                presenter.keywordSet = false;
                CoreModuleHolder.getInstance().getContactModule().searchContact(searchStr, 0, pageSize, type, presenter.getSearchCallback());
            }
        }
    };
    /**
     * Created during field initialisation on the main thread, so debounced searches and the posted
     * group switch run on the UI thread.
     */
    Handler mHandler = new Handler();


    @Override
    protected final PresenterDelegate createPresenter() {
        return new ContactSearchPresenter(this);
    }

    /**
     * Starts in all-categories mode with a preset word; onCreate puts the word into the edit text,
     * which fires afterTextChanged and therefore a search.
     */
    public static void startWithWord(Activity activity, String word) {
        Intent intent = new Intent(activity, SearchContactActivity.class);
        intent.putExtra("key_type", -1);
        intent.putExtra("key_word", word);
        activity.startActivity(intent);
    }
    public static void startWithType(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchContactActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }
    /**
     * No "key_type" extra is set, so onCreate falls back to -1, the all-categories mode.
     */
    public static void startForGroup(Activity activity) {
        Intent intent = new Intent(activity, SearchContactActivity.class);
        intent.putExtra("showtag", "Group");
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
        setContentView(R.layout.activity_search_contact);

        // Saved state wins over the intent, so after recreation the activity keeps a type narrowed
        // by onMoreClicked and the last keyword.
        if (savedInstanceState == null) {
            type = getIntent().getIntExtra("key_type", -1);
            searchStr = getIntent().getStringExtra("key_word");
        } else {
            type = savedInstanceState.getInt("key_type");
            searchStr = savedInstanceState.getString("key_word");
        }

        searchListView = findViewById(R.id.lv_searchlist);
        promptText = findViewById(R.id.tv_prompt);
        promptLayout = findViewById(R.id.ll_prompt);
        promptLayout.setVisibility(View.GONE);
        searchEmptyLayout = findViewById(R.id.ll_contact_search_empty);
        createUnionLayout = findViewById(R.id.ll_create_union);
        hotGameLayout = findViewById(R.id.ll_hotgame);
        hotGameListView = findViewById(R.id.lv_hotgame);
        hotGameLayout.setVisibility(View.GONE);

        hotGameListView.setOnItemClickListener(this);

        View search = findViewById(R.id.search_bar_layout);
        SkinUtils.applySearchBar(search, getSkin());
        search.findViewById(R.id.search_bar_back).setOnClickListener(this);
        searchEditText = (EditText) search.findViewById(R.id.cet_search_txt);

        promptLayout.setOnClickListener(this);
        promptText.setText("");
        // The keyboard's search action reschedules the same debounced search, replacing any
        // pending one.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHandler.removeCallbacks(searchRunnable);
                    mHandler.postDelayed(searchRunnable, 500);
                    handled = true;
                }
                return handled;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                // Only groups 0 and 1 are counted when deciding whether to reshow the list.
                if (hasFocus) {
                    // 出现列表
                    if (searchAdapter.getChildrenCount(0) + searchAdapter.getChildrenCount(1) > 0)
                        searchListView.setVisibility(View.VISIBLE);
                } else {
                    // 去掉提示框
                    promptLayout.setVisibility(View.GONE);
                    // 去掉搜索结果
                    searchListView.setVisibility(View.GONE);
                }
            }
        });

        hotGameAdapter = new GameStatisAdapter(this);
        hotGameListView.setAdapter(hotGameAdapter);

        searchAdapter = new SearchResultAdapter(this, this);
        searchListView.setAdapter(searchAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Empty text hides the list and prompt and shows the empty layout. Otherwise the
            // prompt depends on what is on screen: if the list is hidden or this is the first
            // search, a "searching" prompt replaces it; if results are already showing, they stay
            // and the adapter is marked loading. For example, typing "ab" while results for "a"
            // are visible keeps those results with a loading marker.
            public void afterTextChanged(Editable s) {
                // 開始搜尋事件
                String updateKey = s.toString().trim();
                if (TextUtils.isEmpty(updateKey)) {
                    searchListView.setVisibility(View.GONE);
                    promptLayout.setVisibility(View.GONE);
                    searchStr = searchEditText.getText().toString();
                    searchEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    searchAdapter.keyword = updateKey != null ? updateKey.toLowerCase() : null;
                    boolean bFormerResultPop = searchListView.getVisibility() == View.VISIBLE;
                    String searchingPrompt = getString(R.string.search_txt_searching, updateKey);
                    if (!bFormerResultPop || firstSearch) {
                        searchListView.setVisibility(View.GONE);
                        promptText.setText(searchingPrompt);
                        promptLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchAdapter.setLoading(true);
                        promptLayout.setVisibility(View.GONE);
                    }
                    firstSearch = false;
                    // 重新输入任何字符都是从头搜索
                    searchPage = 0;
                    // 延时500毫秒启动搜索
                    mHandler.removeCallbacks(searchRunnable);
                    mHandler.postDelayed(searchRunnable, 500);
                    searchEmptyLayout.setVisibility(View.GONE);
                }
            }
        });

        // The adapter is told the launch category before all groups are expanded; together with
        // the consumed group clicks below, groups can never be collapsed.
        searchAdapter.setExpandedGroup(type);
        if (type == -1) {
            searchEditText.setHint(R.string.contacts_txt_search);
        } else {
            // Types 3, 2 and 0 get their own hint and hide the create-union and hot-game panels;
            // any other value, such as 1, keeps the layout's hint and panels.
            if (type == 3) {
                searchEditText.setHint(R.string.search_txt_usernet);
                createUnionLayout.setVisibility(View.GONE);
                hotGameLayout.setVisibility(View.GONE);
            } else if (type == 2) {
                searchEditText.setHint(R.string.search_txt_groupnet);
                createUnionLayout.setVisibility(View.GONE);
                hotGameLayout.setVisibility(View.GONE);
            } else if (type == 0) {
                searchEditText.setHint(R.string.search_txt_officialnet);
                createUnionLayout.setVisibility(View.GONE);
                hotGameLayout.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < searchAdapter.getGroupCount(); i++) {
            searchListView.expandGroup(i);
        }
        searchListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Do not respond
                return true;
            }
        });
        // Do not pop up the list when initialized
        searchListView.setVisibility(View.GONE);
        ((ContactSearchPresenter) getPresenter()).type = type;

        findViewById(R.id.btn_create_union).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateUnionActivity.startSelectGame(SearchContactActivity.this);
            }
        });
        createUnionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blacklisted accounts only get a toast; others are logged to analytics and sent
                // to game selection.
                if (CoreModuleHolder.getInstance().getAccountModule().isBlackListed()) {
                    ToastUtil.showToast(R.string.blacklist_err_user);
                } else {
                    IGGAgent.getInstance().onEvent("02010004");
                    CreateUnionActivity.startSelectGame(SearchContactActivity.this);
                }
            }
        });

        // 编辑框开始获取焦点并弹出输入法
        if (TextUtils.isEmpty(searchStr)) {
            // With no preset keyword the field is focused and the keyboard shown after 100 ms;
            // with one, setText fires afterTextChanged (starting the debounced search) and the
            // keyboard is hidden so the results can be seen.
            searchHint = getString(R.string.add_btn_searchbtn) + ": ";
            searchEditText.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    searchEditText.requestFocus();
                    KeyboardUtil.showKeyboard(searchEditText);
                }
            }, 100);
        } else {
            searchEditText.setText(searchStr);
            searchEditText.setSelection(searchStr.length());
            searchEditText.clearFocus();
            KeyboardUtil.hideKeyboard(searchEditText);
        }

        // Hot-game statistics are requested only outside the three single-category modes that hide
        // that panel.
        if (type != 3 && type != 2 && type != 0) {
            ((ContactSearchPresenter) getPresenter()).loadGameStatis();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchEditText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing focus fires the focus listener, which hides the prompt and the result list.
        searchEditText.clearFocus();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused edit text the keyboard is hidden, and focus is dropped
        // only if the text is empty, so a non-empty search keeps its results shown. Bounds use
        // window coordinates with strict comparisons: for a field spanning x 40–680 and y 100–180,
        // a tap at (300, 500) or exactly on an edge counts as outside. Other events go through the
        // window and then onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean isCanDel = false;
            if (v instanceof EditText) {
                EditText mEt = (EditText) v;
                int[] l = {0, 0};
                mEt.getLocationInWindow(l);
                int edTop = l[1];
                int edRight = l[0] + mEt.getWidth();
                int edBottom = l[1] + mEt.getHeight();

                if (ev.getX() > l[0] && ev.getX() < edRight && ev.getY() > edTop && ev.getY() < edBottom) {
                    isCanDel = false;
                } else {
                    isCanDel = true;
                }
            }

            if (isCanDel) {
                KeyboardUtil.hideKeyboard(v);
                // The cast holds because isCanDel becomes true only when the focused view is an
                // EditText.
                if(TextUtils.isEmpty(((EditText)v).getText())) {
                    v.clearFocus();
                    return super.dispatchTouchEvent(ev);
                }

                return super.dispatchTouchEvent(ev);
            }else{
                return super.dispatchTouchEvent(ev);
            }

        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    public final void onSearchResults(String keyword, List<SearchResult> results) {
        // Replies for another keyword, or arriving while finishing, are dropped. When the
        // presenter's keywordSet is true the reply is a further page: beans are appended per
        // dataType, skipping ids already in that type's key set, so page ids {1,2} followed by
        // {2,3} add only 3. Otherwise each returned type's list and key set are cleared and
        // refilled, with duplicate ids inside the reply also skipped.
        if (isFinishing() || !searchStr.equals(keyword)) return;

        promptLayout.setVisibility(View.GONE);
        searchAdapter.setLoading(false);
        searchAdapter.showAll = ((ContactSearchPresenter) getPresenter()).hasMoreResults();
        int nResultCount = results.size();
        if (((ContactSearchPresenter) getPresenter()).keywordSet) {
            for (int i = 0; i < nResultCount; i++) {
                SearchResult result = results.get(i);
                if (result.mSearchBeenList != null && result.mSearchBeenList.size() > 0) {
                    int dataType = result.dataType;
                    // Append only items that are not listed yet
                    for (SearchBean bean : result.mSearchBeenList) {
                        if (!searchAdapter.keySets[dataType].contains(bean.getId())) {
                            searchAdapter.keySets[dataType].add(bean.getId());
                            searchAdapter.localResults[dataType].add(bean);
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                }
            }
        } else {
            for (int i = 0; i < nResultCount; i++) {
                SearchResult result = results.get(i);
                int dataType = result.dataType;
                List<SearchBean> beanList = result.mSearchBeenList;
                searchAdapter.localResults[dataType].clear();
                searchAdapter.keySets[dataType].clear();
                for (SearchBean bean : beanList) {
                    if (!searchAdapter.keySets[dataType].contains(bean.getId())) {
                        searchAdapter.keySets[dataType].add(bean.getId());
                        searchAdapter.localResults[dataType].add(bean);
                    }
                }
                searchAdapter.notifyDataSetChanged();
            }
        }

        // As in the focus listener, only groups 0 and 1 decide whether the list becomes visible.
        if (searchAdapter.getChildrenCount(0) + searchAdapter.getChildrenCount(1) > 0)
            searchListView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSearchError(int errorCode) {
        // Clears the loading marker and any waiting dialog so the screen does not stay busy after
        // a failed request.
        if (!isFinishing()) {
            searchAdapter.setLoading(false);
            ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
            showWaitingDialog(false);
        }
    }

    @Override
    public final void onGroupStatisLoaded(List<GroupStatisItem> itemList) {
        if (itemList.size() > 0) {
            hotGameLayout.setVisibility(View.VISIBLE);
            hotGameAdapter.replaceData(itemList);
        }
    }

    @Override
    public final void onItemSelected(int type, Object data) {
        // The type here is the adapter's category, not the activity field: 3 carries UserInfo, 2
        // UnionInfo, 0 PubUserInfo and 1 GameRoomInfo; other values do nothing.
        if (type == 3) {
            IGGAgent.getInstance().onEvent("02010009");
            ProfileRouter.openProfile(this, ((UserInfo) data).getUserName(), 121, "");
        } else if (type == 2) {
            IGGAgent.getInstance().onEvent("02010007");
            UnionProfileLauncher.open(this, ((UnionInfo) data).getUnionId());
        } else if (type == 0) {
            IGGAgent.getInstance().onEvent("02010018");
            ProfileRouter.openProfile(this, ((PubUserInfo) data).getPcUserName(), 121, "");
        } else if (type == 1) {
            GameRoomProfileActivity.start(this, ((GameRoomInfo) data).getRoomId().longValue());
        }
    }

    @Override
    public final void onMoreClicked(final int groupIndex) {
        // In all-categories mode a "more" tap acts only when the group holds more than
        // previewCount items, for example six users against a preview of five. The posted runnable
        // then narrows type to that group, so later "more" taps fall into the paging branch below.
        if (type == -1) {
            // If the search results are more than previewCount items, click to view All
            if (searchAdapter.localResults[groupIndex].size() > previewCount) {
                searchAdapter.notifyDataSetChanged();
                searchListView.setSelection(0);
                if (groupIndex == 2) {
                    IGGAgent.getInstance().onEvent("02010008");
                } else if (groupIndex == 3) {
                    IGGAgent.getInstance().onEvent("02010010");
                } else if (groupIndex == 0) {
                    IGGAgent.getInstance().onEvent("02010019");
                }
                mHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        type = groupIndex;
                        ((ContactSearchPresenter) getPresenter()).type = type;
                        searchAdapter.showAll = ((ContactSearchPresenter) getPresenter()).hasMoreResults();
                        searchAdapter.setExpandedGroup(groupIndex);
                        searchAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // When only the contact search activity, click load more
            if (((ContactSearchPresenter) getPresenter()).hasMoreResults()) {
                searchAdapter.setLoading(true);
                ((ContactSearchPresenter) getPresenter()).search(searchStr, pageSize, type);
            }
        }
    }

    @Override
    public final void onSectionBound(int groupIndex) {
        if (!((ContactSearchPresenter) getPresenter()).hasMoreResults())
            return;

        searchAdapter.setLoading(true);
        // Load more, send a request to the server
        ((ContactSearchPresenter) getPresenter()).search(searchStr, pageSize, type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the hot-game list; the game's id and name are passed on to list that
        // game's groups.
        GroupStatisItem item = (GroupStatisItem)parent.getItemAtPosition(position);
        if (item != null) {
            IGGAgent.getInstance().onEvent("04020550");
            GroupsByGameActivity.start(this, item.iGameBelongId, item.pcGameName);
        }
    }
}
