/*
 * Shows a local search screen whose mode comes from the search_type extra set by the static start
 * methods. Each change to the trimmed search text is stored in keyWord and passed to the
 * SearchPresenter. Results come back through onSearchResult, which drops any whose text no longer
 * equals keyWord and then fills or extends LocalSearchAdapter. Item taps open a chat, open a
 * narrower LocalSearchActivity, or, when the screen was started for a result, return the picked
 * user. In SEARCH_CHAT_LOG_EXPAND mode, scrolling near the end requests further pages until
 * totalCount items are loaded, and onStart and onStop bracket an App Indexing view action.
 */
package com.syvitia.android.fenbevo.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.LocalSearchAdapter;
import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.add.SearchInfoActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.search.presenter.SearchPresenter;
import com.syvitia.android.fenbevo.ui.search.presenter.local.LocalSearchPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.KeyboardUtil;

import java.util.List;

/**
 * 本地搜索
 */
public class LocalSearchActivity extends BaseActivity implements View.OnClickListener, SearchPresenter.SearchResultCallback {
    /**
     * Opens the screen in SEARCH_ALL mode with no keyword; onCreate then reads totalCount as 0,
     * shows the network search buttons and, because the type is SEARCH_ALL, focuses the field and
     * opens the keyboard.
     */
    public static void startSearchAll(Context context) {
        Intent intent = new Intent(context, LocalSearchActivity.class);
        intent.putExtra("search_type", LocalSearchType.SEARCH_ALL);
        context.startActivity(intent);
    }

    /**
     * Opens a search of the given type prefilled with keyword; setting that text in onCreate fires
     * the text watcher, so the search runs at once. userName scopes the presenter search, nickName
     * becomes the title in SEARCH_CHAT_LOG_EXPAND mode, and totalCount bounds paging there.
     */
    public static void start(Context context, LocalSearchType localSearchType, String keyword, String userName, String nickName, long totalCount) {
        Intent intent = new Intent(context, LocalSearchActivity.class);
        intent.putExtra("search_type", localSearchType);
        intent.putExtra("search_key_word", keyword);
        intent.putExtra("search_user_name", userName);
        intent.putExtra("search_nick_name", nickName);
        intent.putExtra("search_total_count", totalCount);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for request code 77 in result mode: a tapped non-message item ends it with
     * RESULT_OK and the picked user as JSON in the at_user extra.
     */
    public static void startForResult(Activity activity, LocalSearchType localSearchType, String keyword, String userName, String nickName, long totalCount, boolean isResult) {
        Intent intent = new Intent(activity, LocalSearchActivity.class);
        intent.putExtra("search_type", localSearchType);
        intent.putExtra("search_key_word", keyword);
        intent.putExtra("search_user_name", userName);
        intent.putExtra("search_nick_name", nickName);
        // A total count of -1 makes onCreate focus the field and show the keyboard even when the
        // type is not SEARCH_ALL.
        intent.putExtra("search_total_count", -1L);
        intent.putExtra("search_is_result", true);
        activity.startActivityForResult(intent, 77);
    }

    /**
     * Mode read from the search_type extra; it selects the bar, hint, visible sections and whether
     * paging happens.
     */
    LocalSearchType searchType;
    /**
     * Trimmed text of the latest search; onSearchResult compares results against it to discard
     * those for older text, and paging and the more rows reuse it.
     */
    String keyWord;
    /**
     * User name passed to every presenter search; read from the search_user_name extra.
     */
    String mUserName;
    /**
     * True only when the screen was started through startForResult; item taps then return a result
     * instead of opening a chat.
     */
    boolean isResult;
    /**
     * Upper bound on loaded items for SEARCH_CHAT_LOG_EXPAND paging; a value of -1 also makes the
     * keyboard show on entry.
     */
    long totalCount;
    private String searchNickName;
    EditText searchEditText;
    private WrapRecyclerView resultList;
    LocalSearchAdapter resultAdapter;
    LinearLayout searchHeadLayout;
    private View footerView;
    private LinearLayout moreContactLayout;
    private LinearLayout moreInfoLayout;
    /**
     * Both tips echo the current search text inside the footer.
     */
    TextView tipOne;
    TextView tipTwo;
    /**
     * Red dot on the more-info row; shown while the presenter's isTipShown() is true and hidden
     * after that row is tapped.
     */
    private ImageView moreInfoRedDot;

    private TextView userSearchView;
    private TextView groupSearchView;
    private TextView officialSearchView;
    private TextView chatSearchView;
    private TextView wenetSearchView;
    private TextView newsSearchView;
    LinearLayout networkSearchLayout;
    private LinearLayout noDataLayout;
    private TextView noDataView;


    private GoogleApiClient googleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local_search);
        // When an extra is missing, strings stay null, totalCount becomes 0 and isResult false.
        Intent intent = getIntent();
        if (intent != null) {
            searchType = (LocalSearchType) intent.getSerializableExtra("search_type");
            keyWord = intent.getStringExtra("search_key_word");
            mUserName = intent.getStringExtra("search_user_name");
            searchNickName = intent.getStringExtra("search_nick_name");
            totalCount = intent.getLongExtra("search_total_count", 0);
            isResult = intent.getBooleanExtra("search_is_result", false);
        }

        // search input
        final View titleBar = this.titleBar;
        final View searchBarLayout = findViewById(R.id.search_bar_layout);
        searchEditText = (EditText) searchBarLayout.findViewById(R.id.cet_search_txt);
        final View backBtn = searchBarLayout.findViewById(R.id.search_bar_back);
        // Only SEARCH_CHAT_LOG_EXPAND swaps the search bar for a title bar showing the nickname;
        // its hidden field still receives the passed keyword, so the search still runs.
        if (searchType != LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
            searchBarLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            SkinUtils.applySearchBar(searchBarLayout, getSkin());
        } else {
            searchBarLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            setTitle(searchNickName);
            setBackFinish();
        }

        // network search button
        networkSearchLayout = (LinearLayout) findViewById(R.id.ll_network_search);
        userSearchView = (TextView) findViewById(R.id.tv_search_user);
        groupSearchView = (TextView) findViewById(R.id.tv_search_group);
        officialSearchView = (TextView) findViewById(R.id.tv_search_offical);
        chatSearchView = (TextView) findViewById(R.id.tv_search_chat);
        wenetSearchView = (TextView) findViewById(R.id.tv_search_wenet);
        newsSearchView = (TextView) findViewById(R.id.tv_search_news);

        // The online search shortcuts appear only in SEARCH_ALL mode, and there only while the
        // field is empty.
        if (searchType == LocalSearchType.SEARCH_ALL) {
            networkSearchLayout.setVisibility(View.VISIBLE);
        } else {
            networkSearchLayout.setVisibility(View.GONE);
        }
        userSearchView.setOnClickListener(this);
        groupSearchView.setOnClickListener(this);
        officialSearchView.setOnClickListener(this);
        chatSearchView.setOnClickListener(this);
        wenetSearchView.setOnClickListener(this);
        newsSearchView.setOnClickListener(this);

        // RecyclerView
        resultList = (WrapRecyclerView) findViewById(R.id.lv_showlist);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        // attachToRoot is false because WrapRecyclerView adds this view itself as a footer below
        // the result items.
        View footView = getLayoutInflater().inflate(R.layout.layout_local_search_foot, resultList, false);
        moreInfoRedDot = (ImageView) footView.findViewById(R.id.iv_search_more_info_dravavik);
        tipOne = (TextView) footView.findViewById(R.id.tv_tip_1);
        tipTwo = (TextView) footView.findViewById(R.id.tv_tip_2);
        searchHeadLayout = (LinearLayout) footView.findViewById(R.id.ll_local_search_head);
        moreContactLayout = (LinearLayout) footView.findViewById(R.id.ll_search_more_contact);
        moreInfoLayout = (LinearLayout) footView.findViewById(R.id.ll_search_more_info);
        noDataLayout = (LinearLayout) footView.findViewById(R.id.ll_no_data);
        noDataView = (TextView) footView.findViewById(R.id.tv_no_data);

        // Initial no-data text formatted with a count of 0; the row stays hidden until a search
        // returns nothing.
        noDataView.setText(getResources().getString(R.string.msg_txt_searchresult, "0"));
        moreContactLayout.setOnClickListener(this);
        moreInfoLayout.setOnClickListener(this);

        // The keyword header and no-data rows start hidden; the text watcher and onSearchResult
        // show them.
        searchHeadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        footerView = footView;
        resultList.addFooterView(footView);

        resultAdapter = new LocalSearchAdapter(this);
        resultList.setAdapter(resultAdapter);

        // SEARCH_CHAT_LOG_EXPAND gets no hint because its search bar is hidden.
        if (searchType == LocalSearchType.SEARCH_ALL) {
            searchEditText.setHint(R.string.btn_search);
        } else if (searchType == LocalSearchType.SEARCH_FRIEND) {
            searchEditText.setHint(R.string.msg_txt_searchfriend);
        } else if (searchType == LocalSearchType.SEARCH_UNION) {
            searchEditText.setHint(R.string.msg_txt_searchgroup);
        } else if (searchType == LocalSearchType.SEARCH_OFFICIAL_ACCOUNT) {
            searchEditText.setHint(R.string.msg_txt_searchoffical);
        } else if (searchType == LocalSearchType.SEARCH_GAMEROOM) {
            searchEditText.setHint(R.string.msg_txt_searchgamegroup);
        } else if (searchType == LocalSearchType.SEARCH_CHAT_LOG) {
            searchEditText.setHint(R.string.msg_txt_searchlog);
        } else if (searchType == LocalSearchType.SEARCH_CHAT_LOG_FORSET) {
            searchEditText.setHint(R.string.msg_txt_searchlog);
        }

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyWord is set before searching so the later onSearchResult for this text passes
                // its equality check; text of only spaces counts as empty.
                String text = s.toString().trim();
                keyWord = text;
                // A non-empty query hides the shortcuts, shows the keyword header in SEARCH_ALL
                // mode and requests a non-appending search, so results replace the list.
                if (!TextUtils.isEmpty(text)) {
                    networkSearchLayout.setVisibility(View.GONE);
                    if (searchType == LocalSearchType.SEARCH_ALL) {
                        searchHeadLayout.setVisibility(View.VISIBLE);
                    }
                    tipOne.setText(text);
                    tipTwo.setText(text);

                    ((SearchPresenter) getPresenter()).search(searchType, text, mUserName, totalCount, false);
                } else {
                    // Clearing the text restores the shortcuts for SEARCH_ALL and empties the
                    // list; a late result for the old text is then dropped because keyWord is
                    // empty.
                    if (searchType == LocalSearchType.SEARCH_ALL) {
                        networkSearchLayout.setVisibility(View.VISIBLE);
                    }
                    searchHeadLayout.setVisibility(View.GONE);
                    resultAdapter.clear();
                }
            }
        });
        backBtn.setOnClickListener(this);
        resultAdapter.itemListener = new LocalSearchAdapter.OnSearchItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                List<SearchBean> list = resultAdapter.getItems();
                // Positions at or past the item count are ignored.
                if (position < list.size()) {
                    SearchBean searchBean = list.get(position);
                    if (searchBean != null) {
                        ContactBeanType type = searchBean.getType();
                        String userName = searchBean.getUserName();

                        // A chat message match opens the conversation that holds it.
                        if (type == ContactBeanType.CHATMSG) {
                            IggAgent.getInstance().onEvent("01010304");
                            ChatMsg chatMsg = searchBean.getChatMsg();
                            if (chatMsg != null) {
                                // Group ids are used as they are, admin channel ids are rebuilt
                                // from their parsed room id, and any other chat uses the bean's
                                // own user name.
                                String mUserName = ChatIdUtil.isGroupId(chatMsg.getChatFriend()) ? chatMsg.getChatFriend() //
                                        : (ChatIdUtil.isAdminChannelId(chatMsg.getChatFriend()) ? //
                                        ChatIdUtil.buildAdminChannelId(ChatIdUtil.parseRoomId(chatMsg.getChatFriend())) : userName);
                                // With one match the chat opens at that message id; with more, say
                                // 5, a SEARCH_CHAT_LOG_EXPAND screen opens with totalCount 5 so it
                                // can page through all of them.
                                if (chatMsg.mMessageBean.msgSearchCnt <= 1) {
                                    ChatLauncher.openChatWithId(LocalSearchActivity.this, mUserName, chatMsg.getId().longValue());
                                } else {
                                    LocalSearchActivity.start(LocalSearchActivity.this
                                            , LocalSearchType.SEARCH_CHAT_LOG_EXPAND, keyWord, mUserName, searchBean.getNickName(), chatMsg.mMessageBean.msgSearchCnt);
                                }
                            }
                        } else {
                            // In result mode the tap returns the user name and nickname as
                            // GroupAtMemberBean JSON; if serialising throws, the at_user extra
                            // keeps its initial value.
                            if (isResult) {
                                GroupAtMemberBean groupAtMemberBean = new GroupAtMemberBean();
                                String userJson = "";
                                try {
                                    Gson gson = new Gson();
                                    groupAtMemberBean.userName = searchBean.getUserName();
                                    groupAtMemberBean.nickName = searchBean.getNickName();
                                    userJson = gson.toJson(groupAtMemberBean);
                                } catch (Exception e) {
                                }
                                Intent intent = new Intent();
                                intent.putExtra("at_user", userJson);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Otherwise the item's chat opens directly, after an analytics
                                // event for friend and union items.
                                if (type == ContactBeanType.FRIEND) {
                                    IggAgent.getInstance().onEvent("01010302");
                                }
                                if (type == ContactBeanType.UNIONINFO) {
                                    IggAgent.getInstance().onEvent("01010303");
                                }
                                ChatLauncher.openChat(LocalSearchActivity.this, userName);
                            }
                        }
                    }
                }

            }

            // A show-more tap opens a new screen narrowed to the bean's category with the current
            // keyword and totalCount 0, so that screen searches at once and keeps the keyboard
            // hidden.
            @Override
            public void onShowMoreClick(View v, int position) {
                List<SearchBean> list = resultAdapter.getItems();
                if (position < list.size()) {
                    SearchBean searchBean = list.get(position);
                    if (searchBean != null) {
                        LocalSearchType localSearchType = null;
                        ContactBeanType type = searchBean.getType();
                        // Types other than these five leave the mode null.
                        if (type == ContactBeanType.FRIEND) {
                            localSearchType = LocalSearchType.SEARCH_FRIEND;
                            IggAgent.getInstance().onEvent("01010302");
                        } else if (type == ContactBeanType.UNIONINFO) {
                            localSearchType = LocalSearchType.SEARCH_UNION;
                            IggAgent.getInstance().onEvent("01010303");
                        } else if (type == ContactBeanType.PUBUSER) {
                            localSearchType = LocalSearchType.SEARCH_OFFICIAL_ACCOUNT;
                        } else if (type == ContactBeanType.GAMEROOM) {
                            localSearchType = LocalSearchType.SEARCH_GAMEROOM;
                        } else if (type == ContactBeanType.CHATMSG) {
                            localSearchType = LocalSearchType.SEARCH_CHAT_LOG;
                            IggAgent.getInstance().onEvent("01010304");
                        }

                        LocalSearchActivity.start(LocalSearchActivity.this, localSearchType, keyWord, searchBean.getUserName(), searchBean.getNickName(), 0);

                    }
                }
            }
        };

        // Any touch on the list hides the keyboard; returning false lets the list still scroll and
        // handle taps.
        resultList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(searchEditText);
                return false;
            }
        });

        // Paging requests pass append true, so onSearchResult adds the page to the current list
        // instead of replacing it.
        resultList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 线性列表
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    // first visible item position
                    int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                    final int itemCount = resultAdapter.getItemCount();
                    // Pages only the expand view, and only while fewer items are loaded than
                    // totalCount. With 40 items loaded, the next page is requested once the first
                    // visible position passes 30.
                    if (searchType == LocalSearchType.SEARCH_CHAT_LOG_EXPAND && itemCount < totalCount) {
                        if (firstVisibleItemPosition > itemCount - 10) {
                            ((SearchPresenter) getPresenter()).search(searchType, keyWord, mUserName, totalCount, true);
                        }
                    }
                }

            }

        });

        // Setting a passed keyword fires the text watcher, so the first search runs here; the
        // cursor is then moved to the end.
        if (!TextUtils.isEmpty(keyWord)) {
            searchEditText.setText(keyWord);
            searchEditText.setSelection(keyWord.length());
        }
        // The keyboard stays hidden for a non-SEARCH_ALL screen opened with a real count; for
        // SEARCH_ALL or a count of -1 it is shown, posted 100 ms later rather than during
        // onCreate.
        if (searchType != LocalSearchType.SEARCH_ALL && totalCount != -1) {
            searchEditText.clearFocus();
            KeyboardUtil.hideKeyboard(searchEditText);
        } else {
            searchEditText.postDelayed(new Runnable() {

                @Override
                public void run() {
                    searchEditText.requestFocus();
                    KeyboardUtil.showKeyboard(searchEditText);
                }
            }, 100);
        }

        if (((SearchPresenter) getPresenter()).isTipShown()) {
            moreInfoRedDot.setVisibility(View.VISIBLE);
        } else {
            moreInfoRedDot.setVisibility(View.GONE);
        }

        // Only the App Indexing API is added; connecting waits until onStart.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onClick(View v) {
        // Each shortcut passes a fixed type code to SearchContactActivity or SearchInfoActivity,
        // with an analytics event for the info searches.
        switch (v.getId()) {
            case R.id.tv_search_user: // 搜索：用户
                SearchContactActivity.startWithType(this, 3);
                break;
            case R.id.tv_search_group: //搜索：群
                SearchContactActivity.startWithType(this, 2);
                break;
            case R.id.tv_search_offical: //搜索：官方
                SearchContactActivity.startWithType(this, 0);
                break;
            case R.id.tv_search_chat://搜索：聊天记录
                // Opens a chat-log search with an empty keyword and count -1, so the new screen
                // shows the keyboard and waits for input.
                start(LocalSearchActivity.this, LocalSearchType.SEARCH_CHAT_LOG
                        , "", "", "", -1);
                break;
            case R.id.tv_search_wenet: // 萌窝圈
                IggAgent.getInstance().onEvent("02010021");
                SearchInfoActivity.startWithType(LocalSearchActivity.this, 1);
                break;
            case R.id.tv_search_news: // 资讯
                IggAgent.getInstance().onEvent("02010020");
                SearchInfoActivity.startWithType(LocalSearchActivity.this, 0);
                break;
            case R.id.search_bar_back:
                finish();
                break;
            case R.id.ll_search_more_contact: // 更多：联系人／群
                IggAgent.getInstance().onEvent("01010301");
                // The more rows carry the current keyWord into the wider search screens.
                SearchContactActivity.startWithWord(this, keyWord);
                break;
            case R.id.ll_search_more_info: // 更多：资讯／萌窝圈
                IggAgent.getInstance().onEvent("02010022");
                SearchInfoActivity.startWithKeyword(LocalSearchActivity.this, keyWord);
                // The red dot is cleared and recorded through markTipShown only while it is still
                // visible, so the presenter is told once per screen.
                if (moreInfoRedDot.getVisibility() == View.VISIBLE) {
                    moreInfoRedDot.setVisibility(View.GONE);
                    ((SearchPresenter) getPresenter()).markTipShown();
                }
                break;

            default:
                break;
        }

    }

    /**
     * getPresenter() results are cast to SearchPresenter throughout, so the presenter created here
     * must stay one.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new LocalSearchPresenter(this);
    }

    @Override
    public final void onSearchResult(String text, final boolean append, final List<SearchBean> beans) {
        // A null text, or one unequal to the current keyWord, belongs to an outdated query and is
        // dropped, so late results never overwrite newer ones.
        if (text != null && text.equals(keyWord)) {
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise, so the callback may come from any thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    noDataLayout.setVisibility(View.GONE);
                    if (beans != null && beans.size() != 0) {
                        // The adapter gets the keyword and its lowercase form before the items are
                        // set or appended.
                        String keyword = keyWord;
                        resultAdapter.keyword = keyword;
                        resultAdapter.keywordLowerCase = keyword != null ? keyword.toLowerCase() : null;
                        // append is false for a new query, which replaces the list, and true for a
                        // paging request, which extends it.
                        if (!append) {
                            resultAdapter.setItems(beans);
                        } else {
                            resultAdapter.addItems(beans);
                        }
                    } else {
                        // An empty or null result clears the list; the no-data row is shown in
                        // every mode except SEARCH_ALL.
                        resultAdapter.clear();
                        if (searchType != LocalSearchType.SEARCH_ALL) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Builds the App Indexing view action for this page.
     */
    private static Action buildViewAction() {
        // A new action is built on each call; onStart and onStop each build one with the same
        // name, URL and status.
        Thing object = new Thing.Builder()
                .setName("LocalSearch Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // App Indexing: report the view action
        googleApiClient.connect();
        // The start call is issued after connect, and onStop ends the action before disconnecting,
        // so both calls fall between connect and disconnect.
        AppIndex.AppIndexApi.start(googleApiClient, buildViewAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // App Indexing: end the view action
        AppIndex.AppIndexApi.end(googleApiClient, buildViewAction());
        // Disconnect comes after end so the end call is made before the client is released.
        googleApiClient.disconnect();
    }
}
