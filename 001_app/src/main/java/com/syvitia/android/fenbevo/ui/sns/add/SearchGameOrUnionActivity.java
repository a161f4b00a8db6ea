/*
 * Lets the user search for a game or union and pick one, on a screen always started for a result.
 * Intent extras give the search type, a preselected id, name and icon (handed to the presenter),
 * whether empty game entries are wanted, and an optional title. A pull-to-refresh layout drives
 * the loads. Its refresh and load-more handlers, the text watcher, scroll listener, item listener
 * and presenter callback are separate classes built with this activity, and the static accessors
 * expose its fields and doSearch to them. Type 2 loads affiliations by keyword; any other type
 * loads a list and disables the search box while it does.
 */
package com.syvitia.android.fenbevo.ui.sns.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL4;
import com.pelvobex.appres.view.widget.ClearEditText;

import app.ui.recycler.HeaderWrapperAdapter;
import app.ui.adapter.SearchAffiliationAdapter;
import app.sns.add.listener.CategoryPickListener;
import app.sns.add.listener.ClearIconHider;
import app.sns.add.listener.SearchLoadMoreListener;
import app.sns.add.listener.SearchRefreshHandler;
import app.sns.add.listener.SearchResultCallback;
import app.sns.add.listener.SearchScrollListener;
import app.sns.add.listener.SearchTextWatcher;
import app.sns.moment.AffiliationPresenter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchGameOrUnionActivity extends BaseSkinActivity<AffiliationPresenter> {
    public static void start(Activity activity, int type, int id, String nameValue, String iconUrl, int requestCode){
        Intent intent = new Intent(activity, SearchGameOrUnionActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_id", id);
        intent.putExtra("key_namevalue", nameValue);
        intent.putExtra("key_icon", iconUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload also passes needGameEmpty and a title. The shorter one leaves both extras
     * absent, so onCreate falls back to true and initViews to a title chosen by type.
     */
    public static void start(Activity activity, int type, int id, String nameValue, String iconUrl, int requestCode, boolean needGameEmpty, String title){
        Intent intent = new Intent(activity, SearchGameOrUnionActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_id", id);
        intent.putExtra("key_namevalue", nameValue);
        intent.putExtra("key_icon", iconUrl);
        intent.putExtra("key_need_game_empty", needGameEmpty);
        intent.putExtra("key_activity_title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    public int                                           titleHeight;
    /**
     * True is both the field default and the fallback when the extra is missing.
     */
    public boolean needGameEmpty = true;
    public int searchType;
    public RelativeLayout                                titleLayout;
    public ClearEditText                                 searchEditText;
    public RecyclerView                                  resultList;
    public int                                           id;
    public String                                        nameValue;
    public String                                        iconUrl;
    public String                                        keyword;
    //下拉刷新辅助类
    public PtrClassicFrameLayout               pullRefreshLayout;
    public LoadMoreHelper pullRefreshHelper;
    public SearchAffiliationAdapter searchAdapter;

    /**
     * Created at construction, before onCreate, and attached to the adapter in initPullRefresh.
     */
    public SearchAffiliationAdapter.AffiliationClickListener searchItemListener = new CategoryPickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gameorunion);
        searchType = getIntent().getIntExtra("key_type", 0);
        id = getIntent().getIntExtra("key_id", 0);
        nameValue = getIntent().getStringExtra("key_namevalue");
        iconUrl = getIntent().getStringExtra("key_icon");
        needGameEmpty = getIntent().getBooleanExtra("key_need_game_empty", true);

        // The presenter gets the type and the preselected item before any view exists or any
        // search starts.
        getPresenter().setGameInfo(searchType, id, nameValue, iconUrl);

        initViews();
        // initViews calls initPullRefresh last, so pullRefreshLayout is set before this first
        // automatic refresh runs with keyword still null.
        pullRefreshLayout.autoRefresh();
    }

    @Override
    public AffiliationPresenter createPresenter() {
        return new AffiliationPresenter(new SearchResultCallback(this));
    }

    public static String setKeyword(SearchGameOrUnionActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static void triggerSearch(SearchGameOrUnionActivity activity) {
        activity.doSearch();
    }

    public static String getKeyword(SearchGameOrUnionActivity activity) {
        return activity.keyword;
    }

    public static int getSearchType(SearchGameOrUnionActivity activity) {
        return activity.searchType;
    }

    public static LoadMoreHelper getPullRefreshHelper(SearchGameOrUnionActivity activity) {
        return activity.pullRefreshHelper;
    }

    public static boolean isNeedGameEmpty(SearchGameOrUnionActivity activity) {
        return activity.needGameEmpty;
    }

    public static boolean isActivityFinished(SearchGameOrUnionActivity activity) {
        return activity.isFinished();
    }

    public static ClearEditText getSearchEditText(SearchGameOrUnionActivity activity) {
        return activity.searchEditText;
    }

    public static PtrClassicFrameLayout getPullRefreshLayout(SearchGameOrUnionActivity activity) {
        return activity.pullRefreshLayout;
    }

    public static SearchAffiliationAdapter getSearchAdapter(SearchGameOrUnionActivity activity) {
        return activity.searchAdapter;
    }

    public static int getTitleHeight(SearchGameOrUnionActivity activity) {
        return activity.titleHeight;
    }

    public static RelativeLayout getTitleLayout(SearchGameOrUnionActivity activity) {
        return activity.titleLayout;
    }

    public final void initViews() {
        //如果从intent传过来了Title的标题,需要设置
        String activityTitle = getIntent().getStringExtra("key_activity_title");
        if (TextUtils.isEmpty(activityTitle)) {
            // With no title extra, type 2 gets the groups title and every other type the
            // choose-target title.
            if (searchType == 2) {
                setTitle(R.string.wenet_choose_txt_groups);
            } else {
                setTitle(R.string.post_txt_choosetarget);
            }
        } else {
            setTitle(activityTitle);
        }

        setBackFinish();
        // The title height is kept in a field for the other classes, which read it through
        // getTitleHeight.
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        titleLayout = findViewById(R.id.ic_title);
        resultList = findViewById(R.id.lv_searchlist);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addOnScrollListener(new SearchScrollListener(this));

        CommonL4 searchView = findViewById(R.id.view_search);
        searchView.switchToInputMode();
        searchView.setTips(R.string.btn_search);
        searchEditText = searchView.searchEdit;
        // ClearIconHider is posted, so it runs on the UI thread after the current setup work
        // finishes rather than right away.
        searchEditText.post(new ClearIconHider(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // On key-down of either code, the trimmed text starts a new refresh only if it is
                // non-empty and differs, ignoring case, from the current keyword. With keyword
                // "abc", typing " ABC " trims to "ABC", matches, and starts nothing.
                if (keyCode == 84 || keyCode == 66) {
                    Editable keyword = searchEditText.getText();
                    String trimmedKeyword;
                    if (null == keyword) {
                        trimmedKeyword = "";
                    } else {
                        trimmedKeyword = keyword.toString().trim();
                    }
                    if (!TextUtils.isEmpty(trimmedKeyword) && !trimmedKeyword.equalsIgnoreCase(SearchGameOrUnionActivity.this.keyword)) {
                        SearchGameOrUnionActivity.this.keyword = trimmedKeyword;
                        pullRefreshLayout.autoRefresh();
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the edit text still handles it.
            return false;

        });
        // This must stay last in initViews: pullRefreshLayout and searchAdapter are null until it
        // runs, and onCreate's autoRefresh needs them.
        initPullRefresh();
    }

    public final void initPullRefresh() {
        pullRefreshLayout = findViewById(R.id.pull_fl);
        pullRefreshLayout.disableWhenHorizontalMove(true);

        searchAdapter = new SearchAffiliationAdapter(this);
        searchAdapter.setListener(searchItemListener);
        // The list shows the header wrapper, while the load-more helper is set up with the inner
        // searchAdapter.
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(searchAdapter);
        resultList.setAdapter(wrapperAdapter);
        pullRefreshHelper = new LoadMoreHelper(pullRefreshLayout);
        pullRefreshHelper.setup(new SearchRefreshHandler(this), new SearchLoadMoreListener(this), searchAdapter);
        // The empty view's alpha is tied to the pull slide, and load-more is turned on right
        // after.
        pullRefreshHelper.setupAlphaWithSlide(getEmptyView());
        pullRefreshHelper.setLoadMoreEnabled(true);
    }

    public final void doSearch() {
        // Nothing is searched when checkLogin(true) returns false.
        if (checkLogin(true)) {
            if (searchType == 2) {
                getPresenter().loadAffiliations(keyword);
            } else {
                // Only the non-type-2 branch disables the search box before calling loadList with
                // the keyword and the needGameEmpty flag.
                searchEditText.setEnabled(false);
                getPresenter().loadList(true, keyword, needGameEmpty);
            }
        }
    }

    /**
     * Same field as getKeyword and setKeyword above; this setter returns nothing.
     */
    public static String getKeyWord(SearchGameOrUnionActivity owner) {
        return owner.keyword;
    }
    public static void setKeyWord(SearchGameOrUnionActivity owner, String value) {
        owner.keyword = value;
    }
}
