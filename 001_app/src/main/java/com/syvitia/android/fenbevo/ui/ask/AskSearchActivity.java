/*
 * Searches asks by keyword and pages through the results. A search from the search button or the
 * keyboard's search action reads the input, sets the presenter's iSkip to 0 and calls the ask
 * module's search with AskSearchPresenter's iSkip and iTake. Load-more repeats the request with
 * the keyword of the results on screen. onSearchResult, the SearchCallback entry point, replaces
 * or appends adapter rows, toggles the empty view and sets the load-more footer from hasMore.
 * Tapping a row opens AskDetailActivity for its llId.
 */
package com.syvitia.android.fenbevo.ui.ask;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.SearchAskAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.SearchView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskSearchPresenter;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskSearchPresenter$1;
import com.syvitia.android.im.core.model.SearchAskItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.widget.PressedImageButton;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

import java.util.List;

/**
 * 搜索
 */
public class AskSearchActivity extends BaseActivity implements View.OnClickListener, SearchView.SearchCallback{

    private PressedImageButton clearButton;
    private EditText searchInput;
    private ImageView searchButton;
    private LinearLayout emptyView;
    private ListView resultListView;
    private PressedImageButton backButton;

    SearchAskAdapter resultAdapter;
    private LoadMoreListContainer loadMoreContainer;
    /**
     * Keyword of the results on screen. It is set only when onSearchResult gets error code 0, so a
     * failed or pending search does not change what load-more asks for.
     */
    private String shownKeyword;

    @Override
    protected final ActivityPresenter createPresenter() {
        // search() casts getPresenter() back to AskSearchPresenter to read iSkip and iTake, so
        // this must keep returning that type.
        return new AskSearchPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AskSearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_search);
        clearButton = (PressedImageButton) findViewById(R.id.iv_delete);
        searchInput = (EditText) findViewById(R.id.et_search_txt);
        backButton = (PressedImageButton) findViewById(R.id.search_bar_back);
        searchButton = (ImageView) findViewById(R.id.iv_search_btn);
        emptyView = (LinearLayout) findViewById(R.id.ll_ask_search_no_data);
        resultListView = (ListView) findViewById(R.id.lv_searchlist);
        // The container wraps the result ListView. With auto load-more on, its handler fires when
        // the list reaches its end.
        loadMoreContainer = PullRefreshHelper.createListLoadMore(resultListView, R.string.cube_views_load_more_click_to_load_more);
        loadMoreContainer.setAutoLoadMore(true);
        // The listener below asks for the next page. search(true) reuses the keyword of the shown
        // results and keeps presenter.iSkip as it is instead of resetting it.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                search(true);
            }

        });
        // Starts the list as empty with more allowed. A load-more before any search does nothing,
        // because search(true) returns early while shownKeyword is still null.
        loadMoreContainer.loadMoreFinish(true, true, null);
        resultAdapter = new SearchAskAdapter(this);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SearchAskItem item = resultAdapter.getItem(position);
                // A null item opens nothing.
                if (item != null) {
                    AskDetailActivity.start(AskSearchActivity.this, item.llId);
                }
            }

        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public final boolean onEditorAction(TextView v, int actionId,
                                                KeyEvent event) {
                // Only the IME search action starts a search and returns true. Any other action
                // returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(false);
                    return true;
                }
                return false;
            }

        });


        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchButton.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        searchButton.clearFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes only on the first press of a held back key, where the repeat count is 0. The
        // method returns false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the input also swaps the clear button for the search button. search()
                // shows the clear button again once a non-empty keyword is sent.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                break;
            case R.id.search_bar_back:
                finish();
                break;
            case R.id.iv_search_btn:
                search(false);
                break;
        }
    }

    final void search(final boolean loadMore) {
        // Example: the user searches "abc", then types "xyz" without submitting and scrolls down.
        // Load-more still asks for "abc", because only a new search reads the input.
        final String sKeyword = loadMore ? shownKeyword : searchInput.getText().toString();
        if (TextUtils.isEmpty(sKeyword)) {
            return;
        }
        clearButton.setVisibility(View.VISIBLE);
        KeyboardUtil.hideSoftInput(searchInput);
        // The waiting dialog stays up until onSearchResult hides it.
        showWaitingDialog(true);
        IGGAgent.getInstance().onEvent("04020608");
        AskSearchPresenter presenter = (AskSearchPresenter) getPresenter();
        if (!TextUtils.isEmpty(sKeyword)) {
            if (!loadMore) {
                // A new search starts from offset 0. Load-more leaves iSkip as the presenter holds
                // it.
                presenter.iSkip = 0;
            }
            // The callback object gets the presenter, its API recycler, the keyword and loadMore,
            // so the result can be matched to this request.
            CoreModuleHolder.getInstance().getAskModule().search(sKeyword, presenter.iSkip, presenter.iTake, new AskSearchPresenter$1(presenter, presenter.getApiRecycler(), sKeyword, loadMore));
        }
    }

    @Override
    public final void onSearchResult(String sKeyword, boolean loadMore, int errorCode, List<SearchAskItem> searchAskItems, boolean hasMore) {
        showWaitingDialog(false);
        // The empty view is hidden first, so only a new search that returns a null list, or an
        // error, shows it again.
        emptyView.setVisibility(View.GONE);
        if (errorCode == 0) {
            resultAdapter.keyWord = sKeyword;
            shownKeyword = sKeyword;
            if (loadMore) {
                if (searchAskItems != null) {
                    resultAdapter.appendAll(searchAskItems);
                }
            } else {
                // A non-null but empty list replaces the rows and leaves the empty view hidden.
                // Only null shows it.
                if (searchAskItems != null) {
                    resultAdapter.replaceData(searchAskItems);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    resultAdapter.clearItems();
                }
            }
        } else {
            // On error the list is cleared even during load-more, so earlier pages are dropped.
            ErrorMessages.showErrorToast(errorCode);
            resultAdapter.clearItems();
            emptyView.setVisibility(View.VISIBLE);
        }

        boolean isEmpty = resultAdapter.isEmpty();
        // Example: hasMore is false with 12 rows shown. That gives the "no more" footer and
        // disables load-more. With 0 rows, no footer text is passed. If hasMore is true, load-more
        // stays enabled.
        if (!hasMore) {
            if (isEmpty) {
                loadMoreContainer.loadMoreFinish(isEmpty, false, null);
            } else {
                String footer = getString(R.string.custom_listview_txt_nomore);
                loadMoreContainer.loadMoreFinish(isEmpty, false, footer);
            }
        } else {
            loadMoreContainer.loadMoreFinish(isEmpty, true, null);
        }
    }
}
