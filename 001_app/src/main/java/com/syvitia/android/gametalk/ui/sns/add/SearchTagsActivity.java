/*
 * Lets the user search game tags and pick one, returning the choice to the caller as the activity
 * result. Typing in the search box is debounced: afterTextChanged posts a runnable on the edit
 * text 500 ms after the trimmed text changes. search asks the presenter either to reload all tags
 * or to search by keyword. The presenter answers through showSearchResult, which fills the
 * adapter, updates the load-more footer and shows or hides the empty view. Tapping a tag sets
 * RESULT_OK with its fields and finishes, and long-pressing a tag of type 0 opens a delete action
 * sheet.
 */
package com.syvitia.android.gametalk.ui.sns.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameTags;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import core.app.android.gametalk.adapter.GameTagsAdapter;
import core.app.android.gametalk.ui.sns.add.DeleteConfirmListener;
import core.app.android.gametalk.ui.sns.add.RefreshListener;
import core.app.android.gametalk.ui.sns.add.SearchRunnable;
import core.app.android.gametalk.ui.sns.add.presenter.SearchTagsPresenter;
import core.res.util.titlebar.LikeHelper;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import core.res.util.view.refresh.PtrHelper;
import ptr.widget.list.view.helper.RefreshHelper;

import java.util.List;

/**
 * 搜索tag
 */
public class SearchTagsActivity extends BaseSkinActivity<SearchTagsPresenter> implements
        SearchTagsPresenter.SearchTagsView, View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private EditText searchEdit;
    private ListView resultListView;
    private TextView emptyView7;

    private RefreshHelper refreshHelper;
    private GameTagsAdapter searchAdapter;
    /**
     * Echoed back in the result intent so the caller can tell which launch mode produced it; it is
     * false when the activity is started through launch().
     */
    private Boolean clickMode;

    /**
     * Last trimmed query seen by afterTextChanged; it starts null, so the first edit always
     * schedules a run.
     */
    private String lastKeyword;

    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchTagsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores clickmode under "type_isclick", which onCreate reads and onItemClick returns
     * unchanged.
     */
    public static void launchWithClickMode(Activity activity, boolean clickmode, int requestCode) {
        Intent intent = new Intent(activity, SearchTagsActivity.class);
        intent.putExtra("type_isclick", clickmode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gametags);
        clickMode = getIntent().getBooleanExtra("type_isclick", false);
        // Sets the default result, so leaving through back or the title bar back view reports
        // RESULT_CANCELED unless a tag was chosen.
        setResult(RESULT_CANCELED);
        //初始化标题栏
        View searchBar = findViewById(R.id.search_bar_layout);
        LikeHelper.applyTitleBarStyle(searchBar, getTitleBarStyle());
        searchBar.findViewById(R.id.search_bar_back).setOnClickListener(this);
        searchEdit = (EditText) searchBar.findViewById(R.id.cet_search_txt);

        resultListView = (ListView) findViewById(R.id.lv_result);
        emptyView7 = (TextView) findViewById(R.id.empty_data_tv);
        resultListView.setOnItemClickListener(this);
        resultListView.setOnItemLongClickListener(this);
        searchEdit.addTextChangedListener(this);
        // Capping input here also bounds every keyword that search passes to the presenter.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});//TAG最多28个字符

        initRefreshHelper();
        searchAdapter = new GameTagsAdapter(this);
        resultListView.setAdapter(searchAdapter);
        // The first page has no keyword, so it loads the full tag list as a fresh request, not a
        // next page.
        getPresenter().loadTags(false);
    }

    @Override
    protected SearchTagsPresenter createPresenter() {
        return new SearchTagsPresenter(this);
    }

    /**
     * Kept as one shared instance so that removeCallbacks in afterTextChanged can cancel a pending
     * post before rescheduling it.
     */
    private Runnable searchRunnable = new SearchRunnable(this);

    /**
     * Empty or whitespace-only text clears the adapter's keyword and reloads the full list;
     * otherwise the presenter searches by the trimmed keyword. isMore is passed through unchanged
     * so the presenter can tell a next page from a fresh query. It returns true only when a
     * keyword was searched, so "  " yields false.
     */
    public boolean search(boolean isMore) {
        String keyword = searchEdit.getText().toString().trim();
        SearchTagsPresenter presenter = getPresenter();
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.setKeyWord(keyword);
            presenter.loadTags(isMore);
        } else {
            presenter.searchTags(keyword, isMore);
        }
        return !TextUtils.isEmpty(keyword);
    }

    @Override
    public void showSearchResult(List<GameTags> contacts, boolean isLoadingEnd, boolean isMore) {
        // Re-reads the box instead of taking the queried keyword, so the adapter's keyword matches
        // what is typed now.
        String keyword = searchEdit.getText().toString().trim();
        searchAdapter.setKeyWord(keyword);
        searchAdapter.setData(contacts);

        updateFooter(isLoadingEnd, isMore);
        emptyView7.setVisibility(searchAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initRefreshHelper() {
        refreshHelper = PtrHelper.attach(resultListView);
        refreshHelper.setOnRefreshListener(new RefreshListener(this));
        refreshHelper.setLoadMoreState(true, true, null);
        refreshHelper.setLoadingText(getString(R.string.recent_chat_msg_loading));
    }

    /**
     * For a first page (isMore false), load-more stays enabled unless this result is already the
     * end. For a next page the loading indicator is stopped first, and at the end the "no more"
     * text is shown with load-more off. isEmpty reflects the adapter count after setData.
     */
    private void updateFooter(boolean isLoadingEnd, boolean isMore) {
        boolean isEmpty = searchAdapter.getCount() == 0;
        if (!isMore) {
            refreshHelper.setLoadMoreState(isEmpty, !isLoadingEnd, null);
            refreshHelper.setLoadingMore(false);
        } else {
            refreshHelper.setLoadingMore(false);
            if (isLoadingEnd) {
                refreshHelper.setLoadMoreState(isEmpty, false, getString(R.string.custom_listview_txt_nomore));
            } else {
                refreshHelper.setLoadMoreState(isEmpty, true, null);
            }
        }

    }

    @Override
    public void onLoadPage(int offset) {
        // Passes the offset to the refresh helper with no payload.
        refreshHelper.onLoadResult(offset, null);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search_bar_back) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String keyword = editable.toString().trim();
        // The comparison ignores case, so changing only letter case ("Rpg" to "rpg") schedules
        // nothing; equalsIgnoreCase(null) is false, so the first edit always does.
        if (!keyword.equalsIgnoreCase(lastKeyword)) {
            lastKeyword = keyword;
            // Removing the callback first keeps at most one post pending, so fast typing gives a
            // single run 500 ms after the last change.
            searchEdit.removeCallbacks(searchRunnable);
            searchEdit.postDelayed(searchRunnable, 500);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object item = adapterView.getItemAtPosition(i);
        if (item instanceof GameTags) {
            GameTags tag = (GameTags) item;
            BaseActivity.trackEvent("03010005");
            // Type 2 tags record an extra event on top of the generic one.
            if(tag.getTagType().intValue() == 2)
                BaseActivity.trackEvent("03010038");
            // These keys are read by the caller; clickMode goes back exactly as it was launched.
            setResult(RESULT_OK, new Intent()
                    .putExtra("type_isclick", clickMode)
                    .putExtra("gametag.id", tag.getTagId())
                    .putExtra("gametag.content", tag.getTagContent())
                    .putExtra("gametag.icon", tag.getTagIcon())
                    .putExtra("gametag.json", tag.pContentJson)

            );
            finish();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long l) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof GameTags) {
            GameTags tag = (GameTags) item;
            // Only type 0 tags can be deleted. Returning true consumes the long press, so
            // onItemClick does not also fire; returning false lets other types fall through to a
            // normal click.
            if (tag.getTagType() == 0) {
                showDeleteDialog(tag);
                return true;
            }
        }
        return false;
    }

    private void showDeleteDialog(GameTags tag) {
        // Resource ids and their resolved strings stay index-aligned and are both handed to
        // ItemListAdapter: delete first, cancel second.
        int[] args1 = new int[] {R.string.moment_del_delete,   R.string.btn_cancel};

        String[] args = new String[args1.length];
        for (int i = 0; i < args1.length; i++) {
            args[i] = getResources().getString(args1[i]);
        }
        // No cancel listener is given, so dismissing the sheet runs nothing extra; confirming goes
        // to DeleteConfirmListener, which is bound to this tag.
        DialogUtils.AlertDialogCancelListener cancelListener = null;
        ItemListAdapter sheetAdapter = null;
        DialogUtils.AlertDialogConfirmListener listener = null;

        sheetAdapter = new ItemListAdapter(this, args, args1);
        listener = new DeleteConfirmListener(this, tag);

        Dialog dialog = DialogUtils.createActionSheetDialog(this, cancelListener,sheetAdapter,listener);
        dialog.show();
    }
}
