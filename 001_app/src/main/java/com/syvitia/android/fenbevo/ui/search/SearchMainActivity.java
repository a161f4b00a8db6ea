/*
 * Runs a search screen with a text field, a tag panel, a local result list with a clickable header
 * row, and a tabbed pager of network results that is inflated on first use. onCreate builds the
 * views, attaches listeners, reads the intent extras and then asks the presenter for tags. The
 * presenter reports back through showTagResults, showHotTags, showGuides and showSearchResults.
 * search() checks the typed text, saves it as a recent key and swaps the local list for the pager.
 * The public static accessors let the separate listener classes read and change this activity's
 * keyword, search type and views, and the text watcher is detached around every programmatic
 * setText.
 */
package com.syvitia.android.fenbevo.ui.search;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.search.view.SearchTagView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.SearchTagMode;
import com.syvitia.im.core.module.search.NetSearchType;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.ClearEditText;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;

import com.app.client.main.ui.search.NetSearchCallback;
import com.app.client.main.ui.search.SearchGuidesTypeToken;
import com.app.client.main.ui.search.SearchItemClickListener;
import com.app.client.main.ui.search.SearchPageChangeListener;
import com.app.client.main.ui.search.SearchScrollListener;
import com.app.client.main.ui.search.SearchTagClickListener;
import com.app.client.main.ui.search.SearchTextWatcher;
import com.app.client.main.ui.search.adapter.SearchResultAdapter;
import com.app.client.main.ui.search.adapter.SearchPagerAdapter;
import com.app.client.main.ui.search.presenter.SearchPresenter;
import com.app.client.main.ui.search.presenter.SearchResultPresenter;
import com.app.client.main.ui.search.presenter.impl.SearchPresenterImpl;
import com.app.client.main.ui.chat.util.ShareTagSender;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.app.util.KeyboardUtil;
import com.app.chat.core.util.ChatNameUtil;
import core.lib.theme.base.manager.ImageLoader2;
import com.widget.view.util.LikeHelper;

import java.util.List;

public class SearchMainActivity extends BaseSkinActivity<SearchPresenter> implements SearchPresenter.SearchView, SearchResultPresenter.SearchTagListener, NetSearchCallback {

    /**
     * Read twice from the "search_type" extra, in initViews and again in readIntentExtras;
     * SEARCH_CHAT_LOG_EXPAND switches the screen to title-bar mode.
     */
    public LocalSearchType searchType;
    public String keyWord;
    public String userName;
    public String nickName;
    /**
     * Stays -1 only until readIntentExtras runs, which overwrites it with the extra or 0 when the
     * extra is absent.
     */
    public long totalCount = -1;
    /**
     * Replaced in readIntentExtras by the "search_is_getoffical" extra, which defaults to true, so
     * false survives only if that extra says false.
     */
    public boolean isOfficial = false;

    public ClearEditText searchEditText;
    public TextWatcher textWatcher;
    public SearchTagView searchTagView;
    public WrapRecyclerView recyclerView;
    public ImageView searchButton;

    public View searchHeadView;
    public TextView tipTextView;

    public ViewStub resultViewStub;
    public View resultView;
    public ViewPager resultViewPager;
    /**
     * Tab to select in the result pager; null until the intent or search() sets it, and search()
     * turns null into SEARCH_ALL1.
     */
    public NetSearchType netSearchType;
    public SearchPagerAdapter resultPagerAdapter;

    public SearchResultAdapter searchAdapter;
    public List<String> searchGuides;

    /**
     * Reads keyWord, totalCount and isOfficial when it runs, not when it is created, so a delayed
     * post searches whatever keyword is current at that moment.
     */
    public Runnable localSearchRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().searchLocal(LocalSearchType.SEARCH_ALL, keyWord, null, totalCount, isOfficial, false);
        }
    };

    // Static accessors for the helper classes of this screen
    public static String getKeyWord(SearchMainActivity activity) {
        return activity.keyWord;
    }

    public static ClearEditText getSearchEditText(SearchMainActivity activity) {
        return activity.searchEditText;
    }

    public static TextWatcher getTextWatcher(SearchMainActivity activity) {
        return activity.textWatcher;
    }

    public static LocalSearchType getSearchType(SearchMainActivity activity) {
        return activity.searchType;
    }

    public static long getTotalCount(SearchMainActivity activity) {
        return activity.totalCount;
    }

    public static String getUserName(SearchMainActivity activity) {
        return activity.userName;
    }

    public static SearchTagView getSearchTagView(SearchMainActivity activity) {
        return activity.searchTagView;
    }

    public static boolean getIsOfficial(SearchMainActivity activity) {
        return activity.isOfficial;
    }

    public static NetSearchType getNetSearchType(SearchMainActivity activity) {
        return activity.netSearchType;
    }

    public static SearchPagerAdapter getResultPagerAdapter(SearchMainActivity activity) {
        return activity.resultPagerAdapter;
    }

    public static WrapRecyclerView getRecyclerView(SearchMainActivity activity) {
        return activity.recyclerView;
    }

    public static View getResultView(SearchMainActivity activity) {
        return activity.resultView;
    }

    public static View getSearchHeadView(SearchMainActivity activity) {
        return activity.searchHeadView;
    }

    public static ImageView getSearchButton(SearchMainActivity activity) {
        return activity.searchButton;
    }

    public static String callHighlightSearchText(SearchMainActivity activity) {
        return activity.highlightSearchText();
    }

    public static SearchResultAdapter getSearchAdapter(SearchMainActivity activity) {
        return activity.searchAdapter;
    }

    public static Runnable getLocalSearchRunnable(SearchMainActivity activity) {
        return activity.localSearchRunnable;
    }

    /**
     * Assigns and returns the same value so a caller can store and use it in one expression;
     * updateNetSearchType below works the same way.
     */
    public static String updateKeyWord(SearchMainActivity activity, String keyWord) {
        activity.keyWord = keyWord;
        return keyWord;
    }

    public static void callOnLocalItemClick(SearchMainActivity activity, int position) {
        activity.onLocalItemClick(position);
    }

    public static void callTrackNetTabClick(SearchMainActivity activity, int position) {
        activity.trackNetTabClick(position);
    }

    public static void callSearch(SearchMainActivity activity, NetSearchType type) {
        activity.search(type);
    }

    public static NetSearchType updateNetSearchType(SearchMainActivity activity, NetSearchType type) {
        activity.netSearchType = type;
        return type;
    }

    public static void callOpenSearchItem(SearchMainActivity activity, int position) {
        activity.openSearchItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public SearchPresenter createPresenter() {
        // The activity is passed twice, once as the context and once as the SearchView that
        // receives the presenter's callbacks.
        return new SearchPresenterImpl(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: bindListeners needs the views from initViews, readIntentExtras detaches
        // the watcher bindListeners created and may call search(), and tag loading comes after the
        // views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        initViews();
        bindListeners();
        readIntentExtras();
        getPresenter().loadTags();
        getPresenter().loadHotTags();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted with a 100 ms delay on every start so the keyboard opens after the field is
        // attached and focused, not during setup.
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(searchEditText);
            }
        }, 100L);
    }

    public final void initViews() {
        View titleBar = getTitleBar();
        View searchBarLayout = findViewById(R.id.search_bar_layout);
        searchEditText = (ClearEditText) findViewById(R.id.cet_search_txt);
        searchEditText.setHint(R.string.search_txt_inputkeytips);

        // In chat-log-expand mode the search bar is hidden, the title shows the nick name extra
        // and back finishes the screen.
        searchType = (LocalSearchType) getIntent().getSerializableExtra("search_type");
        nickName = getIntent().getStringExtra("search_nick_name");
        if (searchType == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
            searchBarLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            setTitle(nickName);
            setBackFinish();
        }

        searchTagView = (SearchTagView) findViewById(R.id.live_search_tag);
        recyclerView = (WrapRecyclerView) findViewById(R.id.recycle_local_search);
        searchButton = (ImageView) findViewById(R.id.iv_search_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against recyclerView only for layout params, then added as a list
        // header; it stays GONE until highlightSearchText shows it.
        View headView = createSearchHeadView();
        recyclerView.addHeaderView(headView);
        searchAdapter = new SearchResultAdapter(this);
        // The footer is turned off on the local result list.
        searchAdapter.setShowFooter(false);
        recyclerView.setAdapter(searchAdapter);
        searchEditText.requestFocus();
    }

    public final void bindListeners() {
        findViewById(R.id.search_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The search button is forced visible and searches with the current netSearchType, which
        // search() defaults to SEARCH_ALL1 when null.
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(netSearchType);
            }
        });

        textWatcher = new SearchTextWatcher(this);
        searchEditText.addTextChangedListener(textWatcher);
        /** 回车键或搜索键触发搜索 */
        searchEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down runs a search, so one press of Enter or Search triggers exactly
                // one search instead of two.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:     //回车键
                    case KeyEvent.KEYCODE_SEARCH:
                        // Returns false even after searching, so the key event still goes on to
                        // the field's default handling.
                        search(netSearchType);
                        return false;
                    default:
                        return false;
                }
            }
        });

        searchTagView.setOnViewClickListener(new SearchTagClickListener(this));
        searchAdapter.setOnItemClickListener(new SearchItemClickListener(this));

        // Any touch on the list hides the keyboard; returning false leaves the touch for scrolling
        // and item clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(searchEditText);
                return false;
            }
        });
        recyclerView.setOnScrollListener(new SearchScrollListener(this));
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Guides come as JSON from startWithGuides; when the extra is missing, empty or parses to
        // an empty list, the presenter is asked to load guides instead.
        String guideJson = intent.getStringExtra("search_guides");
        if (!TextUtils.isEmpty(guideJson)) {
            searchGuides = new Gson().fromJson(guideJson, new SearchGuidesTypeToken(this).getType());
            if (searchGuides != null) {
                searchTagView.setGuides(searchGuides);
            }
        }
        if(searchGuides == null || searchGuides.isEmpty()){
            getPresenter().loadSearchGuides();
        }

        searchType = (LocalSearchType) intent.getSerializableExtra("search_type");
        keyWord = intent.getStringExtra("search_key_word");
        userName = intent.getStringExtra("search_user_name");
        nickName = intent.getStringExtra("search_nick_name");
        totalCount = intent.getLongExtra("search_total_count", 0);
        isOfficial = intent.getBooleanExtra("search_is_getoffical", true);
        netSearchType = (NetSearchType) intent.getSerializableExtra("search_curren_net_type");
        // Only startWithKeyWord sets this extra. The keyword is written with the watcher detached
        // so it does not react, the cursor goes to the end, and a network search starts right
        // away.
        if(netSearchType != null) {
            searchEditText.removeTextChangedListener(textWatcher);
            searchEditText.setText(keyWord);
            searchEditText.setSelection(searchEditText.length());
            searchEditText.addTextChangedListener(textWatcher);
            search(netSearchType);
        }
    }

    public final View createSearchHeadView() {
        searchHeadView = getLayoutInflater().inflate(R.layout.layout_search_head, recyclerView, false);
        tipTextView = (TextView) searchHeadView.findViewById(R.id.tv_tip_1);
        searchHeadView.setVisibility(View.GONE);
        // Clicking the "search for this text" header logs an event and runs a network search
        // across all types.
        searchHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSearchAction("01110302");
                search(NetSearchType.SEARCH_ALL1);
            }
        });
        return searchHeadView;
    }

    /**
     * Positions at or past the end of the list, or a null row, return with nothing opened. The
     * event is logged before that check, so it is recorded even then.
     */
    public final void openSearchItem(int position) {
        trackSearchEvent("01110301");
        List<SearchBean> itemList = searchAdapter.getItems();
        if (position >= itemList.size()) {
            return;
        }
        SearchBean contactBean = itemList.get(position);
        if (null == contactBean) {
            return;
        }

        ContactBeanType type = contactBean.getType();
        String jumpName = contactBean.getUserName();
        // Game rows open the game profile by the category's belong id, name and avatar.
        if (type == ContactBeanType.GAME) {
            GameProfileActivityNew.start(this, contactBean.gameCategory.iGameBelongId, contactBean.getNickName(), contactBean.getAvatarUrl());
            return;
        } else if (type == ContactBeanType.CHATMSG) {
            IGGAgent.getInstance().onEvent("01010304");

            ChatMsg chatMsgBean = contactBean.getChatMsg();
            if (chatMsgBean != null) {
                // The chat partner name is used as is when valid, decoded and converted when it is
                // in encoded form, and otherwise replaced by the row's user name.
                String chatFriend = chatMsgBean.getChatFriend();
                if (!ChatNameUtil.isValidName(chatFriend)) {
                    if (ChatNameUtil.isEncodedName(chatFriend)) {
                        chatFriend = ChatNameUtil.toUserName(ChatNameUtil.decodeName(chatFriend));
                    } else {
                        chatFriend = jumpName;
                    }
                }
                // One matching message opens the chat at that message. With more, for example
                // msgSearchCnt 3, a chat-log-expand list of the matches for this keyword and
                // partner opens instead.
                if (chatMsgBean.mMessageBean.msgSearchCnt <= 1) {
                    ShareTagSender.openChatMessage(this, chatFriend, chatMsgBean.getId());
                } else {
                    LocalSearchActivity.start(this, LocalSearchType.SEARCH_CHAT_LOG_EXPAND, keyWord, chatFriend, contactBean.getNickName(), chatMsgBean.mMessageBean.msgSearchCnt);
                }
            }
        } else {
            // All other types open a chat with the row's user name; friend and union rows also log
            // their own event first.
            if (type == ContactBeanType.FRIEND) {
                IGGAgent.getInstance().onEvent("01010302");
            }
            if (type == ContactBeanType.UNIONINFO) {
                IGGAgent.getInstance().onEvent("01010303");
            }
            ShareTagSender.openChat(this, jumpName);
        }
    }

    /**
     * Chat-message rows open a per-chat log search with a count of 0. Every other row type is
     * mapped by mapToNetType and runs a network search on that tab.
     */
    public final void onLocalItemClick(int position) {
        List<SearchBean> itemList = searchAdapter.getItems();
        if (position >= itemList.size()) {
            return;
        }
        SearchBean contactBean = itemList.get(position);
        if (null == contactBean) {
            return;
        }

        ContactBeanType type = contactBean.getType();
        if (type == ContactBeanType.CHATMSG) {
            IGGAgent.getInstance().onEvent("01010304");
            trackSearchEvent("01110301");
            LocalSearchActivity.start(this, LocalSearchType.SEARCH_CHAT_LOG, keyWord, contactBean.getUserName(), contactBean.getNickName(), 0);
        } else {
            NetSearchType netType = mapToNetType(type);
            search(netType);
        }
    }

    public final void trackNetTabClick(int position) {
        // The tab position is mapped back to its search type; each of the five listed types logs
        // its own event, and other types log nothing.
        NetSearchType type = resultPagerAdapter.getSearchType(position);
        if (type == NetSearchType.SEARCH_GAME) {
            trackSearchAction("01110402");
        } else if (type == NetSearchType.SEARCH_SNS) {
            trackSearchAction("01110403");
        } else if (type == NetSearchType.SEARCH_USER) {
            trackSearchAction("01110405");
        } else if (type == NetSearchType.SEARCH_UNION) {
            trackSearchAction("01110406");
        } else if (type == NetSearchType.SEARCH_PUBUSER) {
            trackSearchAction("01110407");
        }
    }

    /**
     * All three track helpers forward the event id unchanged to BaseActivity.trackEvent.
     */
    public static void trackSearchEvent(String eventId) {
        BaseActivity.trackEvent(eventId);
    }

    public static void trackSearchAction(String eventId) {
        BaseActivity.trackEvent(eventId);
    }

    public static void trackSearchResult(String eventId) {
        BaseActivity.trackEvent(eventId);
    }

    /**
     * 显示标签结果
     */
    @Override
    public void showTagResults(List<SearchTagMode> hotTags, List<SearchTagMode> recentTags) {
        // Records whether the network result pane is showing; tag setters get the opposite value.
        // Both lists must be non-null, since size() is called on each.
        boolean isVisiable = resultView != null && resultView.getVisibility() == View.VISIBLE;
        if (hotTags.size() == 0) {
            searchTagView.hideHotTags();
        } else {
            // The waiting state is cleared only when a list is non-empty; if both are empty it is
            // left as it was.
            showWaiting(false);
            searchTagView.setHotTags(hotTags, !isVisiable);
        }
        if (recentTags.size() == 0) {
            searchTagView.hideRecentTags();
        } else {
            showWaiting(false);
            searchTagView.setRecentTags(recentTags, !isVisiable);
        }
    }

    @Override
    public void showHotTags(List<SearchTagMode> hotTags) {
        // Unlike showTagResults, this clears the waiting state whether or not any hot tags
        // arrived.
        if (hotTags.size() == 0) {
            searchTagView.hideHotTags();
        } else {
            boolean isVisible = resultView != null && resultView.getVisibility() == View.VISIBLE;
            searchTagView.setHotTags(hotTags, !isVisible);
        }
        showWaiting(false);
    }

    /**
     * 默认搜索所给的标签联想结果
     */
    @Override
    public void showGuides(List<String> guildes) {
        searchTagView.setGuides(guildes);
    }

    /**
     * Also makes the list and header visible. The colour has its alpha bits masked off before the
     * hex conversion, so 0xFF999999 becomes "999999". The typed text is HTML-escaped before it
     * goes into the markup.
     */
    public final String highlightSearchText() {
        recyclerView.setVisibility(View.VISIBLE);
        searchHeadView.setVisibility(View.VISIBLE);
        String input_txt = searchEditText.getText().toString();
        String originTxt = "<font color=\"#" + Integer.toHexString(ImageLoader2.getInstance().getColor(R.color.t3) & 0x00FFFFFF) + "\">" + TextUtils.htmlEncode(input_txt) + "</font> ";
        tipTextView.setText(Html.fromHtml(getString(R.string.search_txt_keyguild, originTxt)));
        return input_txt;
    }

    @Override
    public void showSearchResults(String keyword, boolean isAppend, List<SearchBean> users) {
        // Results are applied only when their keyword equals the current keyWord, so a late reply
        // for an older query is dropped. The update runs on the UI thread, and a null or empty
        // list clears the adapter.
        if(keyword != null && keyword.equals(keyWord)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchTagView.hide();
                    if (users == null || users.size() == 0) {
                        searchAdapter.clear();
                    } else {
                        searchAdapter.setKeyWord(keyWord);
                        // A first page replaces the rows, and later pages are appended to them.
                        if (!isAppend) {
                            searchAdapter.setItems(users);
                        } else {
                            searchAdapter.addItems(users);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPickItem(int errorcode) {
        // Both failure callbacks clear the waiting state before they show the toast.
        showWaiting(false);
        ErrorToast.showError(errorcode);
    }

    @Override
    public void showItemMessage(int resid) {
        showWaiting(false);
        ToastUtil.show(ErrorToast.get(resid));
    }

//////////////////net search result

    public final void showSearchResult() {
        // The first call inflates the stub and builds the pager; the offscreen limit equals the
        // page count, so every tab page is kept alive. Later calls only switch tab and search.
        if (resultView == null) {
            resultViewStub = (ViewStub) findViewById(R.id.search_result);
            resultView = LikeHelper.inflate(resultViewStub);
            resultPagerAdapter = new SearchPagerAdapter(this, getChildFragmentManagerOrNull());
            resultViewPager = (ViewPager) resultView.findViewById(R.id.pager);
            resultViewPager.setOffscreenPageLimit(resultPagerAdapter.getCount());
            resultViewPager.setAdapter(resultPagerAdapter);

            CommonTitlebarTab netTab = (CommonTitlebarTab) resultView.findViewById(R.id.indicator);
            netTab.initTabStyle();
            netTab.setTabSelectTextSize(getResources().getDimensionPixelSize(R.dimen.common_txt_size_16));
            netTab.setViewPager(resultViewPager);
            resultViewPager.b(new SearchPageChangeListener(this));

            netTab.setTabItemClickListener(new CommonTitlebarTab.TabItemClickListener() {
                @Override
                public void onTabItemClick(int position) {
                    trackNetTabClick(position);
                }
            });

            // On first inflation the tab switch and search wait 100 ms and read netSearchType and
            // the field text when they run.
            resultViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int index = resultPagerAdapter.getPosition(netSearchType);
                    resultViewPager.setCurrentItem(index);
                    resultPagerAdapter.search(searchEditText.getText().toString(), netSearchType);
                }
            }, 100);

        } else {
            resultViewPager.setCurrentItem(resultPagerAdapter.getPosition(netSearchType));
            resultPagerAdapter.search(searchEditText.getText().toString(), netSearchType);
        }
        // In both paths the tag panel and local list are hidden, so only the result pane remains
        // visible.
        searchTagView.hide();
        recyclerView.setVisibility(View.GONE);
        if(resultView.getVisibility() == View.GONE){
            resultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void restoreSearch(NetSearchType nettype, String key) {
        // Does nothing until the pager has been built. The key is restored with the watcher
        // detached, then its tab is selected and searched.
        if(resultPagerAdapter != null) {
            searchEditText.removeTextChangedListener(textWatcher);
            searchEditText.setText(key);
            searchEditText.setSelection(searchEditText.length());
            searchEditText.addTextChangedListener(textWatcher);
            resultViewPager.setCurrentItem(resultPagerAdapter.getPosition(nettype));
            resultPagerAdapter.search(key, nettype);
        }
    }

    /**
     * Friend, game, union and public-user rows map to matching tabs; any other type, null
     * included, falls back to SEARCH_ALL1.
     */
    public NetSearchType mapToNetType(ContactBeanType type) {
        if (type == ContactBeanType.FRIEND) {
            return NetSearchType.SEARCH_USER;
        } else if (type == ContactBeanType.GAME) {
            return NetSearchType.SEARCH_GAME;
        } else if (type == ContactBeanType.UNIONINFO) {
            return NetSearchType.SEARCH_UNION;
        } else if (type == ContactBeanType.PUBUSER) {
            return NetSearchType.SEARCH_PUBUSER;
        }
        return NetSearchType.SEARCH_ALL1;
    }

    public final void search(NetSearchType type) {
        // The keyboard is hidden even when the search is rejected. Null, empty or whitespace-only
        // input such as "  " returns with netSearchType left unchanged.
        KeyboardUtil.hideKeyboard(searchEditText);
        String input = searchEditText.getText().toString();
        if (TextUtils.isEmpty(input) || input.trim().length() == 0) {
            return;
        }
        netSearchType = type;
        if (netSearchType == null) {
            netSearchType = NetSearchType.SEARCH_ALL1;
        }

        showSearchResult();
        // The key is saved before the recent tags are read back, so the new key can show up in the
        // refreshed list.
        getPresenter().saveSearchKey(input);
        searchTagView.setRecentTags(getPresenter().getRecentTags(), false);
    }

    /**
     * Sets both extras, so readIntentExtras fills the field and searches at once when
     * netSearchType is non-null.
     */
    public static void startWithKeyWord(Context cxt, String keyword, NetSearchType netSearchType) {
        Intent intent = new Intent(cxt, SearchMainActivity.class);
        intent.putExtra("search_key_word", keyword);
        intent.putExtra("search_curren_net_type", netSearchType);
        cxt.startActivity(intent);
    }

    /**
     * Guides are sent as Gson JSON; with null guides the extra is left out and the screen asks the
     * presenter to load guides.
     */
    public static void startWithGuides(Context cxt, List<String> guides) {
        Intent intent = new Intent(cxt, SearchMainActivity.class);
        if (guides != null) {
            String guidesJson = new Gson().toJson(guides);
            intent.putExtra("search_guides", guidesJson);
        }
        cxt.startActivity(intent);
    }
}
